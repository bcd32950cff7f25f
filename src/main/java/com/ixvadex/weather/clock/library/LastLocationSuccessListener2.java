/*
 * Receives the last known location from a location task and, when one exists, asks the location
 * service to update the weather for it; a null location is ignored.
 */
package com.ixvadex.weather.clock.library;

import android.location.Location;

import com.google.android.gms.tasks.OnSuccessListener;

final class LastLocationSuccessListener2 implements OnSuccessListener {
    final ServiceAbstractLocation Owner;

    LastLocationSuccessListener2(final ServiceAbstractLocation owner) {
        this.Owner = owner;
    }

    @Override
    public final void onSuccess(Object obj) {
        final Location location = (Location)obj;
        if (location != null) {
            ServiceAbstractLocation.updateWeatherForLocation(Owner, location);
        }
    }
}
