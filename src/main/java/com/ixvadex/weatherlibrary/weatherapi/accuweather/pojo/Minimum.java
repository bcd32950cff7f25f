package com.ixvadex.weatherlibrary.weatherapi.accuweather.pojo;

import annotations.ApiField;
import annotations.WidgetStyleRenderer;

/**
 * Holds the daily low value; it is null if missing.
 */
public class Minimum {
    @WidgetStyleRenderer
    @ApiField(value = "Value")
    private Double value;

    public Double getValue() {
        return this.value;
    }
}
