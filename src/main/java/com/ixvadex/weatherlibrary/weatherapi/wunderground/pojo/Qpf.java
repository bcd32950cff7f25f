/*
 * Precipitation amount of one hourly entry; only the metric value is read, and it is kept as
 * unparsed text.
 */
package com.ixvadex.weatherlibrary.weatherapi.wunderground.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Qpf {

    @Expose
    @SerializedName(value = "metric")
    private String metric;

    public String getMetric() {
        return metric;
    }

}
