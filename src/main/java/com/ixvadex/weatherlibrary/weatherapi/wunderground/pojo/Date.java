package com.ixvadex.weatherlibrary.weatherapi.wunderground.pojo;

import ak.a_2;
import ak.c_2;

/**
 * Holds a forecast day's epoch as text rather than a long.
 */
public class Date {

    @a_2
    @c_2(a = "epoch")
    private String epoch;

    public String getEpoch() {
        return epoch;
    }

}
