package com.ixvadex.weatherlibrary.weatherapi.darksky.pojo;

import json.JsonField;
import json.WidgetStyleRenderer;

/**
 * One forecast day; boxed fields are null when a key is absent, so unbox with care.
 */
public class DayData {

    /**
     * Seconds since the epoch, as are sunriseTime and sunsetTime; Integer will not hold
     * millisecond values.
     */
    @JsonField(value = "time")
    @WidgetStyleRenderer
    private Integer time;

    public Integer getTime() {
        return time;
    }

    @JsonField(value = "precipIntensity")
    @WidgetStyleRenderer
    private Double precipIntensity;

    public Double getPrecipIntensity() {
        return precipIntensity;
    }

    @JsonField(value = "windGust")
    @WidgetStyleRenderer
    private Double windGust;

    public Double getWindGust() {
        return windGust;
    }

    @JsonField(value = "pressure")
    @WidgetStyleRenderer
    private Double pressure;

    public Double getPressure() {
        return pressure;
    }

    /**
     * A fraction from 0 to 1, unlike the Aeris pop, which is a percentage, so 0.4 matches a pop of
     * 40.
     */
    @JsonField(value = "precipProbability")
    @WidgetStyleRenderer
    private Double precipProbability;

    public Double getPrecipProbability() {
        return precipProbability;
    }

    @JsonField(value = "temperatureMax")
    @WidgetStyleRenderer
    private Double temperatureMax;

    public Double getTemperatureMax() {
        return temperatureMax;
    }

    @JsonField(value = "apparentTemperatureMax")
    @WidgetStyleRenderer
    private Double apparentTemperatureMax;

    public Double getApparentTemperatureMax() {
        return apparentTemperatureMax;
    }

    @JsonField(value = "windSpeed")
    @WidgetStyleRenderer
    private Double windSpeed;

    public Double getWindSpeed() {
        return windSpeed;
    }

    /**
     * Also a fraction from 0 to 1, while the Aeris humidity is a whole percentage.
     */
    @JsonField(value = "humidity")
    @WidgetStyleRenderer
    private Double humidity;

    public Double getHumidity() {
        return humidity;
    }

    @JsonField(value = "visibility")
    @WidgetStyleRenderer
    private Double visibility;

    public Double getVisibility() {
        return visibility;
    }

    @JsonField(value = "sunsetTime")
    @WidgetStyleRenderer
    private Integer sunsetTime;

    public Integer getSunsetTime() {
        return sunsetTime;
    }

    @JsonField(value = "sunriseTime")
    @WidgetStyleRenderer
    private Integer sunriseTime;

    public Integer getSunriseTime() {
        return sunriseTime;
    }

    @JsonField(value = "icon")
    @WidgetStyleRenderer
    private String icon;

    public String getIcon() {
        return icon;
    }

    @JsonField(value = "temperatureMin")
    @WidgetStyleRenderer
    private Double temperatureMin;

    public Double getTemperatureMin() {
        return temperatureMin;
    }

    /**
     * Degrees the wind comes from; may be null when the wind is calm.
     */
    @JsonField(value = "windBearing")
    @WidgetStyleRenderer
    private Integer windBearing;

    public Integer getWindBearing() {
        return windBearing;
    }

    @JsonField(value = "uvIndex")
    @WidgetStyleRenderer
    private Integer uvIndex;

    public Integer getUvIndex() {
        return uvIndex;
    }
}
