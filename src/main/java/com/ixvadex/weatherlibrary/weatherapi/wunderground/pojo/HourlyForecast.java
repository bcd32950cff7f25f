package com.ixvadex.weatherlibrary.weatherapi.wunderground.pojo;

import ak.a_2;
import ak.c_2;

/**
 * Holds one hourly forecast entry. Most measurements are nested objects holding strings, so
 * reaching a value needs null checks at each level.
 */
public class HourlyForecast {

    @a_2
    @c_2(a = "FCTTIME")
    private FCTTIME fCTTIME;

    @a_2
    @c_2(a = "temp")
    private Temp temp;
    @a_2
    @c_2(a = "icon")
    private String icon;
    @a_2
    @c_2(a = "wspd")
    private Wspd wspd;
    @a_2
    @c_2(a = "wdir")
    private Wdir wdir;
    @a_2
    @c_2(a = "humidity")
    private String humidity;
    @a_2
    @c_2(a = "feelslike")
    private Feelslike feelslike;
    @a_2
    @c_2(a = "qpf")
    private Qpf qpf;
    @a_2
    @c_2(a = "snow")
    private Snow snow;
    /**
     * Text here, while Forecastday_ keeps pop as an Integer.
     */
    @a_2
    @c_2(a = "pop")
    private String pop;

    @a_2
    @c_2(a = "mslp")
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
