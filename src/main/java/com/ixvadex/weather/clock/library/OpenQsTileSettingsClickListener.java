/*
 * Launches ActivityQSTileSettings with the same five settings extras as the notification settings
 * launcher. The values are the selected weather id, the three unit flags and the
 * notification-enabled state.
 */
package com.ixvadex.weather.clock.library;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ixvadex.qstile.ActivityQSTileSettings;

class OpenQsTileSettingsClickListener implements View.OnClickListener {
    private final FragmentCityListZip fragment;
    private final Activity activity;

    OpenQsTileSettingsClickListener(FragmentCityListZip fragment, Activity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The target screen differs from the notification launcher, but the keys and values are
        // identical. A change to one set of extras should be mirrored in the other.
        Intent serviceIntent = new Intent(activity, ActivityQSTileSettings.class);
        serviceIntent.putExtra("selected_weather_appwidgetid",
                WeatherHelper.getSelectedWeatherId(activity));
        serviceIntent.putExtra("is_use_metric_enabled",
                AppConstants.isUseMetricEnabled(activity));
        serviceIntent.putExtra("isUnitMetricDistance",
                AppConstants.isUnitMetricDistance(activity));
        serviceIntent.putExtra("isUnitMetricPressure",
                AppConstants.isUnitMetricPressure(activity));
        serviceIntent.putExtra("is_notification_enabled",
                WeatherHelper.isNotificationEnabled(activity));
        // Starting through the fragment needs it to be attached at click time.
        fragment.startActivity(serviceIntent);
    }
}
