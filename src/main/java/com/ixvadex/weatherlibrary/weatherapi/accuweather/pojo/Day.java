package com.ixvadex.weatherlibrary.weatherapi.accuweather.pojo;

import annotations.ApiField;
import annotations.WidgetStyleRenderer;

/**
 * Daytime part of a daily forecast. All the numbers are boxed, so unboxing a missing value throws
 * a NullPointerException.
 */
public class Day {
    @WidgetStyleRenderer
    @ApiField(value = "Icon")
    private Integer icon;
    @WidgetStyleRenderer
    @ApiField(value = "PrecipitationProbability")
    private Integer precipitationProbability;
    @WidgetStyleRenderer
    @ApiField(value = "Wind")
    private Wind wind;
    @WidgetStyleRenderer
    @ApiField(value = "TotalLiquid")
    private TotalLiquid totalLiquid;
    /**
     * Holds whatever integer the response carries, with no range check.
     */
    @WidgetStyleRenderer
    @ApiField(value = "CloudCover")
    private Integer cloudCover;

    public Integer getIcon() {
        return this.icon;
    }

    public Integer getPrecipitationProbability() {
        return this.precipitationProbability;
    }

    public Wind getWind() {
        return this.wind;
    }

    public TotalLiquid getTotalLiquid() {
        return this.totalLiquid;
    }

    public Integer getCloudCover() {
        return this.cloudCover;
    }
}
