package com.ixvadex.weatherlibrary.weatherapi.accuweather.pojo;

import annotations.ApiField;
import annotations.WidgetStyleRenderer;

import java.util.List;

/**
 * Root object of an AccuWeather response. Every field is left null when absent, so callers must
 * check each before use. The ApiField names must match the response keys exactly.
 */
public class AccuWeather {
    /**
     * Hourly and daily data sit beside the current observation, and the daily block is a single
     * object rather than a list.
     */
    @WidgetStyleRenderer
    @ApiField(value = "observation")
    private List<Observation> observation = null;
    @WidgetStyleRenderer
    @ApiField(value = "forecastHourly")
    private List<ForecastHourly> forecastHourly = null;
    @WidgetStyleRenderer
    @ApiField(value = "forecastDaily")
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
