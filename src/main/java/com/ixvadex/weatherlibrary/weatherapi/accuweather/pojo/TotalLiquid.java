/*
 * Total liquid amount as a Float read from Value. It is null when that key is missing.
 */
package com.ixvadex.weatherlibrary.weatherapi.accuweather.pojo;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public class TotalLiquid {
    @Expose
    @SerializedName(value = "Value")
    private Float value;

    public Float getValue() {
        return this.value;
    }
}
