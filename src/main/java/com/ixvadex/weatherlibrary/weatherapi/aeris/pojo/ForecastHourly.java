/*
 * Same shape as the daily block but for the hourly forecast: a "response" array of entries, null
 * when the key is absent.
 */
package com.ixvadex.weatherlibrary.weatherapi.aeris.pojo;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

import java.util.List;

public class ForecastHourly {

    @SerializedName(value = "response")
    @Expose
    private List<ResponseEndPoint> response;
    public List<ResponseEndPoint> getResponse() {
        return response;
    }
}
