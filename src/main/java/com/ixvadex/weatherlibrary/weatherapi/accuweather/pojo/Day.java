/*
 * Daytime conditions within a daily forecast: icon code, precipitation chance, wind, total liquid
 * and cloud cover, each read from its capitalized key.
 */
package com.ixvadex.weatherlibrary.weatherapi.accuweather.pojo;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public class Day {
    @Expose
    @SerializedName(value = "Icon")
    private Integer icon;
    /**
     * The Integer fields are boxed, so any key missing from the response leaves null, not 0.
     */
    @Expose
    @SerializedName(value = "PrecipitationProbability")
    private Integer precipitationProbability;
    @Expose
    @SerializedName(value = "Wind")
    private Wind wind;
    /**
     * TotalLiquid is a nested object, and the amount sits in its Float Value.
     */
    @Expose
    @SerializedName(value = "TotalLiquid")
    private TotalLiquid totalLiquid;
    @Expose
    @SerializedName(value = "CloudCover")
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
