/*
 * The top-level object that Gson builds from a DarkSky forecast response, with one nested block
 * per time scale. Each getter returns its parsed block as it is, or null when the response lacks
 * that key.
 */
package com.ixvadex.weatherlibrary.weatherapi.darksky.pojo;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

/**
 * A DarkSky forecast response; offset is the place's UTC offset in hours.
 */
public class DarkSky {

    /**
     * Double, so a fractional offset such as 5.5 is kept rather than truncated.
     */
    @SerializedName(value = "offset")
    @Expose
    private Double offset;

    @SerializedName(value = "currently")
    @Expose
    private Currently currently;

    @SerializedName(value = "minutely")
    @Expose
    private Minutely minutely;

    @SerializedName(value = "hourly")
    @Expose
    private Hourly hourly;

    @SerializedName(value = "daily")
    @Expose
    private Daily daily;

    public Double getOffset() {
        return offset;
    }

    public Currently getCurrently() {
        return currently;
    }

    public Minutely getMinutely() {
        return minutely;
    }

    public Hourly getHourly() {
        return hourly;
    }

    public Daily getDaily() {
        return daily;
    }
}
