/*
 * Wind direction of one hourly entry: a direction string and a degrees value, kept as text unlike
 * the Integer degrees in Avewind.
 */
package com.ixvadex.weatherlibrary.weatherapi.wunderground.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Wdir {

    @Expose
    @SerializedName(value = "dir")
    private String dir;
    @Expose
    @SerializedName(value = "degrees")
    private String degrees;

    public String getDir() {
        return dir;
    }

    public String getDegrees() {
        return degrees;
    }

}
