/*
 * Pre-Android 8.0 counterpart of the foreground service. With UPDATE_ALL_REMOTE_VIEWS it refreshes
 * expired notification weather, redraws every widget and requests location updates; with
 * SCREEN_OFF it stops location updates. On API 26 and later it stops itself as soon as it is
 * created or started.
 */
package com.ixvadex.weather.clock.library;

import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

import com.ixvadex.mobilerisecommonlibrary.CommonLibrary;
import com.ixvadex.weather.clock.library.widget.WidgetHelper;

public class UpdateWidgetService extends ServiceAbstractLocation {
    /**
     * Binder returned by onBind. It declares no methods, so it only gives clients a connection.
     */
    private final IBinder binder2 = new UpdateWidgetServiceBinder();

    public final class UpdateWidgetServiceBinder extends Binder {
    }

    public void onCreate() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            stopSelf();
        }

        String logTag = AppConstants.LOG_TAG;

        if (CommonLibrary.isDebug) {
        }
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        String logTag = AppConstants.LOG_TAG;

        if (CommonLibrary.isDebug) {
        }

        super.onTaskRemoved(rootIntent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // On API 26 and up the command is refused at once, and START_NOT_STICKY keeps the system
        // from recreating the service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            stopSelf();
            return START_NOT_STICKY;
        }

        String logTag = AppConstants.LOG_TAG;

        if (CommonLibrary.isDebug) {
        }

        // A null intent, as on a sticky restart, only keeps the service sticky.
        if (intent == null) {
            return START_STICKY;
        }

        // Unlike the foreground service, this branch neither refreshes the other views nor
        // registers any receivers.
        if (intent.hasExtra("UPDATE_ALL_REMOTE_VIEWS")) {
            WeatherHelper weatherClockHelper = new WeatherHelper();
            weatherClockHelper.refreshNotificationWeatherInfoIfExpired(this);
            WidgetHelper.refreshAllWidgets(this, false);
            requestLocationUpdates(this);
        } else if (intent.hasExtra("SCREEN_OFF")) {
            stopLocationUpdates();
        }

        return START_STICKY;
    }

    public void onDestroy() {
        String logTag = AppConstants.LOG_TAG;

        if (CommonLibrary.isDebug) {
        }

        super.onDestroy();
    }

    public IBinder onBind(Intent intent) {
        String logTag = AppConstants.LOG_TAG;

        if (CommonLibrary.isDebug) {
        }

        return this.binder2;
    }
}
