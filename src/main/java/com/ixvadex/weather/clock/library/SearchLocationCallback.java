/*
 * Location callback for the search screen: it passes the first location of each result to
 * ActivitySearch.handleLocation and ignores the rest.
 */
package com.ixvadex.weather.clock.library;

import android.location.Location;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.ixvadex.mobilerisecommonlibrary.CommonLibrary;

final class SearchLocationCallback extends LocationCallback {

    /**
     * Create a callback.
     * @param activity Parent activity.
     */
    SearchLocationCallback(final ActivitySearch activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onLocationResult(final LocationResult locationResult) {
        String logTag = AppConstants.LOG_TAG;

        if (CommonLibrary.isDebug) {
        }

        // With a null result, handleLocation is not called at all.
        if (locationResult==null) {
            return;
        }

        // Only the first reported location is used.
        for (Location location : locationResult.getLocations()) {
            // If the result carries an empty location list, the loop body never runs and no
            // location is handled.
            this.activity.handleLocation(location);
            break;
        }
    }

    /** Parent activity. */
    private final ActivitySearch activity;
}
