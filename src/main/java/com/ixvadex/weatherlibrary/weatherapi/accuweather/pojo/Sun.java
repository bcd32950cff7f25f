package com.ixvadex.weatherlibrary.weatherapi.accuweather.pojo;

import annotations.ApiField;
import annotations.WidgetStyleRenderer;

/**
 * Sunrise and sunset are kept as unparsed strings.
 */
public class Sun {
    @WidgetStyleRenderer
    @ApiField(value = "Rise")
    private String rise;
    @WidgetStyleRenderer
    @ApiField(value = "Set")
    private String set;

    public String getRise() {
        return this.rise;
    }

    public String getSet() {
        return this.set;
    }
}
