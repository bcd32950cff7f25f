/*
 * Daily low temperature in fahrenheit and celsius, both held as JSON strings that callers must
 * parse; a missing key gives null.
 */
package com.ixvadex.weatherlibrary.weatherapi.wunderground.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Low {

    @Expose
    @SerializedName(value = "fahrenheit")
    private String fahrenheit;
    @Expose
    @SerializedName(value = "celsius")
    private String celsius;

    public String getFahrenheit() {
        return fahrenheit;
    }

    public String getCelsius() {
        return celsius;
    }
}
