// Stand-in for Google Maps' LatLngBounds (not served by any registry).
package com.google.android.gms.maps.model;

/** A rectangle given by its south-west and north-east corners. */
public final class LatLngBounds {
    public final LatLng southwest;
    public final LatLng northeast;

    public LatLngBounds(LatLng southwest, LatLng northeast) {
        // Unlike Maps, no latitude order check.
        this.southwest = southwest;
        this.northeast = northeast;
    }
}
