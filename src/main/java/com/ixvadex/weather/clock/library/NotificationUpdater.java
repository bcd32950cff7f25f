/*
 * Builds and posts the weather notification from the stored settings and the latest sensor
 * readings. updateNotification applies the theme and loads app settings, then stops early if no
 * city is saved, if notifications are off, or if the chosen notification style still lacks fresh
 * sensor data. In that last case SensorRefreshManager starts the sensors, and each sensor listener
 * calls updateNotification again when its reading arrives. Otherwise the readings, unit settings
 * and click text go to updateNotificationInternal, which posts for the selected weather id.
 */
package com.ixvadex.weather.clock.library;

import android.app.NotificationManager;
import android.content.Context;

import com.ixvadex.notificationlibrary.NotificationHelper;
import com.ixvadex.notificationlibrary.NotificationHelper2;
import com.ixvadex.weather.nature.R;
import com.ixvadex.widgetdesign.pojo.SensorData;

public final class NotificationUpdater {

    public static void updateNotification(Context context) {

        final Context mContext = context;
        // The theme is set on the passed Context before any resource is read from it.
        context.setTheme(R.style.Theme6);

        AppConstants.loadAppSettings();

        // First check to see if notification is allowed in settings,
        // or user has added at least on city
        if (!WeatherHelper.hasAnyWeather(mContext)) return;
        if (!WeatherHelper.isNotificationEnabled(mContext)) return;

        // Looks up the style of the selected notification; if that style needs a sensor whose
        // reading is older than 5 seconds, this call requests new readings and returns false.
        boolean isWidgetWithSensorOkToRefresh = SensorRefreshManager.canRefreshWidget(mContext, NotificationHelper2.getWidgetStyle(mContext, NotificationHelper.getSelectedNotificationId(mContext)));
        if (!isWidgetWithSensorOkToRefresh) return;

        // A sensor that never reported still holds -1000 here, which can only happen for sensors
        // the selected style does not use.
        int tm = SensorRefreshManager.thermoValue;
        int hum = SensorRefreshManager.humidityValue;
        int pres = SensorRefreshManager.pressureValue;
        SensorData sensorData = new SensorData(tm, hum, pres);
        boolean useMetric = AppConstants.isUseMetricEnabled(mContext);
        boolean useMetricDistance = AppConstants.isUnitMetricDistance(mContext);
        boolean useMetricPressure = AppConstants.isUnitMetricPressure(mContext);
        String click = context.getString(R.string.notification_click_launch_activity);

        updateNotificationInternal(mContext, sensorData, useMetric, useMetricDistance, useMetricPressure, click);
    }

    private static void updateNotificationInternal(Context mContext, SensorData sensorData, boolean useMetric, boolean useMetricDistance, boolean useMetricPressure, String click) {
        // The notification follows the currently selected weather id, not an id passed in by the
        // caller.
        int appWidgetId = WeatherHelper.getSelectedWeatherId(mContext);

        NotificationHelper2.showNotification(mContext,
                appWidgetId,
                click,
                sensorData,
                useMetric,
                useMetricDistance,
                useMetricPressure);
        // Off may have run while this was drawn; its cancel came before this post.
        if (!WeatherHelper.isNotificationEnabled(mContext))
            ((NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(234567);
    }
}
