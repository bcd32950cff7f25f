/*
 * Click handler that opens the advanced widget configuration screen in edit mode. It passes the
 * activity's widget id and the static notification id held in SelectNotificationActivity, and uses
 * the same request code 156 as NotificationIconClickListener.
 */
package com.ixvadex.weather.clock.library;

import android.content.Intent;
import android.view.View;

import com.ixvadex.mobilerisecommonlibrary.CommonLibrary;
import com.ixvadex.notificationlibrary.SelectNotificationActivity;
import com.ixvadex.weather.clock.library.widget.WidgetAdvancedConfigureFragmentActivity;

final class NotificationIdClickListener implements View.OnClickListener {
    final SelectNotificationWeatherClockActivity activity;

    NotificationIdClickListener(SelectNotificationWeatherClockActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(activity, WidgetAdvancedConfigureFragmentActivity.class);
        intent.putExtra("widgetId", activity.appWidgetId);
        intent.putExtra("isEditMode", true);
        // Reads the static selectedNotificationId, so it carries whatever id was last stored
        // there.
        intent.putExtra("notificationId", SelectNotificationActivity.selectedNotificationId);

        String tag = AppConstants.LOG_TAG;
        new StringBuilder("SelectNotificationWeatherClockActivity buttonWidgetToNextConfigureActivity appWidgetId=").append(activity.appWidgetId);
        boolean debug = CommonLibrary.isDebug;

        activity.startActivityForResult(intent, 156);
    }
}
