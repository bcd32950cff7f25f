/*
 * Holds a daily entry's all-day precipitation from the mm key as an Integer, or null when the key
 * is absent.
 */
package com.ixvadex.weatherlibrary.weatherapi.wunderground.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QpfAllday {

    @Expose
    @SerializedName(value = "mm")
    private Integer mm;

    public Integer getMm() {
        return mm;
    }

}
