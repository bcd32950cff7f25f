/*
 * Performs the minutely widget refresh through JobIntentService. enqueueWork queues an intent for
 * this class. onHandleWork does its work only below Android O: if the screen is on, it starts
 * UpdateWidgetService asking for every remote view to update. It then calls
 * WeatherHelper.startOneMinuteAlarm and stops itself.
 */
package com.ixvadex.weather.clock.library;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.JobIntentService;

import com.ixvadex.mobilerisecommonlibrary.CommonLibrary;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class JobIntentServiceRemoteViewRefreshMinutely extends JobIntentService {

    public static void enqueueWork(Context context, Intent work) {

        // log tag and debug flag are read without further use
        String logTag = AppConstants.LOG_TAG;
        boolean debug = CommonLibrary.isDebug;

        enqueueWork(context,
                JobIntentServiceRemoteViewRefreshMinutely.class, work);

    }

    @Override
    protected final void onHandleWork() {

        // On Android O and later the method returns at once, so neither the widget update nor the
        // alarm call happens there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {

        } else {
            return;
        }

        Context context = getApplicationContext();

        boolean isScreenOn = WeatherHelper.isScreenOn(context);

        String logTag = AppConstants.LOG_TAG;
        "WigdetUpdate Sampleapps -- onHandleWork JobSchedule JobIntentServiceRemoteViewRefreshMinutely isScreenOn="
                .concat(String.valueOf(isScreenOn));
        boolean debug = CommonLibrary.isDebug;

        if (isScreenOn) {
            Intent intentUpdate = new Intent(context, UpdateWidgetService.class);

            // This extra asks the widget service to refresh all remote views rather than a single
            // widget.
            intentUpdate.putExtra("UPDATE_ALL_REMOTE_VIEWS", true);

            ApplicationMain.startWidgetService(context, intentUpdate, "UpdateWidgetService");

        }

        // Reached whether or not the screen is on, so every run below Android O calls the alarm
        // setup again.
        WeatherHelper.startOneMinuteAlarm(this);
        stopSelf();
    }
}
