/*
 * Maps one forecast period from a response entry's periods list, covering temperatures,
 * precipitation, wind, sky codes and sunrise/sunset strings. Fields are boxed and set only by Gson
 * reflection, with no setters, so an absent key leaves null and the object is read-only to
 * callers.
 */
package com.ixvadex.weatherlibrary.weatherapi.aeris.pojo;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

import java.util.List;

public class Period {

    /**
     * The same period carries both timestamp and dateTimeISO as received; neither is derived from
     * the other here.
     */
    @SerializedName(value = "timestamp")
    @Expose
    private Integer timestamp;
    public Integer getTimestamp() {
        return timestamp;
    }
    @SerializedName(value = "dateTimeISO")
    @Expose
    private String dateTimeISO;
    public String getDateTimeISO() {
        return dateTimeISO;
    }
    /**
     * Max, min and average temperatures are Integer, so a fractional JSON number for any of them
     * makes Gson fail the whole parse.
     */
    @SerializedName(value = "maxTempC")
    @Expose
    private Integer maxTempC;
    public Integer getMaxTempC() {
        return maxTempC;
    }
    @SerializedName(value = "maxTempF")
    @Expose
    private Integer maxTempF;
    public Integer getMaxTempF() {
        return maxTempF;
    }
    @SerializedName(value = "minTempC")
    @Expose
    private Integer minTempC;
    public Integer getMinTempC() {
        return minTempC;
    }
    @SerializedName(value = "minTempF")
    @Expose
    private Integer minTempF;
    public Integer getMinTempF() {
        return minTempF;
    }
    @SerializedName(value = "avgTempC")
    @Expose
    private Integer avgTempC;
    public Integer getAvgTempC() {
        return avgTempC;
    }
    @SerializedName(value = "avgTempF")
    @Expose
    private Integer avgTempF;
    public Integer getAvgTempF() {
        return avgTempF;
    }
    /**
     * tempC and tempF sit beside the max/min/avg pairs; which ones the JSON fills is left to the
     * source, and unfilled ones stay null.
     */
    @SerializedName(value = "tempC")
    @Expose
    private Integer tempC;
    public Integer getTempC() {
        return tempC;
    }
    @SerializedName(value = "tempF")
    @Expose
    private Integer tempF;
    public Integer getTempF() {
        return tempF;
    }
    /**
     * pop is an Integer, so it must arrive as a whole JSON number.
     */
    @SerializedName(value = "pop")
    @Expose
    private Integer pop;
    public Integer getPop() {
        return pop;
    }
    /**
     * Unlike the Integer temperatures, precipMM, pressureMB and snowCM are Double and accept
     * fractional values.
     */
    @SerializedName(value = "precipMM")
    @Expose
    private Double precipMM;
    public Double getPrecipMM() {
        return precipMM;
    }
    @SerializedName(value = "humidity")
    @Expose
    private Integer humidity;
    public Integer getHumidity() {
        return humidity;
    }
    @SerializedName(value = "uvi")
    @Expose
    private Integer uvi;
    public Integer getUvi() {
        return uvi;
    }
    @SerializedName(value = "pressureMB")
    @Expose
    private Double pressureMB;
    public Double getPressureMB() {
        return pressureMB;
    }
    @SerializedName(value = "snowCM")
    @Expose
    private Double snowCM;
    public Double getSnowCM() {
        return snowCM;
    }
    /**
     * Declared as List<Object>, so Gson fills its elements with generic JSON forms such as maps,
     * strings and doubles rather than typed objects; the explicit null matches the default.
     */
    @SerializedName(value = "weatherCoded")
    @Expose
    private List<Object> weatherCoded = null;
    @SerializedName(value = "feelslikeC")
    @Expose
    private Integer feelslikeC;
    public Integer getFeelslikeC() {
        return feelslikeC;
    }
    @SerializedName(value = "feelslikeF")
    @Expose
    private Integer feelslikeF;
    public Integer getFeelslikeF() {
        return feelslikeF;
    }
    /**
     * The avgFeelslike pair is separate from feelslikeC/F; each getter returns only its own key.
     */
    @SerializedName(value = "avgFeelslikeC")
    @Expose
    private Integer avgFeelslikeC;
    public Integer getAvgFeelslikeC() {
        return avgFeelslikeC;
    }
    @SerializedName(value = "avgFeelslikeF")
    @Expose
    private Integer avgFeelslikeF;
    public Integer getAvgFeelslikeF() {
        return avgFeelslikeF;
    }
    @SerializedName(value = "windDirDEG")
    @Expose
    private Integer windDirDEG;
    public Integer getWindDirDEG() {
        return windDirDEG;
    }
    @SerializedName(value = "windDir")
    @Expose
    private String windDir;
    public String getWindDir() {
        return windDir;
    }
    /**
     * Wind speed uses only the windSpeed keys here, unlike Ob, which also reads windKPH/windMPH.
     */
    @SerializedName(value = "windSpeedKPH")
    @Expose
    private Integer windSpeedKPH;
    public Integer getWindSpeedKPH() {
        return windSpeedKPH;
    }
    @SerializedName(value = "windSpeedMPH")
    @Expose
    private Integer windSpeedMPH;
    public Integer getWindSpeedMPH() {
        return windSpeedMPH;
    }
    @SerializedName(value = "weatherPrimaryCoded")
    @Expose
    private String weatherPrimaryCoded;
    public String getWeatherPrimaryCoded() {
        return weatherPrimaryCoded;
    }
    @SerializedName(value = "cloudsCoded")
    @Expose
    private String cloudsCoded;
    public String getCloudsCoded() {
        return cloudsCoded;
    }
    /**
     * Sunrise and sunset stay raw strings; nothing here parses them into a date type.
     */
    @SerializedName(value = "sunriseISO")
    @Expose
    private String sunriseISO;
    public String getSunriseISO() {
        return sunriseISO;
    }
    @SerializedName(value = "sunsetISO")
    @Expose
    private String sunsetISO;
    public String getSunsetISO() {
        return sunsetISO;
    }
}
