/*
 * WidgetAbstract subclass whose updateWidget override is empty, so per-widget updates do nothing
 * here.
 */
package com.ixvadex.weather.clock.library.widget;

import android.graphics.Bitmap;

public class WidgetWeatherClockGeneral extends WidgetAbstract {

    Bitmap bitmap = null;

    @Override
    public final void updateWidget(int appWidgetId) {
    }

}
