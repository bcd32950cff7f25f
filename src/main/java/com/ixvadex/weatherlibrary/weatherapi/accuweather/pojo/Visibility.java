package com.ixvadex.weatherlibrary.weatherapi.accuweather.pojo;

import annotations.ApiField;
import annotations.WidgetStyleRenderer;

/**
 * Visibility is exposed only in metric units.
 */
public class Visibility {
    @WidgetStyleRenderer
    @ApiField(value = "Metric")
    private Metric metric;

    public Metric getMetric() {
        return this.metric;
    }
}
