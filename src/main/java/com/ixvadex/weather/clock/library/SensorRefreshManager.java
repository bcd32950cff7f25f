/*
 * Shared state and scheduling for the device's temperature, humidity and pressure readings that
 * widgets and the notification depend on. Each sensor listener stores its reading and time here.
 * canRefreshWidget checks the times for the sensors a widget style needs and calls
 * requestSensorUpdates when any is older than 5 seconds. That call starts readers only for stale
 * sensors and schedules one SensorRetryTask 5 seconds later, which repeats the request while
 * widgets are still waiting.
 */
package com.ixvadex.weather.clock.library;

import android.content.Context;

import com.ixvadex.mobilerisecommonlibrary.CommonLibrary;
import com.ixvadex.widgetdesign.pojo.WidgetStyle;
import com.ixvadex.widgetdesigncommonlibrary.WidgetUtils;

import java.util.Timer;

public final class SensorRefreshManager {

    static long lastRequestTime = -1;

    /**
     * Readings stay at -1000 until a listener stores a real value.
     */
    public static int thermoValue = -1000;
    public static int humidityValue = -1000;
    public static int pressureValue = -1000;

    /**
     * A time of 0 makes the sensor count as stale until its first reading arrives.
     */
    public static long thermoTime = 0;
    public static long humidityTime = 0;
    public static long pressureTime = 0;

    /**
     * True while a retry timer is pending and cleared by SensorRetryTask when it fires, so calls
     * in between start no sensor readers at all.
     */
    static boolean scheduled = false;

    public static void requestSensorUpdates(Context context) {
        // Guard: only allow one retry timer at a time
        if (scheduled) {
            return;
        }
        scheduled = true;

        // Start one timer that checks in 5s if widgets still need data
        new Timer().schedule(new SensorRetryTask(context), 5000);

        if (isSensorDataStale(thermoTime)) {
            SensorValueListener thermoListener = new ThermoListener(context);
            WeatherSensorReader tempSensorReader = new WeatherSensorReader(context, thermoListener);
            tempSensorReader.startSensorReading(AppConstants.SENSOR_TEMPERATURE);
        }

        if (isSensorDataStale(humidityTime)) {
            SensorValueListener humidityListener = new HumidityListener(context);
            WeatherSensorReader humiditySensorReader = new WeatherSensorReader(context, humidityListener);
            humiditySensorReader.startSensorReading(AppConstants.SENSOR_HUMIDITY);
        }

        if (isSensorDataStale(pressureTime)) {
            SensorValueListener pressureListener = new PressureListener(context);
            WeatherSensorReader pressureSensorReader = new WeatherSensorReader(context, pressureListener);
            pressureSensorReader.startSensorReading(AppConstants.SENSOR_PRESSURE);
        }
    }

    private static boolean isSensorDataStale(long sensorTime) {
        // Stale means more than 5000 ms old; e.g. a reading taken at t is fresh at t+4000 and
        // stale at t+6000.
        return (System.currentTimeMillis() - sensorTime) > 5000;
    }

    public static boolean canRefreshWidget(Context context, WidgetStyle widgetStyle) {
        // Determine if this widget needs sensor data
        boolean needsHumidity = WidgetUtils.hasFlag(widgetStyle, 8);
        boolean needsPressure = WidgetUtils.hasFlag(widgetStyle, 4);
        boolean needsThermo = WidgetUtils.hasFlag(widgetStyle, 16);

        String tag = AppConstants.LOG_TAG;
        new StringBuilder("isWidgetWithSensorOkToRefresh= thermo=").append(needsThermo).append(" pressure=").append(needsPressure).append(" humidity=").append(needsHumidity);
        boolean debug = CommonLibrary.isDebug;

        // A style that needs no sensor always passes and starts no readings.
        boolean isWidgetWithSensorOkToRefresh = true;

        if (needsThermo && isSensorDataStale(SensorRefreshManager.thermoTime)) {
            isWidgetWithSensorOkToRefresh = false;
        }
        if (needsHumidity && isSensorDataStale(SensorRefreshManager.humidityTime)) {
            isWidgetWithSensorOkToRefresh = false;
        }
        if (needsPressure && isSensorDataStale(SensorRefreshManager.pressureTime)) {
            isWidgetWithSensorOkToRefresh = false;
        }

        if (!isWidgetWithSensorOkToRefresh) {
            // Not ready → start sensor refresh
            SensorRefreshManager.requestSensorUpdates(context);
            return false;
        }
        return true;
    }
}
