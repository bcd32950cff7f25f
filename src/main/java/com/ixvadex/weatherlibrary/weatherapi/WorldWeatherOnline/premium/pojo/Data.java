/*
 * Holds three lists from a parsed response section: current conditions, time zones and daily
 * weather. Each stays null until filled, since no constructor or setter assigns them.
 */
package com.ixvadex.weatherlibrary.weatherapi.WorldWeatherOnline.premium.pojo;

import java.util.List;

public class Data
{

    private List<Current_condition> current_condition = null;
    private List<Time_zone> time_zone = null;
    private List<Weather> weather = null;

    public List<Current_condition> getCurrent_condition()
    {
        return current_condition;
    }

    public List<Weather> getWeather()
    {
        return weather;
    }

    public List<Time_zone> getTime_zone()
    {
        return time_zone;
    }


}
