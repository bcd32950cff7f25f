/*
 * Location-aware service that runs in the foreground with a weather notification and keeps four
 * broadcast receivers registered: user present, screen on/off, battery changes, and time tick.
 * Start commands select work through intent extras. UPDATE_ALL_REMOTE_VIEWS refreshes weather,
 * widgets and views, re-registers the receivers and requests location updates. SCREEN_OFF drops
 * the time-tick and battery receivers and stops location updates. A true SHUTDOWN stops the
 * service. The receivers are created once in onCreate and reused by every register helper;
 * onDestroy unregisters them.
 */
package com.ixvadex.weather.clock.library;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.IBinder;

import com.ixvadex.mobilerisecommonlibrary.CommonLibrary;
import com.ixvadex.notificationlibrary.NotificationHelper2;
import com.ixvadex.weather.clock.library.widget.WidgetHelper;
import com.ixvadex.weather.nature.R;

public class ServiceForegroundForRemoteViewsV26 extends ServiceAbstractLocation {
    /**
     * Each register helper first unregisters its receiver, so repeated calls from onCreate,
     * onTaskRemoved and onStartCommand leave each instance registered once.
     */
    UserPresentBroadcastReceiver userPresentReceiver;
    ScreenOnOffBroadcastReceiver screenOnOffReceiver;
    BatteryChangeBroadcastReceiver batteryChangeReceiver;
    TimeTickReceiver timeTickReceiver;
    /**
     * Id of the notification currently used for the foreground state. A new instance starts at 1,
     * and onCreate moves it to 234567.
     */
    int foregroundId = 1;

    /**
     * Binder returned by onBind. It declares no methods, so binding only yields a connection to
     * this running service.
     */
    private final IBinder binder = new ForegroundServiceBinder();

    public final class ForegroundServiceBinder extends Binder {
    }

    public void onCreate() {
        super.onCreate();
        String logTag = AppConstants.LOG_TAG;

        if (CommonLibrary.isDebug) {
        }

        // The receivers must exist before the register helpers run, because those helpers pass
        // these fields to both unregisterReceiver and registerReceiver.
        userPresentReceiver = new UserPresentBroadcastReceiver();
        screenOnOffReceiver = new ScreenOnOffBroadcastReceiver();
        batteryChangeReceiver = new BatteryChangeBroadcastReceiver();
        timeTickReceiver = new TimeTickReceiver();
        registerUserPresentReceiver();
        registerScreenOnOffReceiver();
        registerBatteryReceiver();
        registerTimeTickReceiver();
        // The notification is built from the selected weather id and the metric preferences for
        // temperature, distance and pressure, with the final argument set to false.
        NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        Notification notification = NotificationHelper2.buildNotification(this, nm, WeatherHelper.getSelectedWeatherId(this), getString(R.string.notification_click_launch_activity), null, AppConstants.isUseMetricEnabled(this), AppConstants.isUnitMetricDistance(this), AppConstants.isUnitMetricPressure(this), false);

        // If the builder returns null, startForeground is skipped and foregroundId stays at its
        // previous value.
        if (notification != null) {
            startForeground(234567, notification);

            // On a fresh instance foregroundId is 1, so notification 1 is cancelled before 234567
            // is recorded.
            if (234567 != foregroundId) {
                nm.cancel(foregroundId);
            }

            foregroundId = 234567;

        }
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        String logTag = AppConstants.LOG_TAG;

        if (CommonLibrary.isDebug) {
        }

        // The receivers are registered again when the task is removed, before the superclass
        // handles the removal.
        registerUserPresentReceiver();
        registerScreenOnOffReceiver();
        registerBatteryReceiver();
        registerTimeTickReceiver();
        super.onTaskRemoved(rootIntent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String logTag = AppConstants.LOG_TAG;

        if (CommonLibrary.isDebug) {
        }

        // A null intent, as delivered on a sticky restart, only keeps the service sticky; no
        // refresh runs.
        if (intent == null) {
            return START_STICKY;
        }

        // The extras are checked in this order, so an intent carrying several of these keys runs
        // only the first matching branch.
        if (intent.hasExtra("UPDATE_ALL_REMOTE_VIEWS")) {
            // Order of work: refresh expired notification weather, redraw every widget, refresh
            // the remaining views, re-register the receivers, then restart location updates with
            // this service as context.
            WeatherHelper weatherClockHelper = new WeatherHelper();
            weatherClockHelper.refreshNotificationWeatherInfoIfExpired(this);
            WidgetHelper.refreshAllWidgets(this, false);
            weatherClockHelper.refreshAllViews(this);
            registerUserPresentReceiver();
            registerScreenOnOffReceiver();
            registerBatteryReceiver();
            registerTimeTickReceiver();
            requestLocationUpdates(this);
        } else if (intent.hasExtra("SCREEN_OFF")) {
            // Each unregister has its own try, so a receiver that is not registered does not block
            // the next step. The user-present and screen on/off receivers stay registered, so
            // SCREEN_ON is still heard.
            try {
                unregisterReceiver(timeTickReceiver);
            } catch (Exception exception) {
                exception.printStackTrace();
            }

            try {
                unregisterReceiver(batteryChangeReceiver);
            } catch (Exception exception) {
                exception.printStackTrace();
            }

            stopLocationUpdates();
        } else if (intent.hasExtra("SHUTDOWN") && intent.getBooleanExtra("SHUTDOWN", false)) {
            stopSelf();
            // START_NOT_STICKY tells the system not to recreate the service after this stop.
            return START_NOT_STICKY;
        }

        return START_STICKY;
    }

    private void registerTimeTickReceiver() {
        String logTag = AppConstants.LOG_TAG;

        if (CommonLibrary.isDebug) {
        }

        // The time-tick receiver gets both the once-a-minute TIME_TICK broadcast and SCREEN_ON, so
        // the display is also refreshed right when the screen turns on.
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.TIME_TICK");
        filter.addAction("android.intent.action.SCREEN_ON");
        unregisterIfRegistered(timeTickReceiver);
        this.registerReceiver(timeTickReceiver, filter);
    }

    @Override
    public void onDestroy() {
        String logTag = AppConstants.LOG_TAG;

        if (CommonLibrary.isDebug) {
        }

        // Receivers are unregistered before the superclass tears down the service; any exception
        // is printed rather than thrown.
        try {
            unregisterReceiver(userPresentReceiver);
            unregisterReceiver(screenOnOffReceiver);
            unregisterReceiver(batteryChangeReceiver);
            unregisterReceiver(timeTickReceiver);
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        super.onDestroy();
    }

    public IBinder onBind(Intent intent) {
        String logTag = AppConstants.LOG_TAG;

        if (CommonLibrary.isDebug) {
        }

        return this.binder;
    }

    private void registerUserPresentReceiver() {
        IntentFilter filter = new IntentFilter(Intent.ACTION_USER_PRESENT);
        unregisterIfRegistered(userPresentReceiver);
        this.registerReceiver(userPresentReceiver, filter);
    }

    private void registerScreenOnOffReceiver() {
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        unregisterIfRegistered(screenOnOffReceiver);
        this.registerReceiver(screenOnOffReceiver, filter);
    }

    private void registerBatteryReceiver() {
        // Receiver for battery changed
        IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        unregisterIfRegistered(this.batteryChangeReceiver);
        this.registerReceiver(this.batteryChangeReceiver, filter);
    }

    /**
     * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered.
     * That case is expected on first registration and is swallowed here, while other exceptions
     * still propagate.
     */
    private void unregisterIfRegistered(BroadcastReceiver receiver) {
        try {
            unregisterReceiver(receiver);
        } catch (IllegalArgumentException ignored) {
            // Not registered yet.
        }
    }
}
