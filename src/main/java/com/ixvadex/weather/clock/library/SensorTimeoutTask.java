/*
 * Timer task that, when it fires, unregisters the given sensor listener and cancels its own timer,
 * so a sensor that never reports stops being listened to. Cancelling the timer ends its background
 * thread.
 */
package com.ixvadex.weather.clock.library;

import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.Timer;
import java.util.TimerTask;

final class SensorTimeoutTask extends TimerTask {
    final WeatherSensorReader Owner;
    final SensorEventListener eventListener;
    final Timer timer;

    SensorTimeoutTask(final WeatherSensorReader owner, final SensorEventListener eventListener, final Timer timer) {
        Owner = owner;
        this.eventListener = eventListener;
        this.timer = timer;
    }

    @Override
    public final void run() {
        final SensorManager sensorManager = this.Owner.getSensorManager();
        sensorManager.unregisterListener(this.eventListener);
        this.timer.cancel();
    }
}
