/*
 * Upper bound of a temperature range. Only its Value is read, as a Double that is null when
 * missing.
 */
package com.ixvadex.weatherlibrary.weatherapi.accuweather.pojo;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public class Maximum {
    @Expose
    @SerializedName(value = "Value")
    private Double value;

    public Double getValue() {
        return this.value;
    }
}
