/*
 * Bridges the last-known-location task to ActivityWeatherAbstract. For each success callback
 * exactly one of handleLocation or onRefreshCancelled runs, so the refresh either continues with a
 * location or is ended.
 */
package com.ixvadex.weather.clock.library;

import android.location.Location;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Passes the received location to {@link #activity}.
 * If the location is null, the refresh is cancelled.
 */
final class LastLocationSuccessListener implements OnSuccessListener
{
    final ActivityWeatherAbstract activity;

    LastLocationSuccessListener(ActivityWeatherAbstract activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object location_)
    {
        // The untyped result is cast to Location; any other type would throw ClassCastException.
        Location location = (Location) location_;
        if (location != null)
        {
            activity.handleLocation(location);
        }
        else
        {
            activity.onRefreshCancelled();
        }
    }
}
