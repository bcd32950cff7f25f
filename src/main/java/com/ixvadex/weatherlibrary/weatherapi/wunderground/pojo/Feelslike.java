/*
 * Feels-like temperature of one hourly entry in english and metric form, both kept as the unparsed
 * JSON strings; each is null when its key is absent.
 */
package com.ixvadex.weatherlibrary.weatherapi.wunderground.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Feelslike {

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
