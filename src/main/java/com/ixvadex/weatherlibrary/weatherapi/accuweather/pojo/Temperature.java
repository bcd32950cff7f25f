/*
 * Serves both single readings (Value, Metric, Imperial) and ranges (Minimum, Maximum) in one type,
 * so in any given response some of these stay null and callers must check before use.
 */
package com.ixvadex.weatherlibrary.weatherapi.accuweather.pojo;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public class Temperature {
    @Expose
    @SerializedName(value = "Value")
    private Double value;
    @Expose
    @SerializedName(value = "Imperial")
    private Imperial imperial;
    @Expose
    @SerializedName(value = "Metric")
    private Metric metric;
    /**
     * Minimum and Maximum each hold only a Double Value, with no unit block.
     */
    @Expose
    @SerializedName(value = "Minimum")
    private Minimum minimum;
    @Expose
    @SerializedName(value = "Maximum")
    private Maximum maximum;

    public Metric getMetric() {
        return this.metric;
    }

    public Imperial getImperial() {
        return this.imperial;
    }

    public Double getValue() {
        return this.value;
    }

    public Minimum getMinimum() {
        return this.minimum;
    }

    public Maximum getMaximum() {
        return this.maximum;
    }
}
