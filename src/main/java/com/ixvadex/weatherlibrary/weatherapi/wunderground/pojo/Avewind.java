/*
 * Holds the average wind of one daily forecast entry as Gson reads it from JSON: speed in mph and
 * kph, a direction string and a bearing in degrees.
 */
package com.ixvadex.weatherlibrary.weatherapi.wunderground.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Avewind {

    @Expose
    @SerializedName(value = "mph")
    private Integer mph;

    @Expose
    @SerializedName(value = "kph")
    private Integer kph;

    @Expose
    @SerializedName(value = "dir")
    private String dir;

    @Expose
    @SerializedName(value = "degrees")
    private Integer degrees;

    public Integer getMph() {
        return mph;
    }

    public Integer getKph() {
        return kph;
    }

    public String getDir() {
        return dir;
    }

    public Integer getDegrees() {
        return degrees;
    }

}
