// Stand-in for Google Play services' LocationCallback (not served by any registry).
package com.google.android.gms.location;

/** Receives location updates from FusedLocationProviderClient. */
public class LocationCallback {
    public void onLocationResult(LocationResult result) {
    }
}
