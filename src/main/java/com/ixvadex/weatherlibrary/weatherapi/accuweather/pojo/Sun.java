/*
 * Sunrise and sunset times kept as unparsed Strings from Rise and Set, which callers must parse
 * themselves.
 */
package com.ixvadex.weatherlibrary.weatherapi.accuweather.pojo;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public class Sun {
    @Expose
    @SerializedName(value = "Rise")
    private String rise;
    @Expose
    @SerializedName(value = "Set")
    private String set;

    public String getRise() {
        return this.rise;
    }

    public String getSet() {
        return this.set;
    }
}
