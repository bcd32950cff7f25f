/*
 * Mutable holder for the icon data tied to one weather code: font icon identifiers as strings and
 * resource ids as ints, each with a day and a night variant, plus the code and a condition text.
 * WorldWeatherOnlineMapper gets one from WorldWeatherIconMapper.getWeatherIconObject and copies
 * its code, its day and night resource ids and its font ids into Current, Day and Hourly objects.
 */
package com.ixvadex.weatherlibrary.weatherapi.WorldWeatherOnline;

public class WeatherIconObject
{
    /**
     * Font icon identifiers are strings, unlike the int resource ids below. Every field stays null
     * or 0 until its setter runs.
     */
    private String iconFontDayId;
    private String iconFontNightId;
    private int iconResDayId;
    private int iconResNightId;
    /**
     * The weather code this icon set was chosen for. The mapper copies it into each Hourly as the
     * condition code.
     */
    private int weatherCode;
    private String weatherConditionText;
    /**
     * Drawable ids in a normal size and a 256 size, each with a day and a night variant.
     */
    private int iconResDrawableDayId;
    private int iconResDrawableNightId;
    private int iconResDrawableDayId_256;
    private int iconResDrawableNightId_256;


    public int getIconResDrawableDayId_256() {
        return iconResDrawableDayId_256;
    }

    public void setIconResDrawableDayId_256(int iconResDrawableDayId_256) {
        this.iconResDrawableDayId_256 = iconResDrawableDayId_256;
    }

    public int getIconResDrawableNightId_256() {
        return iconResDrawableNightId_256;
    }

    public void setIconResDrawableNightId_256(int iconResDrawableNightId_256) {
        this.iconResDrawableNightId_256 = iconResDrawableNightId_256;
    }

    public int getIconResDrawableNightId() {
        return iconResDrawableNightId;
    }

    public void setIconResDrawableNightId(int iconResDrawableNightId) {
        this.iconResDrawableNightId = iconResDrawableNightId;
    }

    public int getIconResDrawableDayId() {
        return iconResDrawableDayId;
    }

    public void setIconResDrawableDayId(int iconResDrawableDayId) {
        this.iconResDrawableDayId = iconResDrawableDayId;
    }

    public int getWeatherCode() {
        return weatherCode;
    }

    public void setWeatherCode(int weatherCode) {
        this.weatherCode = weatherCode;
    }

    public String getWeatherConditionText() {
        return weatherConditionText;
    }

    public void setWeatherConditionText(String weatherConditionText) {
        this.weatherConditionText = weatherConditionText;
    }

    public String getIconFontDayId() {
        return iconFontDayId;
    }

    public void setIconFontDayId(String iconFontDayId) {
        this.iconFontDayId = iconFontDayId;
    }

    public String getIconFontNightId() {
        return iconFontNightId;
    }

    public void setIconFontNightId(String iconFontNightId) {
        this.iconFontNightId = iconFontNightId;
    }

    public int getIconResDayId() {
        return iconResDayId;
    }

    public void setIconResDayId(int iconResDayId) {
        this.iconResDayId = iconResDayId;
    }

    public int getIconResNightId() {
        return iconResNightId;
    }

    public void setIconResNightId(int iconResNightId) {
        this.iconResNightId = iconResNightId;
    }
}
