package com.ixvadex.weatherlibrary.weatherapi.darksky.pojo;

import json.JsonField;
import json.WidgetStyleRenderer;

/**
 * One hour of the forecast; time is in epoch seconds. windBearing and precipType may be null.
 */
public class HourlyData {

    @JsonField(value = "time")
    @WidgetStyleRenderer
    private Integer time;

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

    @JsonField(value = "precipProbability")
    @WidgetStyleRenderer
    private Double precipProbability;

    @JsonField(value = "precipType")
    @WidgetStyleRenderer
    private String precipType;

    public Integer getTime() {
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

    public Double getPrecipProbability() {
        return precipProbability;
    }

    public String getPrecipType() {
        return precipType;
    }
}
