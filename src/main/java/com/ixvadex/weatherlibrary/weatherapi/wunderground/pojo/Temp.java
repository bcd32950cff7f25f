package com.ixvadex.weatherlibrary.weatherapi.wunderground.pojo;

import ak.a_2;
import ak.c_2;

/**
 * Holds a temperature in both units, as strings that callers parse.
 */
public class Temp {

    @a_2
    @c_2(a = "english")
    private String english;
    @a_2
    @c_2(a = "metric")
    private String metric;

    public String getEnglish() {
        return english;
    }

    public String getMetric() {
        return metric;
    }

}
