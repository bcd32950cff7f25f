/*
 * Sunset time as hour and minute strings taken straight from the JSON; callers must parse both and
 * combine them into a time.
 */
package com.ixvadex.weatherlibrary.weatherapi.wunderground.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Sunset_ {

    @Expose
    @SerializedName(value = "hour")
    private String hour;
    @Expose
    @SerializedName(value = "minute")
    private String minute;

    public String getHour() {
        return hour;
    }

    public String getMinute() {
        return minute;
    }

}
