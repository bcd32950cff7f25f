/*
 * Maps one set of current readings from an observation entry; every field is boxed, so a key
 * absent from the JSON, or given as JSON null, stays null rather than zero, and callers must check
 * before unboxing.
 */
package com.ixvadex.weatherlibrary.weatherapi.aeris.pojo;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public class Ob {

    /**
     * Gson rejects a fractional JSON number for an Integer field, so this and the other Integer
     * keys must arrive as whole numbers; tempC and visibilityKM are Double and accept either.
     */
    @SerializedName(value = "timestamp")
    @Expose
    private Integer timestamp;
    public Integer getTimestamp() {
        return timestamp;
    }
    /**
     * Celsius is read as Double while tempF is an Integer, so the two can differ in precision for
     * the same reading.
     */
    @SerializedName(value = "tempC")
    @Expose
    private Double tempC;
    public Double getTempC() {
        return tempC;
    }
    @SerializedName(value = "tempF")
    @Expose
    private Integer tempF;
    public Integer getTempF() {
        return tempF;
    }
    @SerializedName(value = "humidity")
    @Expose
    private Integer humidity;
    public Integer getHumidity() {
        return humidity;
    }
    @SerializedName(value = "pressureMB")
    @Expose
    private Integer pressureMB;
    public Integer getPressureMB() {
        return pressureMB;
    }
    /**
     * Two separate key pairs carry wind speed, windKPH/windMPH and windSpeedKPH/windSpeedMPH; each
     * getter returns only its own key's value, with no fallback between them.
     */
    @SerializedName(value = "windKPH")
    @Expose
    private Integer windKPH;
    public Integer getWindKPH() {
        return windKPH;
    }
    @SerializedName(value = "windMPH")
    @Expose
    private Integer windMPH;
    public Integer getWindMPH() {
        return windMPH;
    }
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
    @SerializedName(value = "visibilityKM")
    @Expose
    private Double visibilityKM;
    public Double getVisibilityKM() {
        return visibilityKM;
    }
    /**
     * Coded strings are passed through as received; nothing here parses them.
     */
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
    @SerializedName(value = "icon")
    @Expose
    private String icon;
    public String getIcon() {
        return icon;
    }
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
    @SerializedName(value = "precipMM")
    @Expose
    private Integer precipMM;
    public Integer getPrecipMM() {
        return precipMM;
    }
    @SerializedName(value = "solradWM2")
    @Expose
    private Integer solradWM2;
    public Integer getSolradWM2() {
        return solradWM2;
    }
}
