package com.ixvadex.weatherlibrary.weatherapi.accuweather.pojo;

import annotations.ApiField;
import annotations.WidgetStyleRenderer;

/**
 * The current observed conditions. Nested objects such as pressure or visibility can each be null,
 * so chained getters need a null check at every step.
 */
public class Observation {
    /**
     * An Integer holding epoch seconds overflows after the year 2038.
     */
    @WidgetStyleRenderer
    @ApiField(value = "EpochTime")
    private Integer epochTime;
    @WidgetStyleRenderer
    @ApiField(value = "WeatherIcon")
    private Integer weatherIcon;
    @WidgetStyleRenderer
    @ApiField(value = "Temperature")
    private Temperature temperature;
    @WidgetStyleRenderer
    @ApiField(value = "RealFeelTemperature")
    private RealFeelTemperature realFeelTemperature;
    /**
     * The relative humidity is stored as an Integer without bounds checks.
     */
    @WidgetStyleRenderer
    @ApiField(value = "RelativeHumidity")
    private Integer relativeHumidity;
    @WidgetStyleRenderer
    @ApiField(value = "Wind")
    private Wind wind;
    @WidgetStyleRenderer
    @ApiField(value = "UVIndex")
    private Integer uVIndex;
    @WidgetStyleRenderer
    @ApiField(value = "Visibility")
    private Visibility visibility;
    @WidgetStyleRenderer
    @ApiField(value = "CloudCover")
    private Integer cloudCover;
    @WidgetStyleRenderer
    @ApiField(value = "Pressure")
    private Pressure pressure;
    @WidgetStyleRenderer
    @ApiField(value = "PrecipitationSummary")
    private PrecipitationSummary precipitationSummary;

    public Integer getEpochTime() {
        return this.epochTime;
    }

    public Integer getWeatherIcon() {
        return this.weatherIcon;
    }

    public Temperature getTemperature() {
        return this.temperature;
    }

    public RealFeelTemperature getRealFeelTemperature() {
        return this.realFeelTemperature;
    }

    public Integer getRelativeHumidity() {
        return this.relativeHumidity;
    }

    public Wind getWind() {
        return this.wind;
    }

    public Integer getUVIndex() {
        return this.uVIndex;
    }

    public Visibility getVisibility() {
        return this.visibility;
    }

    public Integer getCloudCover() {
        return this.cloudCover;
    }

    public Pressure getPressure() {
        return this.pressure;
    }

    public PrecipitationSummary getPrecipitationSummary() {
        return this.precipitationSummary;
    }
}
