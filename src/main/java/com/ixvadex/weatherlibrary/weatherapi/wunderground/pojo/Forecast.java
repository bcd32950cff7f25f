package com.ixvadex.weatherlibrary.weatherapi.wunderground.pojo;

import ak.a_2;
import ak.c_2;

/**
 * Wraps the simple daily forecast. The getter may return null, so callers check before chaining
 * into it.
 */
public class Forecast {

    @a_2
    @c_2(a = "simpleforecast")
    private Simpleforecast simpleforecast;

    public Simpleforecast getSimpleforecast() {
        return simpleforecast;
    }

}
