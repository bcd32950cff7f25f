/*
 * Wraps one text value; the class only exposes it and never assigns it.
 */
package com.ixvadex.geocoderlibrary.WorldWeatherOnline.premium.v2.pojo;

/**
 * A name as a text value.
 */
public class AreaName {

    private String value;

    public String getValue() {
        return value;
    }
}
