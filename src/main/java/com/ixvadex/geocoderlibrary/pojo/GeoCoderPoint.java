/*
 * Carries one place through the app. The constructor fixes only the coordinates; the names, both
 * address forms and the time zone offset are filled afterwards through setters, so each stays null
 * until a caller sets it. Being Serializable, a point can be written out as bytes whole, because
 * every field is a primitive or a String.
 */
package com.ixvadex.geocoderlibrary.pojo;

import java.io.Serializable;

/**
 * A place found by a search or a reverse geocode: its position, names and UTC offset.
 */
public class GeoCoderPoint implements Serializable {

    private String address;
    private String addressShort;
    private String locationName;
    private String countryName;
    private double latitude;
    private double longitude;
    /**
     * Kept as text, as the search results deliver it, so no parsing happens when it is copied in.
     */
    private String timeZoneOffset;
    private long fetchTime;
    private boolean useMyLocationEnabled;

    /**
     * The coordinates are stored as given; no range is checked here, and the setters below can
     * replace them later.
     */
    public GeoCoderPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddressShort() {
        return addressShort;
    }

    public void setAddressShort(String addressShort) {
        this.addressShort = addressShort;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getTimeZoneOffset() {
        return timeZoneOffset;
    }

    public void setTimeZoneOffset(String timeZoneOffset) {
        this.timeZoneOffset = timeZoneOffset;
    }

    /**
     * Nothing in the class assigns fetchTime, so a point built with the constructor reports 0.
     */
    public long getFetchTime() {
        return fetchTime;
    }

    /**
     * Nothing in the class assigns this flag either, so a constructed point reports false.
     */
    public boolean isUseMyLocationEnabled() {
        return useMyLocationEnabled;
    }
}
