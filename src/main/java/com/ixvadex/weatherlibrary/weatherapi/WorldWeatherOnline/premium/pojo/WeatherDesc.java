/*
 * Wraps a single description String, returned as stored and null when unset.
 */
package com.ixvadex.weatherlibrary.weatherapi.WorldWeatherOnline.premium.pojo;

public class WeatherDesc
{

    private String value;

    public String getValue()
    {
        return value;
    }
}
