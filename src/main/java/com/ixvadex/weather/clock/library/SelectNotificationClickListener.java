/*
 * Opens the notification-selection screen and passes it the current settings as extras: the
 * selected weather id, the three metric flags and whether notifications are enabled.
 */
package com.ixvadex.weather.clock.library;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

final class SelectNotificationClickListener implements View.OnClickListener {
    final Activity activity;

    SelectNotificationClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.activity, SelectNotificationWeatherClockActivity.class);
        // Each value is read at click time, so the new screen gets the settings as they are at
        // that moment; the intent has no NEW_TASK flag and is started from the given activity.
        intent.putExtra("selected_weather_appwidgetid", WeatherHelper.getSelectedWeatherId(this.activity));
        intent.putExtra("is_use_metric_enabled", AppConstants.isUseMetricEnabled(this.activity));
        intent.putExtra("isUnitMetricDistance", AppConstants.isUnitMetricDistance(this.activity));
        intent.putExtra("isUnitMetricPressure", AppConstants.isUnitMetricPressure(this.activity));
        intent.putExtra("is_notification_enabled", WeatherHelper.isNotificationEnabled(this.activity));
        this.activity.startActivity(intent);
    }
}
