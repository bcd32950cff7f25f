/*
 * Wraps the date of a daily forecast entry; only the epoch is read, and it is kept as a string.
 */
package com.ixvadex.weatherlibrary.weatherapi.wunderground.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Date {

    @Expose
    @SerializedName(value = "epoch")
    private String epoch;

    public String getEpoch() {
        return epoch;
    }

}
