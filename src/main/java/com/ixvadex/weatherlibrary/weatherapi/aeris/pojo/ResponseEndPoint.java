/*
 * One response entry shared by the observation and forecast blocks: ob and periods are both
 * optional, so whichever key the JSON lacks stays null.
 */
package com.ixvadex.weatherlibrary.weatherapi.aeris.pojo;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

import java.util.List;

public class ResponseEndPoint {

    @SerializedName(value = "ob")
    @Expose
    private Ob ob;

    public Ob getOb() {
        return ob;
    }
    @SerializedName(value = "periods")
    @Expose
    private List<Period> periods = null;

    public List<Period> getPeriods() {
        return periods;
    }
}
