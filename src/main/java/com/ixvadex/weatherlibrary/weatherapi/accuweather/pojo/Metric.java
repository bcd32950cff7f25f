package com.ixvadex.weatherlibrary.weatherapi.accuweather.pojo;

import annotations.ApiField;
import annotations.WidgetStyleRenderer;

/**
 * Holds one value in metric units; it is null if missing.
 */
public class Metric {
    @WidgetStyleRenderer
    @ApiField(value = "Value")
    private Double value;

    public Double getValue() {
        return this.value;
    }
}
