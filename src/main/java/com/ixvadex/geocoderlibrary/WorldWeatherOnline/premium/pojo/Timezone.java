/*
 * Holds one UTC offset kept as text, so callers parse it themselves.
 */
package com.ixvadex.geocoderlibrary.WorldWeatherOnline.premium.pojo;

/**
 * The UTC offset in hours as text, e.g. "3.0".
 */
public class Timezone {

    private String offset;

    public String getOffset() {
        return offset;
    }
}
