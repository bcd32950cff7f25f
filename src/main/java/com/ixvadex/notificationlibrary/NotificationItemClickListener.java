package com.ixvadex.notificationlibrary;

import android.view.View;
import android.widget.AdapterView;

/**
 * Handles a tap in the style list: it shows the chosen style's notification and then ends the
 * selection.
 */
final class NotificationItemClickListener implements AdapterView.OnItemClickListener {
    final SelectNotificationActivity activity;

    NotificationItemClickListener(SelectNotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view,
                                  int position, long id) {
        // The shared static list may be empty or null here. It is reloaded first so the position
        // can be looked up.
        if (SelectNotificationActivity.notificationList == null || SelectNotificationActivity.notificationList.size() <= 0) {
            activity.loadNotificationList(activity.getApplicationContext(), activity.appWidgetId, activity.isCelsius);
        }
        // The position must be inside the list as loaded, or get throws.
        int notificationStyleIndex = SelectNotificationActivity.notificationList
                .get(position).notificationId;

        SelectNotificationActivity.showSelectedNotification(activity
                .getApplicationContext(), notificationStyleIndex,
                activity.appWidgetId, activity.activityClassName, activity.isCelsius,
                activity.showAmpm, activity.is12Hours);
        SelectNotificationActivity
                .finishSelection(activity, activity.appWidgetId, activity.activityClassName, activity.isCelsius);
    }
}
