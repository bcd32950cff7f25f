/*
 * Wraps the daily block's "data" array as a list of DayData entries; null when the key is absent.
 */
package com.ixvadex.weatherlibrary.weatherapi.darksky.pojo;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

import java.util.List;

public class Daily {

    @SerializedName(value = "data")
    @Expose
    private List<DayData> data;
    public List<DayData> getData() {
        return data;
    }
}
