package com.ixvadex.weatherlibrary.weatherapi.accuweather.pojo;

import annotations.ApiField;
import annotations.WidgetStyleRenderer;

import java.util.List;

/**
 * Wrapper whose list is null, not empty, when the key is absent.
 */
public class ForecastDaily {
    @WidgetStyleRenderer
    @ApiField(value = "DailyForecasts")
    private List<DailyForecast> dailyForecasts;

    public List<DailyForecast> getDailyForecasts() {
        return this.dailyForecasts;
    }
}
