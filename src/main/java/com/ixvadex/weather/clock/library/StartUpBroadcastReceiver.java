/*
 * On BOOT_COMPLETED or LOCKED_BOOT_COMPLETED, starts the app's background work and refreshes the
 * notification. On Android 8.0 and later it goes through WeatherHelper.startServiceIfNeeded; on
 * earlier versions it starts UserPresentService. In both cases it then refreshes expired
 * notification weather and updates the notification. Other actions are ignored.
 */
package com.ixvadex.weather.clock.library;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.ixvadex.mobilerisecommonlibrary.CommonLibrary;

public class StartUpBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String receivedAction = intent.getAction();
        String logTag = AppConstants.LOG_TAG;
        "WigdetUpdate Ixvadex -- StartUpBroadcastReceiver onReceive".concat(String.valueOf(receivedAction));

        if (CommonLibrary.isDebug) {
        }

        if (receivedAction.equals("android.intent.action.BOOT_COMPLETED") || receivedAction.equals("android.intent.action.LOCKED_BOOT_COMPLETED")) {
            // The split is at API 26 (Android 8.0), where the older path using UserPresentService
            // is no longer taken.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                WeatherHelper.startServiceIfNeeded(context);
            } else {
                ApplicationMain.startWidgetService(context, new Intent(context, UserPresentService.class), "UserPresentService");
            }

            WeatherHelper.refreshNotificationWeatherInfoIfExpired(context);
            NotificationUpdater.updateNotification(context);
        }
    }
}
