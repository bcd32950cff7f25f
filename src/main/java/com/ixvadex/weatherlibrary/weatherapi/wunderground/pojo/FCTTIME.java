package com.ixvadex.weatherlibrary.weatherapi.wunderground.pojo;

import ak.a_2;
import ak.c_2;

/**
 * The hour is a primitive int, so it reads 0 when never assigned, the same as midnight.
 */
public class FCTTIME {

    @a_2
    @c_2(a = "hour")
    private int hour;

    public int getHour() {
        return hour;
    }

}
