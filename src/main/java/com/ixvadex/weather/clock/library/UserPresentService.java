/*
 * Background service that registers receivers for user presence, screen on/off and battery
 * changes, and refreshes expired notification weather on each start command.
 * StartUpBroadcastReceiver starts it at boot below Android 8.0. Returning START_STICKY lets the
 * system recreate it, and onDestroy unregisters the three receivers.
 */
package com.ixvadex.weather.clock.library;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.IBinder;

import com.ixvadex.mobilerisecommonlibrary.CommonLibrary;

public class UserPresentService extends Service {
    /**
     * Created once in onCreate; every later register call passes these same instances.
     */
    UserPresentBroadcastReceiver userPresentReceiver;
    ScreenOnOffBroadcastReceiver screenOnOffReceiver;
    BatteryChangeBroadcastReceiver batteryChangeReceiver;

    private final IBinder binder = new UserPresentServiceBinder();

    public final class UserPresentServiceBinder extends Binder {
    }

    public void onCreate() {
        String logTag = AppConstants.LOG_TAG;

        if (CommonLibrary.isDebug) {
        }

        // The receivers must be created before the register methods run, since those methods pass
        // these fields to registerReceiver.
        userPresentReceiver = new UserPresentBroadcastReceiver();
        screenOnOffReceiver = new ScreenOnOffBroadcastReceiver();
        batteryChangeReceiver = new BatteryChangeBroadcastReceiver();
        registerUserPresentReceiver();
        registerScreenOnOffReceiver();
        registerBatteryReceiver();
    }

    private void registerBatteryReceiver() {
        // Receiver for battery changed
        IntentFilter filter = new IntentFilter(
                Intent.ACTION_BATTERY_CHANGED);
        this.registerReceiver(this.batteryChangeReceiver, filter);
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        String logTag = AppConstants.LOG_TAG;

        if (CommonLibrary.isDebug) {
        }

        registerUserPresentReceiver();
        registerScreenOnOffReceiver();
        registerBatteryReceiver();
        super.onTaskRemoved(rootIntent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String logTag = AppConstants.LOG_TAG;

        if (CommonLibrary.isDebug) {
        }

        // Each start command registers the three receivers again, with the same instances and
        // filters, before refreshing the notification weather through the application context.
        registerUserPresentReceiver();
        registerScreenOnOffReceiver();
        registerBatteryReceiver();
        WeatherHelper.refreshNotificationWeatherInfoIfExpired(getApplicationContext());
        return START_STICKY;
    }


    private void registerUserPresentReceiver() {
        IntentFilter filter = new IntentFilter(Intent.ACTION_USER_PRESENT);
        this.registerReceiver(userPresentReceiver, filter);
    }

    private void registerScreenOnOffReceiver() {
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        this.registerReceiver(screenOnOffReceiver, filter);
    }

    public void onDestroy() {
        String logTag = AppConstants.LOG_TAG;

        if (CommonLibrary.isDebug) {
        }

        // The three unregisters share one try block; an exception is printed, and super.onDestroy
        // still runs.
        try {
            unregisterReceiver(userPresentReceiver);
            unregisterReceiver(screenOnOffReceiver);
            unregisterReceiver(batteryChangeReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onDestroy();
    }

    /**
     * Returns a binder with no methods, so binding gives only a connection.
     */
    public IBinder onBind(Intent intent) {
        String logTag = AppConstants.LOG_TAG;

        if (CommonLibrary.isDebug) {
        }

        return this.binder;
    }
}
