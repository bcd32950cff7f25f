// Stand-in for Google Maps' LatLng (com.google.android.gms:play-services-maps, not served by any
// registry).
package com.google.android.gms.maps.model;

/** A latitude/longitude pair in degrees. */
public final class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        // Unclamped and unwrapped, unlike Maps' LatLng.
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
