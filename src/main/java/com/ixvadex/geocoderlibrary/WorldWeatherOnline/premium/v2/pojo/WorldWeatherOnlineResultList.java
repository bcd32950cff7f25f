/*
 * Top of a search response; the matches sit one level down, under getSearch_api().
 */
package com.ixvadex.geocoderlibrary.WorldWeatherOnline.premium.v2.pojo;

/**
 * A location search response.
 */
public class WorldWeatherOnlineResultList {

    private Search_api search_api;

    public Search_api getSearch_api() {
        return search_api;
    }
}
