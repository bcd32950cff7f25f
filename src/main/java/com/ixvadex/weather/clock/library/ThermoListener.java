/*
 * Receives a temperature sensor reading and stores it with its arrival time in
 * SensorRefreshManager's shared state. It then restarts the widget sensor refresh timer and
 * redraws the notification.
 */
package com.ixvadex.weather.clock.library;

import android.content.Context;

import com.ixvadex.mobilerisecommonlibrary.CommonLibrary;
import com.ixvadex.weather.clock.library.widget.WidgetAbstract;

final class ThermoListener implements SensorValueListener {

    final Context context;

    ThermoListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onValueReceived(int value) {
        String tag = AppConstants.LOG_TAG;
        boolean debug = CommonLibrary.isDebug;

        // Value and time are stored before the notification update, so canRefreshWidget sees a
        // fresh temperature time and does not request the sensors again.
        SensorRefreshManager.thermoValue = value;
        SensorRefreshManager.thermoTime = System.currentTimeMillis();

        WidgetAbstract.startSensorRefreshTimer(context);

        // show notification with latest sensor value
        NotificationUpdater.updateNotification(context);
    }
}
