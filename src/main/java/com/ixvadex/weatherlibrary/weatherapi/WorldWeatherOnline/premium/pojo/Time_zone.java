/*
 * Holds one time zone's utcOffset as an unparsed String, null when absent.
 */
package com.ixvadex.weatherlibrary.weatherapi.WorldWeatherOnline.premium.pojo;

public class Time_zone
{

    private String utcOffset;

    public String getUtcOffset()
    {
        return utcOffset;
    }
}
