// Stand-in for Google Places' Places (legacy play-services-places, not served by any registry).
package com.google.android.gms.location.places;

import android.content.Context;

/** Entry point to the Places clients. */
public final class Places {
    private Places() {
    }

    public static GeoDataClient getGeoDataClient(Context context) {
        // The context is ignored, unlike the real Places.
        return new GeoDataClient();
    }
}
