/*
 * Wraps the list of matches that a response carries under search_api.
 */
package com.ixvadex.geocoderlibrary.WorldWeatherOnline.premium.v2.pojo;

import java.util.List;

/**
 * The places a location search found.
 */
public class Search_api {

    private List<Result> result;

    public List<Result> getResult() {
        return result;
    }
}
