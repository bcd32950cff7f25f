package com.ixvadex.weatherlibrary.weatherapi.aeris.pojo;

import json.JsonField;
import json.WidgetStyleRenderer;

/**
 * One current observation; every field is a boxed type, so an absent key leaves it null, not zero.
 */
public class Ob {

    /**
     * Integer holds seconds since the epoch up to 2038; a millisecond value would not fit.
     */
    @JsonField(value = "timestamp")
    @WidgetStyleRenderer
    private Integer timestamp;
    public Integer getTimestamp() {
        return timestamp;
    }
    /**
     * Celsius is a Double here while Fahrenheit is an Integer, so the two are not interchangeable
     * types.
     */
    @JsonField(value = "tempC")
    @WidgetStyleRenderer
    private Double tempC;
    public Double getTempC() {
        return tempC;
    }
    @JsonField(value = "tempF")
    @WidgetStyleRenderer
    private Integer tempF;
    public Integer getTempF() {
        return tempF;
    }
    @JsonField(value = "humidity")
    @WidgetStyleRenderer
    private Integer humidity;
    public Integer getHumidity() {
        return humidity;
    }
    @JsonField(value = "pressureMB")
    @WidgetStyleRenderer
    private Integer pressureMB;
    public Integer getPressureMB() {
        return pressureMB;
    }
    /**
     * Both windKPH and windSpeedKPH are mapped; either may be the one that carries a value.
     */
    @JsonField(value = "windKPH")
    @WidgetStyleRenderer
    private Integer windKPH;
    public Integer getWindKPH() {
        return windKPH;
    }
    @JsonField(value = "windMPH")
    @WidgetStyleRenderer
    private Integer windMPH;
    public Integer getWindMPH() {
        return windMPH;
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
    /**
     * Degrees, normally 0 to 360; windDir holds the text direction for the same wind.
     */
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
    @JsonField(value = "visibilityKM")
    @WidgetStyleRenderer
    private Double visibilityKM;
    public Double getVisibilityKM() {
        return visibilityKM;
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
    @JsonField(value = "icon")
    @WidgetStyleRenderer
    private String icon;
    public String getIcon() {
        return icon;
    }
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
    /**
     * Integer here, while Period maps precipMM as a Double; a fractional value would not fit this
     * field.
     */
    @JsonField(value = "precipMM")
    @WidgetStyleRenderer
    private Integer precipMM;
    public Integer getPrecipMM() {
        return precipMM;
    }
    @JsonField(value = "solradWM2")
    @WidgetStyleRenderer
    private Integer solradWM2;
    public Integer getSolradWM2() {
        return solradWM2;
    }
}
