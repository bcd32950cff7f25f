/*
 * Wraps the minutely block's "data" array as a list of MinutelyData, left null when the key is
 * missing.
 */
package com.ixvadex.weatherlibrary.weatherapi.darksky.pojo;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

import java.util.List;

public class Minutely{
    @SerializedName(value = "data")
    @Expose
    private List<MinutelyData> data;
    public List<MinutelyData> getData() {
        return data;
    }
}
