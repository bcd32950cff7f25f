/*
 * Holds one place's current conditions as plain mutable fields, each with a getter and setter.
 * There are no checks, so any value, including null, is stored and returned as given. No field is
 * derived from another: every unit and every day or night variant must be set on its own.
 */
package com.ixvadex.weatherlibrary.weatherapi;

import java.io.Serializable;

/**
 * The current conditions of a place, filled by each provider's parser.
 * The observation time is a clock text (WWO) or epoch milliseconds as text.
 */
public class Current implements Serializable {

    /**
     * With the UID fixed at 1, a serialized copy still reads after fields are added or removed,
     * but a changed field type makes deserialization fail.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Humidity, pressure, feels-like, wind speed, precipitation and visibility are text and stay
     * null until set. The int fields read 0 until set.
     */
    private String humidity;
    /**
     * Celsius and Fahrenheit are stored separately, and nothing here converts one into the other,
     * so setting one leaves the other at 0.
     */
    private int tempatureCelcius;
    private int tempatureFahrenheit;
    /**
     * Wind direction is kept twice, as degrees and as text, and neither is derived from the other,
     * so they can disagree if only one is set.
     */
    private int windDirDegree;
    private String windDir;
    private String icon;
    private String observationTime;
    private String pressure;
    private String condition;
    /**
     * Day and night variants of each icon sit side by side, and nothing in this class chooses
     * between them.
     */
    private String iconFontId;
    private String iconFontNightId;
    /**
     * Android resource ids. The default 0 is never a valid resource id, so it marks an icon that
     * was never set.
     */
    private int iconResId;
    private int iconResNightId;
    private int iconLargeResId;
    private int iconLargeResNightId;
    /**
     * Feels-like temperature in both units as text, each set independently of the int temperatures
     * above.
     */
    private String feelsLikeC;
    private String feelsLikeF;
    /**
     * Wind speed in both unit systems as text, with Km for metric and Mil for imperial.
     */
    private String windSpeedKm;
    private String windSpeedMil;
    private String precipMM;
    private String visibility;
    /**
     * UV index as a whole number, reading 0 until set, which looks the same as a real reading of
     * 0.
     */
    private int uvIndex;

    public String getHumidity() {
        return humidity;
    }

    public void setHumidity(String humidity) {
        this.humidity = humidity;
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

    public int getWindDirDegree() {
        return windDirDegree;
    }

    public void setWindDirDegree(int windDirDegree) {
        this.windDirDegree = windDirDegree;
    }

    public String getWindDir() {
        return windDir;
    }

    public void setWindDir(String windDir) {
        this.windDir = windDir;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getObservationTime() {
        return observationTime;
    }

    public void setObservationTime(String observationTime) {
        this.observationTime = observationTime;
    }

    public String getPressure() {
        return pressure;
    }

    public void setPressure(String pressure) {
        this.pressure = pressure;
    }

    public String getCondition() {
        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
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

    public int getIconResId() {
        return iconResId;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public int getIconResNightId() {
        return iconResNightId;
    }

    public void setIconResNightId(int iconResNightId) {
        this.iconResNightId = iconResNightId;
    }

    public int getIconLargeResId() {
        return iconLargeResId;
    }

    public void setIconLargeResId(int iconLargeResId) {
        this.iconLargeResId = iconLargeResId;
    }

    public int getIconLargeResNightId() {
        return iconLargeResNightId;
    }

    public void setIconLargeResNightId(int iconLargeResNightId) {
        this.iconLargeResNightId = iconLargeResNightId;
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

    public String getWindSpeedKm() {
        return windSpeedKm;
    }

    public void setWindSpeedKm(String windSpeedKm) {
        this.windSpeedKm = windSpeedKm;
    }

    public String getWindSpeedMil() {
        return windSpeedMil;
    }

    public void setWindSpeedMil(String windSpeedMil) {
        this.windSpeedMil = windSpeedMil;
    }

    public String getPrecipMM() {
        return precipMM;
    }

    public void setPrecipMM(String precipMM) {
        this.precipMM = precipMM;
    }

    public String getVisibility() {
        return visibility;
    }

    public void setVisibility(String visibility) {
        this.visibility = visibility;
    }

    public int getUvIndex() {
        return uvIndex;
    }

    public void setUvIndex(int uvIndex) {
        this.uvIndex = uvIndex;
    }
}
