package com.ixvadex.weatherlibrary.weatherapi.wunderground.pojo;

import ak.a_2;
import ak.c_2;

/**
 * Holds all-day precipitation in millimetres as a boxed Integer that may be null.
 */
public class QpfAllday {

    @a_2
    @c_2(a = "mm")
    private Integer mm;

    public Integer getMm() {
        return mm;
    }

}
