/*
 * Root object that Gson fills from one whole weather response. From here callers reach current
 * conditions, the daily list through getForecast().getSimpleforecast().getForecastday(), the
 * hourly list and the sun times. Each getter returns its field as deserialized, so a block missing
 * from the JSON comes back null and must be checked before chaining further calls.
 */
package com.ixvadex.weatherlibrary.weatherapi.wunderground.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WunderGround {

    @Expose
    @SerializedName(value = "current_observation")
    private CurrentObservation currentObservation;

    @Expose
    @SerializedName(value = "forecast")
    private Forecast forecast;

    @Expose
    @SerializedName(value = "hourly_forecast")
    private List<HourlyForecast> hourlyForecast = null;

    @Expose
    @SerializedName(value = "alerts")
    private List<Object> alerts = null;

    @Expose
    @SerializedName(value = "sun_phase")
    private SunPhase sunPhase;

    public CurrentObservation getCurrentObservation() {
        return currentObservation;
    }

    public Forecast getForecast() {
        return forecast;
    }

    public List<HourlyForecast> getHourlyForecast() {
        return hourlyForecast;
    }

    public SunPhase getSunPhase() {
        return sunPhase;
    }
}
