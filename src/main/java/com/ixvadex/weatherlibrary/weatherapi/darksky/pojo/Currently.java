/*
 * Maps the current-conditions object of a DarkSky response. Each field is bound to its JSON key by
 * @SerializedName and marked @Expose, so Gson fills it even when the parser is set to honour only
 * exposed fields. All values are boxed, so a key missing from the JSON reads as null rather than
 * zero, and the getters return the values as stored.
 */
package com.ixvadex.weatherlibrary.weatherapi.darksky.pojo;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

/**
 * The conditions now. time is in epoch seconds and held as Long, as it is multiplied to milliseconds.
 */
public class Currently {

    /**
     * For example, 1,500,000,000 seconds times 1000 is 1.5e12 milliseconds, far beyond
     * Integer.MAX_VALUE (2,147,483,647). The product therefore has to be taken in long.
     */
    @SerializedName(value = "time")
    @Expose
    private Long time;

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

    /**
     * Integer, unlike the other readings, and null when the response has no bearing; unboxing it
     * without a check throws.
     */
    @SerializedName(value = "windBearing")
    @Expose
    private Integer windBearing;

    public Long getTime() {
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
}
