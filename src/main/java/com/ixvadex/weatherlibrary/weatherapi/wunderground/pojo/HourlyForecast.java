/*
 * Describes one entry of the hourly forecast list. Time, temperature, wind speed, wind direction,
 * feels-like, precipitation, snow and pressure are nested objects with their own classes, while
 * icon, humidity and pop are plain strings. Any key missing from the JSON leaves its field null.
 */
package com.ixvadex.weatherlibrary.weatherapi.wunderground.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HourlyForecast {

    /**
     * The JSON key is the upper-case FCTTIME; the annotation, not the field name, decides the
     * mapping.
     */
    @Expose
    @SerializedName(value = "FCTTIME")
    private FCTTIME fCTTIME;

    @Expose
    @SerializedName(value = "temp")
    private Temp temp;
    @Expose
    @SerializedName(value = "icon")
    private String icon;
    @Expose
    @SerializedName(value = "wspd")
    private Wspd wspd;
    @Expose
    @SerializedName(value = "wdir")
    private Wdir wdir;
    @Expose
    @SerializedName(value = "humidity")
    private String humidity;
    @Expose
    @SerializedName(value = "feelslike")
    private Feelslike feelslike;
    @Expose
    @SerializedName(value = "qpf")
    private Qpf qpf;
    @Expose
    @SerializedName(value = "snow")
    private Snow snow;
    /**
     * This is text, unlike the Integer pop of a daily entry, so callers must parse it.
     */
    @Expose
    @SerializedName(value = "pop")
    private String pop;

    @Expose
    @SerializedName(value = "mslp")
    private Mslp mslp;

    public FCTTIME getFCTTIME() {
        return fCTTIME;
    }

    public Temp getTemp() {
        return temp;
    }

    public String getIcon() {
        return icon;
    }

    public Wspd getWspd() {
        return wspd;
    }

    public Wdir getWdir() {
        return wdir;
    }

    public String getHumidity() {
        return humidity;
    }

    public Feelslike getFeelslike() {
        return feelslike;
    }

    public Qpf getQpf() {
        return qpf;
    }

    public Snow getSnow() {
        return snow;
    }

    public String getPop() {
        return pop;
    }

    public Mslp getMslp() {
        return mslp;
    }

}
