/*
 * Receives a pressure sensor reading and stores it with its arrival time in SensorRefreshManager's
 * shared state. It then restarts the widget sensor refresh timer and redraws the notification.
 */
package com.ixvadex.weather.clock.library;

import android.content.Context;

import com.ixvadex.mobilerisecommonlibrary.CommonLibrary;
import com.ixvadex.weather.clock.library.widget.WidgetAbstract;

final class PressureListener implements SensorValueListener {

    final Context context;

    PressureListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onValueReceived(int value) {
        String tag = AppConstants.LOG_TAG;
        boolean debug = CommonLibrary.isDebug;

        // Value and time are stored before the notification update, so canRefreshWidget sees a
        // fresh pressure time and does not request the sensors again.
        SensorRefreshManager.pressureValue = value;
        SensorRefreshManager.pressureTime = System.currentTimeMillis();

        WidgetAbstract.startSensorRefreshTimer(context);

        // show notification with latest sensor value
        NotificationUpdater.updateNotification(context);
    }
}
