/*
 * Holds one forecast day as a Serializable bean. Conditions, wind, pressure, visibility and sun
 * times are stored as strings, icons as string ids or resource ints, temperatures as separate
 * Celsius and Fahrenheit ints, and the hourly forecast as an array of Hourly entries. Setters
 * store values and getters return them unchanged, and nothing converts between units, so callers
 * must fill both scales. The only derived value is getHourly24, which builds a 25-slot view from
 * the hourly array on first call and keeps it in the hourly24 field.
 */
package com.ixvadex.weatherlibrary.weatherapi;

import java.io.Serializable;

public class Day implements Serializable {

    /**
     * A fixed id lets Day objects that were serialized earlier still deserialize while the fields
     * stay compatible. The hourly arrays are written too, so Hourly must be Serializable for a Day
     * with hourly data to serialize.
     */
    private static final long serialVersionUID = 1L;
    private String date;
    private String condition;
    private String iconFontId;
    private String iconFontNightId;
    private String iconWeatherCode;
    private int iconResId;
    private int iconLargeResId;
    private String iconNightFontId;
    private int iconNightResId;
    private int iconLargeNightResId;
    /**
     * The feels-like values and the other measurements below are kept as the strings they were
     * given in; nothing here parses or validates them.
     */
    private String FeelsLikeC;
    private String FeelsLikeF;
    private String humidity;
    private String precip;
    private String windDir16Point;
    private String winddirDegree;
    private String windspeedKmph;
    private String windspeedMiles;
    private String visibility;
    private String pressure;
    /**
     * Starts at -1 rather than the int default of 0, so getPrecipProbability returns -1 until
     * setPrecipProbability is called.
     */
    private int precipProbability = -1;
    private String sunrise;
    private String sunset;
    private String dayName;
    /**
     * Each scale is set on its own: setHighCelcius leaves highFahrenheit untouched, and the same
     * holds for the low and current temperatures.
     */
    private int highCelcius;
    private int lowCelcius;
    private int highFahrenheit;
    private int lowFahrenheit;
    private int tempatureCelcius;
    private int tempatureFahrenheit;

    private int uvIndex;
    /**
     * Both arrays stay null until set; hourly24 can also be filled lazily by getHourly24.
     */
    private Hourly[] hourly = null;
    private Hourly[] hourly24 = null;

    public Day() {
    }

    public void setIconFontNightId(String iconFontNightId) {
        this.iconFontNightId = iconFontNightId;
    }

    public String getFeelsLikeC() {
        return FeelsLikeC;
    }

    public void setFeelsLikeC(String feelsLikeC) {
        FeelsLikeC = feelsLikeC;
    }

    public String getFeelsLikeF() {
        return FeelsLikeF;
    }

    public void setFeelsLikeF(String feelsLikeF) {
        FeelsLikeF = feelsLikeF;
    }

    public String getHumidity() {
        return humidity;
    }

    public void setHumidity(String humidity) {
        this.humidity = humidity;
    }

    public String getPrecip() {
        return precip;
    }

    public void setPrecip(String precip) {
        this.precip = precip;
    }

    public String getWindDir16Point() {
        return windDir16Point;
    }

    public void setWindDir16Point(String windDir16Point) {
        this.windDir16Point = windDir16Point;
    }

    public String getWinddirDegree() {
        return winddirDegree;
    }

    public void setWinddirDegree(String winddirDegree) {
        this.winddirDegree = winddirDegree;
    }

    public String getWindspeedKmph() {
        return windspeedKmph;
    }

    public void setWindspeedKmph(String windspeedKmph) {
        this.windspeedKmph = windspeedKmph;
    }

    public String getWindspeedMiles() {
        return windspeedMiles;
    }

    public void setWindspeedMiles(String windspeedMiles) {
        this.windspeedMiles = windspeedMiles;
    }

    public String getVisibility() {
        return visibility;
    }

    public void setVisibility(String visibility) {
        this.visibility = visibility;
    }

    public String getPressure() {
        return pressure;
    }

    public void setPressure(String pressure) {
        this.pressure = pressure;
    }

    public int getPrecipProbability() {
        return precipProbability;
    }

    public void setPrecipProbability(int precipProbability) {
        this.precipProbability = precipProbability;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getIconNightFontId() {
        return iconNightFontId;
    }

    public void setIconNightFontId(String iconNightFontId) {
        this.iconNightFontId = iconNightFontId;
    }

    public void setIconNightResId(int iconNightResId) {
        this.iconNightResId = iconNightResId;
    }

    public void setIconLargeNightResId(int iconLargeNightResId) {
        this.iconLargeNightResId = iconLargeNightResId;
    }

    public String getSunrise() {
        return sunrise;
    }

    public void setSunrise(String sunrise) {
        this.sunrise = sunrise;
    }

    public String getSunset() {
        return sunset;
    }

    public void setSunset(String sunset) {
        this.sunset = sunset;
    }

    public Hourly[] getHourly() {
        return hourly;
    }

    /**
     * Keeps the caller's array reference. Later changes to its elements show through getHourly and
     * through a cached hourly24, because that cache shares the same Hourly objects.
     */
    public void setHourly(Hourly[] hourly) {
        this.hourly = hourly;
    }

    // Spreads the 3-hour entries over 24 hourly slots; slot 0 repeats the first entry
    public Hourly[] getHourly24() {
        // Once built, the result is cached, so a later setHourly does not change what this returns
        // unless setHourly24 is also called.
        if (hourly24 == null) {
            // 25 slots: slot 0 plus 24 slots numbered 1 to 24.
            hourly24 = new Hourly[25];
            hourly = getHourly();
            if (hourly == null) {
                // Resetting the cache to null before returning lets a later call build it once
                // setHourly has supplied data.
                hourly24 = null;
                return null;
            } else {
                hourly24[0] = hourly[0];
            }
            // The index reaches 23 / 3 = 7, so hourly needs at least 8 entries or this throws
            // ArrayIndexOutOfBoundsException, and entries past index 7 are ignored. For example, i
            // = 0..2 fill slots 1..3 with hourly[0], i = 7 puts hourly[2] in slot 8, and i = 23
            // puts hourly[7] in slot 24.
            for (int i = 0; i < 24; i++) {
                int index = i / 3;
                // Stores references rather than copies, so each of the first eight Hourly objects
                // appears in three consecutive slots.
                hourly24[i + 1] = hourly[index];
            }
        }

        return hourly24;
    }

    /**
     * Bypasses the building step entirely; passing null makes the next getHourly24 rebuild from
     * the current hourly array.
     */
    public void setHourly24(Hourly[] hourly24) {
        this.hourly24 = hourly24;
    }

    public String getIconWeatherCode() {
        return iconWeatherCode;
    }

    public void setIconWeatherCode(String iconWeatherCode) {
        this.iconWeatherCode = iconWeatherCode;
    }

    public void setIconLargeResId(int iconLargeResId) {
        this.iconLargeResId = iconLargeResId;
    }

    public String getIconFontId() {
        return iconFontId;
    }

    public void setIconFontId(String iconFontId) {
        this.iconFontId = iconFontId;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public void setDayName(String dayName) {
        this.dayName = dayName;
    }

    public String getCondition() {
        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public int getHighCelcius() {
        return highCelcius;
    }

    public void setHighCelcius(int highCelcius) {
        this.highCelcius = highCelcius;
    }

    public int getLowCelcius() {
        return lowCelcius;
    }

    public void setLowCelcius(int lowCelcius) {
        this.lowCelcius = lowCelcius;
    }

    public int getHighFahrenheit() {
        return highFahrenheit;
    }

    public void setHighFahrenheit(int highFahrenheit) {
        this.highFahrenheit = highFahrenheit;
    }

    public int getLowFahrenheit() {
        return lowFahrenheit;
    }

    public void setLowFahrenheit(int lowFahrenheit) {
        this.lowFahrenheit = lowFahrenheit;
    }

    public int getTempatureCelcius() {
        return tempatureCelcius;
    }

    public void setTempatureCelcius(int tempatureCelcius) {
        this.tempatureCelcius = tempatureCelcius;
    }

    public int getTempatureFahrenheit() {
        return tempatureFahrenheit;
    }

    public void setTempatureFahrenheit(int tempatureFahrenheit) {
        this.tempatureFahrenheit = tempatureFahrenheit;
    }

    public int getUvIndex() {
        return uvIndex;
    }

    /**
     * Defaults to 0 when never set, unlike precipProbability, which starts at -1.
     */
    public void setUvIndex(int uvIndex) {
        this.uvIndex = uvIndex;
    }

}
