package com.ixvadex.weatherlibrary.weatherapi.accuweather.pojo;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * Root object of an AccuWeather response. Every field is left null when absent, so callers must
 * check each before use. The SerializedName names must match the response keys exactly.
 */
public class AccuWeather {
    /**
     * Hourly and daily data sit beside the current observation, and the daily block is a single
     * object rather than a list.
     */
    @Expose
    @SerializedName(value = "observation")
    private List<Observation> observation = null;
    @Expose
    @SerializedName(value = "forecastHourly")
    private List<ForecastHourly> forecastHourly = null;
    @Expose
    @SerializedName(value = "forecastDaily")
    private ForecastDaily forecastDaily;

    public List<Observation> getObservation() {
        return this.observation;
    }

    public List<ForecastHourly> getForecastHourly() {
        return this.forecastHourly;
    }

    public ForecastDaily getForecastDaily() {
        return this.forecastDaily;
    }
}
