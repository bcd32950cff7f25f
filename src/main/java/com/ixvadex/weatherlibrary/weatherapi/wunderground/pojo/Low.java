package com.ixvadex.weatherlibrary.weatherapi.wunderground.pojo;

import ak.a_2;
import ak.c_2;

/**
 * Holds the day's low in both units, as strings that callers parse.
 */
public class Low {

    @a_2
    @c_2(a = "fahrenheit")
    private String fahrenheit;
    @a_2
    @c_2(a = "celsius")
    private String celsius;

    public String getFahrenheit() {
        return fahrenheit;
    }

    public String getCelsius() {
        return celsius;
    }
}
