/*
 * Maps one hour entry of a DarkSky response through Gson's @SerializedName and @Expose bindings.
 * Its fields mirror those of Currently and add the chance and kind of precipitation. Every value
 * is boxed, so a missing key reads as null, and a caller must check for null before unboxing or
 * comparing.
 */
package com.ixvadex.weatherlibrary.weatherapi.darksky.pojo;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

/**
 * One hour of the forecast; time is in epoch seconds. windBearing and precipType may be null.
 */
public class HourlyData {

    /**
     * Integer here, unlike the Long in Currently. The seconds fit in an int, but multiplying by
     * 1000 in int arithmetic overflows unless the value is first widened, as in time * 1000L.
     */
    @SerializedName(value = "time")
    @Expose
    private Integer time;

    @SerializedName(value = "temperature")
    @Expose
    private Double temperature;

    @SerializedName(value = "apparentTemperature")
    @Expose
    private Double apparentTemperature;

    @SerializedName(value = "icon")
    @Expose
    private String icon;

    @SerializedName(value = "precipIntensity")
    @Expose
    private Double precipIntensity;

    @SerializedName(value = "humidity")
    @Expose
    private Double humidity;

    @SerializedName(value = "pressure")
    @Expose
    private Double pressure;

    @SerializedName(value = "visibility")
    @Expose
    private Double visibility;

    @SerializedName(value = "windSpeed")
    @Expose
    private Double windSpeed;

    @SerializedName(value = "windBearing")
    @Expose
    private Integer windBearing;

    /**
     * Boxed like the rest, so unboxing a missing probability throws a NullPointerException instead
     * of giving 0.
     */
    @SerializedName(value = "precipProbability")
    @Expose
    private Double precipProbability;

    @SerializedName(value = "precipType")
    @Expose
    private String precipType;

    public Integer getTime() {
        return time;
    }

    public Double getTemperature() {
        return temperature;
    }

    public Double getApparentTemperature() {
        return apparentTemperature;
    }

    public String getIcon() {
        return icon;
    }

    public Double getPrecipIntensity() {
        return precipIntensity;
    }

    public Double getHumidity() {
        return humidity;
    }

    public Double getPressure() {
        return pressure;
    }

    public Double getVisibility() {
        return visibility;
    }

    public Double getWindSpeed() {
        return windSpeed;
    }

    public Integer getWindBearing() {
        return windBearing;
    }

    public Double getPrecipProbability() {
        return precipProbability;
    }

    public String getPrecipType() {
        return precipType;
    }
}
