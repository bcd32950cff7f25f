/*
 * A read-only current-conditions record: private fields with getters and no setters, so values can
 * arrive only by reflection on the field names. Most values are text exactly as sent, but
 * winddirDegree is an int, so it reads 0 when absent.
 */
package com.ixvadex.weatherlibrary.weatherapi.WorldWeatherOnline.premium.pojo;

import java.util.List;

/**
 * The observed conditions; observation_time is a clock text in UTC, e.g. "09:15 AM".
 */
public class Current_condition
{

    /**
     * A clock text with no date, so the day it belongs to has to come from elsewhere.
     */
    private String observation_time;
    private String temp_C;
    private String temp_F;
    private String weatherCode;
    /**
     * A list rather than one text. It can be null or empty, so check it before taking the first
     * entry.
     */
    private List<WeatherDesc> weatherDesc;
    /**
     * An int, unlike the other wind values, so a missing value reads 0 (north) rather than null.
     */
    private int winddirDegree;
    private String winddir16Point;
    private String windspeedKmph;
    private String windspeedMiles;
    private String precipMM;
    private String humidity;
    private String visibility;
    private String pressure;
    /**
     * With no setter, the field names are the only link to the values filled in, so keep their
     * spelling, including the capital F.
     */
    private String FeelsLikeC;
    private String FeelsLikeF;

    public String getObservation_time()
    {
        return observation_time;
    }

    public String getTemp_C()
    {
        return temp_C;
    }

    public String getTemp_F()
    {
        return temp_F;
    }

    public String getWeatherCode()
    {
        return weatherCode;
    }

    public List<WeatherDesc> getWeatherDesc()
    {
        return weatherDesc;
    }

    public int getWinddirDegree()
    {
        return winddirDegree;
    }

    public String getWinddir16Point()
    {
        return winddir16Point;
    }

    public String getWindspeedKmph()
    {
        return windspeedKmph;
    }

    public String getWindspeedMiles()
    {
        return windspeedMiles;
    }

    public String getPrecipMM()
    {
        return precipMM;
    }

    public String getHumidity()
    {
        return humidity;
    }

    public String getVisibility()
    {
        return visibility;
    }

    public String getPressure()
    {
        return pressure;
    }

    public String getFeelsLikeC()
    {
        return FeelsLikeC;
    }

    public String getFeelsLikeF()
    {
        return FeelsLikeF;
    }
}
