// Stand-in for Google Play services' LocationServices (not served by any registry).
package com.google.android.gms.location;

import android.content.Context;

/** Entry point to the fused location client. */
public final class LocationServices {
    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }

}
