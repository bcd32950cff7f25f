/*
 * Maps one entry of the minutely "data" array with a time and precipitation readings; fields are
 * declared first and getters follow, all returning the raw boxed values.
 */
package com.ixvadex.weatherlibrary.weatherapi.darksky.pojo;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public class MinutelyData {

    /**
     * time is Integer, so it must be a whole JSON number; the Double fields accept fractions, and
     * any absent key leaves null.
     */
    @SerializedName(value = "time")
    @Expose
    private Integer time;
    @SerializedName(value = "precipIntensity")
    @Expose
    private Double precipIntensity;
    @SerializedName(value = "precipProbability")
    @Expose
    private Double precipProbability;
    @SerializedName(value = "precipIntensityError")
    @Expose
    private Double precipIntensityError;
    @SerializedName(value = "precipType")
    @Expose
    private String precipType;
    public Integer getTime() {
        return time;
    }
    public Double getPrecipIntensity() {
        return precipIntensity;
    }
    public Double getPrecipProbability() {
        return precipProbability;
    }
    public Double getPrecipIntensityError() {
        return precipIntensityError;
    }
    public String getPrecipType() {
        return precipType;
    }
}
