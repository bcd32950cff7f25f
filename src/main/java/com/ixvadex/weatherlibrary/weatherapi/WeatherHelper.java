/*
 * Static helpers for a weather widget library. They keep GeoCellWeather objects and a map from app
 * widget id to geo cell id in the app's SharedPreferences, each stored as a Java-serialized object
 * turned into text by StringCodec, and they mirror weather objects into the
 * SingletonGeoCellWeather memory cache. Widget lookups take two steps: the widget id gives a geo
 * cell id through the stored map, and that id gives the weather from the cache or from
 * preferences. A location update encodes latitude and longitude as a geohash and saves the weather
 * only when the first six characters differ from the stored cell. The remaining helpers load
 * gzipped SVG resources, check connectivity and location settings, parse JSON with Gson and
 * convert times and units. Every preference write uses apply(), so the disk write finishes
 * asynchronously while the in-memory SharedPreferences values change at once.
 */
package com.ixvadex.weatherlibrary.weatherapi;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Picture;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.PictureDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.larvalabs.svgandroid.SVG;
import com.larvalabs.svgandroid.SVGParser;
import com.ixvadex.mobilerisecommonlibrary.CommonLibrary;
import com.ixvadex.mobilerisecommonlibrary.StringCodec;
import com.ixvadex.weatherlibrary.weatherapi.WorldWeatherOnline.GeoHashEncoder;
import com.ixvadex.weatherlibrary.weatherapi.WorldWeatherOnline.WorldWeatherOnlineMapper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.LinkedHashMap;
import java.util.TimeZone;
import java.util.zip.GZIPInputStream;

import resources.R;

public final class WeatherHelper {

    public static PictureDrawable getSvgDrawable(Resources res, int resId,
                                                 int width, int height) {
        SVG svg_ = parseSvgResource(res, resId, width, height);
        // parseSvgResource returns null on any failure, such as a resource that is not gzip data
        // or SVG the parser rejects, so this branch handles all of those cases.
        if (svg_ == null) {
            BitmapDrawable drawable = (BitmapDrawable) res
                    .getDrawable(R.drawable.svg_fallback);
            Bitmap b = drawable.getBitmap().copy(Bitmap.Config.ARGB_8888, true);

            PictureDrawable pictureDrawable;
            Picture picture = new Picture();
            picture.beginRecording(b.getWidth(), b.getHeight());
            pictureDrawable = new PictureDrawable(picture);
            picture.endRecording();
            return pictureDrawable;
        } else {
            return svg_.createPictureDrawable();
        }
    }

    private static SVG parseSvgResource(Resources res,
                                        int resId, int width, int height) {
        try {

            // The raw resource is expected to be gzip-compressed SVG, because it is unwrapped with
            // GZIPInputStream before it is parsed.
            InputStream svgStream = res.openRawResource(resId);
            return SVGParser.getSVGFromInputStream(
                    new GZIPInputStream(svgStream), width, height);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Changes only the in-memory object and persists nothing, so callers must save it. A missing
     * list is created, and an id already in the list is not added again: adding 7 to [3, 7] leaves
     * [3, 7].
     */
    public static void addListAppWidgetId(GeoCellWeather geoCellWeather, int appWidgetId) {
        ArrayList<Integer> listAppWidgetIds = geoCellWeather.getListAppWidgetIds();
        if (listAppWidgetIds == null) {
            listAppWidgetIds = new ArrayList<>();
        }

        if (!listAppWidgetIds.contains(appWidgetId)) {
            listAppWidgetIds.add(appWidgetId);
        }

        geoCellWeather.setListAppWidgetIds(listAppWidgetIds);
    }


    /**
     * The widget's map entry is removed and the map saved first, so later id lookups for this
     * widget return null even if the weather object cannot be loaded.
     */
    public static void removeAppWidgetId(Context context, int appWidgetId) {
        LinkedHashMap<Integer, String> hashMap = readAppWidgetIdMap(context);
        String geoCellId = hashMap == null ? null : hashMap.remove(appWidgetId);

        if (hashMap != null) {
            saveAppWidgetIdMap(context, hashMap);
        }

        if (geoCellId != null) {
            GeoCellWeather geoCellWeather = loadGeoCellWeather(context, geoCellId);

            if (geoCellWeather == null)
                return;

            ArrayList<Integer> listAppWidgetIds = geoCellWeather.getListAppWidgetIds();
            if (listAppWidgetIds == null) {
                listAppWidgetIds = new ArrayList<>();
            }

            // The cast to Integer selects remove(Object), which removes the value, rather than
            // remove(int), which would treat the widget id as a list index.
            listAppWidgetIds.remove((Integer) appWidgetId);

            geoCellWeather.setListAppWidgetIds(listAppWidgetIds);
            int listSize = listAppWidgetIds.size();
            // When no widget shows this cell any more, the weather is dropped from the memory
            // cache and its preference key is deleted. Otherwise the shortened list is saved.
            if (listSize == 0) {
                SingletonGeoCellWeather.getInstance().removeGeoCellWeatherFromMemory(context, geoCellWeather);

                SharedPreferences prefs = context.getSharedPreferences(Constants.getSharedPrefsName(),
                        Context.MODE_PRIVATE);

                SharedPreferences.Editor editor = prefs.edit();

                String string = null;
                try {
                    string = serializeToString(geoCellWeather);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                String GeoCellWeatherId = geoCellWeather.getGeoCellId();
                if (string != null) {

                    editor.remove("STRING_FROM_OBJECT_GEOCELLWEATHER" + GeoCellWeatherId);

                    editor.apply();
                }

            } else {
                saveGeoCellWeatherToPrefs(context, geoCellWeather);
            }

        }
    }

    /**
     * Only cells that follow the device location are moved. If there is no last-known GPS fix, the
     * loaded weather is returned unchanged.
     */
    public static GeoCellWeather refreshGeoCellWeatherByAppWidgetId(Context context, int appWidgetId) {
        String geoCellId = getGeoCellIdByAppWidgetId(context, appWidgetId);
        if (geoCellId == null)
            return null;

        GeoCellWeather geoCellWeather = loadGeoCellWeather(context, geoCellId);
        if (geoCellWeather == null) {
            return null;
        }

        if (!geoCellWeather.isUseMyLocationEnabled()) {
            return geoCellWeather;
        }

        GPSTracker gpsTracker = new GPSTracker(context);
        if (gpsTracker.isLastKnownLocationAvailable()) {
            geoCellWeather = updateWeatherLocation(context, geoCellWeather, gpsTracker.getLatitude(), gpsTracker.getLongitude());
        }

        return geoCellWeather;
    }

    /**
     * A precision of 6 compares six-character geohash prefixes, so moves within the same
     * six-character cell are ignored and the method returns without saving.
     */
    public static GeoCellWeather updateWeatherLocation(Context context, GeoCellWeather geoCellWeather, double latitude, double longitude) {
        String currentGeoCell = geoCellWeather.getGeoCell();
        String newGeoCell;
        newGeoCell = GeoHashEncoder.encode(latitude, longitude);

        if (!isGeoCellChanged(currentGeoCell, newGeoCell, 6)) {
            return geoCellWeather;
        }

        geoCellWeather.setRefreshRequestedManually(true);//try latest location as soon as user changed device location

        geoCellWeather.setLatitude(latitude);
        geoCellWeather.setLongitude(longitude);
        geoCellWeather.setGeoCell(newGeoCell);
        new WeatherHelper();
        saveGeoCellWeatherToPrefs(context, geoCellWeather);
        return geoCellWeather;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    public static boolean isLocationEnabled(Context context) {
        // LOCATION_MODE was added in API 19. Older releases fall back to the list of allowed
        // location providers, where an empty list means location is off.
        if (Build.VERSION.SDK_INT >= 19) {
            int locationMode = 0;
            try {
                locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
            }
            return locationMode != Settings.Secure.LOCATION_MODE_OFF;
        }

        String locationProviders = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
        return !TextUtils.isEmpty(locationProviders);
    }

    /**
     * A null cell on either side counts as changed. Otherwise the precision is clamped to 4..13
     * and only that many leading characters are compared: with precision 6, "abcdefgh" and
     * "abcdefxy" both give "abcdef", so the result is false. A cell shorter than the precision
     * counts as changed.
     */
    public static boolean isGeoCellChanged(String currentGeoCell, String newGeoCell, int geoCheckDegree) {
        if (newGeoCell == null)
            return true;
        if (currentGeoCell == null)
            return true;
        if (currentGeoCell.equals(newGeoCell))
            return false;

        if (geoCheckDegree < 4) {
            geoCheckDegree = 4;
        }

        if (geoCheckDegree > 13) {
            geoCheckDegree = 13;
        }

        if (newGeoCell.length() < geoCheckDegree) {
            return true;
        }

        if (currentGeoCell.length() < geoCheckDegree) {
            return true;
        }

        // compare only the first geoCheckDegree characters of both cells
        return !newGeoCell.substring(0, geoCheckDegree).equals(currentGeoCell.substring(0, geoCheckDegree));
    }

    /**
     * Delegates to the process-wide singleton, so every caller shares the same cached instance for
     * a geo cell id.
     */
    public static GeoCellWeather loadGeoCellWeather(Context context, String geoCellId) {
        return SingletonGeoCellWeather.getInstance().getGeoCellWeather(context, geoCellId);
    }

    public static void cacheGeoCellWeather(Context context, GeoCellWeather geoCellWeather) {
        SingletonGeoCellWeather.getInstance().setGeoCellWeather(context, geoCellWeather);
    }

    /**
     * The memory cache is updated before serializing, so if serialization throws, the cache holds
     * the new state while preferences keep the previous string under
     * "STRING_FROM_OBJECT_GEOCELLWEATHER" plus the geo cell id.
     */
    public static void saveGeoCellWeatherToPrefs(Context context, GeoCellWeather geoCellWeather) {
        cacheGeoCellWeather(context, geoCellWeather);

        SharedPreferences prefs = context.getSharedPreferences(Constants.getSharedPrefsName(),
                Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = prefs.edit();

        String string = null;
        try {
            string = serializeToString(geoCellWeather);
        } catch (IOException e) {
            e.printStackTrace();
        }

        String GeoCellWeatherId = geoCellWeather.getGeoCellId();

        if (string != null) {

            editor.putString("STRING_FROM_OBJECT_GEOCELLWEATHER" + GeoCellWeatherId, string);

            editor.apply();
        }
    }

    public static boolean isWeatherProviderChanged(Context context) {
        return Constants.getWeatherProviderIdActivity(context) != Constants.getWeatherProviderIdForRemote(context);
    }

    /**
     * A missing key gives the default "", which returns null. A corrupt or incompatible stored
     * string is caught by the exception handlers and also gives null.
     */
    public static GeoCellWeather readGeoCellWeatherFromPrefs(Context context, String geoCellId) {
        if (context == null) {
            return null;
        }

        SharedPreferences currentSharedPrefs = context.getSharedPreferences(Constants.getSharedPrefsName(),
                Context.MODE_PRIVATE);

        String string = currentSharedPrefs.getString("STRING_FROM_OBJECT_GEOCELLWEATHER" + geoCellId, "");

        if (string == null)
            return null;

        if (string.length() == 0) {
            return null;
        }

        GeoCellWeather geoCellWeather = null;
        try {
            geoCellWeather = (GeoCellWeather) deserializeFromString(string);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (geoCellWeather != null) {
            // A stored object without days gets forecast data from the bundled dummy JSON, so
            // callers receive an object that has days when the mapper succeeds.
            if (geoCellWeather.getDays() == null) {
                geoCellWeather = parseDummyWeather(context, geoCellWeather);
            }
        }

        return geoCellWeather;
    }

    /**
     * Reads the serialized copy from preferences, while getCachedWeatherByAppWidgetId goes through
     * the memory singleton. Both return null when the widget has no mapped geo cell.
     */
    public static GeoCellWeather loadWeatherByAppWidgetId(Context context, int appWidgetId) {
        if (context == null) {
            return null;
        }

        String geoCellId = getGeoCellIdByAppWidgetId(context, appWidgetId);
        if (geoCellId == null)
            return null;

        return readGeoCellWeatherFromPrefs(context, geoCellId);
    }

    public static GeoCellWeather getCachedWeatherByAppWidgetId(Context context, int appWidgetId) {
        if (context == null) {
            return null;
        }

        String geoCellId = getGeoCellIdByAppWidgetId(context, appWidgetId);
        if (geoCellId == null)
            return null;

        return loadGeoCellWeather(context, geoCellId);
    }

    private static String getGeoCellIdByAppWidgetId(Context context, int appWidgetId) {
        LinkedHashMap<Integer, String> hashMap = readAppWidgetIdMap(context);
        if (hashMap == null) {
            return null;
        }

        return hashMap.get(appWidgetId);
    }

    /**
     * Read-modify-write of the whole map: an existing entry for the widget id is replaced, and
     * LinkedHashMap keeps the first insertion order of the widget ids.
     */
    public static void saveGeoCellIdForAppWidgetId(Context context, int appWidgetId, String geoCellId) {
        LinkedHashMap<Integer, String> hashMap = readAppWidgetIdMap(context);
        if (hashMap == null) {
            hashMap = new LinkedHashMap<>();
        }

        hashMap.put(appWidgetId, geoCellId);
        saveAppWidgetIdMap(context, hashMap);
    }

    /**
     * Returns false for a widget with no mapping. Otherwise it compares the mapped id with the
     * object's geo cell id.
     */
    public static boolean isAppWidgetShowingGeoCell(Context context, GeoCellWeather geoCellWeather, int appWidgetCellId) {
        WeatherHelper helper = new WeatherHelper();
        String geoCellIdFromHashTable = helper.getGeoCellIdByAppWidgetId(context, appWidgetCellId);
        if (geoCellIdFromHashTable == null)
            return false;

        return geoCellIdFromHashTable.equals(geoCellWeather.getGeoCellId());
    }

    @SuppressWarnings("unchecked")
    public static LinkedHashMap<Integer, String> readAppWidgetIdMap(Context context) {
        if (context == null) {
            return null;
        }

        SharedPreferences currentSharedPrefs = context.getSharedPreferences(Constants.getSharedPrefsName(),
                Context.MODE_PRIVATE);

        String string = currentSharedPrefs.getString("STRING_FROM_OBJECT_HASHTABLE_APPWIDGETIDS", "");
        if (string == null)
            return null;

        if (string.length() == 0) {
            return null;
        }

        try {
            return (LinkedHashMap<Integer, String>) deserializeFromString(string);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * If serialization fails, nothing is written and the previously stored map stays in place.
     */
    private static void saveAppWidgetIdMap(Context context, LinkedHashMap<Integer, String> hashTable) {
        SharedPreferences prefs = context.getSharedPreferences(Constants.getSharedPrefsName(),
                Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = prefs.edit();

        String string = null;
        try {
            string = serializeToString(hashTable);
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (string != null) {

            editor.putString("STRING_FROM_OBJECT_HASHTABLE_APPWIDGETIDS", string);

            editor.apply();
        }
    }

    private static String serializeToString(Serializable object) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
        // close() must come before toByteArray(), because ObjectOutputStream buffers block data
        // and would otherwise leave the byte array short.
        objectOutputStream.writeObject(object);
        objectOutputStream.close();
        byte[] bytes = byteArrayOutputStream.toByteArray();
        return new String(StringCodec.encode(bytes));
    }

    /**
     * The exact reverse of serializeToString: the text is decoded with StringCodec and then read
     * back with Java object deserialization.
     */
    private static Object deserializeFromString(String string) throws IOException, ClassNotFoundException {
        byte[] decodedBytes = StringCodec.decode(string);

        ObjectInputStream oI = new ObjectInputStream(new ByteArrayInputStream(
                decodedBytes));
        Object object = oI.readObject();
        oI.close();
        return object;
    }

    public static int getNotificationStatus(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(Constants.getSharedPrefsName(),
                Context.MODE_PRIVATE);

        // Defaults to 0 when no status has been stored yet.
        return sharedPreferences.getInt("key_preference_notification_status", 0);
    }

    public static void setNotificationStatus(Context context, int notificationStatus) {
        SharedPreferences prefs = context.getSharedPreferences(Constants.getSharedPrefsName(),
                Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = prefs.edit();

        editor.putInt("key_preference_notification_status", notificationStatus);

        editor.apply();
    }

    /**
     * Returns null instead of throwing when Gson rejects the input, so callers must check for null
     * and cast the result to theClass.
     */
    public static Object parseJson(String jsonData, Class<?> theClass) {
        Gson gsonBuilder = new GsonBuilder().create();

        Object model = null;
        try {
            model = gsonBuilder.fromJson(jsonData, theClass);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return model;
    }

    /**
     * Day name in UTC and the default locale, e.g. "Mon", for a time in epoch seconds.
     */
    public static String formatDayOfWeek(long dt) {
        // "GMT-0:00" is a custom zone ID with zero offset, so both the calendar and the formatter
        // work in UTC. For example, dt = 0 is 1 Jan 1970, a Thursday, which gives "Thu" in an
        // English locale.
        TimeZone timeZoneUTC = TimeZone.getTimeZone("GMT-0:00");
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(timeZoneUTC);
        calendar.setTimeInMillis(dt * 1000L);

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEE");
        simpleDateFormat.setTimeZone(timeZoneUTC);

        return simpleDateFormat.format(calendar.getTime());
    }

    /**
     * The mapper fills the given object from the bundled sample JSON. If it returns null, the
     * method returns null without setting the fetch time, version code or refresh flag.
     */
    public static GeoCellWeather parseDummyWeather(Context context, GeoCellWeather geoCellWeather) {
        String jsonDummy = readDummyJsonFromAssets(context);
        geoCellWeather = WorldWeatherOnlineMapper.fillWeather(
                context, geoCellWeather, jsonDummy);

        if (geoCellWeather == null)
            return null;

        // mark the dummy forecast as fetched one day ago
        long fetchTime = System.currentTimeMillis() - 86400000L;
        geoCellWeather.setFetchTime(fetchTime);

        // The object is stamped with the running app's version code and its manual refresh flag is
        // cleared.
        geoCellWeather.setVersionCode(CommonLibrary.getVersionCode(context));
        geoCellWeather.setRefreshRequestedManually(false);

        return geoCellWeather;
    }

    /**
     * Returns null if the asset cannot be opened or read, and that null is passed straight to the
     * mapper. The bytes are decoded as UTF-8.
     */
    private static String readDummyJsonFromAssets(Context context) {
        String json = null;
        try {
            InputStream json_stream = context.getAssets()
                    .open("other/dummywwo.json");
            byte[] buffer = new byte[json_stream.available()];
            json_stream.read(buffer);
            json_stream.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return json;
    }

    public static Calendar getCalendarForTimeZoneOffset(int timeZoneOffset) {
        TimeZone timeZone;
        // Positive offsets need an explicit "+". A negative number already carries its "-" when
        // concatenated, so -3 gives "GMT-3" and 5 gives "GMT+5".
        if (timeZoneOffset > 0) {
            timeZone = TimeZone.getTimeZone("GMT+" + timeZoneOffset);
        } else {
            timeZone = TimeZone.getTimeZone("GMT" + timeZoneOffset);
        }

        Calendar calendar = new GregorianCalendar(timeZone);
        return calendar;
    }

    public static double celsiusToFahrenheit(double celsius) {
        // Standard conversion: 100 °C gives 100 × 1.8 + 32 = 212 °F.
        return celsius * (9.0 / 5.0) + 32;
    }

    public static float mmToInches(float mm) {
        // Multiplies by 1/25.4, so 25.4 mm gives about 1.0 inch.
        return (float) (mm * 0.0393700787);
    }

}
