/*
 * One search match in the older shape, where the time zone arrives as a list. Names come as lists
 * of single-value wrappers, so a caller reads, for example, getAreaName().get(0).getValue(). The
 * coordinates stay text and must be parsed, e.g. with Double.parseDouble, before they fit
 * GeoCoderPoint.
 */
package com.ixvadex.geocoderlibrary.WorldWeatherOnline.premium.pojo;

import java.util.List;

/**
 * One place of a location search; latitude and longitude are decimal texts, and it has a list of time zones.
 */
public class Result {

    private List<AreaName> areaName;
    private List<Country> country;
    private List<Region> region;
    private String latitude;
    private String longitude;
    private List<Timezone> timezone;

    public List<AreaName> getAreaName() {
        return areaName;
    }

    public List<Country> getCountry() {
        return country;
    }

    public List<Region> getRegion() {
        return region;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public List<Timezone> getTimezone() {
        return timezone;
    }
}
