/*
 * Maps one current-conditions observation: epoch time, icon, temperature and felt temperature,
 * humidity, wind, UV index, visibility, cloud cover, pressure and a precipitation summary. Several
 * measures are reached only through nested objects, e.g. pressure via
 * getPressure().getMetric().getValue(), and any level of that chain may be null.
 */
package com.ixvadex.weatherlibrary.weatherapi.accuweather.pojo;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public class Observation {
    /**
     * Time comes only as an epoch number here, with no text form like the hourly DateTime.
     */
    @Expose
    @SerializedName(value = "EpochTime")
    private Integer epochTime;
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
    @SerializedName(value = "RelativeHumidity")
    private Integer relativeHumidity;
    @Expose
    @SerializedName(value = "Wind")
    private Wind wind;
    /**
     * As in ForecastHourly, the lowercase-u field needs the explicit UVIndex name to match the
     * key.
     */
    @Expose
    @SerializedName(value = "UVIndex")
    private Integer uVIndex;
    /**
     * Visibility and Pressure expose only a Metric block, so no imperial value is available from
     * them.
     */
    @Expose
    @SerializedName(value = "Visibility")
    private Visibility visibility;
    @Expose
    @SerializedName(value = "CloudCover")
    private Integer cloudCover;
    @Expose
    @SerializedName(value = "Pressure")
    private Pressure pressure;
    /**
     * Reaching the amount takes three hops: PrecipitationSummary, then Precipitation, then Metric,
     * and each one may be null.
     */
    @Expose
    @SerializedName(value = "PrecipitationSummary")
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
