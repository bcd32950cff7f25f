package com.ixvadex.weatherlibrary.weatherapi.wunderground.pojo;

import ak.a_2;
import ak.c_2;

/**
 * Holds sunrise and sunset times. Either may be null, so check before reading the hour or minute.
 */
public class SunPhase {

    @a_2
    @c_2(a = "sunrise")
    private Sunrise_ sunrise;

    @a_2
    @c_2(a = "sunset")
    private Sunset_ sunset;

    public Sunrise_ getSunrise() {
        return sunrise;
    }

    public Sunset_ getSunset() {
        return sunset;
    }

}
