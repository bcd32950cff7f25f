/*
 * Rain amount for an hourly entry, held as a Float that is null when Value is absent.
 */
package com.ixvadex.weatherlibrary.weatherapi.accuweather.pojo;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public class Rain {
    @Expose
    @SerializedName(value = "Value")
    private Float value;

    public Float getValue() {
        return this.value;
    }
}
