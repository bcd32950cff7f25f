/*
 * Wind speed of one hourly entry in english and metric form, kept as JSON strings and null when
 * missing.
 */
package com.ixvadex.weatherlibrary.weatherapi.wunderground.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Wspd {

    @Expose
    @SerializedName(value = "english")
    private String english;
    @Expose
    @SerializedName(value = "metric")
    private String metric;

    public String getEnglish() {
        return english;
    }

    public String getMetric() {
        return metric;
    }

}
