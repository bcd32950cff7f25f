/*
 * Mutable holder for a latitude and longitude kept as strings. WeatherApiClient fills it with
 * String.valueOf of doubles, and GeohashEncoder reads both back through Double.parseDouble.
 */
package com.ixvadex.geocoderlibrary;

public final class CoordinatePair {

    private String latitude;
    private String longitude;

    /**
     * @return the latitude
     */
    public String getLatitude() {
        return latitude;
    }

    /**
     * @param latitude the latitude to set
     */
    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    /**
     * @return the longitude
     */
    public String getLongitude() {
        return longitude;
    }

    /**
     * @param longitude the longitude to set
     */
    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

}
