/*
 * Timer task that fires 5 seconds after a sensor request, frees the request guard and asks for
 * readings again if any widget still waits for sensor data.
 */
package com.ixvadex.weather.clock.library;

import android.content.Context;

import com.ixvadex.weather.clock.library.widget.WidgetAbstract;

import java.util.TimerTask;

final class SensorRetryTask extends TimerTask {

    final Context context;

    SensorRetryTask(Context context) {
        super();
        this.context = context;
    }

    @Override
    public final void run() {
        // The flag is cleared first; otherwise the requestSensorUpdates call below would return
        // without doing anything.
        SensorRefreshManager.scheduled = false;

        if (WidgetAbstract.pendingSensorWidgetIds.isEmpty()) {
            cancel();
            return;
        }
        SensorRefreshManager.requestSensorUpdates(context);

        cancel();
    }
}
