/*
 * Holds the Value of a metric block as a Double, shared by temperature, speed, pressure,
 * visibility and precipitation.
 */
package com.ixvadex.weatherlibrary.weatherapi.accuweather.pojo;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public class Metric {
    @Expose
    @SerializedName(value = "Value")
    private Double value;

    public Double getValue() {
        return this.value;
    }
}
