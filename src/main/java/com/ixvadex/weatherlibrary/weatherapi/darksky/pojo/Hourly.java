/*
 * Wraps the hourly block's "data" array as a list of HourlyData; the list stays null when the key
 * is absent.
 */
package com.ixvadex.weatherlibrary.weatherapi.darksky.pojo;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

import java.util.List;

public class Hourly {

    @SerializedName(value = "data")
    @Expose
    private List<HourlyData> data;

    public List<HourlyData> getData() {
        return data;
    }
}
