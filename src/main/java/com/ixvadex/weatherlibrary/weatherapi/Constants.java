/*
 * Stores and reads the chosen weather provider ids in one private SharedPreferences file, under
 * one key for the activity and one for the remote views. Only the activity getter fills in a
 * missing value. It picks 1 for an app that has been updated since install, otherwise asks
 * getWeatherProviderIdDefault, which maps the default locale's country to 2 or 1, and then writes
 * that choice back so later reads skip the check. The remote getter never writes and falls back to
 * 1. Both setters use commit, so the value is on disk when they return.
 */
package com.ixvadex.weatherlibrary.weatherapi;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.ixvadex.mobilerisecommonlibrary.CommonLibrary;

import java.util.Locale;

public class Constants {

    /**
     * Public and not final, so any class can reassign it; getSharedPrefsName does not return this
     * name.
     */
    public static String SHARED_PREFS_NAME_FOR_WEATHERCLOCK = "weather_clock_shared_prefs_name";
    private static final String SHARED_PREFS_NAME_FOR_WEATHER_LIBRARY = "weather_library";

    // Without a stored value, existing installs get provider 1 and fresh installs get the locale default
    public static int getWeatherProviderIdActivity(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(getSharedPrefsName(), context.MODE_PRIVATE);
        // getInt returns the default only when the key is absent, so -1 marks "nothing stored"; a
        // stored -1 would also be treated as missing and re-seeded.
        int weatherProviderId = sharedPreferences.getInt("SHARED_PREF_NAME_WEATHER_PROVIDER_ACTIVITIY", -1);
        if (weatherProviderId == -1) {
            if (!Constants.isFirstInstall(context)) {
                weatherProviderId = 1;
            } else {
                weatherProviderId = Constants.getWeatherProviderIdDefault(context);
            }
            // Writing the choice back means install state and locale are looked at only once, so a
            // later locale change or app update does not change the stored provider.
            setWeatherProviderIdActivity(context, weatherProviderId);
        }
        return weatherProviderId;
    }

    private static int getWeatherProviderIdDefault(Context context) {
        int weatherProviderIdDefault = 1;
        // For example, a locale whose country is "DE" gives 2, while "IT" gives 1.
        if (isDarkSkyCountries(context)) {
            weatherProviderIdDefault = 2;
        }
        return weatherProviderIdDefault;
    }

    public static boolean isFirstInstall(Context context) {
        try {
            // The two timestamps are equal only while the package has never been updated since it
            // was installed; any update makes lastUpdateTime larger.
            long installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
            long updated = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).lastUpdateTime;
            if (installed == updated) {
                return true;
            } else {
                return false;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static void setWeatherProviderIdActivity(Context context, int weatherProviderId) {
        String logMessage = "Constants setWeatherProviderId=" + weatherProviderId;
        boolean isDebug = CommonLibrary.a;
        SharedPreferences sharedPreferences = context.getSharedPreferences(getSharedPrefsName(), context.MODE_PRIVATE);
        SharedPreferences.Editor sharedPreferencesEditor = sharedPreferences.edit();
        sharedPreferencesEditor.putInt("SHARED_PREF_NAME_WEATHER_PROVIDER_ACTIVITIY", weatherProviderId);
        // commit writes synchronously and blocks the calling thread; its boolean result is ignored
        // here.
        sharedPreferencesEditor.commit();
    }

    private static boolean isDarkSkyCountries(Context context) {
        // Uses the default Locale's country, so a locale with no country matches none of the codes
        // below and yields false.
        String countryCode = Locale.getDefault().getCountry();

        if ("US".equals(countryCode)) {
            return true;
        }
        if ("IE".equals(countryCode)) {
            return true;
        }
        if ("CA".equals(countryCode)) {
            return true;
        }
        if ("GB".equals(countryCode)) {
            return true;
        }
        if ("NO".equals(countryCode)) {
            return true;
        }
        if ("DE".equals(countryCode)) {
            return true;
        }
        if ("CH".equals(countryCode)) {
            return true;
        }
        if ("JP".equals(countryCode)) {
            return true;
        }
        if ("SE".equals(countryCode)) {
            return true;
        }
        if ("FI".equals(countryCode)) {
            return true;
        }
        if ("AU".equals(countryCode)) {
            return true;
        }
        if ("DK".equals(countryCode)) {
            return true;
        }
        if ("AT".equals(countryCode)) {
            return true;
        }
        if ("NZ".equals(countryCode)) {
            return true;
        }
        if ("HK".equals(countryCode)) {
            return true;
        }
        if ("BE".equals(countryCode)) {
            return true;
        }
        if ("KR".equals(countryCode)) {
            return true;
        }
        if ("SG".equals(countryCode)) {
            return true;
        }
        if ("NL".equals(countryCode)) {
            return true;
        }
        if ("FR".equals(countryCode)) {
            return true;
        }
        if ("LI".equals(countryCode)) {
            return true;
        }
        if ("LU".equals(countryCode)) {
            return true;
        }
        return false;
    }

    public static int getWeatherProviderIdForRemote(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(getSharedPrefsName(), context.MODE_PRIVATE);
        // Unlike the activity getter, a missing key returns 1 without storing it and without
        // looking at the locale.
        int weatherProviderId = sharedPreferences.getInt("SHARED_PREF_NAME_WEATHER_PROVIDER_WIDGET", 1);
        return weatherProviderId;
    }

    public static void setWeatherProviderIdForRemote(Context context, int weatherProviderId) {
        String logMessage = "Constants setWeatherProviderIdWidget=" + weatherProviderId;
        boolean isDebug = CommonLibrary.a;

        SharedPreferences sharedPreferences = context.getSharedPreferences(getSharedPrefsName(), context.MODE_PRIVATE);
        SharedPreferences.Editor sharedPreferencesEditor = sharedPreferences.edit();
        sharedPreferencesEditor.putInt("SHARED_PREF_NAME_WEATHER_PROVIDER_WIDGET", weatherProviderId);
        sharedPreferencesEditor.commit();
    }

    /**
     * Both provider keys live in this file, not in SHARED_PREFS_NAME_FOR_WEATHERCLOCK.
     */
    public static String getSharedPrefsName() {
        return SHARED_PREFS_NAME_FOR_WEATHER_LIBRARY;
    }

    public Constants() {
    }
}
