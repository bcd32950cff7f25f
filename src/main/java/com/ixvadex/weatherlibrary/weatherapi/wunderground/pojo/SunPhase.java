/*
 * Holds the sunrise and sunset times of the response, each a separate object with hour and minute
 * strings, null when its key is missing.
 */
package com.ixvadex.weatherlibrary.weatherapi.wunderground.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SunPhase {

    @Expose
    @SerializedName(value = "sunrise")
    private Sunrise_ sunrise;

    @Expose
    @SerializedName(value = "sunset")
    private Sunset_ sunset;

    public Sunrise_ getSunrise() {
        return sunrise;
    }

    public Sunset_ getSunset() {
        return sunset;
    }

}
