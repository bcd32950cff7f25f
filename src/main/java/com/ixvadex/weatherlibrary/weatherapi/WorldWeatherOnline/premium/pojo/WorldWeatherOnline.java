/*
 * Root object whose only content is the Data section, null until populated.
 */
package com.ixvadex.weatherlibrary.weatherapi.WorldWeatherOnline.premium.pojo;

public class WorldWeatherOnline
{

    private Data data;

    public Data getData()
    {
        return data;
    }
}
