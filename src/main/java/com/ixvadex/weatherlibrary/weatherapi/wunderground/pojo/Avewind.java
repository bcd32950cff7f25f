package com.ixvadex.weatherlibrary.weatherapi.wunderground.pojo;

import ak.a_2;
import ak.c_2;

/**
 * Holds average wind values for one forecast day. Numeric fields are boxed, so each stays null
 * unless something assigns it, unlike a primitive that would default to 0.
 */
public class Avewind {

    @a_2
    @c_2(a = "mph")
    private Integer mph;

    @a_2
    @c_2(a = "kph")
    private Integer kph;

    @a_2
    @c_2(a = "dir")
    private String dir;

    @a_2
    @c_2(a = "degrees")
    private Integer degrees;

    public Integer getMph() {
        return mph;
    }

    public Integer getKph() {
        return kph;
    }

    public String getDir() {
        return dir;
    }

    /**
     * May be null, so callers must check before unboxing to int.
     */
    public Integer getDegrees() {
        return degrees;
    }

}
