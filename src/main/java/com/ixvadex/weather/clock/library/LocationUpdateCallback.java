/*
 * Receives location updates from Play services and passes only the first location of each batch to
 * ActivityWeatherAbstract.handleLocation. A null result or an empty batch does nothing.
 */
package com.ixvadex.weather.clock.library;

import android.location.Location;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

/**
 * Passes the first location of each location update to {@link #activity}.
 */
final class LocationUpdateCallback extends LocationCallback
{
    final ActivityWeatherAbstract activity;

    LocationUpdateCallback(ActivityWeatherAbstract activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onLocationResult(LocationResult result)
    {
        if (result == null)
        {
            return;
        }

        // The loop breaks after the first element, so only element 0 is used, and an empty list
        // skips handleLocation without error.
        for (Location location : result.getLocations())
        {
            activity.handleLocation(location);
            break;
        }
    }
}
