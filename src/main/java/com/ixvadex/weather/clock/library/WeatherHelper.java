/*
 * Static glue between the app's screens, widgets, notification, quick tiles and the weather
 * library; most methods read or write one key in the app's private SharedPreferences, or load a
 * GeoCellWeather, change a flag and save it back. Refresh work is gated by isAlarmNeeded, which is
 * true when a widget is placed or the notification is on; it decides whether the one-minute alarm
 * and the remote-views service start. refreshNotificationWeatherInfoIfExpired uses the selected
 * weather id to choose between redrawing views and starting a FetchWeatherTask. Widget styles are
 * stored per app widget id as Java-serialized, StringCodec-encoded strings. The rest converts
 * geocoder points into weather records, picks theme colors by a stored style id from 0 to 7, and
 * renders text, SVG and zipped widget styles into bitmaps and pressed/normal drawables.
 */
package com.ixvadex.weather.clock.library;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Picture;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.PictureDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.PowerManager;
import android.text.format.DateUtils;
import android.util.StateSet;
import android.util.TypedValue;
import android.view.Display;
import android.view.WindowManager;
import android.widget.LinearLayout;

import theme.ThemeColorCalculator;
import com.ixvadex.geocoderlibrary.pojo.GeoCoderPoint;
import com.ixvadex.mobilerisecommonlibrary.StringCodec;
import com.ixvadex.mobilerisecommonlibrary.CommonLibrary;
import com.ixvadex.notificationlibrary.NotificationHelper;
import com.ixvadex.notificationlibrary.NotificationHelper2;
import com.ixvadex.qstile.TileService1;
import com.ixvadex.qstile.TileService2;
import com.ixvadex.weather.clock.library.widget.WidgetAbstract;
import com.ixvadex.weather.clock.library.widget.WidgetHelper;
import com.ixvadex.weather.nature.R;
import com.ixvadex.weatherlibrary.weatherapi.FetchWeatherTask;
import com.ixvadex.weatherlibrary.weatherapi.GeoCellWeather;
import com.ixvadex.weatherlibrary.weatherapi.SingletonGeoCellWeather;
import com.ixvadex.weatherlibrary.weatherapi.WorldWeatherOnline.GeoHashEncoder;
import com.ixvadex.widgetdesign.pojo.WidgetStyle;
import com.ixvadex.widgetdesigncommonlibrary.WidgetBitmapRenderer;
import com.ixvadex.widgetdesigncommonlibrary.WidgetStyleEditor;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import threadpool.ThreadPoolProvider;

/**
 * Holds only static members and takes the Context it needs on each call, so calls share nothing
 * except the preference keys and the singleton weather list they read.
 */
public final class WeatherHelper {

    private static long lastTimestamp = -1L;

    /*
    Background and alarm refresh weather functions
     */
    public static void updateAllWeathersOnApplicationUpdate(Context context) {

        // The body runs only after an install or upgrade: a saved version code of -1 (none stored)
        // or one lower than the running one, e.g. saved 41 while running 42. Every stored weather
        // is then flagged for a manual refresh and saved back. The new version code is written
        // last, so the next call does nothing until the next upgrade; if the loop throws first,
        // the old code stays stored and the whole pass repeats next time.
        SharedPreferences sharedPreferences = context.getSharedPreferences(AppConstants.SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
        int savedVersionCode = CommonLibrary.getSavedVersionCode(sharedPreferences);
        int versionCode = CommonLibrary.getVersionCode(context);

        if (savedVersionCode == -1 || savedVersionCode < versionCode) {

            ArrayList<GeoCellWeather> geoCellWeathers = getArrayListGeoCellWeather(context, false);

            for (GeoCellWeather geoCellWeather : geoCellWeathers) {
                if (geoCellWeather == null) {
                    continue;
                }

                // The flag is read later by refreshNotificationWeatherInfoIfExpired, which fetches
                // a weather when it is set even if the data has not expired.
                geoCellWeather.setRefreshRequestedManually(true);

                com.ixvadex.weatherlibrary.weatherapi.WeatherHelper weatherHelper = new com.ixvadex.weatherlibrary.weatherapi.WeatherHelper();
                weatherHelper.saveGeoCellWeatherToPrefs(context, geoCellWeather);
            }

            CommonLibrary.saveVersionCode(context, sharedPreferences);
        }

    }

    /**
     * With force true it does nothing unless isAlarmNeeded holds; it then asks the widget service
     * to rebuild all remote views and sets the one-minute alarm. With force false it sends the
     * SCREEN_OFF request without that check, and below Android O it also stops the one-minute
     * receiver's updates directly.
     */
    public static void updateRemoteViewsOnScreenChange(Context context, boolean force) {

        if (force) {
            boolean isNeedToSetAlarm = isAlarmNeeded(context);

            if (!isNeedToSetAlarm) {
                return;
            }
            // Android O and later use the foreground service class and earlier releases use
            // UpdateWidgetService; both get the same boolean extra key, so that string must match
            // what each service reads.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Intent serviceIntent = new Intent(context.getApplicationContext(), ServiceForegroundForRemoteViewsV26.class);
                serviceIntent.putExtra("UPDATE_ALL_REMOTE_VIEWS", true);
                ApplicationMain.startWidgetService(context, serviceIntent, "ServiceForegroundForRemoteViewsV26");
            } else {
                Intent intent = new Intent(context, UpdateWidgetService.class);
                intent.putExtra("UPDATE_ALL_REMOTE_VIEWS", true);
                ApplicationMain.startWidgetService(context, intent, "UpdateWidgetService");
            }


            // isNeedToSetAlarm is always true at this point because the false case returned above,
            // so this call always sets the alarm.
            startOneMinuteAlarmIfNeeded(context, isNeedToSetAlarm);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Intent serviceIntent = new Intent(context.getApplicationContext(), ServiceForegroundForRemoteViewsV26.class);
                serviceIntent.putExtra("SCREEN_OFF", true);
                ApplicationMain.startWidgetService(context, serviceIntent, "ServiceForegroundForRemoteViewsV26");
            } else {
                Intent intent = new Intent(context.getApplicationContext(), UpdateWidgetService.class);
                intent.putExtra("SCREEN_OFF", true);
                ApplicationMain.startWidgetService(context, intent, "UpdateWidgetService");

                // Only the pre-O branch stops the receiver here; on O and later, sending
                // SCREEN_OFF to the service is the only step taken.
                OneMinuteBroadcastReceiver oneMinuteBroadcastReceiver = new OneMinuteBroadcastReceiver();
                oneMinuteBroadcastReceiver.stopUpdates(context, true);
            }

        }

    }

    /**
     * The condition is recomputed on each call, so when no widget is placed and the notification
     * is off this returns without setting or cancelling anything.
     */
    public static void refreshOneMinuteAlarm(Context context) {

        boolean isNeedToSetAlarm = isAlarmNeeded(context);

        startOneMinuteAlarmIfNeeded(context, isNeedToSetAlarm);

    }

    private static void startOneMinuteAlarmIfNeeded(Context context, boolean isNeedToSetAlarm) {
        if (!isNeedToSetAlarm) {
            return;
        }
        startOneMinuteAlarm(context);
    }

    /**
     * Sets the alarm unconditionally through a fresh receiver instance; callers that must respect
     * widget and notification state go through startOneMinuteAlarmIfNeeded instead.
     */
    public static void startOneMinuteAlarm(Context context) {

        OneMinuteBroadcastReceiver oneMinuteBroadcastReceiver = new OneMinuteBroadcastReceiver();
        oneMinuteBroadcastReceiver.setAlarm(context);

    }

    /**
     * True when at least one widget is placed or isNotificationEnabled is true. On Android O and
     * later isNotificationEnabled already returns true for any placed widget, so there the second
     * check only matters when no widget is placed.
     */
    static boolean isAlarmNeeded(Context context) {
        boolean isNeedToSetAlarm;
        if (WidgetHelper.isAnyWidgetAdded(context)) {
            isNeedToSetAlarm = true;
        } else {
            if (isNotificationEnabled(context)) {
                isNeedToSetAlarm = true;
            } else {
                isNeedToSetAlarm = false;
            }
        }
        return isNeedToSetAlarm;
    }

    /**
     * The id is passed to loadWeatherByAppWidgetId. A null lookup leaves everything untouched;
     * otherwise only the manual-refresh flag is set and saved, so the fetch itself happens when
     * later code reads that flag.
     */
    public static void updateWeatherById(Context context, int geoCellWeatherId) {
        com.ixvadex.weatherlibrary.weatherapi.WeatherHelper weatherHelper = new com.ixvadex.weatherlibrary.weatherapi.WeatherHelper();
        GeoCellWeather geoCellWeather = weatherHelper.loadWeatherByAppWidgetId(context, geoCellWeatherId);
        if (geoCellWeather == null) {
            return;
        }

        geoCellWeather.setRefreshRequestedManually(true);
        weatherHelper.saveGeoCellWeatherToPrefs(context, geoCellWeather);

    }

    /**
     * This setter and the next change the passed object in place before saving it, so the caller's
     * instance carries the new flag too; a null weather is ignored.
     */
    public static void setWeatherFetching(Context context, GeoCellWeather geoCellWeather) {
        com.ixvadex.weatherlibrary.weatherapi.WeatherHelper weatherHelper = new com.ixvadex.weatherlibrary.weatherapi.WeatherHelper();
        if (geoCellWeather == null) {
            return;
        }

        geoCellWeather.setFetching(true);
        weatherHelper.saveGeoCellWeatherToPrefs(context, geoCellWeather);

    }

    public static void setRefreshNeededCityList(Context context, GeoCellWeather geoCellWeather, boolean val) {
        com.ixvadex.weatherlibrary.weatherapi.WeatherHelper weatherHelper = new com.ixvadex.weatherlibrary.weatherapi.WeatherHelper();
        if (geoCellWeather == null) {
            return;
        }

        geoCellWeather.setRefreshNeededCityList(val);
        weatherHelper.saveGeoCellWeatherToPrefs(context, geoCellWeather);

    }

    /**
     * Redraws every surface except home-screen widgets, in this order: the notification on a
     * background task given the application context, then the live wallpaper, the Unity activity's
     * weather and the quick tiles. Widgets are refreshed separately by resetAllWidgets or
     * deactivateWidgetActivity.
     */
    public static void refreshAllViews(Context context) {

        NotificationUpdateTask task = new NotificationUpdateTask();
        task.execute(new Context[]{context.getApplicationContext()});

        LiveWallpaperServiceWithUnity.refresh();

        ActivityUnityAbstract.applyConfiguredWeather(context);

        requestQuickTileUpdate(context);
    }

    /**
     * Redraws every widget, for example after a unit setting or the battery state changed.
     */
    public static void resetAllWidgets(Context context) {
        WidgetHelper.refreshWidgetsInBackground(context);
    }

    /*
    Quick tile helper
     */

    public static void requestQuickTileUpdate(Context context) {
        // Tile services exist from Android N (API 24); below that the method returns without
        // touching either tile service.
        if (!isQuickTileSupported()) {
            return;
        }
        // The tile class names are plain strings, so renaming or moving either tile service means
        // changing them here as well.
        TileService1.requestListeningState(context, new ComponentName(context.getPackageName(), "com.ixvadex.qstile.TileService1"));
        TileService2.requestListeningState(context, new ComponentName(context.getPackageName(), "com.ixvadex.qstile.TileService2"));
    }

    private static boolean isQuickTileSupported() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return true;
        } else {
            return false;
        }

    }

    /*
    Weather helpers
     */
    public static void setSelectedWeatherId(Context context, int selectedWeatherId) {


        // Stored under selected_weather_id; refreshNotificationWeatherInfoIfExpired loads the
        // weather for this id to drive the notification.
        SharedPreferences sharedPreferences = context.getSharedPreferences(AppConstants.SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("selected_weather_id", selectedWeatherId);
        editor.apply();
    }


    public static int getSelectedWeatherId(Context context) {

        SharedPreferences sharedPreferences = context.getSharedPreferences(AppConstants.SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
        // Gives -1 when no id has been stored yet.
        int selectedWeatherId = sharedPreferences.getInt("selected_weather_id", -1);

        return selectedWeatherId;
    }


       
    /**
     * Delegates to the shared SingletonGeoCellWeather, so every helper here reads the same list;
     * isProtect is forwarded unchanged, and every caller in this class passes false.
     */
    public static ArrayList<GeoCellWeather> getArrayListGeoCellWeather(Context context, boolean isProtect) {
       
        SingletonGeoCellWeather singletonGeoCellWeather = SingletonGeoCellWeather.getInstance();
        ArrayList<GeoCellWeather> arrayListCities = singletonGeoCellWeather.getArrayListGeoCellWeather(context, isProtect);

        return arrayListCities;
    }

    /**
     * Stops at the first non-null entry with use-my-location enabled; an empty list gives false.
     */
    public static boolean hasMyLocationWeather(Context context) {

        ArrayList<GeoCellWeather> arrayListCities = getArrayListGeoCellWeather(context, false);

        boolean isHasMyLocation = false;

        for (GeoCellWeather GeoCellWeather : arrayListCities) {
            if (GeoCellWeather == null) {
                continue;
            }
            if (GeoCellWeather.isUseMyLocationEnabled()) {
                isHasMyLocation = true;
                break;
            }
        }

        return isHasMyLocation;
    }

    public static boolean hasAnyWeather(Context context) {
       
        ArrayList<GeoCellWeather> arrayListGeoCellWeather = getArrayListGeoCellWeather(context, false);
        // A null list is treated the same as an empty one.
        if (arrayListGeoCellWeather == null)
            return false;

        if (arrayListGeoCellWeather.size() > 0) {
            return true;
        } else {
            return false;
        }
    }

    
    /**
     * Matches only when an existing entry has an equal non-null location name and the same
     * whole-degree coordinates. Both values are cast to int, which truncates toward zero:
     * 48.85,2.35 and 48.13,2.99 both become 48,2 and count as the same place when the names match,
     * and -0.4 and 0.4 both become 0. The parameter must not be null because its coordinates are
     * read before the loop.
     */
    public static boolean isLocationSettedBefore(Context context, GeoCellWeather geoCellWeatherParameter) {

        boolean isLocationSettedBefore = false;

        //get parameters
        int latitudeForNewWeather = (int) (geoCellWeatherParameter.getLatitude());
        int longitudeForNewWeather = (int) (geoCellWeatherParameter.getLongitude());

        boolean isLatitudeAndLongitudeExistAlready = false;

        ArrayList<GeoCellWeather> arrayListGeoCellWeathers = getArrayListGeoCellWeather(context, false);
        for (GeoCellWeather GeoCellWeather : arrayListGeoCellWeathers) {
            if (GeoCellWeather == null) {
                continue;
            }

            int latitudeOfOldWeather = (int) GeoCellWeather.getLatitude();
            int longitudeOfOldWeather = (int) GeoCellWeather.getLongitude();
            // A null name on either side never matches, whatever the coordinates are.
            String sLocationName = geoCellWeatherParameter.getLocationName();
            String sLocationNameOld = GeoCellWeather.getLocationName();

            if (sLocationName != null
                    && sLocationNameOld != null
                    && sLocationName.equals(sLocationNameOld)) {

                if (latitudeForNewWeather == latitudeOfOldWeather
                        && longitudeForNewWeather == longitudeOfOldWeather) {
                    isLatitudeAndLongitudeExistAlready = true;
                    break;
                }


            }
        }

        isLocationSettedBefore = isLatitudeAndLongitudeExistAlready;

        return isLocationSettedBefore;
    }

    /**
     * Returns the negated count minus one: three saved weathers give -3 - 1 = -4, and none gives
     * -1.
     */
    public static int getFirstIndex(Context context) {

        int arraySize = getNegatedWeatherCount(context);

        int firstIndex = arraySize - 1;

        return firstIndex;
    }

    /**
     * Returns the count as a negative number, e.g. 3 entries give -3; an empty list gives 0.
     */
    public static int getNegatedWeatherCount(Context context) {
       
        ArrayList<GeoCellWeather> mArrayListGeoCellWeather = getArrayListGeoCellWeather(context, false);

        int arraySize = 0 - (mArrayListGeoCellWeather.size());

        return arraySize;
    }

    /*
    Quick tile helper
     */

    public static void setQuickTile1Enabled(Context context, boolean enabled) {
        // setQuickTile1Enabled and setQuickTile2Enabled write separate boolean keys; nothing in
        // this class reads them back.
        SharedPreferences sharedPreferences = context.getSharedPreferences(AppConstants.SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("is_quicktile1_enabled", enabled);
        editor.apply();
    }

    public static void setQuickTile2Enabled(Context context, boolean enabled) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(AppConstants.SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("is_quicktile2_enabled", enabled);
        editor.apply();
    }

    /*
    Notification helper
     */
    public static boolean isNotificationEnabled(Context context) {

        // From Android O on, a placed widget alone makes this return true, whatever the stored
        // switch says.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            if(WidgetHelper.isAnyWidgetAdded(context)){
                return true;
            }
        }


        SharedPreferences sharedPreferences = context.getSharedPreferences(AppConstants.SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);

        // Otherwise the stored switch decides, and it defaults to false when it was never set.
        return sharedPreferences.getBoolean("is_notification_enabled", false);
    }

    public static void setNotificationEnabled(Context context, boolean isChecked) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(AppConstants.SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("is_notification_enabled", isChecked);
        editor.apply();
    }

    /**
     * Overwrites the stored refresh time of every placed widget with -1L, then refreshes the
     * notification, wallpaper, activity and tiles, and finally the widgets. isAnyWidgetAdded is
     * computed once at the start and passed on to refreshWidgetsIfAllowed.
     */
    public static void deactivateWidgetActivity(Context context) {

        boolean isAnyWidgetAdded = WidgetHelper.isAnyWidgetAdded(context);

        if (isAnyWidgetAdded) {

            AppWidgetManager widgetManager = AppWidgetManager.getInstance(context);
            ComponentName[] allWidgetProviders = WidgetHelper.getWidgetComponentNames(context);

            // Every provider is visited.
            for (int i = 0; i < allWidgetProviders.length; i++) {
                int appWidgetIds[] = widgetManager.getAppWidgetIds(allWidgetProviders[i]);
                // A provider with no placed instances returns an empty array and is skipped.
                if (appWidgetIds.length > 0) {
                    for (int j = 0; j < appWidgetIds.length; j++) {
                        WidgetAbstract.saveRefreshTime(context, appWidgetIds[j], -1L);
                    }
                }
            }

        }

        refreshAllViews(context);

        WidgetHelper.refreshWidgetsIfAllowed(context, true, isAnyWidgetAdded);
    }

    /*
    Background helper
     */
    public static void setBackgroundBitmap(Context context, LinearLayout viewToSetBackgroundBitmap) {

        // The SVG is loaded with zero size arguments and then drawn stretched into a bitmap the
        // size of the default display, so its own aspect ratio is not kept. ARGB_8888 costs 4
        // bytes per pixel, so a 1080 by 1920 display needs 1080 × 1920 × 4 = 8,294,400 bytes,
        // about 8.3 MB, for this background.
        PictureDrawable pictureDrawable = com.ixvadex.weatherlibrary.weatherapi.WeatherHelper.getSvgDrawable(context.getResources(), R.raw.thermometer_help_screen, 0, 0);

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;

        Picture picture = pictureDrawable.getPicture();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawPicture(picture, new RectF(0, 0, width, height));

        viewToSetBackgroundBitmap.setBackgroundDrawable(new BitmapDrawable(context.getResources(), bitmap));
    }

    /*
    Utility functions
     */

    public static boolean isScreenOn(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        boolean isScreenOn = false;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            // API 20
            isScreenOn = powerManager.isInteractive();
        } else {
            isScreenOn = powerManager.isScreenOn();
        }

        return isScreenOn;

    }
    
    /**
     * Width, height and text size are given in dp and converted with dipToPixels. fontName must
     * not be null: an empty name keeps the default typeface, and any other name takes the cached
     * typeface for it. The text is centred horizontally by Paint.Align.CENTER and vertically by
     * shifting the baseline: with a 100 px canvas, ascent -30 and descent 8, y = 50 - (-22 / 2) =
     * 61.
     */
    public static Bitmap getBitmapFromText(Context _Context, String text, int textSize, int bitmapWidth, int bitmapHeigth, String fontName, boolean isAddShadow, int colorParameter) {

        Bitmap bitmap = Bitmap.createBitmap(dipToPixels(_Context, bitmapWidth), dipToPixels(_Context, bitmapHeigth), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        Paint paint = new Paint();

        if (!fontName.equals("")) {

            TypefaceCache typefaceCache = TypefaceCache.getInstance();
            Typeface typeface = typefaceCache.getTypeface(_Context, fontName);
            paint.setTypeface(typeface);
        }

        paint.setAntiAlias(true);
        paint.setSubpixelText(true);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setTextSize(dipToPixels(_Context, textSize));
        paint.setTextAlign(Paint.Align.CENTER);

        paint.setColor(colorParameter);
        float x = canvas.getWidth() / 2;
        // canvas.getHeight() / 2 is integer division and the sum is cast to int, so y lands on a
        // whole pixel.
        float y = (int) ((canvas.getHeight() / 2) - ((paint.descent() + paint.ascent()) / 2));
        canvas.drawText(text, x, y, paint);

        // With a shadow, the same text is drawn two more times over the plain pass, first with a 3
        // dp glow and then a 6 dp glow in the theme's primary color, so the two halos stack.
        if (isAddShadow) {
            int shadowColor;

            // add shadow
            int idTheme = getAppStyleId(_Context);
            // Style ids 0 to 7 map to theme1 to theme8; any other id falls back to the theme1
            // color.
            if (idTheme == 0){
                shadowColor = _Context.getResources().getColor(R.color.theme1_colorPrimary);
            }else if (idTheme == 1){
                shadowColor = _Context.getResources().getColor(R.color.theme2_colorPrimary);
            }else if (idTheme == 2){
                shadowColor = _Context.getResources().getColor(R.color.theme3_colorPrimary);
            }else if (idTheme == 3){
                shadowColor = _Context.getResources().getColor(R.color.theme4_colorPrimary);
            }else if (idTheme == 4){
                shadowColor = _Context.getResources().getColor(R.color.theme5_colorPrimary);
            }else if (idTheme == 5){
                shadowColor = _Context.getResources().getColor(R.color.theme6_colorPrimary);
            }else if (idTheme == 6){
                shadowColor = _Context.getResources().getColor(R.color.theme7_colorPrimary);
            }else if (idTheme == 7){
                shadowColor = _Context.getResources().getColor(R.color.theme8_colorPrimary);
            }else {
                shadowColor = _Context.getResources().getColor(R.color.theme1_colorPrimary);
            }
            paint.setShadowLayer(dipToPixels(_Context, 3), 0, 0, shadowColor);
            canvas.drawText(text, x, y, paint);
            paint.setShadowLayer(dipToPixels(_Context, 6), 0, 0, shadowColor);
            canvas.drawText(text, x, y, paint);
        }

        return bitmap;
    }

    /**
     * Serialises the style with Java object serialisation, turns the bytes into a string with
     * StringCodec and stores it under a key built from the widget id, e.g.
     * STRING_FROM_OBJECT_WIDGETSTYLE17 for id 17. WidgetStyle must therefore be Serializable, and
     * getSavedWidgetStyle reverses these steps.
     */
    public static void saveWidgetStyle(Context context, WidgetStyle widgetStyle, int appWidgetId) {

        ByteArrayOutputStream bo = null;
        ObjectOutputStream so = null;
        String stringFromObjectWidgetStyle = null;
        try {

            bo = new ByteArrayOutputStream();
            so = new ObjectOutputStream(bo);
            so.writeObject(widgetStyle);
            // Closing before toByteArray flushes the object stream's buffered data into bo;
            // reading the bytes first could miss the tail.
            so.close();
            stringFromObjectWidgetStyle = new String(StringCodec.encode(bo.toByteArray()));

        } catch (IOException e1) {
            e1.printStackTrace();
        }

        SharedPreferences sharedPreferences = context.getSharedPreferences(AppConstants.SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("STRING_FROM_OBJECT_WIDGETSTYLE" + String.valueOf(appWidgetId), stringFromObjectWidgetStyle);
        editor.apply();

    }

    /*
     * Read custom object from SharedPreferences
     */

    public static WidgetStyle getSavedWidgetStyle(Context context, int appWidgetId) {
        // Returns null when no style is stored for the id, when the stored string is empty, or
        // when decoding or deserialising throws an IOException or ClassNotFoundException; those
        // exceptions are only printed.
        SharedPreferences sharedPreferences = context.getSharedPreferences(AppConstants.SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
        WidgetStyle ins = null;
        String stringFromObjectWidgetStyle = sharedPreferences.getString("STRING_FROM_OBJECT_WIDGETSTYLE" + String.valueOf(appWidgetId), "");
        if (stringFromObjectWidgetStyle == null) {
            return ins;
        }

        if (stringFromObjectWidgetStyle.length() == 0) {
            return ins;
        }

        try {
            byte mType[] = StringCodec.decode(stringFromObjectWidgetStyle);
            ObjectInputStream si = new ObjectInputStream(new ByteArrayInputStream(mType));
            ins = (WidgetStyle) si.readObject();
            si.close();
        } catch (IOException e1) {
            e1.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        return ins;
    }

    /*
    Service widget update helpers
     */

    public static void startServiceIfNeeded(Context context) {
        // Uses the same condition as the one-minute alarm: the service starts only when a widget
        // is placed or the notification is enabled.
        boolean isNeedToActiveService = isAlarmNeeded(context);
        if (!isNeedToActiveService) {
            return;
        }
        startRemoteViewsService(context);
    }

    /**
     * Always targets ServiceForegroundForRemoteViewsV26, without the API-level branch used in
     * updateRemoteViewsOnScreenChange, and sends no extras.
     */
    public static void startRemoteViewsService(Context context) {
        Intent serviceIntent = new Intent(context, ServiceForegroundForRemoteViewsV26.class);
        ApplicationMain.startWidgetService(context, serviceIntent, "ServiceForegroundForRemoteViewsV26");
    }

    /**
     * Runs only while the notification is enabled and a weather exists for the selected id. It
     * redraws the views when the selected notification style contains a clock. It starts a
     * forecast fetch when the weather has expired or carries the manual-refresh flag, as set by
     * updateWeatherById or after an upgrade. Both actions can happen in one call.
     */
    public static void refreshNotificationWeatherInfoIfExpired(Context context) {

        boolean isNotificaitonOpen = WeatherHelper.isNotificationEnabled(context);
        if (!isNotificaitonOpen) {
            return;
        }

        com.ixvadex.weatherlibrary.weatherapi.WeatherHelper weatherHelper = new com.ixvadex.weatherlibrary.weatherapi.WeatherHelper();
        GeoCellWeather geoCellWeather = weatherHelper.loadWeatherByAppWidgetId(context, getSelectedWeatherId(context));

        if (geoCellWeather == null) {
            return;
        }

        boolean isExpired = FetchWeatherTask.isGeoCellWeatherExpired(context, geoCellWeather, true);
        boolean isFetchNeded = isExpired || geoCellWeather.isRefreshRequestedManually();

        int saveDataSharedPreferences = NotificationHelper.getSelectedNotificationId(context);
        // The style comes from the notification id selected in the notification library, not from
        // the selected weather id.
        WidgetStyle saveDataSharedPreferences2 = NotificationHelper2.getWidgetStyle(context, saveDataSharedPreferences);
        // Views are refreshed only when the selected notification style shows a clock, because
        // such content changes over time.
        boolean isNotificaitonNeedUpdate = WidgetAbstract.isWidgetContainsClock(saveDataSharedPreferences2);

        if (isNotificaitonNeedUpdate) {
            refreshAllViews(context);
        }

        if (isFetchNeded) {
            fetchWeather(context, geoCellWeather, true);
        }

    }

    /**
     * No task is created for a null weather or when latitude or longitude is exactly 0, so a
     * coordinate of exactly 0 on either axis is taken as unset. The listener is built before that
     * check, and forecastNeeded is passed straight through to the task.
     */
    public static void fetchWeather(Context context, GeoCellWeather GeoCellWeather, boolean forecastNeeded) {
        WeatherTaskFinishedListener weatherWidgetTaskFinishedListener = new WeatherTaskFinishedListener(context);
        if (GeoCellWeather != null && GeoCellWeather.getLatitude() != 0 && GeoCellWeather.getLongitude() != 0) {
            new FetchWeatherTask(context,
                    weatherWidgetTaskFinishedListener,
                    GeoCellWeather, AppConstants.getFetchOptions(),
                    forecastNeeded);
        }
    }

    /**
     * Saves on the calling thread first, so that save has completed before this method returns. It
     * then hands the same helper, context and weather to a SaveWeatherRunnable on the executor
     * named background-save.
     */
    public static void saveGeoCellWeatherInBackground(Context context, GeoCellWeather geoCellWeather) {
        com.ixvadex.weatherlibrary.weatherapi.WeatherHelper weatherHelper = new com.ixvadex.weatherlibrary.weatherapi.WeatherHelper();
        weatherHelper.saveGeoCellWeatherToPrefs(context, geoCellWeather);
        ThreadPoolProvider.getInstance().getExecutor("background-save").execute(new SaveWeatherRunnable(weatherHelper, context, geoCellWeather));
    }

    /*
    Image helper function
    */
    public static Matrix getRotationMatrix(float rotationDegree, Bitmap bitmap, int xPosiionTranslation, int yPosiionTranslation) {
        // Rotates about the bitmap's centre, computed with integer halves, e.g. (50, 25) for a 100
        // by 50 bitmap, then translates. Because the translation is posted after the rotation, the
        // offset moves the result along the screen axes instead of being rotated with it.
        Matrix matrix = new Matrix();
        matrix.postRotate(rotationDegree, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        matrix.postTranslate(xPosiionTranslation, yPosiionTranslation);
        return matrix;
    }

    /**
     * Rounds half up for positive values: at density 2.625, 10 dp gives 26.25 + 0.5 = 26.75, cast
     * to 26. At density 1.0 the input is returned unchanged. Negative inputs round toward zero
     * after the +0.5 shift, e.g. -10 dp at 1.5 gives -15 + 0.5 = -14.5, cast to -14.
     */
    public static int dipToPixels(Context pContext, int pDips) {
        float scale = pContext.getResources().getDisplayMetrics().density;
        int pixels = pDips;
        if (scale != 1.0f) {
            pixels = (int) (pDips * scale + 0.5f);
        }
        return pixels;
    }

    /*
    WeatherItem helper functions
     */

    public static GeoCellWeather toGeoCellWeather(GeoCoderPoint geoCoderPoint) {

        // The geohash of the point's coordinates serves as the geo cell id, the geo cell and the
        // location-name cell, so points that encode to the same geohash share all three. Fields
        // the point does not supply keep GeoCellWeather's defaults.
        GeoCellWeather geoCellWeather = new GeoCellWeather();
        String GeoHash = GeoHashEncoder.encode(geoCoderPoint.getLatitude(), geoCoderPoint.getLongitude());
        geoCellWeather.setGeoCellId(GeoHash);
        geoCellWeather.setGeoCell(GeoHash);
        geoCellWeather.setAddress(geoCoderPoint.getAddress());
        geoCellWeather.setAddressShort(geoCoderPoint.getAddressShort());
        // A null or empty full address is replaced with the short one; if the short address is
        // also null, the address stays null.
        if (geoCellWeather.getAddress() == null || geoCellWeather.getAddress().length() == 0) {
            geoCellWeather.setAddress(geoCellWeather.getAddressShort());
        }

        geoCellWeather.setFetchTime(geoCoderPoint.getFetchTime());
        geoCellWeather.setLatitude(geoCoderPoint.getLatitude());
        geoCellWeather.setLongitude(geoCoderPoint.getLongitude());
        geoCellWeather.setLocationName(geoCoderPoint.getLocationName());
        geoCellWeather.setGeoCellForLocationName(GeoHash);
        geoCellWeather.setTimeZoneOffset(geoCoderPoint.getTimeZoneOffset());
        geoCellWeather.setUseMyLocationEnabled(geoCoderPoint.isUseMyLocationEnabled());
        geoCellWeather.setCountryName(geoCoderPoint.getCountryName());

        return geoCellWeather;

    }

    /**
     * Calls AppConstants.getInstance so that its singleton exists before later code reads it.
     */
    public static void initAppConstants() {

       AppConstants.getInstance();
       AppConstants.getInstance();

    }

    /**
     * Builds one weather per point, in input order; the input list must not be null.
     */
    public static ArrayList<GeoCellWeather> toGeoCellWeatherList(ArrayList<GeoCoderPoint> geoCoderArrayList) {
        ArrayList<GeoCellWeather> GeoCellWeatherArrayList = new ArrayList<>();
        for(GeoCoderPoint geoCoderPoint: geoCoderArrayList){
            GeoCellWeather GeoCellWeather = toGeoCellWeather(geoCoderPoint);
            GeoCellWeatherArrayList.add(GeoCellWeather);
        }

        return GeoCellWeatherArrayList;
    }

    /*
    General helper functions
     */
    public static int getMaxInt(int[] numberArray) {
        // Starts from the first element, so an empty array throws ArrayIndexOutOfBoundsException.
        // For {3, 9, -2} the scan keeps 3, replaces it with 9 and returns 9. The other five min
        // and max helpers follow the same pattern.
        int max = numberArray[0];

        for (int ctr = 1; ctr < numberArray.length; ctr++) {
            if (numberArray[ctr] > max) {
                max = numberArray[ctr];
            }
        }

        return max;
    }

    public static int getMinInt(int[] numberArray) {
        int min = numberArray[0];

        for (int ctr = 1; ctr < numberArray.length; ctr++) {
            if (numberArray[ctr] < min) {
                min = numberArray[ctr];
            }
        }

        return min;
    }

    /**
     * In the float and double versions, a NaN in the first slot is returned because no comparison
     * with NaN is true; a NaN later in the array is skipped for the same reason.
     */
    public static float getMaxFloat(float[] numberArray) {
        float max = numberArray[0];

        for (int ctr = 1; ctr < numberArray.length; ctr++) {
            if (numberArray[ctr] > max) {
                max = numberArray[ctr];
            }
        }

        return max;
    }

    public static float getMinFloat(float[] numberArray) {
        float min = numberArray[0];

        for (int ctr = 1; ctr < numberArray.length; ctr++) {
            if (numberArray[ctr] < min) {
                min = numberArray[ctr];
            }
        }

        return min;
    }

    public static double getMaxDouble(double[] numberArray) {
        double max = numberArray[0];

        for (int ctr = 1; ctr < numberArray.length; ctr++) {
            if (numberArray[ctr] > max) {
                max = numberArray[ctr];
            }
        }

        return max;
    }

    public static double getMinDouble(double[] numberArray) {
        double min = numberArray[0];

        for (int ctr = 1; ctr < numberArray.length; ctr++) {
            if (numberArray[ctr] < min) {
                min = numberArray[ctr];
            }
        }

        return min;
    }

    /**
     * Moves the given calendar to the requested weekday within its current week, so the caller's
     * calendar is changed. day is a Calendar constant from SUNDAY (1) to SATURDAY (7), and the
     * result is the full weekday name in the default locale, formatted in the calendar's time
     * zone.
     */
    public static String getDayName(Calendar calendar, int day) {

        calendar.set(Calendar.DAY_OF_WEEK, day);
        SimpleDateFormat dayFormat = new SimpleDateFormat("EEEE");
        dayFormat.setTimeZone(calendar.getTimeZone());
        return dayFormat.format(calendar.getTime());
    }

    public static String getTodayRelativeString() {
        // Both times are the current moment and the minimum resolution is one day, so the span is
        // zero and the string is the relative phrase for today.
        String updatedOnDate = DateUtils.getRelativeTimeSpanString(System.currentTimeMillis(), System.currentTimeMillis(), DateUtils.DAY_IN_MILLIS, 32768).toString();
        return updatedOnDate;
    }

    /**
     * Checks every network the manager reports and returns true on the first one in the CONNECTED
     * state; a missing manager or a null list gives false.
     */
    public static boolean isNetworkConnected(Context context) {

        boolean network_status = false;
        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connManager != null) {
            NetworkInfo []netInfoList = connManager.getAllNetworkInfo();
            if (netInfoList != null) {
                for (int i = 0; i < netInfoList.length; i++) {
                    if (netInfoList[i].getState() == NetworkInfo.State.CONNECTED) {
                        network_status = true;
                        break;
                    }
                }
            }
        }
        return network_status;
    }

    /*
    Application style helper functions
     */
    private static int getAppStyleId(Context context){
        // A null context maps to style 0, and so does a missing key.
        if (context == null) return 0;

        SharedPreferences sharedPreferences = context.getSharedPreferences(AppConstants.SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
        int selectedWeatherId = sharedPreferences.getInt("appStyleId", 0);
        return selectedWeatherId;
    }

    /**
     * Writes the id that the color getters below and the text shadow read; values outside 0 to 7
     * are stored as given and handled by each getter's fallback.
     */
    public static void setAppStyleId(Context context, int idTheme){
        SharedPreferences sharedPreferences = context.getSharedPreferences(AppConstants.SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("appStyleId", idTheme);
        editor.apply();
    }

    /**
     * Each theme getter maps style ids 0 to 7 onto the theme1 to theme8 integer resources. Only
     * this one accepts a null context; both that case and an unmatched id return the same fixed
     * color constant, while the main and secondary getters fall back to theme1 resources instead.
     */
    public static int getPrimaryGlowColor(Context context){
        if  (context == null) return -16730383;

        int resultColor;

        int idTheme = getAppStyleId(context);
        if (idTheme == 0){
            resultColor = context.getResources().getInteger(R.integer.theme1_integerPrimaryGlowColor);
        } else if (idTheme == 1){
            resultColor = context.getResources().getInteger(R.integer.theme2_integerPrimaryGlowColor);
        }else if (idTheme == 2){
            resultColor = context.getResources().getInteger(R.integer.theme3_integerPrimaryGlowColor);
        }else if (idTheme == 3){
            resultColor = context.getResources().getInteger(R.integer.theme4_integerPrimaryGlowColor);
        }else if (idTheme == 4){
            resultColor = context.getResources().getInteger(R.integer.theme5_integerPrimaryGlowColor);
        }else if (idTheme == 5){
            resultColor = context.getResources().getInteger(R.integer.theme6_integerPrimaryGlowColor);
        }else if (idTheme == 6){
            resultColor = context.getResources().getInteger(R.integer.theme7_integerPrimaryGlowColor);
        }else if (idTheme == 7){
            resultColor = context.getResources().getInteger(R.integer.theme8_integerPrimaryGlowColor);
        }else {
            resultColor = -16730383;
        }

        return resultColor;

    }

    public static int getPrimaryMainColor(Context context){

        int resultColor;

        int idTheme = getAppStyleId(context);
        if (idTheme == 0){
            resultColor = context.getResources().getInteger(R.integer.theme1_integerPrimaryMainColor);
        } else if (idTheme == 1){
            resultColor = context.getResources().getInteger(R.integer.theme2_integerPrimaryMainColor);
        }else if (idTheme == 2){
            resultColor = context.getResources().getInteger(R.integer.theme3_integerPrimaryMainColor);
        }else if (idTheme == 3){
            resultColor = context.getResources().getInteger(R.integer.theme4_integerPrimaryMainColor);
        }else if (idTheme == 4){
            resultColor = context.getResources().getInteger(R.integer.theme5_integerPrimaryMainColor);
        }else if (idTheme == 5){
            resultColor = context.getResources().getInteger(R.integer.theme6_integerPrimaryMainColor);
        }else if (idTheme == 6){
            resultColor = context.getResources().getInteger(R.integer.theme7_integerPrimaryMainColor);
        }else if (idTheme == 7){
            resultColor = context.getResources().getInteger(R.integer.theme8_integerPrimaryMainColor);
        }else {
            resultColor = context.getResources().getInteger(R.integer.theme1_integerPrimaryMainColor);
        }

        return resultColor;

    }

    public static int getPrimarySecondaryColor(Context context){

        int resultColor;

        int idTheme = getAppStyleId(context);
        if (idTheme == 0){
            resultColor = context.getResources().getInteger(R.integer.theme1_integerPrimarySecondaryColor);
        } else if (idTheme == 1){
            resultColor = context.getResources().getInteger(R.integer.theme2_integerPrimarySecondaryColor);
        }else if (idTheme == 2){
            resultColor = context.getResources().getInteger(R.integer.theme3_integerPrimarySecondaryColor);
        }else if (idTheme == 3){
            resultColor = context.getResources().getInteger(R.integer.theme4_integerPrimarySecondaryColor);
        }else if (idTheme == 4){
            resultColor = context.getResources().getInteger(R.integer.theme5_integerPrimarySecondaryColor);
        }else if (idTheme == 5){
            resultColor = context.getResources().getInteger(R.integer.theme6_integerPrimarySecondaryColor);
        }else if (idTheme == 6){
            resultColor = context.getResources().getInteger(R.integer.theme7_integerPrimarySecondaryColor);
        }else if (idTheme == 7){
            resultColor = context.getResources().getInteger(R.integer.theme8_integerPrimarySecondaryColor);
        }else {
            resultColor = context.getResources().getInteger(R.integer.theme1_integerPrimarySecondaryColor);
        }

        return resultColor;

    }

    /**
     * Outside 0 to 7 the style id itself is returned as the hue, so a stored id of 9 yields 9.
     */
    public static int getPrimaryHue(Context context){

        int resultColor = 0;

        int idTheme = getAppStyleId(context);
        if (idTheme == 0){
            resultColor = context.getResources().getInteger(R.integer.theme1_integerPrimaryHue);
        } else if (idTheme == 1){
            resultColor = context.getResources().getInteger(R.integer.theme2_integerPrimaryHue);
        }else if (idTheme == 2){
            resultColor = context.getResources().getInteger(R.integer.theme3_integerPrimaryHue);
        }else if (idTheme == 3){
            resultColor = context.getResources().getInteger(R.integer.theme4_integerPrimaryHue);
        }else if (idTheme == 4){
            resultColor = context.getResources().getInteger(R.integer.theme5_integerPrimaryHue);
        }else if (idTheme == 5){
            resultColor = context.getResources().getInteger(R.integer.theme6_integerPrimaryHue);
        }else if (idTheme == 6){
            resultColor = context.getResources().getInteger(R.integer.theme7_integerPrimaryHue);
        }else if (idTheme == 7){
            resultColor = context.getResources().getInteger(R.integer.theme8_integerPrimaryHue);
        }else {
            resultColor = idTheme;
        }

        return resultColor;

    }

    /**
     * Resolves the attribute from the given context's theme, following references, and returns the
     * raw data word, which for a color is its ARGB value; the result therefore depends on which
     * theme that context carries.
     */
    public static int getColorPrimary(Context context){

        TypedValue typedValue = new TypedValue();

        context.getTheme().resolveAttribute(android.R.attr.colorPrimary, typedValue, true);

        return typedValue.data;

    }

    /**
     * This getter and the two after it work the same way, using custom attributes from the app's R
     * class.
     */
    public static int getColorPrimaryDarker(Context context){

        TypedValue typedValue = new TypedValue();

        context.getTheme().resolveAttribute(R.attr.colorPrimaryDarker, typedValue, true);

        return typedValue.data;

    }

    public static int getColorPrimaryFont(Context context){

        TypedValue typedValue = new TypedValue();

        context.getTheme().resolveAttribute(R.attr.colorPrimaryFont, typedValue, true);

        return typedValue.data;

    }

    public static int getColorPrimaryAccent(Context context){

        TypedValue typedValue = new TypedValue();

        context.getTheme().resolveAttribute(R.attr.colorPrimaryAccent, typedValue, true);

        return typedValue.data;

    }

    /**
     * Loads the bottom-line style from the main bundle and renders it with the style's own colors,
     * without the theme recoloring that createStateListDrawable applies.
     */
    public static Bitmap getIconBottomLineBitmap(Context context){

        WidgetBitmapRenderer widgetBitmapRenderer = new WidgetBitmapRenderer();
        WidgetStyle widgetStyle = WidgetBitmapRenderer.loadWidgetStyle(context, "main", "widget_icon_bottom_line.zip");
        AppConstants.getInstance();
        AppConstants.getInstance();

        Bitmap newBitmap = widgetBitmapRenderer.renderBitmap(context, widgetStyle);

        return newBitmap;
    }


    /**
     * Builds the drawable without adding or changing any color key in the style.
     */
    public static StateListDrawable getStateListDrawable(Context context, String zipName){
        getPrimaryGlowColor(context);

        return createStateListDrawable(context, zipName, null , null);
    }

    /**
     * changingColor only selects the branch: non-null means the key is changed, null means it is
     * added; its string value is not passed on.
     */
    public static StateListDrawable getStateListDrawableWithColor(Context context, String zipName, String addedColorKey, String changingColor){
        getPrimaryGlowColor(context);

        return createStateListDrawable(context, zipName, addedColorKey , changingColor);
    }

    /**
     * Renders the zipped style twice into a pressed/normal pair. The normal bitmap replaces one
     * fixed source color with the theme accent. The pressed bitmap then replaces that accent with
     * the theme primary, which works only because the accent was first written into the same style
     * object. Returns null when the style cannot be loaded from the main bundle.
     */
    private static StateListDrawable createStateListDrawable(Context context, String zipName, String addedColorKey, String changingColor){

        StateListDrawable stateListDrawable = null;

        WidgetBitmapRenderer widgetBitmapRenderer = new WidgetBitmapRenderer();
        WidgetStyle widgetStyle = WidgetBitmapRenderer.loadWidgetStyle(context, "main", zipName);

        if (widgetStyle == null){
            widgetStyle = WidgetBitmapRenderer.loadWidgetStyle(context, "main", zipName);
        }

        if (widgetStyle != null){

            if(addedColorKey != null) {
                if(changingColor != null) {
                    WidgetStyleEditor.changeColorKey(widgetStyle, addedColorKey);
                }else{

                    WidgetStyleEditor.addColorKey(widgetStyle, addedColorKey);

                }
            }

            AppConstants.getInstance();
            AppConstants.getInstance();
            AppConstants.getInstance();
            AppConstants.init();
            // Theme colors come from the context's theme attributes and pass through
            // ThemeColorCalculator with the application's limit. The second pass recomputes the
            // accent, and it must equal this value for the later replacement to find it.
            int colorPrimaryAccent = ThemeColorCalculator.getThemeColor(getColorPrimaryAccent(context), ApplicationMain.getLimit());
            // The text color is set to 0 before each render.
            WidgetStyleEditor.setStyleTextColor(widgetStyle, 0);
            WidgetStyleEditor.replaceColor(widgetStyle, -16743216, colorPrimaryAccent);

            Bitmap regularBitmap = widgetBitmapRenderer.renderBitmap(context, widgetStyle, false, null);

            AppConstants.getInstance();
            AppConstants.getInstance();
            AppConstants.getInstance();
            AppConstants.init();
            colorPrimaryAccent = ThemeColorCalculator.getThemeColor(getColorPrimaryAccent(context), ApplicationMain.getLimit());
            int colorPrimary = ThemeColorCalculator.getThemeColor(getColorPrimary(context), ApplicationMain.getLimit());
            WidgetStyleEditor.setStyleTextColor(widgetStyle, 0);
            WidgetStyleEditor.replaceColor(widgetStyle, colorPrimaryAccent, colorPrimary);

            Bitmap pressedBitmap = widgetBitmapRenderer.renderBitmap(context, widgetStyle, false, null);

            stateListDrawable = new StateListDrawable();
            // The pressed state is added before the wildcard because a StateListDrawable uses the
            // first entry that matches, and WILD_CARD matches every state; in the other order the
            // pressed bitmap would never show.
            stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, new BitmapDrawable(context.getResources(), pressedBitmap));
            stateListDrawable.addState(StateSet.WILD_CARD, new BitmapDrawable(context.getResources(), regularBitmap));
        }


        return stateListDrawable;
    }

    /**
     * The hue comes from getPrimaryHue, so it follows the style id stored by setAppStyleId,
     * including that getter's raw-id fallback.
     */
    public static Bitmap applyHueFilter(Context context, Bitmap bitmap) {

        Bitmap bitmapResult = Bitmap.createBitmap(bitmap, 0, 0,
                bitmap.getWidth() - 1, bitmap.getHeight() - 1);

        Paint ptBlur = new Paint();
        int intValue = getPrimaryHue(context);
        ptBlur.setColorFilter(ColorFilterFactory.createHueColorFilter(intValue));

        Canvas canvasTemp = new Canvas(bitmapResult);
        canvasTemp.drawBitmap(bitmap, 0, 0, ptBlur);

        return bitmapResult;
    }

    /*
        My location helpers
     */

    /**
     * Tells whether the location permission was asked for before, and records that it is being
     * asked now: callers ask right after a false answer, so the prompt comes up by itself once.
     */
    public static boolean wasLocationPermissionRequested(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(AppConstants.SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
        boolean isRequested = sharedPreferences.getBoolean("is_location_permission_requested", false);
        // The flag is written on every call, so only the first call returns false. apply writes to
        // disk asynchronously but updates the in-memory value at once, so an immediate second call
        // already sees true.
        sharedPreferences.edit().putBoolean("is_location_permission_requested", true).apply();
        return isRequested;
    }

    /**
     * Returns the first weather with use-my-location enabled, or null when no entry has it or the
     * list is empty.
     */
    protected static GeoCellWeather getMyLocationWeather(Context context) {

        GeoCellWeather result = null;

        ArrayList<GeoCellWeather> arrayListGeoCellWeather = getArrayListGeoCellWeather(context, false);

        for (GeoCellWeather GeoCellWeather : arrayListGeoCellWeather){
            if (GeoCellWeather.isUseMyLocationEnabled()){
                result = GeoCellWeather;
                break;
            }

        }

        return result;
    }

}
