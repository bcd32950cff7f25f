/*
 * Mutable holder for one widget's rendering setup, pairing the widget id with its RemoteViews,
 * style and layout; the getters and setters read and write the fields directly.
 */
package com.ixvadex.weather.clock.library;

import android.widget.RemoteViews;

import com.ixvadex.weather.nature.R;
import com.ixvadex.widgetdesign.pojo.WidgetStyle;

public final class WidgetConfig {

    int widgetId;
    RemoteViews remoteViews;
    WidgetStyle style;
    int state = 0;
    /**
     * layoutId stays 0 until setDefaultLayout assigns the generic base widget layout.
     */
    int layoutId;

    public final WidgetStyle getStyle() {
        return style;
    }

    public final void setStyle(WidgetStyle style) {
        this.style = style;
    }

    public final RemoteViews getRemoteViews() {
        return remoteViews;
    }

    public final void setRemoteViews(RemoteViews remoteViews) {
        this.remoteViews = remoteViews;
    }

    public final int getLayout() {
        return layoutId;
    }

    public final void setDefaultLayout() {
        this.layoutId = R.layout.widget_generic_base;
    }


    public final void setWidgetId(int widgetId) {
        this.widgetId = widgetId;
    }
}
