/*
 * Maps one entry of the daily "data" array; every field is boxed, so absent keys stay null and
 * callers must check before unboxing. Most numeric fields are Double, while time, sunriseTime,
 * sunsetTime, windBearing and uvIndex are Integer.
 */
package com.ixvadex.weatherlibrary.weatherapi.darksky.pojo;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public class DayData {

    /**
     * Gson rejects a fractional JSON number for Integer fields, so time and the other Integer keys
     * must arrive as whole numbers.
     */
    @SerializedName(value = "time")
    @Expose
    private Integer time;

    public Integer getTime() {
        return time;
    }

    /**
     * precipIntensity and precipProbability are both Double, so fractional values are kept as
     * received.
     */
    @SerializedName(value = "precipIntensity")
    @Expose
    private Double precipIntensity;

    public Double getPrecipIntensity() {
        return precipIntensity;
    }

    @SerializedName(value = "windGust")
    @Expose
    private Double windGust;

    public Double getWindGust() {
        return windGust;
    }

    @SerializedName(value = "pressure")
    @Expose
    private Double pressure;

    public Double getPressure() {
        return pressure;
    }

    @SerializedName(value = "precipProbability")
    @Expose
    private Double precipProbability;

    public Double getPrecipProbability() {
        return precipProbability;
    }

    @SerializedName(value = "temperatureMax")
    @Expose
    private Double temperatureMax;

    public Double getTemperatureMax() {
        return temperatureMax;
    }

    /**
     * Gson ignores any JSON key without a matching field, so only the keys declared here are kept.
     */
    @SerializedName(value = "apparentTemperatureMax")
    @Expose
    private Double apparentTemperatureMax;

    public Double getApparentTemperatureMax() {
        return apparentTemperatureMax;
    }

    @SerializedName(value = "windSpeed")
    @Expose
    private Double windSpeed;

    public Double getWindSpeed() {
        return windSpeed;
    }

    @SerializedName(value = "humidity")
    @Expose
    private Double humidity;

    public Double getHumidity() {
        return humidity;
    }

    @SerializedName(value = "visibility")
    @Expose
    private Double visibility;

    public Double getVisibility() {
        return visibility;
    }

    /**
     * Sunrise and sunset come in as Integer values and are returned unconverted.
     */
    @SerializedName(value = "sunsetTime")
    @Expose
    private Integer sunsetTime;

    public Integer getSunsetTime() {
        return sunsetTime;
    }

    @SerializedName(value = "sunriseTime")
    @Expose
    private Integer sunriseTime;

    public Integer getSunriseTime() {
        return sunriseTime;
    }

    @SerializedName(value = "icon")
    @Expose
    private String icon;

    public String getIcon() {
        return icon;
    }

    @SerializedName(value = "temperatureMin")
    @Expose
    private Double temperatureMin;

    public Double getTemperatureMin() {
        return temperatureMin;
    }

    /**
     * windBearing is an Integer while windSpeed and windGust are Double.
     */
    @SerializedName(value = "windBearing")
    @Expose
    private Integer windBearing;

    public Integer getWindBearing() {
        return windBearing;
    }

    @SerializedName(value = "uvIndex")
    @Expose
    private Integer uvIndex;

    public Integer getUvIndex() {
        return uvIndex;
    }
}
