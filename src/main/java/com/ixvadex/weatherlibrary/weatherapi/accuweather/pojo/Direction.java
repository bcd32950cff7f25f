package com.ixvadex.weatherlibrary.weatherapi.accuweather.pojo;

import annotations.ApiField;
import annotations.WidgetStyleRenderer;

/**
 * Wind direction as degrees plus an English label; each is null if missing.
 */
public class Direction {
    @WidgetStyleRenderer
    @ApiField(value = "Degrees")
    private Integer degrees;
    @WidgetStyleRenderer
    @ApiField(value = "English")
    private String english;

    public Integer getDegrees() {
        return this.degrees;
    }

    public String getEnglish() {
        return this.english;
    }
}
