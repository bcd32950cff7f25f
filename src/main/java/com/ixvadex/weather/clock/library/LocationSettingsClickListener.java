package com.ixvadex.weather.clock.library;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.ixvadex.weatherlibrary.weatherapi.WeatherHelper;

/**
 * Opens the location settings when location is disabled, otherwise asks the search activity for the location.
 */
final class LocationSettingsClickListener implements View.OnClickListener {

    /**
     * Create a new listener.
     *
     * @param activity Parent {@link ActivitySearch}.
     */
    LocationSettingsClickListener(final ActivitySearch activity) {
        this.activity = activity;
    }

    /**
     * Open the location settings or request the location.
     *
     * @param view The view clicked.
     */
    @Override
    public final void onClick(final View view) {
        if (!WeatherHelper.isLocationEnabled(this.activity)) {
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            activity.startActivity(intent);
        }
        else {
            this.activity.requestLocationPermission();
        }
    }

    /** Parent activity. */
    private final ActivitySearch activity;
}
