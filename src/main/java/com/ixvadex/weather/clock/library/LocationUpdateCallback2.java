/*
 * Receives location updates for the location service and passes the first location of each
 * non-null result to updateWeatherForLocation.
 */
package com.ixvadex.weather.clock.library;

import android.location.Location;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.ixvadex.mobilerisecommonlibrary.CommonLibrary;

final class LocationUpdateCallback2 extends LocationCallback {
    final ServiceAbstractLocation Owner;

    LocationUpdateCallback2(final ServiceAbstractLocation owner) {
        this.Owner = owner;
    }

    @Override
    public final void onLocationResult(final LocationResult locationResult) {
        String logTag = AppConstants.LOG_TAG;
        boolean debug = CommonLibrary.isDebug;
        // A null result returns before any location is read, and a result with an empty list also
        // leads to no update.
        if (locationResult == null) {
            return;
        }
        // Only the first location of the result is used.
        for (final Location location : locationResult.getLocations()) {
            ServiceAbstractLocation.updateWeatherForLocation(Owner, location);
            return;
        }
    }
}
