/*
 * Handles a tap in the notification style list by applying the tapped style to the activity's
 * widget and closing the activity.
 */
package com.ixvadex.notificationlibrary;

import android.view.View;
import android.widget.AdapterView;

final class NotificationItemClickListener implements AdapterView.OnItemClickListener {
    final SelectNotificationActivity activity;

    NotificationItemClickListener(SelectNotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view,
                                  int position, long id) {
        // The list is static on SelectNotificationActivity. It is reloaded first when null or
        // empty, so the position indexes fresh items.
        if (SelectNotificationActivity.notificationItems == null || SelectNotificationActivity.notificationItems.size() <= 0) {
            activity.reloadNotifications(activity.getApplicationContext(), activity.appWidgetId, activity.useMetric);
        }
        int notificationStyleIndex = SelectNotificationActivity.notificationItems
                .get(position).id;

        SelectNotificationActivity.applyNotification(activity
                .getApplicationContext(), notificationStyleIndex,
                activity.appWidgetId, activity.notificationEnabled, activity.useMetric,
                activity.useMetricDistance, activity.useMetricPressure);
        // Closes the chooser once the style has been applied.
        activity.finish();
    }
}
