package com.ixvadex.weatherlibrary.weatherapi.aeris.pojo;

import json.JsonField;
import json.WidgetStyleRenderer;

import java.util.List;

/**
 * One forecast step, daily or hourly; daily entries use the max, min and avg fields and hourly
 * ones the plain tempC and tempF, so unused ones stay null.
 */
public class Period {

    /**
     * Integer holds seconds since the epoch; dateTimeISO carries the same instant as text.
     */
    @JsonField(value = "timestamp")
    @WidgetStyleRenderer
    private Integer timestamp;
    public Integer getTimestamp() {
        return timestamp;
    }
    @JsonField(value = "dateTimeISO")
    @WidgetStyleRenderer
    private String dateTimeISO;
    public String getDateTimeISO() {
        return dateTimeISO;
    }
    @JsonField(value = "maxTempC")
    @WidgetStyleRenderer
    private Integer maxTempC;
    public Integer getMaxTempC() {
        return maxTempC;
    }
    @JsonField(value = "maxTempF")
    @WidgetStyleRenderer
    private Integer maxTempF;
    public Integer getMaxTempF() {
        return maxTempF;
    }
    @JsonField(value = "minTempC")
    @WidgetStyleRenderer
    private Integer minTempC;
    public Integer getMinTempC() {
        return minTempC;
    }
    @JsonField(value = "minTempF")
    @WidgetStyleRenderer
    private Integer minTempF;
    public Integer getMinTempF() {
        return minTempF;
    }
    @JsonField(value = "avgTempC")
    @WidgetStyleRenderer
    private Integer avgTempC;
    public Integer getAvgTempC() {
        return avgTempC;
    }
    @JsonField(value = "avgTempF")
    @WidgetStyleRenderer
    private Integer avgTempF;
    public Integer getAvgTempF() {
        return avgTempF;
    }
    /**
     * Both plain temperature fields may be null in daily periods, and the max, min and avg fields
     * may be null in hourly ones.
     */
    @JsonField(value = "tempC")
    @WidgetStyleRenderer
    private Integer tempC;
    public Integer getTempC() {
        return tempC;
    }
    @JsonField(value = "tempF")
    @WidgetStyleRenderer
    private Integer tempF;
    public Integer getTempF() {
        return tempF;
    }
    /**
     * Chance of rain as a whole percentage, for example 40 means 40 percent.
     */
    @JsonField(value = "pop")
    @WidgetStyleRenderer
    private Integer pop;
    public Integer getPop() {
        return pop;
    }
    @JsonField(value = "precipMM")
    @WidgetStyleRenderer
    private Double precipMM;
    public Double getPrecipMM() {
        return precipMM;
    }
    @JsonField(value = "humidity")
    @WidgetStyleRenderer
    private Integer humidity;
    public Integer getHumidity() {
        return humidity;
    }
    @JsonField(value = "uvi")
    @WidgetStyleRenderer
    private Integer uvi;
    public Integer getUvi() {
        return uvi;
    }
    /**
     * Double here but Integer in Ob, so values from the two classes need conversion before
     * comparison.
     */
    @JsonField(value = "pressureMB")
    @WidgetStyleRenderer
    private Double pressureMB;
    public Double getPressureMB() {
        return pressureMB;
    }
    @JsonField(value = "snowCM")
    @WidgetStyleRenderer
    private Double snowCM;
    public Double getSnowCM() {
        return snowCM;
    }
    /**
     * Elements are left as untyped Objects and this field has no getter, so nothing outside the
     * class reads it.
     */
    @JsonField(value = "weatherCoded")
    @WidgetStyleRenderer
    private List<Object> weatherCoded = null;
    @JsonField(value = "feelslikeC")
    @WidgetStyleRenderer
    private Integer feelslikeC;
    public Integer getFeelslikeC() {
        return feelslikeC;
    }
    @JsonField(value = "feelslikeF")
    @WidgetStyleRenderer
    private Integer feelslikeF;
    public Integer getFeelslikeF() {
        return feelslikeF;
    }
    @JsonField(value = "avgFeelslikeC")
    @WidgetStyleRenderer
    private Integer avgFeelslikeC;
    public Integer getAvgFeelslikeC() {
        return avgFeelslikeC;
    }
    @JsonField(value = "avgFeelslikeF")
    @WidgetStyleRenderer
    private Integer avgFeelslikeF;
    public Integer getAvgFeelslikeF() {
        return avgFeelslikeF;
    }
    @JsonField(value = "windDirDEG")
    @WidgetStyleRenderer
    private Integer windDirDEG;
    public Integer getWindDirDEG() {
        return windDirDEG;
    }
    @JsonField(value = "windDir")
    @WidgetStyleRenderer
    private String windDir;
    public String getWindDir() {
        return windDir;
    }
    @JsonField(value = "windSpeedKPH")
    @WidgetStyleRenderer
    private Integer windSpeedKPH;
    public Integer getWindSpeedKPH() {
        return windSpeedKPH;
    }
    @JsonField(value = "windSpeedMPH")
    @WidgetStyleRenderer
    private Integer windSpeedMPH;
    public Integer getWindSpeedMPH() {
        return windSpeedMPH;
    }
    @JsonField(value = "weatherPrimaryCoded")
    @WidgetStyleRenderer
    private String weatherPrimaryCoded;
    public String getWeatherPrimaryCoded() {
        return weatherPrimaryCoded;
    }
    @JsonField(value = "cloudsCoded")
    @WidgetStyleRenderer
    private String cloudsCoded;
    public String getCloudsCoded() {
        return cloudsCoded;
    }
    /**
     * Sunrise and sunset are ISO strings kept as text, not parsed to times.
     */
    @JsonField(value = "sunriseISO")
    @WidgetStyleRenderer
    private String sunriseISO;
    public String getSunriseISO() {
        return sunriseISO;
    }
    @JsonField(value = "sunsetISO")
    @WidgetStyleRenderer
    private String sunsetISO;
    public String getSunsetISO() {
        return sunsetISO;
    }
}
