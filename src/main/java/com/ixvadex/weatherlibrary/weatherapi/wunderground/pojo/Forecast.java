/*
 * Wraps the forecast block of the response; its only content is the simpleforecast object that
 * holds the list of daily entries.
 */
package com.ixvadex.weatherlibrary.weatherapi.wunderground.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Forecast {

    @Expose
    @SerializedName(value = "simpleforecast")
    private Simpleforecast simpleforecast;

    public Simpleforecast getSimpleforecast() {
        return simpleforecast;
    }

}
