/*
 * Reads one value from the device's temperature, humidity or pressure sensor and reports it to a
 * SensorValueListener. startSensorReading registers the matching listener and starts a timeout;
 * the listener removes itself and calls the callback on its first reading, while SensorTimeoutTask
 * removes it when time runs out. The three listeners are created once per reader and reach it
 * through package-private fields.
 */
package com.ixvadex.weather.clock.library;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.Timer;

public final class WeatherSensorReader {
    SensorManager sensorManager;
    final SensorEventListener pressureListener = new PressureSensorListener(this);
    final SensorEventListener humidityListener = new HumiditySensorListener(this);
    final SensorEventListener temperatureListener = new TemperatureSensorListener(this);
    Context context;
    SensorValueListener callback;

    public WeatherSensorReader(Context context, SensorValueListener callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * Any type other than temperature or humidity falls back to pressure.
     */
    public final void startSensorReading(int i) {
        SensorManager sensorManager = getSensorManager();
        if (i == AppConstants.SENSOR_TEMPERATURE) {
            registerSensor(sensorManager, this.temperatureListener, AppConstants.SENSOR_TEMPERATURE);
            scheduleTimeout(this.temperatureListener);
            return;
        }
        if (i == AppConstants.SENSOR_HUMIDITY) {
            registerSensor(sensorManager, this.humidityListener, AppConstants.SENSOR_HUMIDITY);
            scheduleTimeout(this.humidityListener);
            return;
        }
        registerSensor(sensorManager, this.pressureListener, AppConstants.SENSOR_PRESSURE);
        scheduleTimeout(this.pressureListener);
    }

    private static void registerSensor(SensorManager sensorManager, SensorEventListener listener, int sensorType) {
        Sensor defaultSensor = sensorManager.getDefaultSensor(sensorType);
        // A device without the sensor registers nothing, so the callback is never called and only
        // the timeout runs.
        if (defaultSensor != null) {
            sensorManager.registerListener(listener, defaultSensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    /**
     * Listeners read the sensorManager field directly, so this must run first, as
     * startSensorReading does.
     */
    public final SensorManager getSensorManager() {
        if (this.sensorManager == null) {
            this.sensorManager = (SensorManager) this.context.getSystemService(Context.SENSOR_SERVICE);
        }
        return this.sensorManager;
    }

    // Stops listening after two seconds if no reading has arrived by then.
    private void scheduleTimeout(SensorEventListener listener) {
        // Each call creates its own timer, whose thread ends when the task cancels it.
        Timer timer = new Timer();
        timer.schedule(new SensorTimeoutTask(this, listener, timer), 2000L);
    }
}
