/*
 * Wind speed in the same three-way shape as RealFeelTemperature: a flat Value plus Metric and
 * Imperial blocks, each null when absent.
 */
package com.ixvadex.weatherlibrary.weatherapi.accuweather.pojo;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public class Speed {
    @Expose
    @SerializedName(value = "Value")
    private Double value;
    @Expose
    @SerializedName(value = "Imperial")
    private Imperial imperial;
    @Expose
    @SerializedName(value = "Metric")
    private Metric metric;

    public Metric getMetric() {
        return this.metric;
    }

    public Imperial getImperial() {
        return this.imperial;
    }

    public Double getValue() {
        return this.value;
    }
}
