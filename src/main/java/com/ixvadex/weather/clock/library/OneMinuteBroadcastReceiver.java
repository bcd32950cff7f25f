/*
 * Redraws the widgets and the notification on each broadcast, and owns the repeating alarm that
 * sends it. setAlarm and stopUpdates build the same PendingIntent, which is how cancel() finds the
 * alarm.
 */
package com.ixvadex.weather.clock.library;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixvadex.weather.clock.library.widget.WidgetHelper;

/**
 * The minute alarm (and, where a service registers it, TIME_TICK and SCREEN_ON): redraws the
 * widgets, whose clocks show the minute, and the weather notification.
 */
public class OneMinuteBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        WidgetHelper.refreshAllWidgets(context, false);
        NotificationUpdater.updateNotification(context);
    }

    /**
     * Repeats every minute from the start of the next minute; setting it again replaces it.
     */
    public void setAlarm(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Rounds up to the next whole minute. At 125000 ms, 125000 / 60000 is 2, so the first
        // alarm is at 180000.
        long nextMinute = (System.currentTimeMillis() / 60000 + 1) * 60000;
        // RTC does not wake the device, so a tick due while it sleeps is delivered when it wakes.
        alarmManager.setRepeating(AlarmManager.RTC, nextMinute, 60000, getAlarmIntent(context));
    }

    /**
     * Cancels the minute alarm. Unless forced, it stays while a widget or the notification still
     * needs it.
     */
    public static void stopUpdates(Context context, boolean force) {
        if (!force && WeatherHelper.isAlarmNeeded(context)) {
            return;
        }
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(getAlarmIntent(context));
    }

    private static PendingIntent getAlarmIntent(Context context) {
        // Request code 0 and the same explicit intent each time yield one matching PendingIntent,
        // and FLAG_UPDATE_CURRENT reuses it rather than creating another.
        return PendingIntent.getBroadcast(context, 0, new Intent(context, OneMinuteBroadcastReceiver.class),
                PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
