package com.ixvadex.weatherlibrary.weatherapi.accuweather.pojo;

import annotations.ApiField;
import annotations.WidgetStyleRenderer;

/**
 * Can carry a plain value or metric and imperial values; any of the three may be null.
 */
public class RealFeelTemperature {
    @WidgetStyleRenderer
    @ApiField(value = "Value")
    private Double value;
    @WidgetStyleRenderer
    @ApiField(value = "Metric")
    private Metric metric;
    @WidgetStyleRenderer
    @ApiField(value = "Imperial")
    private Imperial imperial;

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
