/*
 * A separate class for this size. Because updateWidget is final, no further subclass can add work
 * per widget id.
 */
package com.ixvadex.weather.clock.library.widget;

/**
 * The 1x1 widget; drawing is done by WidgetAbstract, updateWidget is empty for this widget size.
 */
public class WidgetWeatherClockOneOne extends WidgetAbstract {

	@Override
	public final void updateWidget(int appWidgetId) {
	}

}
