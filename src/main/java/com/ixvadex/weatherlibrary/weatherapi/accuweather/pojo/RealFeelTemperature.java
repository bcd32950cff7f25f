/*
 * Felt temperature with a flat Value plus Metric and Imperial blocks. Whichever of these the
 * response omits stays null, so callers must check which one is present.
 */
package com.ixvadex.weatherlibrary.weatherapi.accuweather.pojo;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public class RealFeelTemperature {
    @Expose
    @SerializedName(value = "Value")
    private Double value;
    @Expose
    @SerializedName(value = "Metric")
    private Metric metric;
    @Expose
    @SerializedName(value = "Imperial")
    private Imperial imperial;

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
