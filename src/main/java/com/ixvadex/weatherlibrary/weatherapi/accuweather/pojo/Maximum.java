package com.ixvadex.weatherlibrary.weatherapi.accuweather.pojo;

import annotations.ApiField;
import annotations.WidgetStyleRenderer;

/**
 * Holds the daily high value; it is null if missing.
 */
public class Maximum {
    @WidgetStyleRenderer
    @ApiField(value = "Value")
    private Double value;

    public Double getValue() {
        return this.value;
    }
}
