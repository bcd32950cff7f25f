/*
 * Carries one forecast slot as mutable fields with plain getters and setters and no checks. Unlike
 * Current, temperatures and wind degree are text here, while the condition code, icon ids,
 * precipitation type and probability are ints that read 0 until set. It shares its simple name
 * with the Hourly in the WorldWeatherOnline pojo package, so code that uses both must qualify one
 * of them.
 */
package com.ixvadex.weatherlibrary.weatherapi;

import java.io.Serializable;

/**
 * One hour (or three-hour slot) of a day's forecast. precipType is 0 none, 1 rain, 2 snow, 3 both.
 */
public class Hourly implements Serializable {

    /**
     * With the UID fixed at 1, serialized copies survive added or removed fields, but not a
     * changed field type.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The slot's label as text. Nothing here parses it, so its format is whatever the setter was
     * given.
     */
    private String timeInterval;
    private String temperatureC;
    private String temperatureF;
    private String iconFontId;
    private String iconFontNightId;
    private String weatherCondition;
    /**
     * A numeric condition code kept beside the condition text. The two are set separately and
     * never cross-checked.
     */
    private int weatherConditionCode;
    private int iconResId;
    /**
     * A night icon id next to the day one. Both read 0, which is not a valid resource id, until
     * set.
     */
    private int iconNightResId;
    private String feelsLikeC;
    private String feelsLikeF;
    private String precip;
    /**
     * Values outside 0 to 3 are stored as given, because the setter does not check the range.
     */
    private int precipType;
    /**
     * Probability as a whole number, 0 until set.
     */
    private int precipProbability;
    private String humidity;
    private String pressure;
    private String visibility;
    private String windspeedKmph;
    private String windspeedMiles;
    private String windDir16Point;
    /**
     * Wind degree is text here but an int in Current, so moving a value between the two needs a
     * parse, which throws on null or non-numeric text.
     */
    private String winddirDegree;

    public String getTimeInterval() {
        return timeInterval;
    }

    public void setTimeInterval(String timeInterval) {
        this.timeInterval = timeInterval;
    }

    public String getTemperatureC() {
        return temperatureC;
    }

    public void setTemperatureC(String temperatureC) {
        this.temperatureC = temperatureC;
    }

    public String getTemperatureF() {
        return temperatureF;
    }

    public void setTemperatureF(String temperatureF) {
        this.temperatureF = temperatureF;
    }

    public String getIconFontId() {
        return iconFontId;
    }

    public void setIconFontId(String iconFontId) {
        this.iconFontId = iconFontId;
    }

    public String getIconFontNightId() {
        return iconFontNightId;
    }

    public void setIconFontNightId(String iconFontNightId) {
        this.iconFontNightId = iconFontNightId;
    }

    public String getWeatherCondition() {
        return weatherCondition;
    }

    public void setWeatherCondition(String weatherCondition) {
        this.weatherCondition = weatherCondition;
    }

    public int getWeatherConditionCode() {
        return weatherConditionCode;
    }

    public void setWeatherConditionCode(int weatherConditionCode) {
        this.weatherConditionCode = weatherConditionCode;
    }

    public int getIconResId() {
        return iconResId;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public int getIconNightResId() {
        return iconNightResId;
    }

    public void setIconNightResId(int iconNightResId) {
        this.iconNightResId = iconNightResId;
    }

    public String getFeelsLikeC() {
        return feelsLikeC;
    }

    public void setFeelsLikeC(String feelsLikeC) {
        this.feelsLikeC = feelsLikeC;
    }

    public String getFeelsLikeF() {
        return feelsLikeF;
    }

    public void setFeelsLikeF(String feelsLikeF) {
        this.feelsLikeF = feelsLikeF;
    }

    public String getPrecip() {
        return precip;
    }

    public void setPrecip(String precip) {
        this.precip = precip;
    }

    public int getPrecipType() {
        return precipType;
    }

    public void setPrecipType(int precipType) {
        this.precipType = precipType;
    }

    public int getPrecipProbability() {
        return precipProbability;
    }

    public void setPrecipProbability(int precipProbability) {
        this.precipProbability = precipProbability;
    }

    public String getHumidity() {
        return humidity;
    }

    public void setHumidity(String humidity) {
        this.humidity = humidity;
    }

    public String getPressure() {
        return pressure;
    }

    public void setPressure(String pressure) {
        this.pressure = pressure;
    }

    public String getVisibility() {
        return visibility;
    }

    public void setVisibility(String visibility) {
        this.visibility = visibility;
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
}
