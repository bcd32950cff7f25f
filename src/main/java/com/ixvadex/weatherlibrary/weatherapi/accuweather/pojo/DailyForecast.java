package com.ixvadex.weatherlibrary.weatherapi.accuweather.pojo;

import annotations.ApiField;
import annotations.WidgetStyleRenderer;

import java.util.List;

/**
 * One day of the daily forecast. Each ApiField value must match the response key's spelling and
 * case exactly, or that field stays null.
 */
public class DailyForecast {
    @WidgetStyleRenderer
    @ApiField(value = "Date")
    private String date;
    /**
     * An Integer holding epoch seconds overflows after the year 2038.
     */
    @WidgetStyleRenderer
    @ApiField(value = "EpochDate")
    private Integer epochDate;
    @WidgetStyleRenderer
    @ApiField(value = "Sun")
    private Sun sun;
    @WidgetStyleRenderer
    @ApiField(value = "Temperature")
    private Temperature temperature;
    @WidgetStyleRenderer
    @ApiField(value = "Day")
    private Day day;
    @WidgetStyleRenderer
    @ApiField(value = "AirAndPollen")
    private List<AirAndPollen> airAndPollen = null;
    /**
     * Sources has no getter, so it is filled but never read through this class.
     */
    @WidgetStyleRenderer
    @ApiField(value = "Sources")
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
