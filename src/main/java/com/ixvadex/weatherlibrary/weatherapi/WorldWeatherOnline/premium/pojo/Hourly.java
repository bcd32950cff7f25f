/*
 * One hourly entry as read-only text fields, filled only by reflection. Every getter returns null
 * when the value was absent. Numbers such as tempC must be parsed by the caller, where null or
 * non-numeric text makes Integer.parseInt throw. It shares its simple name with weatherapi.Hourly,
 * so code using both must qualify one.
 */
package com.ixvadex.weatherlibrary.weatherapi.WorldWeatherOnline.premium.pojo;

/**
 * One hourly entry of a forecast day; every value is text as the service sends it.
 */
public class Hourly
{

    private String tempC;
    private String tempF;
    /**
     * The weather code is text here, while weatherapi.Hourly keeps an int condition code, so
     * converting needs a parse.
     */
    private String weatherCode;
    private String FeelsLikeC;
    private String FeelsLikeF;
    private String precipMM;
    private String humidity;
    private String pressure;
    private String visibility;
    private String windspeedKmph;
    private String windspeedMiles;
    private String winddir16Point;
    private String winddirDegree;
    /**
     * Chance of rain and chance of snow are separate texts, and nothing here combines them into a
     * single precipitation type.
     */
    private String chanceofrain;
    private String chanceofsnow;

    public String getTempC()
    {
        return tempC;
    }

    public String getTempF()
    {
        return tempF;
    }

    public String getWeatherCode()
    {
        return weatherCode;
    }

    public String getFeelsLikeC()
    {
        return FeelsLikeC;
    }

    public String getFeelsLikeF()
    {
        return FeelsLikeF;
    }

    public String getPrecipMM()
    {
        return precipMM;
    }

    public String getHumidity()
    {
        return humidity;
    }

    public String getPressure()
    {
        return pressure;
    }

    public String getVisibility()
    {
        return visibility;
    }

    public String getWindspeedKmph()
    {
        return windspeedKmph;
    }

    public String getWindspeedMiles()
    {
        return windspeedMiles;
    }

    public String getWinddir16Point()
    {
        return winddir16Point;
    }

    public String getWinddirDegree()
    {
        return winddirDegree;
    }

    public String getChanceofrain()
    {
        return chanceofrain;
    }

    public String getChanceofsnow()
    {
        return chanceofsnow;
    }
}
