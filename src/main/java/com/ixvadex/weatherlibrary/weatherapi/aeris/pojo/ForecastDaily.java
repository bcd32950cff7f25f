/*
 * Wraps the daily forecast block's "response" array of entries; Gson leaves the list null if that
 * key is missing.
 */
package com.ixvadex.weatherlibrary.weatherapi.aeris.pojo;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

import java.util.List;

public class ForecastDaily {

    @SerializedName(value = "response")
    @Expose
    private List<ResponseEndPoint> response;
    public List<ResponseEndPoint> getResponse() {
        return response;
    }
}
