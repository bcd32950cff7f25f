/*
 * Lists rendered previews of the available notification styles and shows the currently selected
 * one. onCreate reads the widget and unit options from the launch intent, stops early when weather
 * data is needed but absent, wires the list listeners and then calls reloadNotifications. That
 * method either reuses the static notificationItems list or runs LoadNotificationsTask, which
 * renders one bitmap per style off the UI thread, sorts them widest first and hands them to a new
 * adapter. The static fields notificationItems, selectedNotificationId and staticLocationName
 * outlive each activity instance. ListViewNotificationAdapter reads the list and the selected id
 * to draw and check its rows.
 */
package com.ixvadex.notificationlibrary;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;

import com.ixvadex.weatherlibrary.weatherapi.GeoCellWeather;
import com.ixvadex.weatherlibrary.weatherapi.WeatherHelper;
import com.ixvadex.widgetdesign.pojo.SensorData;
import com.ixvadex.widgetdesign.pojo.WidgetStyle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.concurrent.ConcurrentHashMap;

public class SelectNotificationActivity extends Activity {

    /**
     * Passed to every adapter that bindAdapter creates.
     */
    public boolean notificationEnabled;

    ProgressDialog progressDialog;

    public ListView listView;

    /**
     * The adapter compares each row's NotificationItem.id with this value to decide which radio
     * button is checked; it is set in onCreate, refreshPreview and applyNotification.
     */
    public static int selectedNotificationId;
    /**
     * Location the current notificationItems were rendered for; it stays null until the first load
     * finishes.
     */
    static String staticLocationName;
    public static int reservedInt;

    /**
     * Static, so a reopened activity can show the earlier previews without rendering them again;
     * the adapter's getCount returns its size.
     */
    public static ArrayList<NotificationItem> notificationItems = new ArrayList<SelectNotificationActivity.NotificationItem>();

    /**
     * Zero means the asset folder has not been counted yet; see getNotificationCount.
     */
    private static int cachedCount = 0;

    public int appWidgetId;
    public boolean useMetric;
    public boolean useMetricDistance;
    public boolean useMetricPressure;

    /**
     * These three colours are read only when bindAdapter builds an adapter.
     */
    public static int defaultTextColor;
    public static int defaultCheckedColor;
    public static int defaultPressedColor;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_notification);

        Intent launchIntent = getIntent();

        // Without extras, the fields keep their defaults of 0 and false.
        if (launchIntent != null && launchIntent.getExtras() != null) {
            appWidgetId = launchIntent.getIntExtra(
                    "selected_weather_appwidgetid", 0);
            useMetric = launchIntent.getBooleanExtra(
                    "is_use_metric_enabled", false);
            useMetricDistance = launchIntent.getBooleanExtra(
                    "isUnitMetricDistance", false);
            useMetricPressure = launchIntent.getBooleanExtra(
                    "isUnitMetricPressure", false);
            notificationEnabled = launchIntent.getBooleanExtra(
                    "is_notification_enabled", false);
        }

        // Weather data is required unless running in the alarm clock app
        if (!getApplicationContext().getPackageName().contains(
                "alarm.clock.neon")) {
            // finish() alone would not stop onCreate, so the return keeps the list from being
            // wired and loaded.
            boolean isWeatherDataValid = hasWeatherData(this);
            if (!isWeatherDataValid) {
                finish();
                return;
            }
        }

        listView = (ListView) findViewById(R.id.notificationList);
        listView.setOnItemClickListener(new NotificationItemClickListener(this));
        listView.setOnItemLongClickListener(new SelectNotificationLongClickListener(
                this));

        // Read before reloadNotifications, because the cached path binds the adapter at once, and
        // its rows check against this id.
        selectedNotificationId = NotificationHelper
                .getSelectedNotificationId(getApplicationContext());

        reloadNotifications(getApplicationContext(), appWidgetId, useMetric);

        ImageButton backButton = (ImageButton) findViewById(R.id.backButton);
        backButton.setOnClickListener(new SelectNotificationClickListener(this));
    }

    /**
     * Returns true only when weather can be loaded for the appWidgetId field and that weather has
     * a non-null getDays(); the context argument is used only for the load.
     */
    public boolean hasWeatherData(Context context) {
        boolean result = false;
        WeatherHelper weatherHelper = new WeatherHelper();

        GeoCellWeather currentWeather = weatherHelper
                .loadWeatherByAppWidgetId(context, appWidgetId);
        if (currentWeather == null) {
            return false;
        }

        if (currentWeather.getDays() == null) {
            return false;
        } else {
            result = true;
        }

        return result;
    }

    /**
     * Reuses the static list only when the location is unchanged and the list holds exactly as
     * many items as there are style files. If any style rendered to null, the sizes differ and
     * every call re-renders. The cached path binds with the parameters, while the task reads the
     * activity's fields.
     */
    public void reloadNotifications(Context context, int appWidgetId,
            boolean useMetric) {

        // notificationItems is already filled, so we can reuse it
        if (!isLocationChanged(getApplicationContext())
                && notificationItems.size() == getNotificationCount(context)) {
            bindAdapter(this, appWidgetId, notificationEnabled, useMetric);

        } else {// notificationItems is incomplete or location has changed. We need to refill by bitmaps

            LoadNotificationsTask task = new LoadNotificationsTask();
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[] {});
        }

    }

    /**
     * Missing weather or a missing name returns false, so absent data never forces a re-render. On
     * the first run staticLocationName is null, equals(null) is false, and a loaded name therefore
     * counts as a change.
     */
    private boolean isLocationChanged(Context context) {
        WeatherHelper weatherHelper = new WeatherHelper();
        GeoCellWeather currentWeather = weatherHelper
                .loadWeatherByAppWidgetId(context, appWidgetId);

        if (currentWeather == null) {
            return false;
        }

        String currentLocationName = currentWeather.getLocationName();
        if (currentLocationName == null) {
            return false;
        }

        if (currentLocationName.equals(staticLocationName)) {
            return false;
        }

        return true;
    }

    /**
     * Leaves the previous name in place when no weather can be loaded.
     */
    public static void updateLocationName(Context context, int appWidgetId) {
        WeatherHelper weatherHelper = new WeatherHelper();
        GeoCellWeather currentWeather = weatherHelper
                .loadWeatherByAppWidgetId(context, appWidgetId);

        if (currentWeather == null) {
            return;
        }

        // Update locationName
        staticLocationName = currentWeather.getLocationName();
    }

    /**
     * widgetId is the chosen style id. It is both kept in memory and saved, and a sample
     * notification is shown only when notifications are enabled.
     */
    public static void applyNotification(Context context, int widgetId,
            int appWidgetId, boolean notificationEnabled, boolean useMetric,
            boolean useMetricDistance, boolean useMetricPressure) {
        selectedNotificationId = widgetId;

        NotificationHelper.setSelectedNotificationId(context, widgetId);

        // This is just a sample sensor data but apply user selections
        SensorData sensorData = new SensorData(10, 45, 2000);
        if (notificationEnabled) {
            NotificationHelper2.showNotification(context, appWidgetId,
                    context.getString(R.string.defaultNotificationText),
                    sensorData, useMetric, useMetricDistance,
                    useMetricPressure);
        }
    }

    /**
     * A new adapter is built on every call; it reads notificationItems directly, so that list must
     * be filled before this runs.
     */
    public static void bindAdapter(Activity activity, int appWidgetId,
            boolean notificationEnabled, boolean useMetric) {

        ListViewNotificationAdapter adapter = new ListViewNotificationAdapter(
                activity, R.layout.notification_row, appWidgetId,
                notificationEnabled, defaultCheckedColor, defaultPressedColor,
                defaultTextColor, useMetric);

        ListView listView = (ListView) activity.findViewById(R.id.notificationList);
        listView.setAdapter(adapter);
    }

    private final class LoadNotificationsTask extends
            AsyncTask<String, Integer, ArrayList<NotificationItem>> {

        @Override
        protected void onPreExecute() {
            if (SelectNotificationActivity.this != null) {
                SelectNotificationProgressRunnable selectNotificationProgressRunnable = new SelectNotificationProgressRunnable(
                        SelectNotificationActivity.this, SelectNotificationActivity.this);
                SelectNotificationActivity.this
                        .runOnUiThread(selectNotificationProgressRunnable);
            }

            int max = getNotificationCount(getApplicationContext());

            // setMax only takes effect if progressDialog is already set at this point; otherwise
            // it is skipped.
            if (progressDialog != null) {
                progressDialog.setMax(max);
            }
        }

        /**
         * Renders styles 1 to max and stores only the non-null bitmaps, under consecutive keys
         * from 0. Example: with max 3 and style 2 returning null, key 0 holds style 1 and key 1
         * holds style 3.
         */
        private ConcurrentHashMap<Integer, NotificationItem> buildBitmaps(
                Context context, int appWidgetId, boolean useMetric,
                boolean useMetricDistance, boolean useMetricPressure) {

            int max = getNotificationCount(context);

            // This is just a sample sensor data but apply user selections

            SensorData sensorData = new SensorData(25, 33, 1000);

            ConcurrentHashMap<Integer, NotificationItem> results = new ConcurrentHashMap<Integer, NotificationItem>();

            int index = 0;
            for (int i = 1; i <= max; i++) {
                // get the widget style of notification i
                WidgetStyle widgetStyle = NotificationHelper2
                        .getWidgetStyle(context, i);

                Bitmap bitmap = NotificationHelper2
                        .getNotificationBitmap(context, appWidgetId, i,
                                sensorData, widgetStyle, useMetric,
                                useMetricDistance, useMetricPressure, false);

                // Progress is published before the null check, so skipped styles still move the
                // bar.
                publishProgress(new Integer[] { i + 1 });

                if (bitmap != null) {
                    NotificationItem currentNotificationItem = new NotificationItem(
                            i, bitmap);

                    // Width from the style, used by WidthComparator to order the list.
                    currentNotificationItem.width = widgetStyle.getWidth();
                    results.put(index, currentNotificationItem);
                    index++;
                }
            }
            return results;
        }

        /**
         * Runs off the UI thread. ConcurrentHashMap.values() has no fixed order, so the sort is
         * what sets the display order; Collections.sort is stable, so items of equal width keep
         * the map's iteration order.
         */
        @Override
        protected ArrayList<NotificationItem> doInBackground(String... arg0) {
            // Build bitmap list here
            ConcurrentHashMap<Integer, NotificationItem> notificationItemHashMap = new ConcurrentHashMap<Integer, NotificationItem>();
            notificationItemHashMap = buildBitmaps(getApplicationContext(),
                    appWidgetId, useMetric, useMetricDistance,
                    useMetricPressure);

            // get items from the list
            ArrayList<NotificationItem> items = new ArrayList<NotificationItem>();
            items.addAll(notificationItemHashMap.values());

            // Sort items by width, widest first
            Collections.sort(items,
                    new WidthComparator());

            return items;
        }

        /**
         * Runs on the UI thread with the value sent by publishProgress.
         */
        @Override
        protected void onProgressUpdate(Integer... values) {

            if (progressDialog != null) {
                progressDialog.setProgress(values[0]);
            }
        }

        /**
         * Runs on the UI thread. The location name is stored first, so the next
         * reloadNotifications can reuse this list. The static list is replaced before bindAdapter,
         * because the new adapter reads it. Dismiss errors are swallowed, so a dialog that is no
         * longer attached cannot crash the activity.
         */
        @Override
        protected void onPostExecute(ArrayList<NotificationItem> result) {
            updateLocationName(getApplicationContext(), appWidgetId);

            // Create our list and our adapter
            notificationItems = result;
            bindAdapter(SelectNotificationActivity.this, appWidgetId,
                    notificationEnabled, useMetric);
            try {
                if (progressDialog == null) {
                    return;
                }
                progressDialog.dismiss();
            } catch (Exception e) {
                // the dialog may no longer be attached; ignore
            }
        }
    }

    /**
     * Sorts descending by width: widths 4 and 2 compare to -1, so the 4-wide item comes first, and
     * equal widths give 0.
     */
    public static final class WidthComparator implements Comparator {
        public final int compare(Object obj1, Object obj2) {
            NotificationItem f1 = (NotificationItem) obj1;
            NotificationItem f2 = (NotificationItem) obj2;
            if (f1.width > f2.width) {
                return -1;
            } else if (f1.width < f2.width) {
                return 1;
            } else {
                return 0;
            }
        }
    }

    /**
     * id is the style number from 1 to max; it is compared with selectedNotificationId and is not
     * the item's list position.
     */
    public static final class NotificationItem {
        Bitmap bitmap;

        int width;

        int id;

        public NotificationItem(int id, Bitmap bitmap) {
            this.id = id;
            this.bitmap = bitmap;
        }

        public final int getId() {
            return id;
        }
    }

    /**
     * Counts the asset files under "widget41" once and caches the result statically. A null
     * listing counts as 0, and since 0 means "not yet counted", an empty folder is listed again on
     * every call.
     */
    public static int getNotificationCount(Context context) {
        int count = cachedCount;
        if (count != 0) {
            return count;
        }

        String zipPath = "widget41";
        String[] files = NotificationHelper2.listAssetFiles(
                context, zipPath);
        int max = 0;
        if (files != null) {
            max = files.length;
        }
        cachedCount = max;
        return max;
    }

    /**
     * Refreshes the preview on each resume, so a selection that changed while the activity was
     * paused appears on return.
     */
    @Override
    protected void onResume() {
        refreshPreview(this);
        super.onResume();
    }

    /**
     * Reloads the saved id rather than trusting the static field, then renders it with sample
     * sensor data; if rendering returns null, the previous image stays.
     */
    public final void refreshPreview(Context context) {

        selectedNotificationId = NotificationHelper
                .getSelectedNotificationId(getApplicationContext());

        // This is just a sample sensor data but apply user selections

        SensorData sensorData = new SensorData(25, 33, 1000);
        Bitmap bitmap = NotificationHelper2.getNotificationBitmapForWidget(
                context, appWidgetId, selectedNotificationId, sensorData,
                useMetric, useMetricDistance, useMetricPressure);
        if (bitmap == null) {
            return;
        }
        ImageView imageView = (ImageView) findViewById(R.id.previewImage);

        imageView.setImageBitmap(bitmap);
    }

}
