/*
 * All fields are boxed, so each stays null until set, and unboxing an unset getter into a
 * primitive throws NullPointerException.
 */
package com.ixvadex.weatherlibrary.weatherapi;

import java.io.Serializable;

/**
 * One minute of the next hour's precipitation (DarkSky only); time is in epoch seconds.
 */
public class Minutely implements Serializable {

    /**
     * With the UID fixed at 1, serialized copies survive added or removed fields.
     */
    private static final long serialVersionUID = 1L;

    private Double precipIntensity;
    private Double precipIntensityError;
    private Double precipProbability;
    /**
     * Precipitation type is free text here, unlike the int code in Hourly.
     */
    private String precipType;
    /**
     * An Integer of seconds tops out at 2147483647, so later instants do not fit.
     */
    private Integer time;

    public Double getPrecipIntensity() {
        return precipIntensity;
    }

    public void setPrecipIntensity(Double precipIntensity) {
        this.precipIntensity = precipIntensity;
    }

    public Double getPrecipIntensityError() {
        return precipIntensityError;
    }

    public void setPrecipIntensityError(Double precipIntensityError) {
        this.precipIntensityError = precipIntensityError;
    }

    public Double getPrecipProbability() {
        return precipProbability;
    }

    public void setPrecipProbability(Double precipProbability) {
        this.precipProbability = precipProbability;
    }

    public String getPrecipType() {
        return precipType;
    }

    public void setPrecipType(String precipType) {
        this.precipType = precipType;
    }

    public Integer getTime() {
        return time;
    }

    public void setTime(Integer time) {
        this.time = time;
    }
}
