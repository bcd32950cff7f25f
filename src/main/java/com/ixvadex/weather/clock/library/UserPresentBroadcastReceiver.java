/*
 * Reacts to the device being unlocked: on ACTION_USER_PRESENT it calls
 * WeatherHelper.updateRemoteViewsOnScreenChange with true, and any other action does nothing.
 */
package com.ixvadex.weather.clock.library;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixvadex.mobilerisecommonlibrary.CommonLibrary;

public class UserPresentBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, final Intent intent) {
        String action = intent.getAction();
        String logTag = AppConstants.LOG_TAG;
        "WigdetUpdate Ixvadex -- UserPresentBroadcastReceiver onReceive action=".concat(String.valueOf(action));

        if (CommonLibrary.isDebug) {
        }

        // Both services register this receiver only for USER_PRESENT, so the check guards against
        // other broadcasts routed here.
        if (intent.getAction().equals(Intent.ACTION_USER_PRESENT)) {
            String logTag2 = AppConstants.LOG_TAG;

            if (CommonLibrary.isDebug) {
            }

            WeatherHelper.updateRemoteViewsOnScreenChange(context, true);
        }
    }
}
