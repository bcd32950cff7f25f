package com.ixvadex.weatherlibrary.weatherapi.wunderground.pojo;

import ak.a_2;
import ak.c_2;

/**
 * Hour and minute are strings, so callers parse them before building a time.
 */
public class Sunrise_ {

    @a_2
    @c_2(a = "hour")
    private String hour;
    @a_2
    @c_2(a = "minute")
    private String minute;

    public String getHour() {
        return hour;
    }

    public String getMinute() {
        return minute;
    }

}
