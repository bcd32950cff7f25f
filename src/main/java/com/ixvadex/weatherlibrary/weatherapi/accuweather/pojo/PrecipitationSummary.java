/*
 * Wraps the Precipitation object of an observation's summary. Only that one key is mapped, so
 * other keys are dropped.
 */
package com.ixvadex.weatherlibrary.weatherapi.accuweather.pojo;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public class PrecipitationSummary {
    @Expose
    @SerializedName(value = "Precipitation")
    private Precipitation precipitation;

    public Precipitation getPrecipitation() {
        return this.precipitation;
    }
}
