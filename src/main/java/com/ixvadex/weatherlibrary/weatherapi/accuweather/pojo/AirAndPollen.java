/*
 * A named air or pollen reading in a daily forecast, mapped from the Name and Value keys.
 */
package com.ixvadex.weatherlibrary.weatherapi.accuweather.pojo;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public class AirAndPollen {
    @Expose
    @SerializedName(value = "Name")
    private String name;
    /**
     * Boxed Integer, so a missing Value stays null instead of 0.
     */
    @Expose
    @SerializedName(value = "Value")
    private Integer value;

    public String getName() {
        return this.name;
    }

    public Integer getValue() {
        return this.value;
    }
}
