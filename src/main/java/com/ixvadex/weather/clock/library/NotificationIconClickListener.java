/*
 * Click handler that opens the advanced widget configuration screen in edit mode for the
 * activity's widget. It hands over the widget id and the currently selected notification icon id.
 * The screen is started for a result with request code 156, so its answer returns to the
 * select-notification activity.
 */
package com.ixvadex.weather.clock.library;

import android.content.Intent;
import android.view.View;

import com.ixvadex.mobilerisecommonlibrary.CommonLibrary;
import com.ixvadex.notificationlibrary.NotificationHelper;
import com.ixvadex.notificationlibrary.SelectNotificationActivity;
import com.ixvadex.weather.clock.library.widget.WidgetAdvancedConfigureFragmentActivity;

final class NotificationIconClickListener implements View.OnClickListener {
    final SelectNotificationWeatherClockActivity activity;

    NotificationIconClickListener(SelectNotificationWeatherClockActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity, WidgetAdvancedConfigureFragmentActivity.class);
        intent.putExtra("widgetId", activity.appWidgetId);
        intent.putExtra("isEditMode", true);
        // The icon id is read from NotificationHelper's stored selection at click time, not from a
        // field of the activity.
        intent.putExtra("notificationIconId", NotificationHelper.getSelectedNotificationIconId(activity));

        String tag = AppConstants.LOG_TAG;
        new StringBuilder("SelectNotificationWeatherClockActivity buttonWidgetToNextConfigureActivity appWidgetId=").append(activity.appWidgetId);
        boolean debug = CommonLibrary.isDebug;

        activity.startActivityForResult(intent, 156);
    }
}
