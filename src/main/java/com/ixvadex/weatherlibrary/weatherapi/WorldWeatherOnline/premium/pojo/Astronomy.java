/*
 * Getters only, with no setters or constructor. The fields stay null unless they are written by
 * reflection.
 */
package com.ixvadex.weatherlibrary.weatherapi.WorldWeatherOnline.premium.pojo;

/**
 * Sunrise and sunset of one day as clock texts, e.g. "06:45 AM".
 */
public class Astronomy
{

    private String sunrise;
    private String sunset;

    public String getSunrise()
    {
        return sunrise;
    }

    public String getSunset()
    {
        return sunset;
    }
}
