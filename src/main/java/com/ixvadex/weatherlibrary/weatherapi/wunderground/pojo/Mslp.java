/*
 * Pressure of one hourly entry; only the metric value is read, as the string found in the JSON.
 */
package com.ixvadex.weatherlibrary.weatherapi.wunderground.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Mslp {

    @Expose
    @SerializedName(value = "metric")
    private String metric;

    public String getMetric() {
        return metric;
    }

}
