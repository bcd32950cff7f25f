package com.ixvadex.weatherlibrary.weatherapi.accuweather.pojo;

import annotations.ApiField;
import annotations.WidgetStyleRenderer;

/**
 * A name and value pair; value is an Integer and may be null.
 */
public class AirAndPollen {
    @WidgetStyleRenderer
    @ApiField(value = "Name")
    private String name;
    @WidgetStyleRenderer
    @ApiField(value = "Value")
    private Integer value;

    public String getName() {
        return this.name;
    }

    public Integer getValue() {
        return this.value;
    }
}
