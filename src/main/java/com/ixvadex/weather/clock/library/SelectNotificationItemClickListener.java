/*
 * Handles a tap on a notification style in the selection list. It resolves the tapped item's
 * notification id and logs a select-content analytics event for it. It stores the id both in the
 * static selection and in NotificationHelper's saved setting, then redraws and applies the
 * notification and closes the activity.
 */
package com.ixvadex.weather.clock.library;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixvadex.mobilerisecommonlibrary.CommonLibrary;
import com.ixvadex.notificationlibrary.NotificationHelper;

final class SelectNotificationItemClickListener implements AdapterView.OnItemClickListener {
    final SelectNotificationWeatherClockActivity activity;

    SelectNotificationItemClickListener(SelectNotificationWeatherClockActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, final View view, int position, long lid) {
        "SelectNotificationActivity onItemClick position=".concat(String.valueOf(position));
        boolean debug = CommonLibrary.isDebug;

        // A null or empty item list is rebuilt first, because the id is then read from the list by
        // position.
        if (SelectNotificationWeatherClockActivity.notificationItems == null || SelectNotificationWeatherClockActivity.notificationItems.size() <= 0) {
            activity.reloadNotifications(activity.getApplicationContext(), activity.appWidgetId, activity.useMetric);
        }
        int notificationId = SelectNotificationWeatherClockActivity.notificationItems.get(position).getId();

        "SelectNotificationActivity onItemClick notificationId=".concat(String.valueOf(notificationId));
        debug = CommonLibrary.isDebug;
        String analyticsPrefix = "notification_";
        // e.g. notification id 5 gives "notification_5" as both the item id and the item name.
        String id = analyticsPrefix +  notificationId;
        // Analytics failures are printed and ignored, so the selection still goes through.
        try {
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(activity);
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, id);
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, id);
            bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "notification");
            firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }

        final Context applicationContext = activity.getApplicationContext();
        SelectNotificationWeatherClockActivity.selectedNotificationId = notificationId;
        // The id is saved before updateNotification, which reads the selection back through
        // NotificationHelper to choose the style.
        NotificationHelper.setSelectedNotificationId(applicationContext, notificationId);

        NotificationUpdater.updateNotification(applicationContext);

        SelectNotificationWeatherClockActivity.applyNotification(activity, notificationId, activity.appWidgetId, WeatherHelper.isNotificationEnabled(applicationContext), activity.useMetric, activity.useMetricDistance, activity.useMetricPressure);

        activity.finish();
    }
}
