/*
 * Maps one daily forecast entry: its date as text and as an epoch number, sunrise and sunset, the
 * temperature range, daytime conditions and air and pollen readings. Each nested object is built
 * from the key of the same name.
 */
package com.ixvadex.weatherlibrary.weatherapi.accuweather.pojo;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * One day of the daily forecast. Each SerializedName value must match the response key's spelling and
 * case exactly, or that field stays null.
 */
public class DailyForecast {
    @Expose
    @SerializedName(value = "Date")
    private String date;
    /**
     * Integer rather than int, so a missing EpochDate stays null, and unboxing that null into an
     * int throws NullPointerException.
     */
    @Expose
    @SerializedName(value = "EpochDate")
    private Integer epochDate;
    @Expose
    @SerializedName(value = "Sun")
    private Sun sun;
    @Expose
    @SerializedName(value = "Temperature")
    private Temperature temperature;
    @Expose
    @SerializedName(value = "Day")
    private Day day;
    /**
     * Starts as null and keeps that value when the key is absent, so callers cannot count on an
     * empty list.
     */
    @Expose
    @SerializedName(value = "AirAndPollen")
    private List<AirAndPollen> airAndPollen = null;
    @Expose
    @SerializedName(value = "Sources")
    private List<String> sources = null;

    public String getDate() {
        return this.date;
    }

    public Integer getEpochDate() {
        return this.epochDate;
    }

    public Sun getSun() {
        return this.sun;
    }

    public Temperature getTemperature() {
        return this.temperature;
    }

    public List<AirAndPollen> getAirAndPollen() {
        return this.airAndPollen;
    }

    public Day getDay() {
        return this.day;
    }
}
