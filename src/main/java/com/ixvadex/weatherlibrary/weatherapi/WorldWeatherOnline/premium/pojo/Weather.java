/*
 * Holds one forecast day of a WorldWeatherOnline premium response as private fields with getters
 * only. There are no setters or constructors, so the fields can only be filled by reflection, as a
 * JSON parser does. Temperatures and the UV index stay text, so a caller must parse them before
 * doing any arithmetic.
 */
package com.ixvadex.weatherlibrary.weatherapi.WorldWeatherOnline.premium.pojo;

import java.util.List;

/**
 * One forecast day: its date (yyyy-MM-dd), astronomy, extremes as integer texts, and hourly entries.
 */
public class Weather
{

    private String date;
    /**
     * Nothing here gives a default, so a list stays null until it is filled from a response that
     * has the key.
     */
    private List<Astronomy> astronomy;
    private String maxtempC;
    private String maxtempF;
    private String mintempC;
    private String mintempF;
    private String uvIndex;
    private List<Hourly> hourly;

    public String getDate()
    {
        return date;
    }

    public List<Astronomy> getAstronomy()
    {
        return astronomy;
    }

    public String getMaxtempC()
    {
        return maxtempC;
    }

    public String getMaxtempF()
    {
        return maxtempF;
    }

    public String getMintempC()
    {
        return mintempC;
    }

    public String getMintempF()
    {
        return mintempF;
    }

    public String getUvIndex()
    {
        return uvIndex;
    }

    public List<Hourly> getHourly()
    {
        return hourly;
    }
}
