// Stand-in for Google Places' Place (legacy com.google.android.gms:play-services-places, not served
// by any registry; the service is shut down).
package com.google.android.gms.location.places;

import com.google.android.gms.maps.model.LatLng;

/** A place's details. */
public interface Place {
    LatLng getLatLng();

    CharSequence getAddress();

    CharSequence getName();
}
