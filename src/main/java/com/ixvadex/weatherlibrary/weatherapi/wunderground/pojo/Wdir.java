package com.ixvadex.weatherlibrary.weatherapi.wunderground.pojo;

import ak.a_2;
import ak.c_2;

/**
 * Degrees is a String here, while Avewind and CurrentObservation store degrees as an Integer.
 */
public class Wdir {

    @a_2
    @c_2(a = "dir")
    private String dir;
    @a_2
    @c_2(a = "degrees")
    private String degrees;

    public String getDir() {
        return dir;
    }

    public String getDegrees() {
        return degrees;
    }

}
