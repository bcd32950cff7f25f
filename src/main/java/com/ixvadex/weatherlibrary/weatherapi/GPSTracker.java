/*
 * Reads the last known position once, at construction, from the GPS provider or else the network
 * provider. Call isLastKnownLocationAvailable before the latitude and longitude getters, since
 * both read the stored location.
 */
package com.ixvadex.weatherlibrary.weatherapi;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * The device's last known position, from the GPS provider first, then the network provider.
 */
public class GPSTracker {

    private Location location;

    public GPSTracker(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location == null) {
                location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
        } catch (SecurityException e) {
            // Without location permission the position stays null, so isLastKnownLocationAvailable
            // gives false.
            e.printStackTrace();
        }
    }

    public boolean isLastKnownLocationAvailable() {
        return location != null;
    }

    public double getLatitude() {
        return location.getLatitude();
    }

    public double getLongitude() {
        return location.getLongitude();
    }
}
