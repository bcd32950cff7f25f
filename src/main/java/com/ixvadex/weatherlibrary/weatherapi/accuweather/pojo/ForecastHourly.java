package com.ixvadex.weatherlibrary.weatherapi.accuweather.pojo;

import annotations.ApiField;
import annotations.WidgetStyleRenderer;

/**
 * One hourly forecast entry. The ApiField names are case-sensitive response keys, and the getter
 * for uVIndex is getUVIndex.
 */
public class ForecastHourly {
    @WidgetStyleRenderer
    @ApiField(value = "DateTime")
    private String dateTime;
    /**
     * An Integer holding epoch seconds overflows after the year 2038.
     */
    @WidgetStyleRenderer
    @ApiField(value = "EpochDateTime")
    private Integer epochDateTime;
    @WidgetStyleRenderer
    @ApiField(value = "WeatherIcon")
    private Integer weatherIcon;
    @WidgetStyleRenderer
    @ApiField(value = "Temperature")
    private Temperature temperature;
    @WidgetStyleRenderer
    @ApiField(value = "RealFeelTemperature")
    private RealFeelTemperature realFeelTemperature;
    @WidgetStyleRenderer
    @ApiField(value = "Wind")
    private Wind wind;
    @WidgetStyleRenderer
    @ApiField(value = "UVIndex")
    private Integer uVIndex;
    @WidgetStyleRenderer
    @ApiField(value = "PrecipitationProbability")
    private Integer precipitationProbability;
    /**
     * Rain, Snow and TotalLiquid hold Float values, unlike the Double values in the temperature
     * classes.
     */
    @WidgetStyleRenderer
    @ApiField(value = "Rain")
    private Rain rain;
    @WidgetStyleRenderer
    @ApiField(value = "Snow")
    private Snow snow;
    @WidgetStyleRenderer
    @ApiField(value = "TotalLiquid")
    private TotalLiquid totalLiquid;
    @WidgetStyleRenderer
    @ApiField(value = "CloudCover")
    private Integer cloudCover;

    public String getDateTime() {
        return this.dateTime;
    }

    public Integer getEpochDateTime() {
        return this.epochDateTime;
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

    public Wind getWind() {
        return this.wind;
    }

    public Integer getUVIndex() {
        return this.uVIndex;
    }

    public Integer getPrecipitationProbability() {
        return this.precipitationProbability;
    }

    public TotalLiquid getTotalLiquid() {
        return this.totalLiquid;
    }

    public Rain getRain() {
        return this.rain;
    }

    public Snow getSnow() {
        return this.snow;
    }

    public Integer getCloudCover() {
        return this.cloudCover;
    }
}
