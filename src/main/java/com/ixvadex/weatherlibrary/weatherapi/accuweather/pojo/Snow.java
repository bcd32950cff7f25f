package com.ixvadex.weatherlibrary.weatherapi.accuweather.pojo;

import annotations.ApiField;
import annotations.WidgetStyleRenderer;

/**
 * Snow amount as a Float that may be null.
 */
public class Snow {
    @WidgetStyleRenderer
    @ApiField(value = "Value")
    private Float value;

    public Float getValue() {
        return this.value;
    }
}
