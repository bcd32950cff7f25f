/*
 * Takes a single temperature reading: on the first temperature event it truncates the first value
 * to an int, unregisters the owner's temperature listener and passes the value to the owner's
 * callback.
 */
package com.ixvadex.weather.clock.library;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

final class TemperatureSensorListener implements SensorEventListener {
    final WeatherSensorReader Owner;

    TemperatureSensorListener(WeatherSensorReader owner) {
        this.Owner = owner;
    }

    @Override
    public final void onSensorChanged(SensorEvent sensorEvent) {
        if (sensorEvent.sensor.getType() == AppConstants.SENSOR_TEMPERATURE) {
            // The cast truncates toward zero, e.g. 21.7 becomes 21 and -3.4 becomes -3.
            int i = (int) sensorEvent.values[0];
            SensorManager sensorManager = this.Owner.sensorManager;
            sensorManager.unregisterListener(this.Owner.temperatureListener);
            this.Owner.callback.onValueReceived(i);
        }
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
