package com.ixvadex.weatherlibrary.weatherapi.wunderground.pojo;

import ak.a_2;
import ak.c_2;

import java.util.List;

/**
 * Root of the response. Every section may be null, so callers check each one before using it.
 */
public class WunderGround {

    @a_2
    @c_2(a = "current_observation")
    private CurrentObservation currentObservation;

    @a_2
    @c_2(a = "forecast")
    private Forecast forecast;

    @a_2
    @c_2(a = "hourly_forecast")
    private List<HourlyForecast> hourlyForecast = null;

    /**
     * This list has no getter, so nothing outside the class reads it directly.
     */
    @a_2
    @c_2(a = "alerts")
    private List<Object> alerts = null;

    @a_2
    @c_2(a = "sun_phase")
    private SunPhase sunPhase;

    public CurrentObservation getCurrentObservation() {
        return currentObservation;
    }

    public Forecast getForecast() {
        return forecast;
    }

    /**
     * May be null rather than an empty list, so callers check before iterating.
     */
    public List<HourlyForecast> getHourlyForecast() {
        return hourlyForecast;
    }

    public SunPhase getSunPhase() {
        return sunPhase;
    }
}
