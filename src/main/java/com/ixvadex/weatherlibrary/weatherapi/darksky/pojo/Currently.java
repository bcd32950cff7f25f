package com.ixvadex.weatherlibrary.weatherapi.darksky.pojo;

import json.JsonField;
import json.WidgetStyleRenderer;

/**
 * The conditions now. time is in epoch seconds and held as Long, as it is multiplied to milliseconds.
 */
public class Currently {

    @JsonField(value = "time")
    @WidgetStyleRenderer
    private Long time;

    @JsonField(value = "temperature")
    @WidgetStyleRenderer
    private Double temperature;

    @JsonField(value = "apparentTemperature")
    @WidgetStyleRenderer
    private Double apparentTemperature;

    @JsonField(value = "icon")
    @WidgetStyleRenderer
    private String icon;

    @JsonField(value = "precipIntensity")
    @WidgetStyleRenderer
    private Double precipIntensity;

    @JsonField(value = "humidity")
    @WidgetStyleRenderer
    private Double humidity;

    @JsonField(value = "pressure")
    @WidgetStyleRenderer
    private Double pressure;

    @JsonField(value = "visibility")
    @WidgetStyleRenderer
    private Double visibility;

    @JsonField(value = "windSpeed")
    @WidgetStyleRenderer
    private Double windSpeed;

    @JsonField(value = "windBearing")
    @WidgetStyleRenderer
    private Integer windBearing;

    public Long getTime() {
        return time;
    }

    public Double getTemperature() {
        return temperature;
    }

    public Double getApparentTemperature() {
        return apparentTemperature;
    }

    public String getIcon() {
        return icon;
    }

    public Double getPrecipIntensity() {
        return precipIntensity;
    }

    public Double getHumidity() {
        return humidity;
    }

    public Double getPressure() {
        return pressure;
    }

    public Double getVisibility() {
        return visibility;
    }

    public Double getWindSpeed() {
        return windSpeed;
    }

    public Integer getWindBearing() {
        return windBearing;
    }
}
