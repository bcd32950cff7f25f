/*
 * Wrapper for the DailyForecasts array, which has no null initializer but still stays null if the
 * key is missing.
 */
package com.ixvadex.weatherlibrary.weatherapi.accuweather.pojo;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

import java.util.List;

public class ForecastDaily {
    @Expose
    @SerializedName(value = "DailyForecasts")
    private List<DailyForecast> dailyForecasts;

    public List<DailyForecast> getDailyForecasts() {
        return this.dailyForecasts;
    }
}
