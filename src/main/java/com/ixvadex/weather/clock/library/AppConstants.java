/*
 * Keeps the app's fixed names and wraps its one preference file: each setting is a getter and
 * setter pair over a fixed key, reading with its own default and writing with apply(). Broadcast
 * actions and the control URI scheme are built from the package name, so two apps with different
 * package names never share them. The methods at the end keep no state: they return fixed values
 * or do nothing, whatever was called before them.
 */
package com.ixvadex.weather.clock.library;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.DateFormat;

import com.ixvadex.weatherlibrary.weatherapi.Constants;

/**
 * The app's fixed names and its settings: the one preference file, the unit, sound and
 * live-wallpaper choices kept there, the pro purchase, the broadcast actions and the log tag.
 */
public final class AppConstants {

    /**
     * Tag of every log line written by ActivityMainAbstract.logError.
     */
    public static final String LOG_TAG = "WeatherClock";
    /** The one file of the app's settings; the selected city id is kept there too. */
    public static final String SHARED_PREFERENCES_NAME = Constants.SHARED_PREFS_NAME_FOR_WEATHERCLOCK;
    /** The billing key is not in the sources. */
    public static final String billingPublicKey = "";
    /** Widget command carried in the control URI's fragment. */
    public static final String CONTROL_TYPE_SHORTCUT = "shortcut";
    /** Minutes after which the main screen fetches a city again. */
    public static final int WEATHER_EXPIRE_TIME = 30;
    /** Android sensor types: ambient temperature, relative humidity, pressure. */
    public static final int SENSOR_TEMPERATURE = 13, SENSOR_HUMIDITY = 12, SENSOR_PRESSURE = 6;

    /**
     * Every accessor opens the same private file by name; the platform hands back the same
     * preferences object for that name, so repeated calls don't reread the file.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Each setting passes its own default, so an unset key yields that default, e.g. false for
     * metric units but true for the wallpaper following the selected city.
     */
    private static boolean get(Context context, String key, boolean defaultValue) {
        return prefs(context).getBoolean(key, defaultValue);
    }

    /**
     * apply() updates memory at once and writes the file later, so a getter called right after
     * already sees the new value.
     */
    private static void put(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    /**
     * Integer settings share the same file; the wallpaper's precipitation, wind and cloud values
     * are written here.
     */
    private static void put(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    /** Celsius; also the flag of screens that show every value in one unit system. */
    public static boolean isUseMetricEnabled(Context context) { return get(context, "is_use_metric_enabled", false); }
    /**
     * The default false means the temperature is not in Celsius until the user turns metric on;
     * QSTileHelper picks the tile's temperature unit from this flag alone.
     */
    public static void setUseMetricEnabled(Context context, boolean enabled) { put(context, "is_use_metric_enabled", enabled); }
    /** Wind in km/h, precipitation in mm, visibility in km. */
    public static boolean isUnitMetricDistance(Context context) { return get(context, "isUnitMetricDistance", false); }
    /**
     * Independent of the Celsius flag, so a user can combine Celsius temperatures with non-metric
     * wind, rain and visibility.
     */
    public static void setUnitMetricDistance(Context context, boolean enabled) { put(context, "isUnitMetricDistance", enabled); }
    /** Pressure in millibar. */
    public static boolean isUnitMetricPressure(Context context) { return get(context, "isUnitMetricPressure", false); }
    /**
     * Also independent of the other two, so the three unit flags give eight possible combinations.
     */
    public static void setUnitMetricPressure(Context context, boolean enabled) { put(context, "isUnitMetricPressure", enabled); }

    /**
     * Not stored in the file: it follows the system's 12 or 24 hour setting each time it is read.
     */
    public static boolean is24HourFormat(Context context) { return DateFormat.is24HourFormat(context); }

    /** Sound of the scene on the app's own screen. */
    public static boolean isSoundEnabled(Context context) { return get(context, "is_app_sound_enabled", false); }
    /**
     * Separate from the wallpaper's sound, which has its own key below, so one can be on while the
     * other is off.
     */
    public static void setSoundEnabled(Context context, boolean enabled) { put(context, "is_app_sound_enabled", enabled); }

    /** Live wallpaper sound. */
    public static boolean isLwpSoundEnabled(Context context) { return get(context, "is_lwp_sound_enabled", false); }
    /**
     * Default false, like the sound of the app's own screen.
     */
    public static void setLwpSoundEnabled(Context context, boolean enabled) { put(context, "is_lwp_sound_enabled", enabled); }
    /** The live wallpaper shows the selected city's weather instead of the choices below. */
    public static boolean isLwpUseSelectedCity(Context context) { return get(context, "is_lwp_use_selected_city", true); }
    /**
     * Default true, unlike the other switches in this file, so the wallpaper follows the city
     * until the user turns this off.
     */
    public static void setLwpUseSelectedCity(Context context, boolean enabled) { put(context, "is_lwp_use_selected_city", enabled); }
    /** Live wallpaper precipitation: 0 none, 1 rain, 2 snow. */
    public static int getLwpPrecipType(Context context) { return prefs(context).getInt("lwp_precip_type", 0); }
    /**
     * Values are stored as given; nothing here checks that they fall in the 0 to 2 range.
     */
    public static void setLwpPrecipType(Context context, int type) { put(context, "lwp_precip_type", type); }
    /** Live wallpaper wind: 0 low, 1 medium, 2 high. */
    public static int getLwpWindLevel(Context context) { return prefs(context).getInt("lwp_wind_level", 1); }
    /**
     * Default 1, the medium level; values are stored unchecked.
     */
    public static void setLwpWindLevel(Context context, int level) { put(context, "lwp_wind_level", level); }
    /** Live wallpaper clouds: 0 none, 1 light, 2 medium. */
    public static int getLwpCloudLevel(Context context) { return prefs(context).getInt("lwp_cloud_level", 1); }
    /**
     * Default 1, light clouds; values are stored unchecked.
     */
    public static void setLwpCloudLevel(Context context, int level) { put(context, "lwp_cloud_level", level); }

    public static String getPremiumSku() { return "pro_version"; }
    /** True only after an owned pro purchase was reported. */
    public static boolean isAdFree(Context context) { return get(context, "is_pro_purchased", false); }
    /**
     * Only true is ever written to this key, so once saved, isAdFree stays true for as long as
     * these preferences last.
     */
    public static void savePremiumPurchased(Context context) { put(context, "is_pro_purchased", true); }

    /** Sent when a city's weather was fetched. */
    public static String getRefreshAction(Context context) { return context.getPackageName() + ".ACTION_REFRESH"; }
    /**
     * Each action starts with the package name, e.g. "com.x.app.ACTION_REFRESH_MINUTELY" for the
     * package "com.x.app".
     */
    public static String getRefreshMinutelyAction(Context context) { return context.getPackageName() + ".ACTION_REFRESH_MINUTELY"; }
    /**
     * Built the same way, so it changes with the package name.
     */
    public static String getWidgetControlAction(Context context) { return context.getPackageName() + ".ACTION_WIDGET_CONTROL"; }
    public static String getActionWidgetClicked(Context context) { return context.getPackageName() + ".ACTION_APPWIDGET_CLICKED"; }
    /** Scheme of the widget control URI. */
    public static String getUriScheme(Context context) { return context.getPackageName(); }

    /** App version code sent with each weather request. */
    public static String getFetchOptions() { return "1"; }

    // The callers write straight back what they read, so these keep nothing.
    public static String getRefreshState(Context context) { return ""; }
    /**
     * Stores nothing, so getRefreshState gives the same result before and after a save.
     */
    public static void saveRefreshState(Context context, String state) { }
    public static String getThemeNamePrefix(Context context) { return ""; }
    /**
     * Likewise stores nothing; getThemeNamePrefix gives the same result whatever prefix was passed
     * in.
     */
    public static void applyThemeNamePrefix(Context context, String prefix) { }

    // Called by screens that discard the results; they do nothing.
    public static AppConstants getInstance() { return new AppConstants(); }
    /**
     * No setup is needed before using this class, since each accessor opens the preferences
     * itself; these calls return at once.
     */
    public static void init() { }
    public static void initialize() { }
    public static void initPreferences() { }
    public static void initDebug() { }
    public static void initLogging() { }
    public static void ensureLoaded() { }
    public static void ensureReady() { }
    public static void loadAppSettings() { }
    public static void refreshSettings() { }
    public static void logDebugInfo() { }
    public static void checkState() { }
    public static void getSettings() { }
    public static void getDefaults() { }
    public static void clearCache() { }
    public static void applyTabletSetup() { }
    public static void applyChartDefaults() { }
    public static void applyChartTheme() { }
    /**
     * Always false here, whatever CommonLibrary.isDebug holds.
     */
    public static boolean isDebugMode() { return false; }
    public static boolean isRateDialogEnabled() { return false; }
    /**
     * Always 0, so a loop bounded by it runs no retries.
     */
    public static int getMaxRetries() { return 0; }
    public static int getWidgetDimension() { return 0; }
    public static int getElementGapSize() { return 0; }
    public static int getTextSize() { return 0; }
    /**
     * Always 1, so any size multiplied by it stays unchanged, unlike the size getters around it,
     * which give 0.
     */
    public static float getStyleScale() { return 1f; }
    public static String getFontName() { return ""; }
    public static String getPreferenceKey() { return ""; }
    public static String getSizeKey() { return ""; }
    public static int getTextColor() { return 0; }
    public static int getSecondaryTextColor() { return 0; }
    public static int getHighlightColor() { return 0; }
    public static int getHeadingTextColor() { return 0; }
    public static int getPrimaryDarkColor() { return 0; }
    public static int getPrimaryColor() { return 0; }
    public static int getBackgroundStyle() { return 0; }
    /**
     * Returns 0 for any context, like the colour getters above it.
     */
    public static int getChartTitleColor(Context context) { return 0; }
}
