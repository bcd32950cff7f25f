package com.ixvadex.weatherlibrary.weatherapi.accuweather.pojo;

import annotations.ApiField;
import annotations.WidgetStyleRenderer;

/**
 * Holds a single value, metric and imperial values, and a daily minimum and maximum. Which of
 * these are filled depends on the response, so unused ones stay null.
 */
public class Temperature {
    @WidgetStyleRenderer
    @ApiField(value = "Value")
    private Double value;
    @WidgetStyleRenderer
    @ApiField(value = "Imperial")
    private Imperial imperial;
    @WidgetStyleRenderer
    @ApiField(value = "Metric")
    private Metric metric;
    @WidgetStyleRenderer
    @ApiField(value = "Minimum")
    private Minimum minimum;
    @WidgetStyleRenderer
    @ApiField(value = "Maximum")
    private Maximum maximum;

    public Metric getMetric() {
        return this.metric;
    }

    public Imperial getImperial() {
        return this.imperial;
    }

    public Double getValue() {
        return this.value;
    }

    public Minimum getMinimum() {
        return this.minimum;
    }

    public Maximum getMaximum() {
        return this.maximum;
    }
}
