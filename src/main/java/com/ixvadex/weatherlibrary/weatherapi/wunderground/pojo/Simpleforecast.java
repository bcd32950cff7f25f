/*
 * Holds the list of daily forecast entries; the getter returns the same list Gson built, or null
 * if the key was absent.
 */
package com.ixvadex.weatherlibrary.weatherapi.wunderground.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Simpleforecast {

    @Expose
    @SerializedName(value = "forecastday")
    private List<Forecastday_> forecastday;

    public List<Forecastday_> getForecastday() {
        return forecastday;
    }

}
