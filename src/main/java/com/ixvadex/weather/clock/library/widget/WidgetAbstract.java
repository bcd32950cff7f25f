/*
 * Drives the app's home-screen weather widgets: framework update, delete and custom control
 * broadcasts arrive here and are routed into setWidgetLayouts, which decides for each widget
 * whether to redraw and whether to fetch weather. Redrawing goes through setNextGenWidgetLayouts,
 * which renders the widget style with the current sensor readings into a bitmap, writes it to a
 * private PNG exposed by content URI, and pushes the RemoteViews to the AppWidgetManager. The
 * queues, state maps, flags and timers are static, so every instance and caller in the process
 * shares them. A refresh time saved in shared preferences marks a widget as drawn before, and
 * setWidgetLayouts reads it to decide later redraws.
 */
package com.ixvadex.weather.clock.library.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RemoteViews;

import com.ixvadex.mobilerisecommonlibrary.CommonLibrary;
import com.ixvadex.weather.clock.library.ApplicationMain;
import com.ixvadex.weather.clock.library.AppConstants;
import com.ixvadex.weather.clock.library.MainFragmentActivity;
import com.ixvadex.weather.clock.library.IxvaDexFileProvider;
import com.ixvadex.weather.clock.library.OneMinuteBroadcastReceiver;
import com.ixvadex.weather.clock.library.SensorRefreshManager;
import com.ixvadex.weather.clock.library.UserPresentService;
import com.ixvadex.weather.clock.library.WeatherHelper;
import com.ixvadex.weather.clock.library.WidgetConfig;
import com.ixvadex.weather.nature.R;
import com.ixvadex.weatherlibrary.weatherapi.FetchWeatherTask;
import com.ixvadex.weatherlibrary.weatherapi.GeoCellWeather;
import com.ixvadex.widgetdesign.pojo.SensorData;
import com.ixvadex.widgetdesign.pojo.WidgetStyle;
import com.ixvadex.widgetdesigncommonlibrary.WidgetBitmapRenderer;
import com.ixvadex.widgetdesigncommonlibrary.WidgetUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Timer;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;

public class WidgetAbstract extends AppWidgetProvider {
    /**
     * Widget ids whose sensor content was not allowed to refresh yet; setWidgetLayouts adds an id
     * only when it is absent, and startSensorRefreshTimer schedules nothing while the queue is
     * empty.
     */
    public static ConcurrentLinkedQueue<Integer> pendingSensorWidgetIds = new ConcurrentLinkedQueue<Integer>();
    /**
     * Clock widget ids waiting for a redraw; startClockRefreshTimer returns without scheduling
     * while this queue is empty.
     */
    public static ConcurrentLinkedQueue<Integer> pendingClockWidgetIds = new ConcurrentLinkedQueue<Integer>();

    /**
     * Per-widget configuration; when an entry here has a style, setWidgetLayouts uses it instead
     * of loading the saved style.
     */
    public static ConcurrentHashMap<Integer, WidgetConfig> widgetStates = new ConcurrentHashMap<Integer, WidgetConfig>();

    /**
     * Holds the configuration built by the latest setWidgetLayouts call for each id, with its
     * RemoteViews and style; each call replaces the earlier entry for that id.
     */
    public static ConcurrentHashMap<Integer, WidgetConfig> latestWidgetStates = new ConcurrentHashMap<Integer, WidgetConfig>();
    /**
     * Once set, later start calls return early instead of creating another timer; this file never
     * clears either flag.
     */
    static boolean clockRefreshScheduled;
    static boolean sensorRefreshScheduled;
    static long lastRefreshTime = -1;
    /**
     * Each start method creates a fresh Timer the first time its flag is unset.
     */
    static Timer clockRefreshTimer;
    static Timer sensorRefreshTimer;

    /**
     * The ids the framework asks to update are passed one by one to updateWidget, which in this
     * class only logs. After that the widget service is started and WeatherHelper is asked to
     * update every stored weather, once per call and not once per id.
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        if (CommonLibrary.isLogEnabled)
            Log.d(AppConstants.LOG_TAG, "WidgetAbstract onUpdate");

        for (int appWidgetId : appWidgetIds) {
            {
                updateWidget(appWidgetId);
            }
        }

        {
            // From API 26 the platform limits service starts from the background, so that case
            // uses WeatherHelper.startRemoteViewsService instead of the direct service intent
            // below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                WeatherHelper.startRemoteViewsService(context);
            } else {
                Intent usrActIntent = new Intent(context, UserPresentService.class);
                // Restricting the intent to this app's package keeps it from resolving to another
                // app.
                usrActIntent.setPackage(context.getPackageName());
                ApplicationMain.startWidgetService(context, usrActIntent, "UserPresentService");
            }
        }

        {
            WeatherHelper.updateAllWeathersOnApplicationUpdate(context);
        }
    }

    /**
     * Runs once for each id in onUpdate; this class only logs here.
     */
    public void updateWidget(int appWidgetId) {

        if (CommonLibrary.isLogEnabled)
            Log.d(AppConstants.LOG_TAG, "WidgetAbstract updateWidget");
    }

    /**
     * Returns early when no clock ids are pending or a timer is already scheduled. Otherwise it
     * schedules RefreshAllWidgetsTask with the Timer's delay-and-period form: first run after 1
     * ms, then repeating every 10 ms, with forceRefresh passed to the task.
     */
    public static void startClockRefreshTimer(Context context,
                                              boolean forceRefresh) {

        if (CommonLibrary.isLogEnabled)
            Log.d(AppConstants.LOG_TAG, "WidgetAbstract startRefreshTimerMethod");

        if (pendingClockWidgetIds.isEmpty()) {
            return;
        }

        if (clockRefreshScheduled) {
            return;
        }

        // The flag is set before the timer exists, so a second call returns at the check above and
        // never creates a second timer.
        clockRefreshScheduled = true;

        clockRefreshTimer = new Timer();

        clockRefreshTimer.schedule(
                new RefreshAllWidgetsTask(context, forceRefresh), 1,
                10);

    }

    /**
     * Works like startClockRefreshTimer, but uses the sensor queue and flag and repeats
     * SensorRefreshTask every 100 ms after a 1 ms delay.
     */
    public static void startSensorRefreshTimer(Context context) {

        if (CommonLibrary.isLogEnabled)
            Log.d(AppConstants.LOG_TAG, "WidgetAbstract startRefreshTimerMethod");

        if (pendingSensorWidgetIds.isEmpty()) {
            return;
        }

        if (sensorRefreshScheduled) {
            return;
        }

        sensorRefreshScheduled = true;

        sensorRefreshTimer = new Timer();

        sensorRefreshTimer.schedule(new SensorRefreshTask(context), 1, 100);

    }

    /**
     * resourceIdLayout is only logged. A null style is replaced by the saved one, and if that is
     * also null the drawing step is skipped, but the views are still pushed at the end. With a
     * style, the widget is rendered to a bitmap and shown by URI, the no-internet icon is set, and
     * the draw time is saved.
     */
    public static void setNextGenWidgetLayouts(Context context, int resourceIdLayout,
                                               RemoteViews views, WidgetStyle widgetStyle, int appWidgetId) {
        if (CommonLibrary.isLogEnabled)
            Log.d(AppConstants.LOG_TAG,
                    appWidgetId
                            + " | WidgetAbstract setValuesAndLayoutByChosenLayoutNextGen resourceIdLayout="
                            + resourceIdLayout);

        if (widgetStyle == null) {
            new WeatherHelper();
            widgetStyle = WeatherHelper.getSavedWidgetStyle(context, appWidgetId);
        }

        if (widgetStyle == null) {
            if (CommonLibrary.isLogEnabled)
                Log.d(AppConstants.LOG_TAG,
                        appWidgetId
                                + " | WidgetAbstract setValuesAndLayoutByChosenLayoutNextGen widgetStyle is null");
        } else {
            // Takes the latest temperature, humidity and pressure from SensorRefreshManager's
            // static fields, so the rendered bitmap shows whatever values were there when this
            // call ran.
            SensorData sensorData = new SensorData(SensorRefreshManager.thermoValue,
                    SensorRefreshManager.humidityValue, SensorRefreshManager.pressureValue);

            if (CommonLibrary.isLogEnabled)
                Log.d(AppConstants.LOG_TAG, "WidgetAbstract setNextGenWidgetLayouts appWidgetId="
                        + appWidgetId);

            WidgetBitmapRenderer bitmapDrawer = new WidgetBitmapRenderer();

            if (widgetStyle == null) {
                if (CommonLibrary.isLogEnabled)
                    Log.d(AppConstants.LOG_TAG, "WidgetAbstract setNextGenWidgetLayouts style is null");
            } else {
                // The three unit settings are read from preferences on each render, so a unit
                // change takes effect at the next redraw.
                Bitmap bitmap = bitmapDrawer.createWidgetBitmap(context, widgetStyle,
                        appWidgetId, sensorData, AppConstants.isUseMetricEnabled(context),
                        AppConstants.isUnitMetricDistance(context), AppConstants.isUnitMetricPressure(context), true);
                // Showing the image by content URI keeps the bitmap's pixels out of the
                // RemoteViews parcel; the host loads the PNG through the file provider. The file
                // is written while this argument is evaluated, before the recycle below.
                views.setImageViewUri(R.id.imageViewForBackground,
                        saveBitmapAndGetUri(bitmap,
                                "main_widget_next_gen", context, appWidgetId));

                new com.ixvadex.weatherlibrary.weatherapi.WeatherHelper();
                GeoCellWeather weather = com.ixvadex.weatherlibrary.weatherapi.WeatherHelper.getCachedWeatherByAppWidgetId(context, appWidgetId);
                AppConstants.isDebugMode();

                // The no-internet icon shows only when the cached weather is expired and too old
                // and no network is available; in every other case it is set to GONE, so the icon
                // clears once either condition stops holding.
                if (FetchWeatherTask.isGeoCellWeatherExpiredAndTooOld(context, weather)
                        && !com.ixvadex.weatherlibrary.weatherapi.WeatherHelper.isNetworkAvailable(context)) {
                    views.setViewVisibility(R.id.imageViewForNoInternetConnection,
                            View.VISIBLE);
                } else {
                    views.setViewVisibility(R.id.imageViewForNoInternetConnection,
                            View.GONE);
                }

                // The pixels are already saved to the PNG, so the bitmap can be released here; it
                // must not be used after this line.
                if (bitmap != null) {
                    bitmap.recycle();
                }

                // setWidgetLayouts reads this timestamp later; any value above zero means the
                // widget was drawn before.
                WidgetAbstract.saveRefreshTime(context, appWidgetId,
                        System.currentTimeMillis());
            }
        }

        // The update runs even when no style was found, so the click intent and progress bar state
        // still reach the widget. A failure is only printed.
        try {
            AppWidgetManager.getInstance(context).updateAppWidget(appWidgetId, views);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the base RemoteViews with a tap handler and decides whether to redraw. A redraw is
     * needed when forced, when the weather is expired, when no refresh time is saved, or when the
     * style has a clock; otherwise it depends on the progress bar in the base layout. Sensor
     * widgets add their own rule. With no weather for the id the method returns before drawing or
     * fetching. An expired weather triggers a fetch at the end.
     */
    public static void setWidgetLayouts(Context context, int appWidgetId,
                                        boolean shouldNotObeyRestrictions) {

        if (CommonLibrary.isLogEnabled)
            Log.d(AppConstants.LOG_TAG, "WidgetAbstract updateWidgetStatic="
                    + appWidgetId);

        RemoteViews views = new RemoteViews(context.getPackageName(),
                R.layout.widget_generic_base);

        // The shortcut control type makes a tap reach onReceive's shortcut branch, which opens the
        // main activity.
        PendingIntent pendingIntent = WidgetHelper.makeControlPendingIntent(
                context, AppConstants.CONTROL_TYPE_SHORTCUT, appWidgetId);

        views.setOnClickPendingIntent(R.id.LinearLayoutForClickEffect,
                pendingIntent);

        new com.ixvadex.weatherlibrary.weatherapi.WeatherHelper();

        boolean isGeoCellWeatherExpired = true;

        boolean isRefreshNeeded;

        boolean isWidgetContainingClock;
        boolean canRefreshWidgetContainingSensors;

        WidgetStyle widgetStyle = null;

        // An in-memory style wins over the saved one.
        WidgetConfig widgetStateObject = widgetStates.get(appWidgetId);

        if (widgetStateObject != null && widgetStateObject.getStyle() != null) {
            widgetStyle = widgetStateObject.getStyle();
        } else {
            new WeatherHelper();
            widgetStyle = WeatherHelper.getSavedWidgetStyle(context, appWidgetId);
        }

        if (widgetStyle != null) {
            if (CommonLibrary.isLogEnabled)
                Log.d(AppConstants.LOG_TAG,
                        "setWidgetLayoutsWhenEverythingIsOkay"
                                + " bitwise=" + widgetStyle.getBitwiseContainsCode());
        }

        if (CommonLibrary.isLogEnabled)
            Log.d(AppConstants.LOG_TAG,
                    appWidgetId
                            + " | setWidgetLayoutsWhenEverythingIsOkay queueRefreshWidgetTask adding="
                            + appWidgetId);

        // A new configuration is built on every call and stored before the weather check, so even
        // a widget that returns early gets an entry in latestWidgetStates.
        WidgetConfig widgetState = new WidgetConfig();
        widgetState.setWidgetId(appWidgetId);
        widgetState.setDefaultLayout();
        widgetState.setRemoteViews(views);
        widgetState.setStyle(widgetStyle);

        latestWidgetStates.put(appWidgetId, widgetState);

        if (CommonLibrary.isLogEnabled)
            Log.d(AppConstants.LOG_TAG,
                    appWidgetId
                            + " | WidgetAbstract setWidgetLayoutsWhenEverythingIsOkay");

        AppConstants.isDebugMode();
        GeoCellWeather geoCellWeather = com.ixvadex.weatherlibrary.weatherapi.WeatherHelper.loadWeatherByAppWidgetId(context, appWidgetId);

        // A null weather for this id ends the method in the else branch below, with no redraw and
        // no fetch.
        if (geoCellWeather != null) {
            isGeoCellWeatherExpired = FetchWeatherTask
                    .isGeoCellWeatherExpired(context, geoCellWeather, true);

            // Callers that pass true, such as the refresh control and refreshWidgetsForWeather,
            // skip every later check.
            if (shouldNotObeyRestrictions) {
                isRefreshNeeded = true;
            } else if (isGeoCellWeatherExpired) {
                isRefreshNeeded = true;
            } else {
                // A saved refresh time means the widget has been drawn before
                boolean isWidgetAdded = context.getSharedPreferences(AppConstants.SHARED_PREFERENCES_NAME,
                        Context.MODE_PRIVATE).getLong("refresh_time_millis_of_widget" + appWidgetId, -1) > 0;

                if (CommonLibrary.isLogEnabled)
                    Log.d(AppConstants.LOG_TAG,
                            appWidgetId
                                    + " | WidgetAbstract setWidgetLayoutsWhenEverythingIsOkay dakikal\u0131 olmayan isWidgetAdded="
                                    + isWidgetAdded);

                // A widget with no saved refresh time is drawn at once.
                if (!isWidgetAdded) {
                    isRefreshNeeded = true;
                } else {
                    isWidgetContainingClock = isWidgetContainsClock(widgetStyle);

                    if (CommonLibrary.isLogEnabled)
                        Log.d(AppConstants.LOG_TAG,
                                appWidgetId
                                        + " | setWidgetLayoutsWhenEverythingIsOkay isWidgetContainsClock="
                                        + isWidgetContainingClock);

                    // A style that isClockWidgetContainsClock reports true for is redrawn on every
                    // call.
                    if (isWidgetContainingClock) {
                        if (CommonLibrary.isLogEnabled)
                            Log.d(AppConstants.LOG_TAG,
                                    appWidgetId
                                            + " | WidgetAbstract setWidgetLayoutsWhenEverythingIsOkay dakikal\u0131 saat");
                        isRefreshNeeded = true;
                    } else {
                        // A fresh copy of the base layout resource is inflated here, so the
                        // visibility read is the one declared in the layout file and not the state
                        // of the widget on screen.
                        ViewGroup widgetView = (ViewGroup) LayoutInflater.from(
                                context).inflate(R.layout.widget_generic_base,
                                null);

                        if (widgetView
                                .findViewById(R.id.progressBarForRefresh)
                                .getVisibility() == View.VISIBLE) {
                            isRefreshNeeded = true;
                        } else {
                            isRefreshNeeded = false;
                        }
                    }
                }
            }
        } else {
            AppConstants.isDebugMode();
            AppConstants.isDebugMode();
            AppConstants.isDebugMode();
            return;
        }

        // Stays true for styles with no sensor flag, so they skip the sensor check.
        canRefreshWidgetContainingSensors = true;
        boolean isWidgetWithSensor = WidgetUtils.hasAnySensorFlag(widgetStyle);

        if (isWidgetWithSensor) {
            canRefreshWidgetContainingSensors = SensorRefreshManager
                    .canRefreshWidget(context, widgetStyle);

            if (CommonLibrary.isLogEnabled)
                Log.d(AppConstants.LOG_TAG,
                        appWidgetId
                                + " | WidgetAbstract setWidgetLayoutsWhenEverythingIsOkay isWidgetContainsSensors="
                                + isWidgetWithSensor
                                + " isWidgetWithSensorOkToRefresh="
                                + canRefreshWidgetContainingSensors);

            // When sensor refresh is allowed, a redraw is forced even if the checks above said no.
            // Otherwise the id is queued once, and isRefreshNeeded keeps its earlier value.
            if (canRefreshWidgetContainingSensors) {
                isRefreshNeeded = true;
            } else if (!pendingSensorWidgetIds.contains(appWidgetId)) {
                pendingSensorWidgetIds.add(appWidgetId);
            }
        }

        if (CommonLibrary.isLogEnabled)
            Log.d(AppConstants.LOG_TAG,
                    appWidgetId
                            + " | setWidgetLayoutsWhenEverythingIsOkay widget appWidgetId="
                            + appWidgetId + " isRefreshNeeded="
                            + isRefreshNeeded + " isGeoCellWeatherExpired="
                            + isGeoCellWeatherExpired + "");

        if (isRefreshNeeded) {

            // The spinner shows only while a new weather fetch is about to run, matching the fetch
            // condition at the end of the method.
            if (isGeoCellWeatherExpired) {
                views.setViewVisibility(R.id.progressBarForRefresh,
                        View.VISIBLE);
                if (CommonLibrary.isLogEnabled)
                    Log.d(AppConstants.LOG_TAG,
                            appWidgetId
                                    + " | setWidgetLayoutsWhenEverythingIsOkay widget appWidgetId="
                                    + appWidgetId
                                    + " progressBarForRefresh Visibility= VISIBLE------");
            } else {
                views.setViewVisibility(R.id.progressBarForRefresh, View.GONE);

                if (CommonLibrary.isLogEnabled)
                    Log.d(AppConstants.LOG_TAG,
                            appWidgetId
                                    + " | setWidgetLayoutsWhenEverythingIsOkay widget appWidgetId="
                                    + appWidgetId
                                    + " progressBarForRefresh Visibility= GONE------");
            }

            // The views passed on already carry the tap handler and the progress bar state;
            // setNextGenWidgetLayouts adds the image and pushes them all.
            setNextGenWidgetLayouts(context, R.layout.widget_generic_base, views,
                    widgetStyle, appWidgetId);

        }

        AppConstants.isDebugMode();

        // The fetch is requested after drawing, so an expired widget shows its spinner while the
        // fetch runs.
        if (isGeoCellWeatherExpired) {
            WeatherHelper.fetchWeather(context,
                    geoCellWeather, true);
        }

    }

    /**
     * Writes the bitmap as PNG to app-private storage under one of two names per widget and
     * returns a content URI for it. If deleting the "_0" file succeeds, the "_1" name is used;
     * otherwise "_0" is written. For widget 7: the first call writes main_widget_next_gen7_0.png,
     * the second deletes it and writes _1, and the third finds no _0 and writes _0 again, so
     * consecutive calls give different URIs.
     */
    private static Uri saveBitmapAndGetUri(Bitmap bitmap, String imageName,
                                           Context context, int appWidgetId) {

        File fileLonNative;
        File file;
        String originalFileName = imageName + appWidgetId;

        // Alternate between two file names per widget
        imageName = originalFileName + "_0.png";
        if (context.deleteFile(imageName)) {
            imageName = originalFileName + "_1.png";
        }
        try {

            FileOutputStream fosLonNative = context.openFileOutput(imageName,
                    Context.MODE_PRIVATE);

            // The quality value is ignored for lossless PNG output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fosLonNative);

            fosLonNative.flush();
            fosLonNative.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // "." resolves to the files directory itself, which is where openFileOutput wrote the
        // image.
        fileLonNative = new File(context.getFilesDir(), ".");
        file = new File(fileLonNative, imageName);

        // The authority is the package name plus ".fileprovider", so it only resolves if a
        // provider is registered under that exact authority.
        Uri theImage = IxvaDexFileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);

        return theImage;
    }

    /**
     * Sorts broadcasts by action. User-present and widget-clicked are only logged, control actions
     * go to the handler chosen by the URI fragment, and delete is routed to onDeleted. Every other
     * action goes to the framework's default handling, which calls onUpdate for update broadcasts.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        if (CommonLibrary.isLogEnabled)
            Log.d(AppConstants.LOG_TAG,
                    "WigdetUpdate Examplesoft -- WidgetAbstract onReceive action"
                            + action);

        if (intent.getAction().equals(Intent.ACTION_USER_PRESENT)) {

        } else if (AppConstants.getWidgetControlAction(context).equals(action)) {

            int appWidgetId = intent.getIntExtra(
                    AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);

            if (CommonLibrary.isLogEnabled)
                Log.d(AppConstants.LOG_TAG,
                        "WigdetUpdate Examplesoft -- WidgetAbstract onReceive ACTION_WIDGET_CONTROL appWidgetId= "
                                + appWidgetId);

            // Only the provider class recorded for this widget handles the control, so other
            // provider classes that receive the same broadcast do nothing.
            if (this.getClass().equals(
                    WidgetAdvancedConfigureFragmentActivity.getWidgetProviderClass(context, appWidgetId))) {

                if (appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
                    Uri uri = intent.getData();

                    if (CommonLibrary.isLogEnabled)
                        Log.d(AppConstants.LOG_TAG,
                                "WigdetUpdate Examplesoft --" + appWidgetId
                                        + " | WidgetAbstract onHandleAction uri");

                    // The control type is the data URI's fragment: a URI ending in "#refresh"
                    // gives "refresh". Matching below ignores case.
                    String controlType = uri.getFragment();

                    if (CommonLibrary.isLogEnabled)
                        Log.d(AppConstants.LOG_TAG,
                                "WigdetUpdate Examplesoft --" + appWidgetId
                                        + " | WidgetAbstract onHandleAction controlType"
                                        + controlType);

                    if (controlType.equalsIgnoreCase("clear")) {

                        if (CommonLibrary.isLogEnabled)
                            Log.d(AppConstants.LOG_TAG,
                                    "WigdetUpdate Examplesoft --" + appWidgetId
                                            + " | onHandleAction clear");

                    } else if (controlType.equalsIgnoreCase(AppConstants.CONTROL_TYPE_SHORTCUT)) {

                        if (CommonLibrary.isLogEnabled)
                            Log.d(AppConstants.LOG_TAG,
                                    "WigdetUpdate Examplesoft --" + appWidgetId
                                            + " | onHandleAction shortcut");

                        AppConstants.isDebugMode();
                        AppConstants.isDebugMode();

                        Intent intentForForegroundApp = new Intent(context,
                                MainFragmentActivity.class);

                        // NEW_TASK is required to start an activity from a receiver context, and
                        // SINGLE_TOP reuses the activity if it is already on top.
                        intentForForegroundApp.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        intentForForegroundApp.putExtra("is_caming_from_widget", true);

                        context.startActivity(intentForForegroundApp);

                    } else if (controlType.equalsIgnoreCase("refresh")) {

                        // A tap on refresh forces the redraw path, bypassing every restriction in
                        // setWidgetLayouts.
                        setWidgetLayouts(context, appWidgetId, true);

                    }
                }
            }

        } else if (AppConstants.getActionWidgetClicked(context).equals(action)) {
            if (CommonLibrary.isLogEnabled)
                Log.d(AppConstants.LOG_TAG,
                        "WigdetUpdate Examplesoft -- ACTION_APPWIDGET_CLICKED appWidgetId= ");
        } else if (AppWidgetManager.ACTION_APPWIDGET_DELETED.equals(action)) {
            // The id is read from the extras and wrapped in a one-element array so the usual
            // onDeleted signature can be reused.
            Bundle extras = intent.getExtras();
            int appWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID,
                    AppWidgetManager.INVALID_APPWIDGET_ID);

            if (CommonLibrary.isLogEnabled)
                Log.d(AppConstants.LOG_TAG,
                        "WigdetUpdate Examplesoft --"
                                + appWidgetId
                                + " | WidgetAbstract onReceive ACTION_APPWIDGET_DELETED appWidgetId= "
                                + appWidgetId);

            if (appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
                final int[] appWidgetIds = new int[1];

                appWidgetIds[0] = appWidgetId;

                onDeleted(context, appWidgetIds);
            }
        } else {
            super.onReceive(context, intent);
        }
    }

    /**
     * Removes each deleted id from the weather library's records, then stops the one-minute
     * updates with false. That stop call runs once after the loop, even for an empty array.
     */
    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        com.ixvadex.weatherlibrary.weatherapi.WeatherHelper listOfLocations = new com.ixvadex.weatherlibrary.weatherapi.WeatherHelper();

        if (CommonLibrary.isLogEnabled)
            Log.d(AppConstants.LOG_TAG,
                    "WigdetUpdate Examplesoft -- WidgetAbstract onDeleted");

        final int N = appWidgetIds.length;

        for (int i = 0; i < N; i++) {
            int appWidgetId = appWidgetIds[i];

            if (CommonLibrary.isLogEnabled)
                Log.d(AppConstants.LOG_TAG,
                        "WigdetUpdate Examplesoft -- onDeleted=" + appWidgetId);

            com.ixvadex.weatherlibrary.weatherapi.WeatherHelper.removeAppWidgetId(context, appWidgetId);

        }
        OneMinuteBroadcastReceiver refresh = new OneMinuteBroadcastReceiver();
        refresh.stopUpdates(context, false);
    }

    /**
     * Sends the same "refresh" control PendingIntent a tap would send, so the redraw runs in
     * onReceive of the provider class recorded for the widget. Send failures, such as a cancelled
     * intent, are only printed.
     */
    public static void refreshAppWidget(Context context, int appWidgetId) {
        if (CommonLibrary.isLogEnabled)
            Log.d(AppConstants.LOG_TAG,
                    "WigdetUpdate Examplesoft --" + appWidgetId
                            + " | WidgetAbstract refreshAppWidget");

        PendingIntent pendingIntent = WidgetHelper.makeControlPendingIntent(
                context, "refresh", appWidgetId);
        try {
            pendingIntent.send();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The key joins a fixed prefix with the id, so id 12 is stored as
     * refresh_time_millis_of_widget12. commit writes synchronously, so the value is saved before
     * this method returns.
     */
    public static void saveRefreshTime(Context context, int appWidgetId,
                                       long currentTimeMillis) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                AppConstants.SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong("refresh_time_millis_of_widget" + appWidgetId,
                currentTimeMillis);
        editor.commit();
    }

    /**
     * Forces a redraw of every widget tied to the given weather. The id list is copied first, so
     * changes made during setWidgetLayouts do not affect this loop. Ids of zero or below are
     * skipped.
     */
    public static void refreshWidgetsForWeather(Context context,
                                                GeoCellWeather geoCellWeather) {
        ArrayList<Integer> appWidgetIds = geoCellWeather.getListAppWidgetIds();

        CopyOnWriteArrayList<Integer> copyOfAppWidgetIdArray = new CopyOnWriteArrayList<Integer>(
                appWidgetIds);

        for (Integer appWidgetId : copyOfAppWidgetIdArray) {
            if (appWidgetId > 0) {
                setWidgetLayouts(context, appWidgetId, true);
            }
        }
    }

    /**
     * A null style returns false. A positive bitwise code is tested for flag 2 or flag 1, with the
     * non-short-circuit | evaluating both. Without bitwise flags, the style counts as a clock only
     * if it uses a font of type CLOCK_MINUTE.
     */
    public static boolean isWidgetContainsClock(WidgetStyle widgetStyle) {
        boolean isWidgetContainsClock = false;

        if (widgetStyle == null) {
        } else if (widgetStyle.getBitwiseContainsCode() > 0) {
            isWidgetContainsClock = WidgetUtils.hasFlag(widgetStyle, 2)
                    | WidgetUtils.hasFlag(widgetStyle, 1);
        } else {
            boolean isMinuteWidget = WidgetUtils.hasFontOfType(widgetStyle,
                    new int[]{WidgetUtils.CLOCK_MINUTE});

            if (CommonLibrary.isLogEnabled)
                Log.d(AppConstants.LOG_TAG,
                        "isWidgetContainsClock isWidgetContainsClock="
                                + isMinuteWidget);

            isWidgetContainsClock = isMinuteWidget;
        }

        return isWidgetContainsClock;
    }

}
