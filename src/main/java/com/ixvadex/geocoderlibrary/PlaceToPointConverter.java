/*
 * Copies a Play Services Place into a GeoCoderPoint. It returns null for a null place or when any
 * step throws, such as a place without coordinates.
 */
package com.ixvadex.geocoderlibrary;

import com.google.android.gms.location.places.Place;
import com.google.android.gms.maps.model.LatLng;
import com.ixvadex.geocoderlibrary.pojo.GeoCoderPoint;

public final class PlaceToPointConverter {
    /**
     * Convert the passed place to GeoCoderPoint
     *
     * @param place  To be converted to GeoCoderPoint
     * @return The converted GeoCoderPoint or null
     */
    public static GeoCoderPoint convert(Place place) {
        if (place == null) {
            return null;
        }

        try {
            LatLng latLng = place.getLatLng();

            GeoCoderPoint point = new GeoCoderPoint(latLng.latitude, latLng.longitude);
            // String concatenation turns a null address or name into the text "null"; the short
            // address gets the same full address.
            point.setAddress("" + place.getAddress());
            point.setAddressShort("" + place.getAddress());
            point.setLocationName("" + place.getName());

            return point;
        } catch (Exception ex) {
            return null;
        }
    }
}
