package com.ixvadex.weatherlibrary.weatherapi.accuweather.pojo;

import annotations.ApiField;
import annotations.WidgetStyleRenderer;

/**
 * Can carry a plain value or metric and imperial values, so callers must choose which one to read.
 */
public class Speed {
    @WidgetStyleRenderer
    @ApiField(value = "Value")
    private Double value;
    @WidgetStyleRenderer
    @ApiField(value = "Imperial")
    private Imperial imperial;
    @WidgetStyleRenderer
    @ApiField(value = "Metric")
    private Metric metric;

    public Metric getMetric() {
        return this.metric;
    }

    public Imperial getImperial() {
        return this.imperial;
    }

    public Double getValue() {
        return this.value;
    }
}
