package com.ixvadex.weatherlibrary.weatherapi.wunderground.pojo;

import ak.a_2;
import ak.c_2;

/**
 * Holds the metric snow amount as a string.
 */
public class Snow {

    @a_2
    @c_2(a = "metric")
    private String metric;

    public String getMetric() {
        return metric;
    }

}
