/*
 * Maps one hourly forecast entry and pairs a text timestamp with an epoch number. It groups
 * temperature, felt temperature, wind, precipitation (chance, rain, snow, total liquid), UV index
 * and cloud cover. Nested types such as Temperature and Wind are shared with the daily and
 * observation models, so changing one changes them all.
 */
package com.ixvadex.weatherlibrary.weatherapi.accuweather.pojo;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

/**
 * One hourly forecast entry. The SerializedName names are case-sensitive response keys, and the getter
 * for uVIndex is getUVIndex.
 */
public class ForecastHourly {
    @Expose
    @SerializedName(value = "DateTime")
    private String dateTime;
    /**
     * Boxed Integer: if the key is absent it stays null, and unboxing it throws
     * NullPointerException.
     */
    @Expose
    @SerializedName(value = "EpochDateTime")
    private Integer epochDateTime;
    @Expose
    @SerializedName(value = "WeatherIcon")
    private Integer weatherIcon;
    @Expose
    @SerializedName(value = "Temperature")
    private Temperature temperature;
    @Expose
    @SerializedName(value = "RealFeelTemperature")
    private RealFeelTemperature realFeelTemperature;
    @Expose
    @SerializedName(value = "Wind")
    private Wind wind;
    /**
     * The lowercase-u field name would not match the key under default naming, so the explicit
     * UVIndex name is what links them.
     */
    @Expose
    @SerializedName(value = "UVIndex")
    private Integer uVIndex;
    @Expose
    @SerializedName(value = "PrecipitationProbability")
    private Integer precipitationProbability;
    /**
     * Rain, Snow and TotalLiquid each carry only a Float Value, narrower than the Double used by
     * Temperature and Speed.
     */
    @Expose
    @SerializedName(value = "Rain")
    private Rain rain;
    @Expose
    @SerializedName(value = "Snow")
    private Snow snow;
    @Expose
    @SerializedName(value = "TotalLiquid")
    private TotalLiquid totalLiquid;
    @Expose
    @SerializedName(value = "CloudCover")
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
