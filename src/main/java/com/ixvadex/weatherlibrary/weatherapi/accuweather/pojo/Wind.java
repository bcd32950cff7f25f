/*
 * Pairs a Direction object and a Speed object from the Wind key. It is reused by daily, hourly and
 * observation entries, and either part may be null.
 */
package com.ixvadex.weatherlibrary.weatherapi.accuweather.pojo;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public class Wind {
    @Expose
    @SerializedName(value = "Direction")
    private Direction direction;
    @Expose
    @SerializedName(value = "Speed")
    private Speed speed;

    public Direction getDirection() {
        return this.direction;
    }

    public Speed getSpeed() {
        return this.speed;
    }
}
