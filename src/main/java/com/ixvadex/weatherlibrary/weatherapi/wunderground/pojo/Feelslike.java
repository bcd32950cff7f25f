package com.ixvadex.weatherlibrary.weatherapi.wunderground.pojo;

import ak.a_2;
import ak.c_2;

/**
 * Holds feels-like values in two unit systems, both as strings.
 */
public class Feelslike {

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
