/*
 * Launches SelectNotificationWeatherClockActivity. It passes the selected weather id, the metric,
 * distance and pressure unit settings, and the notification-enabled state, all read at click time.
 */
package com.ixvadex.weather.clock.library;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class OpenNotificationSettingsClickListener implements View.OnClickListener {
    private final FragmentCityListZip fragment;
    private final Activity activity;

    OpenNotificationSettingsClickListener(FragmentCityListZip fragment, Activity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Every value is read fresh on each click, so the target screen always starts from the
        // current settings.
        Intent serviceIntent = new Intent(activity, SelectNotificationWeatherClockActivity.class);
        serviceIntent.putExtra("selected_weather_appwidgetid",
                WeatherHelper.getSelectedWeatherId(activity));
        serviceIntent.putExtra("is_use_metric_enabled",
                AppConstants.isUseMetricEnabled(activity));
        serviceIntent.putExtra("isUnitMetricDistance",
                AppConstants.isUnitMetricDistance(activity));
        serviceIntent.putExtra("isUnitMetricPressure",
                AppConstants.isUnitMetricPressure(activity));
        // The five extra keys match those in OpenQsTileSettingsClickListener, and they must stay
        // the same as the names the target activity reads.
        serviceIntent.putExtra(
                "is_notification_enabled",
                WeatherHelper.isNotificationEnabled(activity));
        // Starting through the fragment needs it to be attached to an activity at click time.
        fragment.startActivity(serviceIntent);
    }
}
