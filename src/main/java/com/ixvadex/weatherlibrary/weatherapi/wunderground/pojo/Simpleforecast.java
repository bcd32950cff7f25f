package com.ixvadex.weatherlibrary.weatherapi.wunderground.pojo;

import ak.a_2;
import ak.c_2;

import java.util.List;

/**
 * The list may be null rather than empty, so callers check before iterating.
 */
public class Simpleforecast {

    @a_2
    @c_2(a = "forecastday")
    private List<Forecastday_> forecastday;

    public List<Forecastday_> getForecastday() {
        return forecastday;
    }

}
