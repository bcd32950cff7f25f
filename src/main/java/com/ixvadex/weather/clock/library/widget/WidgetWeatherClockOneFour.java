/*
 * A separate class for this size. Because updateWidget is final, no further subclass can add work
 * per widget id.
 */
package com.ixvadex.weather.clock.library.widget;

/**
 * The 4x1 widget; drawing is done by WidgetAbstract, updateWidget is empty for this widget size.
 */
public class WidgetWeatherClockOneFour extends WidgetAbstract {

	@Override
	public final void updateWidget(int appWidgetId) {
	}

}
