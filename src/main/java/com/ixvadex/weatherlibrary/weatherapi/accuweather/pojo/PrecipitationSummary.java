package com.ixvadex.weatherlibrary.weatherapi.accuweather.pojo;

import annotations.ApiField;
import annotations.WidgetStyleRenderer;

/**
 * Adds one extra level of nesting, so the amount is read as
 * getPrecipitation().getMetric().getValue().
 */
public class PrecipitationSummary {
    @WidgetStyleRenderer
    @ApiField(value = "Precipitation")
    private Precipitation precipitation;

    public Precipitation getPrecipitation() {
        return this.precipitation;
    }
}
