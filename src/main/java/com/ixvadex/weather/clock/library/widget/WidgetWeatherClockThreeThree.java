/*
 * WidgetAbstract subclass with an empty updateWidget, adding no per-widget update work.
 */
package com.ixvadex.weather.clock.library.widget;

public class WidgetWeatherClockThreeThree extends WidgetAbstract {

    @Override
    public final void updateWidget(int appWidgetId) {
    }
}
