// Stand-in for Google Places' Place (legacy com.google.android.gms:play-services-places, not served
// by any registry; the service is shut down). Members keep the shrunk names the app calls.
package com.google.android.gms.location.places;

import com.google.android.gms.maps.model.LatLng;

/** A place's details. */
public interface Place {
    LatLng getLatLng();

    /** getAddress. */
    CharSequence b();

    /** getName. */
    CharSequence c();
}
