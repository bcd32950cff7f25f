/*
 * Builds and posts one status-bar notification whose small icon and custom content view are
 * bitmaps rendered from a chosen widget style, optionally driven by cached weather for an app
 * widget. showNotification calls buildNotification, which sets up the channel and builder, points
 * the tap intent at a named activity, picks the small icon and ticker, and puts the rendered style
 * bitmap into a RemoteViews layout. Missing weather, style or bitmap makes the build return null,
 * so nothing is posted. Styles are read first from objects serialized into a private
 * SharedPreferences file by saveWidgetStyle, and otherwise from widgetstyle.json inside zip files
 * in the app's assets. The static requestCode counter is shared by every build.
 */
package com.ixvadex.notificationlibrary;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.widget.RemoteViews;

import com.ixvadex.mobilerisecommonlibrary.ZipAssetHelper;
import com.ixvadex.mobilerisecommonlibrary.StringCodec;
import com.ixvadex.weatherlibrary.weatherapi.Current;
import com.ixvadex.weatherlibrary.weatherapi.Day;
import com.ixvadex.weatherlibrary.weatherapi.GeoCellWeather;
import com.ixvadex.weatherlibrary.weatherapi.WeatherHelper;
import com.ixvadex.widgetdesign.pojo.SensorData;
import com.ixvadex.widgetdesign.pojo.WidgetStyle;
import com.ixvadex.widgetdesigncommonlibrary.WidgetBitmapRenderer;
import com.ixvadex.widgetdesigncommonlibrary.WidgetUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Calendar;

/**
 * Every member is static; requestCode is the only mutable state, and the preferences file is
 * shared by the save and load methods.
 */
public final class NotificationHelper2 {
    /**
     * Read and incremented once per buildNotification call, so each PendingIntent gets a request
     * code of its own; the counter is shared by all callers in the process.
     */
    public static int requestCode = 1;

    /**
     * Gets the system NotificationManager, builds the notification for appWidgetId and posts it.
     * The weather-based icon path is asked for only when the application package name lacks a
     * fixed substring. A null build means weather, style or bitmap data was missing, and the
     * method returns without posting.
     */
    public static void showNotification(Context context, int appWidgetId, String activityClassName, com.ixvadex.widgetdesign.pojo.SensorData sensorData, boolean useMetric, boolean useMetricDistance, boolean useMetricPressure) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String myDefaultApp = context.getApplicationContext()
                .getPackageName();
        Notification notification = buildNotification(context, notificationManager, appWidgetId, activityClassName, sensorData, useMetric, useMetricDistance, useMetricPressure, !myDefaultApp.contains("alarm.clock.neon"));

        if (notification == null) {
            return;
        }
        // Status 2 replaces every flag the builder set with ongoing plus no-clear, so the user
        // cannot swipe it away. With any other status the built flags are kept unchanged.
        if (WeatherHelper.getNotificationStatus(context) == 2) {

            notification.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR;
        }

        try {
            // The same fixed id is used on every call, so each post replaces the notification
            // already shown rather than adding another. Any exception from the system call is
            // printed and swallowed.
            notificationManager.notify(234567, notification);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a notification ready to post, or null. Steps run in this order: channel and builder,
     * ongoing state, tap intent, small icon and ticker, then the custom content view. With
     * showWeatherIcon true the icon and ticker come from cached weather and the method returns
     * null when that data is incomplete. With it false there is no ticker and no weather lookup.
     * Either way a null content bitmap or a failing build also yields null.
     */
    public static Notification buildNotification(Context context, NotificationManager notificationManager, int appWidgetId, String activityClassName, com.ixvadex.widgetdesign.pojo.SensorData sensorData, boolean useMetric, boolean useMetricDistance, boolean useMetricPressure, boolean showWeatherIcon) {
        Notification.Builder nb;
        // From API 26 a builder needs a channel id. The channel is created at low importance only
        // when getNotificationChannel returns null, so repeated builds reuse it. A null manager
        // skips creation, but the builder is still given the channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelName = context
                    .getString(R.string.notification_channel_name);
            NotificationChannel notificationChannel;

            // No need if already created.
            if (notificationManager != null &&
                    notificationManager.getNotificationChannel("com.example.your_app.notification.CHANNEL_ID_FOREGROUND") == null) {
                notificationChannel = new NotificationChannel("com.example.your_app.notification.CHANNEL_ID_FOREGROUND", channelName, NotificationManager.IMPORTANCE_LOW);

                notificationChannel.setDescription("Notifications for download status");

                notificationManager.createNotificationChannel(notificationChannel);
            }
            nb = new Notification.Builder(context, "com.example.your_app.notification.CHANNEL_ID_FOREGROUND");
        } else {
            // Below API 26 the channel-less constructor is used, and no channel is involved.
            nb = new Notification.Builder(context);
        }


        // Setting the notification ongoing here is not enough for the status-2 case:
        // showNotification overwrites the flags after build. Status 1 stays dismissable.
        nb.setOngoing(WeatherHelper.getNotificationStatus(context) != 1);

        // The explicit intent targets activityClassName inside this app's own package.
        // ComponentName does not prefix the class name, so callers must pass it fully qualified.
        Intent mainIntent = new Intent();

        mainIntent.setComponent(new ComponentName(context.getPackageName(), activityClassName));

        // requestCode++ passes the current value and then increments it. Two builds in a row use,
        // for example, 1 and then 2, giving distinct PendingIntents instead of one shared one.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, requestCode++,
                mainIntent, Intent.FLAG_ACTIVITY_NEW_TASK);
        // ***** Set small icon *****

        WeatherHelper weatherHelper = new WeatherHelper();

        // Weather path: it needs cached weather for this widget, a current reading and a condition
        // text. It returns null at the first missing piece, so showNotification posts nothing.
        if (showWeatherIcon) {

            GeoCellWeather computedWeather = WeatherHelper.getCachedWeatherByAppWidgetId(context,
                    appWidgetId);

            if (computedWeather == null) {
                return null;
            }

            Current curWeather = computedWeather.getCurrent();
            if (curWeather == null) {
                return null;
            }

            // Hour of day in the weather location's calendar. It is used only to pick an hourly
            // forecast slot when the current condition is null.
            Calendar calNow = WidgetUtils
                    .getLocationCalendar(computedWeather);
            int hour = calNow.get(Calendar.HOUR_OF_DAY);

            // Temperature text in Celsius when useMetric is true, otherwise Fahrenheit. Below API
            // 24 it is parsed back to an int to choose a numbered drawable.
            String temp = useMetric ? ""
                    + curWeather.getTempatureCelcius() : ""
                    + curWeather.getTempatureFahrenheit();

            // The current condition text is preferred. When it is null, the first day's hourly
            // forecast supplies it at index hour / 3, for example 14:00 gives slot 4 and 23:00
            // gives slot 7. With no days, tempString stays null and the method returns null below.
            String tempString = computedWeather.getCurrent().getCondition();
            if (tempString == null) {
                Day currentDay[] = computedWeather
                        .getDays();
                if (currentDay != null && currentDay.length > 0) {
                    Day currentDayCondition = currentDay[0];

                    // The hourly forecast holds one entry per three hours
                    tempString = currentDayCondition.getHourly()[hour / 3]
                            .getWeatherCondition();

                }
            }

            // Ticker text for the notification. It is filled only when a condition string exists.
            String tickerStr = null;

            if (tempString == null) {
                return null;
            } else {
                // The condition string is mapped through WorldWeatherIconMapper, and that object's
                // condition text becomes the ticker.
                tickerStr = com.ixvadex.weatherlibrary.weatherapi.WorldWeatherOnline.WorldWeatherIconMapper.getWeatherIconObject(context, tempString, 0).getWeatherConditionText();
            }

            // On API 24 and later the small icon is a bitmap rendered from the icon style the user
            // selected. Older versions use a prebuilt drawable chosen by whole-degree temperature.
            if (isNougatOrLater()) {
                Bitmap notificationToUse = null;
                // A null bitmap from the icon style gives the default icon (setIconAndTicker).
                notificationToUse = getNotificationBitmapForIcon(context, appWidgetId, NotificationHelper.getSelectedNotificationIconId(context), sensorData, useMetric, useMetricDistance, useMetricPressure);
                setIconAndTicker(nb, pendingIntent, notificationToUse, tickerStr);
            } else {
                // Starts as the out-of-range drawable, which the default case keeps. The switch
                // covers every whole value from -45 through 119. For example, 23 selects temp_23,
                // while 120 or -46 keep temp_out_of_range.
                int iconToUse = R.drawable.temp_out_of_range;
                // parseInt accepts only whole-number text such as "-3". Text with a decimal part
                // throws NumberFormatException, which this method does not catch.
                int ivalue = Integer.parseInt(temp);

                // The cases are listed out of numeric order. That has no effect, because each
                // label is distinct and each case ends with break.
                switch (ivalue) {
                    case 10:
                        iconToUse = R.drawable.temp_10;
                        break;

                    case 110:
                        iconToUse = R.drawable.temp_110;
                        break;

                    case 111:
                        iconToUse = R.drawable.temp_111;
                        break;

                    case 112:
                        iconToUse = R.drawable.temp_112;
                        break;

                    case 113:
                        iconToUse = R.drawable.temp_113;
                        break;

                    case 114:
                        iconToUse = R.drawable.temp_114;
                        break;

                    case 115:
                        iconToUse = R.drawable.temp_115;
                        break;

                    case 116:
                        iconToUse = R.drawable.temp_116;
                        break;

                    case 117:
                        iconToUse = R.drawable.temp_117;
                        break;

                    case 118:
                        iconToUse = R.drawable.temp_118;
                        break;

                    case 119:
                        iconToUse = R.drawable.temp_119;
                        break;

                    case 11:
                        iconToUse = R.drawable.temp_11;
                        break;

                    case 12:
                        iconToUse = R.drawable.temp_12;
                        break;

                    case 0:
                        iconToUse = R.drawable.temp_0;
                        break;

                    case 1:
                        iconToUse = R.drawable.temp_1;
                        break;

                    case 2:
                        iconToUse = R.drawable.temp_2;
                        break;

                    case 3:
                        iconToUse = R.drawable.temp_3;
                        break;

                    case 4:
                        iconToUse = R.drawable.temp_4;
                        break;

                    case 5:
                        iconToUse = R.drawable.temp_5;
                        break;

                    case 6:
                        iconToUse = R.drawable.temp_6;
                        break;

                    case 7:
                        iconToUse = R.drawable.temp_7;
                        break;

                    case 8:
                        iconToUse = R.drawable.temp_8;
                        break;

                    case 9:
                        iconToUse = R.drawable.temp_9;
                        break;

                    case 13:
                        iconToUse = R.drawable.temp_13;
                        break;

                    case 14:
                        iconToUse = R.drawable.temp_14;
                        break;

                    case 15:
                        iconToUse = R.drawable.temp_15;
                        break;

                    case 16:
                        iconToUse = R.drawable.temp_16;
                        break;

                    case 17:
                        iconToUse = R.drawable.temp_17;
                        break;

                    case 18:
                        iconToUse = R.drawable.temp_18;
                        break;

                    case 19:
                        iconToUse = R.drawable.temp_19;
                        break;

                    case 20:
                        iconToUse = R.drawable.temp_20;
                        break;

                    case 21:
                        iconToUse = R.drawable.temp_21;
                        break;

                    case 22:
                        iconToUse = R.drawable.temp_22;
                        break;

                    case 23:
                        iconToUse = R.drawable.temp_23;
                        break;

                    case 24:
                        iconToUse = R.drawable.temp_24;
                        break;

                    case 25:
                        iconToUse = R.drawable.temp_25;
                        break;

                    case 26:
                        iconToUse = R.drawable.temp_26;
                        break;

                    case 27:
                        iconToUse = R.drawable.temp_27;
                        break;

                    case 28:
                        iconToUse = R.drawable.temp_28;
                        break;

                    case 29:
                        iconToUse = R.drawable.temp_29;
                        break;

                    case 30:
                        iconToUse = R.drawable.temp_30;
                        break;

                    case 31:
                        iconToUse = R.drawable.temp_31;
                        break;

                    case 32:
                        iconToUse = R.drawable.temp_32;
                        break;

                    case 33:
                        iconToUse = R.drawable.temp_33;
                        break;

                    case 34:
                        iconToUse = R.drawable.temp_34;
                        break;

                    case 35:
                        iconToUse = R.drawable.temp_35;
                        break;

                    case 36:
                        iconToUse = R.drawable.temp_36;
                        break;

                    case 37:
                        iconToUse = R.drawable.temp_37;
                        break;

                    case 38:
                        iconToUse = R.drawable.temp_38;
                        break;

                    case 39:
                        iconToUse = R.drawable.temp_39;
                        break;

                    case 40:
                        iconToUse = R.drawable.temp_40;
                        break;

                    case 41:
                        iconToUse = R.drawable.temp_41;
                        break;

                    case 42:
                        iconToUse = R.drawable.temp_42;
                        break;

                    case 43:
                        iconToUse = R.drawable.temp_43;
                        break;

                    case 44:
                        iconToUse = R.drawable.temp_44;
                        break;

                    case 45:
                        iconToUse = R.drawable.temp_45;
                        break;

                    case 46:
                        iconToUse = R.drawable.temp_46;
                        break;

                    case 47:
                        iconToUse = R.drawable.temp_47;
                        break;

                    case 48:
                        iconToUse = R.drawable.temp_48;
                        break;

                    case 49:
                        iconToUse = R.drawable.temp_49;
                        break;

                    case 50:
                        iconToUse = R.drawable.temp_50;
                        break;

                    case 51:
                        iconToUse = R.drawable.temp_51;
                        break;

                    case 52:
                        iconToUse = R.drawable.temp_52;
                        break;

                    case 53:
                        iconToUse = R.drawable.temp_53;
                        break;

                    case 54:
                        iconToUse = R.drawable.temp_54;
                        break;

                    case 55:
                        iconToUse = R.drawable.temp_55;
                        break;

                    case 56:
                        iconToUse = R.drawable.temp_56;
                        break;

                    case 57:
                        iconToUse = R.drawable.temp_57;
                        break;

                    case 58:
                        iconToUse = R.drawable.temp_58;
                        break;

                    case 59:
                        iconToUse = R.drawable.temp_59;
                        break;

                    case 60:
                        iconToUse = R.drawable.temp_60;
                        break;

                    case 61:
                        iconToUse = R.drawable.temp_61;
                        break;

                    case 62:
                        iconToUse = R.drawable.temp_62;
                        break;

                    case 63:
                        iconToUse = R.drawable.temp_63;
                        break;

                    case 64:
                        iconToUse = R.drawable.temp_64;
                        break;

                    case 65:
                        iconToUse = R.drawable.temp_65;
                        break;

                    case 66:
                        iconToUse = R.drawable.temp_66;
                        break;

                    case 67:
                        iconToUse = R.drawable.temp_67;
                        break;

                    case 68:
                        iconToUse = R.drawable.temp_68;
                        break;

                    case 69:
                        iconToUse = R.drawable.temp_69;
                        break;

                    case 70:
                        iconToUse = R.drawable.temp_70;
                        break;

                    case 71:
                        iconToUse = R.drawable.temp_71;
                        break;

                    case 72:
                        iconToUse = R.drawable.temp_72;
                        break;

                    case 73:
                        iconToUse = R.drawable.temp_73;
                        break;

                    case 74:
                        iconToUse = R.drawable.temp_74;
                        break;

                    case 75:
                        iconToUse = R.drawable.temp_75;
                        break;

                    case 76:
                        iconToUse = R.drawable.temp_76;
                        break;

                    case 77:
                        iconToUse = R.drawable.temp_77;
                        break;

                    case 78:
                        iconToUse = R.drawable.temp_78;
                        break;

                    case 79:
                        iconToUse = R.drawable.temp_79;
                        break;

                    case 80:
                        iconToUse = R.drawable.temp_80;
                        break;

                    case 81:
                        iconToUse = R.drawable.temp_81;
                        break;

                    case 82:
                        iconToUse = R.drawable.temp_82;
                        break;

                    case 83:
                        iconToUse = R.drawable.temp_83;
                        break;

                    case 84:
                        iconToUse = R.drawable.temp_84;
                        break;

                    case 85:
                        iconToUse = R.drawable.temp_85;
                        break;

                    case 86:
                        iconToUse = R.drawable.temp_86;
                        break;

                    case 87:
                        iconToUse = R.drawable.temp_87;
                        break;

                    case 88:
                        iconToUse = R.drawable.temp_88;
                        break;

                    case 89:
                        iconToUse = R.drawable.temp_89;
                        break;

                    case 90:
                        iconToUse = R.drawable.temp_90;
                        break;

                    case 91:
                        iconToUse = R.drawable.temp_91;
                        break;

                    case 92:
                        iconToUse = R.drawable.temp_92;
                        break;

                    case 93:
                        iconToUse = R.drawable.temp_93;
                        break;

                    case 94:
                        iconToUse = R.drawable.temp_94;
                        break;

                    case 95:
                        iconToUse = R.drawable.temp_95;
                        break;

                    case 96:
                        iconToUse = R.drawable.temp_96;
                        break;

                    case 97:
                        iconToUse = R.drawable.temp_97;
                        break;

                    case 98:
                        iconToUse = R.drawable.temp_98;
                        break;

                    case 99:
                        iconToUse = R.drawable.temp_99;
                        break;

                    case 100:
                        iconToUse = R.drawable.temp_100;
                        break;

                    case 101:
                        iconToUse = R.drawable.temp_101;
                        break;

                    case 102:
                        iconToUse = R.drawable.temp_102;
                        break;

                    case 103:
                        iconToUse = R.drawable.temp_103;
                        break;

                    case 104:
                        iconToUse = R.drawable.temp_104;
                        break;

                    case 105:
                        iconToUse = R.drawable.temp_105;
                        break;

                    case 106:
                        iconToUse = R.drawable.temp_106;
                        break;

                    case 107:
                        iconToUse = R.drawable.temp_107;
                        break;

                    case 108:
                        iconToUse = R.drawable.temp_108;
                        break;

                    case 109:
                        iconToUse = R.drawable.temp_109;
                        break;

                    // Negative readings map to temp_minus_N drawables, from -1 down to -45.
                    case -11:
                        iconToUse = R.drawable.temp_minus_11;
                        break;

                    case -10:
                        iconToUse = R.drawable.temp_minus_10;
                        break;

                    case -9:
                        iconToUse = R.drawable.temp_minus_9;
                        break;

                    case -8:
                        iconToUse = R.drawable.temp_minus_8;
                        break;

                    case -7:
                        iconToUse = R.drawable.temp_minus_7;
                        break;

                    case -6:
                        iconToUse = R.drawable.temp_minus_6;
                        break;

                    case -5:
                        iconToUse = R.drawable.temp_minus_5;
                        break;

                    case -4:
                        iconToUse = R.drawable.temp_minus_4;
                        break;

                    case -3:
                        iconToUse = R.drawable.temp_minus_3;
                        break;

                    case -2:
                        iconToUse = R.drawable.temp_minus_2;
                        break;

                    case -1:
                        iconToUse = R.drawable.temp_minus_1;
                        break;

                    case -12:
                        iconToUse = R.drawable.temp_minus_12;
                        break;

                    case -13:
                        iconToUse = R.drawable.temp_minus_13;
                        break;

                    case -14:
                        iconToUse = R.drawable.temp_minus_14;
                        break;

                    case -15:
                        iconToUse = R.drawable.temp_minus_15;
                        break;

                    case -16:
                        iconToUse = R.drawable.temp_minus_16;
                        break;

                    case -17:
                        iconToUse = R.drawable.temp_minus_17;
                        break;

                    case -18:
                        iconToUse = R.drawable.temp_minus_18;
                        break;

                    case -19:
                        iconToUse = R.drawable.temp_minus_19;
                        break;

                    case -20:
                        iconToUse = R.drawable.temp_minus_20;
                        break;

                    case -21:
                        iconToUse = R.drawable.temp_minus_21;
                        break;

                    case -22:
                        iconToUse = R.drawable.temp_minus_22;
                        break;

                    case -23:
                        iconToUse = R.drawable.temp_minus_23;
                        break;

                    case -24:
                        iconToUse = R.drawable.temp_minus_24;
                        break;

                    case -25:
                        iconToUse = R.drawable.temp_minus_25;
                        break;

                    case -26:
                        iconToUse = R.drawable.temp_minus_26;
                        break;

                    case -27:
                        iconToUse = R.drawable.temp_minus_27;
                        break;

                    case -28:
                        iconToUse = R.drawable.temp_minus_28;
                        break;

                    case -29:
                        iconToUse = R.drawable.temp_minus_29;
                        break;

                    case -30:
                        iconToUse = R.drawable.temp_minus_30;
                        break;

                    case -31:
                        iconToUse = R.drawable.temp_minus_31;
                        break;

                    case -32:
                        iconToUse = R.drawable.temp_minus_32;
                        break;

                    case -33:
                        iconToUse = R.drawable.temp_minus_33;
                        break;

                    case -34:
                        iconToUse = R.drawable.temp_minus_34;
                        break;

                    case -35:
                        iconToUse = R.drawable.temp_minus_35;
                        break;

                    case -36:
                        iconToUse = R.drawable.temp_minus_36;
                        break;

                    case -37:
                        iconToUse = R.drawable.temp_minus_37;
                        break;

                    case -38:
                        iconToUse = R.drawable.temp_minus_38;
                        break;

                    case -39:
                        iconToUse = R.drawable.temp_minus_39;
                        break;

                    case -40:
                        iconToUse = R.drawable.temp_minus_40;
                        break;

                    case -41:
                        iconToUse = R.drawable.temp_minus_41;
                        break;

                    case -42:
                        iconToUse = R.drawable.temp_minus_42;
                        break;

                    case -43:
                        iconToUse = R.drawable.temp_minus_43;
                        break;

                    case -44:
                        iconToUse = R.drawable.temp_minus_44;
                        break;

                    case -45:
                        iconToUse = R.drawable.temp_minus_45;
                        break;

                    // Any value outside -45..119 keeps the out-of-range icon set before the
                    // switch.
                    default:
                        break;
                }
                // Unlike setIconAndTicker, this path passes tickerStr to setTicker without a null
                // check, and stamps the current time as the post time.
                nb.setContentIntent(pendingIntent).setSmallIcon(iconToUse).setTicker(tickerStr).setWhen(System.currentTimeMillis());
            }
        } else {
            // No-weather path: there is no ticker and no weather lookup, so this branch never
            // returns null for missing weather.
            if (isNougatOrLater()) {
                Bitmap notificationToUse = null;
                // The same icon-style rendering as the weather path. A null bitmap here also falls
                // back to the default drawable inside setIconAndTicker.
                notificationToUse = getNotificationBitmapForIcon(context, appWidgetId, NotificationHelper.getSelectedNotificationIconId(context), sensorData, useMetric, useMetricDistance, useMetricPressure);
                // Passing a null ticker makes setIconAndTicker skip setTicker entirely.
                setIconAndTicker(nb, pendingIntent, notificationToUse, null);
            } else {
                // Below API 24 without weather, a fixed default drawable is the small icon.
                int iconToUse = R.drawable.notification_default_icon;
                nb.setContentIntent(pendingIntent).setSmallIcon(iconToUse);
                nb.setWhen(System.currentTimeMillis());
            }
        }

        int notificationStyleIndex = 0;

        // The content view uses the selected notification style id. This is separate from the icon
        // style id used for the small icon above.
        notificationStyleIndex = NotificationHelper.getSelectedNotificationId(context);

        RemoteViews expandedView = new RemoteViews(context.getPackageName(),
                R.layout.notification_layout);
        // Rendered through the widget-style path with viewWidgetBehavior true. A null bitmap
        // aborts the whole notification, for example when the style needs a sensor the device
        // lacks or no style could be loaded.
        Bitmap notificationToUse =
                getNotificationBitmapForWidget(context, appWidgetId, notificationStyleIndex, sensorData, useMetric, useMetricDistance, useMetricPressure);
        if (notificationToUse == null) {
            return null;
        }
        // Puts the bitmap into the layout's notification_image view. This returns null only when
        // given a null view or bitmap.
        expandedView = getNotificationBackgroundRemoteView(expandedView, notificationToUse);
        if (expandedView == null) {
            return null;
        }
        Notification notification = null;

        try {
            // build() can throw. In that case the exception is printed and null is returned, so
            // nothing is posted. contentView is assigned straight after build, so the custom
            // layout replaces the builder's standard view.
            notification = nb.build();

            notification.contentView = expandedView;
        } catch (Exception e) {
            e.printStackTrace();

            return null;
        }

        // Before API 24 the content view is set directly on the notification
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            notification.contentView = expandedView;
        } else {

            nb.setCustomContentView(expandedView);
        }

        // The returned notification still carries the builder's flags, which showNotification may
        // overwrite for status 2.
        return notification;
    }

    /**
     * Shared by both API-24+ icon paths. It sets the tap intent, the small icon, an optional
     * ticker and the post time. The Icon overload of setSmallIcon needs API 23, which the
     * TargetApi annotation matches, and callers reach this only when isNougatOrLater is true.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private static void setIconAndTicker(Notification.Builder nb, PendingIntent pendingIntent, Bitmap notificationToUse, String tickerStr) {
        // Without a rendered icon the default icon is used, as Icon.createWithBitmap rejects null.
        if (notificationToUse == null) {
            nb.setContentIntent(pendingIntent).setSmallIcon(R.drawable.notification_default_icon);
        } else {
            nb.setContentIntent(pendingIntent).setSmallIcon(Icon.createWithBitmap(notificationToUse));
        }
        if (tickerStr != null) {
            nb.setTicker(tickerStr);
        }
        nb.setWhen(System.currentTimeMillis());
    }

    /**
     * SDK_INT greater than M (23) means API 24 or higher.
     */
    public static boolean isNougatOrLater() {
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.M;
    }

    /**
     * Returns null if either argument is null. Otherwise it sets the bitmap on notification_image
     * and returns the same RemoteViews instance it was given.
     */
    private static RemoteViews getNotificationBackgroundRemoteView(RemoteViews expandedView, Bitmap bitmap) {
        if (expandedView == null) {
            return null;
        }

        if (bitmap == null) {
            return null;
        }

        expandedView.setImageViewBitmap(R.id.notification_image, bitmap);

        return expandedView;
    }

    /**
     * A style is usable unless hasFlag reports one of 16, 8 or 4 for it while the matching sensor,
     * per the block comments, is absent from the device. The checks return false at the first
     * failure. For example, a style with flag 8 on a device without a humidity sensor is rejected,
     * and a style with none of those flags always passes.
     */
    public static boolean isStyleEnabled(Context context,
                                         WidgetStyle widgetStyle) {
        // check temperature sensor
        {
            boolean hasAmbientTemperatureSensor = WidgetUtils
                    .hasAmbientTemperatureSensor(context);

            if (!hasAmbientTemperatureSensor
                    && WidgetUtils.hasFlag(
                    widgetStyle,
                    16))
                return false;
        }

        // check humidity sensor
        {
            boolean hasHumiditySensor = WidgetUtils
                    .hasHumiditySensor(context);

            if (!hasHumiditySensor
                    && WidgetUtils.hasFlag(widgetStyle,
                    8))
                return false;
        }

        // check pressure sensor
        {
            boolean hasPressureSensor = WidgetUtils
                    .hasPressureSensor(context);

            if (!hasPressureSensor
                    && WidgetUtils.hasFlag(widgetStyle,
                    4))
                return false;
        }

        return true;
    }


    /**
     * Returns null for a missing style or one that isStyleEnabled rejects. Otherwise it points the
     * style at widget_<index>.zip and renders it with createWidgetBitmap, so index 5 uses
     * widget_5.zip. The style object passed in is modified by setZipFileName.
     */
    public static Bitmap getNotificationBitmap(Context context, int appWidgetId, int notificationStyleIndex, com.ixvadex.widgetdesign.pojo.SensorData sensorData, WidgetStyle notificationWidgetStyle, boolean useMetric, boolean useMetricDistance, boolean useMetricPressure, boolean viewWidgetBehavior) {
        if (notificationWidgetStyle == null) {
            return null;
        }
        if (!isStyleEnabled(context, notificationWidgetStyle)) {
            return null;
        }
        WidgetBitmapRenderer widgetBitmapRenderer = new WidgetBitmapRenderer();

        notificationWidgetStyle.setZipFileName("widget_"
                + notificationStyleIndex + ".zip");

        Bitmap notificationBitmap = widgetBitmapRenderer.createWidgetBitmap(context, notificationWidgetStyle, appWidgetId, sensorData, useMetric, useMetricDistance, useMetricPressure, viewWidgetBehavior);
        return notificationBitmap;
    }

    /**
     * Content-view bitmap. It loads the style for the index from preferences or from the widget41
     * assets, then renders with viewWidgetBehavior true. A null style flows through to a null
     * bitmap.
     */
    public static Bitmap getNotificationBitmapForWidget(
            Context context,
            int appWidgetId,
            int notificationStyleIndex,
            com.ixvadex.widgetdesign.pojo.SensorData sensorData,
            boolean useMetric, boolean useMetricDistance, boolean useMetricPressure) {
        WidgetStyle notificationWidgetStyle = getWidgetStyle(context,
                notificationStyleIndex);
        return getNotificationBitmap(context, appWidgetId, notificationStyleIndex, sensorData, notificationWidgetStyle, useMetric, useMetricDistance, useMetricPressure, true);
    }

    /**
     * Small-icon bitmap. It uses the icon style lookup (icon preference key, n_icon assets) and
     * renders through renderNotificationBitmap. That path draws with cached weather and does not
     * call isStyleEnabled.
     */
    public static Bitmap getNotificationBitmapForIcon(
            Context context,
            int appWidgetId,
            int notificationStyleIndex,
            com.ixvadex.widgetdesign.pojo.SensorData sensorData,
            boolean useMetric, boolean useMetricDistance, boolean useMetricPressure) {
        WidgetStyle notificationWidgetStyle = getIconWidgetStyle(context, notificationStyleIndex);
        return renderNotificationBitmap(context, appWidgetId, notificationStyleIndex, sensorData, notificationWidgetStyle, useMetric, useMetricDistance, useMetricPressure);
    }

    /**
     * Returns null without a style. Otherwise it fetches cached weather for appWidgetId, which may
     * be null and is passed on unchanged, sets the zip name the same way as getNotificationBitmap,
     * and renders with createWeatherBitmap.
     */
    private static Bitmap renderNotificationBitmap(Context context, int appWidgetId, int notificationStyleIndex, com.ixvadex.widgetdesign.pojo.SensorData sensorData, WidgetStyle notificationWidgetStyle, boolean useMetric, boolean useMetricDistance, boolean useMetricPressure) {
        if (notificationWidgetStyle == null) {
            return null;
        }
        GeoCellWeather computedWeather = null;
        WidgetBitmapRenderer widgetBitmapRenderer;
        widgetBitmapRenderer = new WidgetBitmapRenderer();
        WeatherHelper weatherHelper = new WeatherHelper();
        computedWeather = WeatherHelper.getCachedWeatherByAppWidgetId(context, appWidgetId);
        if (computedWeather == null) {
            computedWeather = WeatherHelper.getCachedWeatherByAppWidgetId(context, appWidgetId);
        }

        notificationWidgetStyle.setZipFileName("widget_" + notificationStyleIndex + ".zip");

        Bitmap notificationBitmap = WidgetBitmapRenderer.createWeatherBitmap(context, notificationWidgetStyle, sensorData, computedWeather, useMetric, useMetricDistance, useMetricPressure, false, true);
        return notificationBitmap;
    }

    /**
     * A style saved in preferences for this index takes precedence over the bundled asset. When
     * none is stored, or it fails to deserialize, widgetstyle.json from the widget41 assets is
     * read instead.
     */
    public static WidgetStyle getWidgetStyle(Context context,
                                             int notificationStyleIndex) {
        WidgetStyle notificationWidgetStyle = null;
        notificationWidgetStyle = loadWidgetStyle(context,
                notificationStyleIndex);

        if (notificationWidgetStyle == null) {
            notificationWidgetStyle = readWidgetStyleFromAssets(context,
                    notificationStyleIndex);
        }
        return notificationWidgetStyle;
    }

    /**
     * Same precedence as getWidgetStyle, but with the icon preference key and the n_icon asset
     * folder. Icon and content styles for the same index therefore never replace each other.
     */
    public static WidgetStyle getIconWidgetStyle(Context context, int notificationStyleIndex) {
        WidgetStyle notificationWidgetStyle = null;
        notificationWidgetStyle = loadIconWidgetStyle(context, notificationStyleIndex);
        if (notificationWidgetStyle == null) {
            notificationWidgetStyle = readIconStyleFromAssets(context, notificationStyleIndex);
        }
        return notificationWidgetStyle;
    }

    /**
     * Reads widgetstyle.json from the asset zip n_icon/widget_<index>.zip, so index 2 reads
     * n_icon/widget_2.zip. It parses the JSON into a WidgetStyle and records the files directory
     * and the n_icon folder name on it. A missing entry or a null parse gives null. An exception
     * is printed, and whatever was assigned before it is returned.
     */
    private static WidgetStyle readIconStyleFromAssets(Context context,
                                                       int notificationStyleIndex) {

        WidgetStyle widgetStyle = null;
        String assetZipFileName = "n_icon";


        try {

            String assetZipFile = "widget_";

            assetZipFile = assetZipFile + notificationStyleIndex + ".zip";


            String widgetStyleObjectJson = null;
            String styleDefinitionFileName = "widgetstyle.json";
            widgetStyleObjectJson = ZipAssetHelper
                    .readTextFromZip(
                            context,
                            assetZipFileName + File.separator
                                    + assetZipFile,
                            styleDefinitionFileName);

            if (widgetStyleObjectJson == null) {
                return null;
            }

            widgetStyle = (WidgetStyle) WeatherHelper.parseJson(
                    widgetStyleObjectJson, WidgetStyle.class);

            if (widgetStyle == null)
                return null;
            // getFileStreamPath("") resolves to the app's private files directory, which is stored
            // as the style's folder path.
            widgetStyle.setFolderPath(context.getFileStreamPath("").getPath());
            widgetStyle.setZipAssetFolderName(assetZipFileName);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return widgetStyle;
    }

    /**
     * Counterpart of readIconStyleFromAssets for content styles. It reads
     * widget41/widget_<index>.zip and, unlike the icon reader, sets no asset folder name on the
     * style.
     */
    private static WidgetStyle readWidgetStyleFromAssets(
            Context context, int widgetStyleIndex) {

        WidgetStyle widgetStyle = null;
        String assetZipFileName = "widget41";

        try {

            String assetZipFile = "widget_";

            assetZipFile = assetZipFile + widgetStyleIndex + ".zip";

            String widgetStyleObjectJson = null;
            String styleDefinitionFileName = "widgetstyle.json";
            widgetStyleObjectJson = ZipAssetHelper
                    .readTextFromZip(
                            context,
                            assetZipFileName + File.separator
                                    + assetZipFile,
                            styleDefinitionFileName);
            if (widgetStyleObjectJson == null) {
                return null;
            }

            widgetStyle = (WidgetStyle) WeatherHelper.parseJson(
                    widgetStyleObjectJson, WidgetStyle.class);

            if (widgetStyle == null)
                return null;
            widgetStyle.setFolderPath(context.getFileStreamPath("").getPath());


        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return widgetStyle;
    }

    /**
     * Names of the entries in an assets folder, or the initial empty array when listing throws
     * IOException.
     */
    public static String[] listAssetFiles(Context context, String assetFolderName) {
        String[] filesList = {};
        try {

            filesList = context.getAssets().list(assetFolderName);


        } catch (IOException e) {
            e.printStackTrace();
        }
        return filesList;
    }

    /**
     * Reverses saveWidgetStyle: the string is decoded with StringCodec and then read back with
     * Java serialization. It fails if WidgetStyle's serialized form has changed since the save.
     */
    private static Object deserializeObject(String input) throws IOException,
            ClassNotFoundException {
        byte[] bytes = StringCodec.decode(input);
        ObjectInputStream objectInputStream = new ObjectInputStream(
                new ByteArrayInputStream(bytes));
        Object deserializedObject = objectInputStream.readObject();
        objectInputStream.close();
        return deserializedObject;
    }

    /**
     * Serializes the style with Java serialization and encodes the bytes with StringCodec. It
     * stores the text under a prefix plus the index, and isIcon picks the icon prefix. For index 3
     * the keys are STRING_FROM_OBJECT_WIDGETSTYLE3 and STRING_FROM_OBJECT_WIDGETSTYLE_ICON3, and
     * the second can never equal any key from the first prefix.
     */
    public static void saveWidgetStyle(Context context,
                                       WidgetStyle notificationWidgetStyle, int notificationStyleIndex, boolean isIcon) {

        String stringFromObject = null;
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
            objectOutputStream.writeObject(notificationWidgetStyle);
            objectOutputStream.close();
            // The String constructor decodes the encoded bytes with the platform default charset.
            stringFromObject = new String(StringCodec.encode(byteArrayOutputStream.toByteArray()));
        } catch (IOException e) {
            // On failure stringFromObject stays null. SharedPreferences treats putString with null
            // as removing the key, so later loads fall back to the asset style.
            e.printStackTrace();
        }


        SharedPreferences mPrefs = context.getSharedPreferences("notification_library_shared_pref_name", Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = mPrefs.edit();

        if (!isIcon) {
            ed.putString("STRING_FROM_OBJECT_WIDGETSTYLE" + notificationStyleIndex, stringFromObject);
        } else {
            ed.putString("STRING_FROM_OBJECT_WIDGETSTYLE_ICON" + notificationStyleIndex, stringFromObject);
        }

        // commit writes synchronously on the calling thread before returning, and its boolean
        // result is ignored.
        ed.commit();
    }

    /**
     * Returns null when the icon key is absent, since the default text has length 0, and also when
     * decoding or deserialization throws. Otherwise the stored object is cast to WidgetStyle.
     */
    private static WidgetStyle loadIconWidgetStyle(Context context,
                                                   int notificationStyleIndex) {
        WidgetStyle notificationWidgetStyle = null;

        SharedPreferences prefs = context.getSharedPreferences("notification_library_shared_pref_name", Context.MODE_PRIVATE);
        String restoredText = prefs.getString("STRING_FROM_OBJECT_WIDGETSTYLE_ICON" + notificationStyleIndex, "");
        if (restoredText == null) {
            return null;
        }
        int restoredTextLength = restoredText.length();
        if (restoredTextLength == 0) {
            return null;
        }

        try {
            // Goes through deserializeObject, so the stored text must have been written by
            // saveWidgetStyle with isIcon true.
            notificationWidgetStyle = (WidgetStyle) deserializeObject(restoredText);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return notificationWidgetStyle;
    }

    /**
     * Same as loadIconWidgetStyle but for the content-view key. A null result makes getWidgetStyle
     * read the widget41 assets.
     */
    public static WidgetStyle loadWidgetStyle(Context context,
                                              int notificationStyleIndex) {
        WidgetStyle notificationWidgetStyle = null;

        SharedPreferences prefs = context.getSharedPreferences("notification_library_shared_pref_name", Context.MODE_PRIVATE);
        String restoredText = prefs.getString("STRING_FROM_OBJECT_WIDGETSTYLE" + notificationStyleIndex, "");
        if (restoredText == null) {
            return null;
        }
        int restoredTextLength = restoredText.length();
        if (restoredTextLength == 0) {
            return null;
        }

        try {
            // Exceptions are printed and leave notificationWidgetStyle null, which triggers the
            // asset fallback in the caller.
            notificationWidgetStyle = (WidgetStyle) deserializeObject(restoredText);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return notificationWidgetStyle;
    }
}
