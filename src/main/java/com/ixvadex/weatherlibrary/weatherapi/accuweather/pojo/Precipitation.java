package com.ixvadex.weatherlibrary.weatherapi.accuweather.pojo;

import annotations.ApiField;
import annotations.WidgetStyleRenderer;

/**
 * Precipitation amount, exposed only in metric units.
 */
public class Precipitation {
    @WidgetStyleRenderer
    @ApiField(value = "Metric")
    private Metric metric;

    public Metric getMetric() {
        return this.metric;
    }
}
