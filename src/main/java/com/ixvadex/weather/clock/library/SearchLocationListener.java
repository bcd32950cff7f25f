/*
 * Receives the device location from a success callback and hands it to the search screen's
 * handleLocation; a null location, which the success callback can deliver, is ignored.
 */
package com.ixvadex.weather.clock.library;

import android.location.Location;

import com.google.android.gms.tasks.OnSuccessListener;

final class SearchLocationListener implements OnSuccessListener {
    final ActivitySearch search;

    SearchLocationListener(ActivitySearch search) {
        this.search = search;
    }

    @Override
    public final void onSuccess(Object object) {
        Location location = (Location) object;
        if (location != null) {
            this.search.handleLocation(location);
        }
    }
}
