package com.ixvadex.weatherlibrary.weatherapi.accuweather.pojo;

import annotations.ApiField;
import annotations.WidgetStyleRenderer;

/**
 * Holds one value in imperial units; it is null if missing.
 */
public class Imperial {
    @WidgetStyleRenderer
    @ApiField(value = "Value")
    private Double value;

    public Double getValue() {
        return this.value;
    }
}
