/*
 * Takes a single humidity reading: on the first humidity event it truncates the first value to an
 * int, unregisters the owner's humidity listener and passes the value to the owner's callback.
 */
package com.ixvadex.weather.clock.library;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

final class HumiditySensorListener implements SensorEventListener {
    final WeatherSensorReader Owner;

    HumiditySensorListener(WeatherSensorReader owner) {
        this.Owner = owner;
    }

    @Override
    public final void onSensorChanged(SensorEvent sensorEvent) {
        if (sensorEvent.sensor.getType() == AppConstants.SENSOR_HUMIDITY) {
            // The cast truncates toward zero, e.g. 45.8 becomes 45.
            int i = (int) sensorEvent.values[0];
            SensorManager sensorManager = this.Owner.sensorManager;
            sensorManager.unregisterListener(this.Owner.humidityListener);
            this.Owner.callback.onValueReceived(i);
        }
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
