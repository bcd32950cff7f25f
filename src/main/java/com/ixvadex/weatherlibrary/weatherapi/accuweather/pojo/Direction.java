/*
 * Wind direction given both as a number of degrees and as an English text label from the same
 * object.
 */
package com.ixvadex.weatherlibrary.weatherapi.accuweather.pojo;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public class Direction {
    @Expose
    @SerializedName(value = "Degrees")
    private Integer degrees;
    /**
     * The label is stored as sent and is never derived from degrees.
     */
    @Expose
    @SerializedName(value = "English")
    private String english;

    public Integer getDegrees() {
        return this.degrees;
    }

    public String getEnglish() {
        return this.english;
    }
}
