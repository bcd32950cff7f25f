/*
 * On every broadcast it receives, redraws all widgets and updates the notification. The foreground
 * service registers it for TIME_TICK and SCREEN_ON, so this runs each minute and whenever the
 * screen turns on.
 */
package com.ixvadex.weather.clock.library;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixvadex.mobilerisecommonlibrary.CommonLibrary;
import com.ixvadex.weather.clock.library.widget.WidgetHelper;

public class TimeTickReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, final Intent intent) {
        String logTag = AppConstants.LOG_TAG;

        if (CommonLibrary.isDebug) {
        }

        WidgetHelper.refreshAllWidgets(context, false);
        NotificationUpdater.updateNotification(context);
    }
}
