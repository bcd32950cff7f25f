/*
 * Visibility reduced to its Metric block, so the distance is read via getMetric().getValue().
 */
package com.ixvadex.weatherlibrary.weatherapi.accuweather.pojo;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public class Visibility {
    @Expose
    @SerializedName(value = "Metric")
    private Metric metric;

    public Metric getMetric() {
        return this.metric;
    }
}
