/*
 * Takes a single pressure reading: on the first pressure event it truncates the first value to an
 * int, unregisters the owner's pressure listener and passes the value to the owner's callback.
 */
package com.ixvadex.weather.clock.library;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

final class PressureSensorListener implements SensorEventListener {
    final WeatherSensorReader Owner;

    PressureSensorListener(WeatherSensorReader owner) {
        this.Owner = owner;
    }

    @Override
    public final void onSensorChanged(SensorEvent sensorEvent) {
        if (sensorEvent.sensor.getType() == AppConstants.SENSOR_PRESSURE) {
            // The cast truncates toward zero, e.g. 1013.6 becomes 1013.
            int i = (int) sensorEvent.values[0];
            SensorManager sensorManager = this.Owner.sensorManager;
            sensorManager.unregisterListener(this.Owner.pressureListener);
            this.Owner.callback.onValueReceived(i);
        }
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
