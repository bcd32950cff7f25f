package com.ixvadex.weatherlibrary.weatherapi.darksky.pojo;

import json.JsonField;
import json.WidgetStyleRenderer;

/**
 * One minute of precipitation data; boxed fields stay null when a key is absent.
 */
public class MinutelyData {

    /**
     * Seconds since the epoch, the same unit as the other time fields.
     */
    @JsonField(value = "time")
    @WidgetStyleRenderer
    private Integer time;
    @JsonField(value = "precipIntensity")
    @WidgetStyleRenderer
    private Double precipIntensity;
    @JsonField(value = "precipProbability")
    @WidgetStyleRenderer
    private Double precipProbability;
    /**
     * Spread around precipIntensity; often absent, so expect null.
     */
    @JsonField(value = "precipIntensityError")
    @WidgetStyleRenderer
    private Double precipIntensityError;
    /**
     * Text type of the precipitation; may be null when none is expected.
     */
    @JsonField(value = "precipType")
    @WidgetStyleRenderer
    private String precipType;
    public Integer getTime() {
        return time;
    }
    public Double getPrecipIntensity() {
        return precipIntensity;
    }
    public Double getPrecipProbability() {
        return precipProbability;
    }
    public Double getPrecipIntensityError() {
        return precipIntensityError;
    }
    public String getPrecipType() {
        return precipType;
    }
}
