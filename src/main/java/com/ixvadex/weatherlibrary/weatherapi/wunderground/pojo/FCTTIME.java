/*
 * Holds the time of one hourly entry; hour is a primitive int, so a missing key leaves 0, the same
 * as hour 0.
 */
package com.ixvadex.weatherlibrary.weatherapi.wunderground.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FCTTIME {

    @Expose
    @SerializedName(value = "hour")
    private int hour;

    public int getHour() {
        return hour;
    }

}
