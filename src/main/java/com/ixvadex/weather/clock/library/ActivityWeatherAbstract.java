/*
 * Base activity that keeps the shown weather current from cached data, broadcasts and device
 * location. onCreate loads the cached weather for the selected id and starts background work, and
 * onResume registers receivers for minute ticks, battery changes and the app's refresh action.
 * Once fine location is granted, a fused location client feeds each fix to handleLocation, which
 * moves or creates the "mylocation" entry and fetches it when expired. A refresh broadcast with a
 * geoCellId loads that weather off the main thread and hands it to selectWeather, whose task
 * checks the entry in the background and runs the hooks on the UI thread. Subclasses must
 * implement onBatteryChanged and onTimeTick and may override the empty hooks.
 */
package com.ixvadex.weather.clock.library;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.AsyncTask;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixvadex.mobilerisecommonlibrary.CommonLibrary;
import com.ixvadex.weather.clock.library.widget.WidgetHelper;
import com.ixvadex.weather.nature.R;
import com.ixvadex.weatherlibrary.weatherapi.Constants;
import com.ixvadex.weatherlibrary.weatherapi.FetchWeatherTask;
import com.ixvadex.weatherlibrary.weatherapi.GeoCellWeather;
import com.ixvadex.weatherlibrary.weatherapi.WeatherHelper;
import com.ixvadex.weatherlibrary.weatherapi.WorldWeatherOnline.GeoHashEncoder;

import java.util.ArrayList;

import pub.devrel.easypermissions.EasyPermissions;

public abstract class ActivityWeatherAbstract extends ActivityAnimatedBackground  implements EasyPermissions.PermissionCallbacks
{
   /**
    * Static, so the last reading is shared by every instance and survives recreation. -1 is also
    * the default read when the intent has no level extra, so a first broadcast without a level and
    * not charging counts as no change.
    */
   private static int batteryLevel = -1;
   private static boolean batteryCharging;

   /**
    * Location request settings: a 60000 ms (60 s) normal interval, 8000 ms (8 s) fastest interval,
    * and a smallest displacement of 3000 metres before a new fix is delivered.
    */
   private static int locationIntervalMs = 60000;
   private static int fastestLocationIntervalMs = 8000;
   private static int smallestDisplacement = 3000;

   /**
    * Both receivers are created anew and registered on each onResume.
    */
   TimeTickReceiver timeTickReceiver;
   BatteryChangeReceiver batteryChangeReceiver;

   /**
    * Cached weather for the selected id, reloaded in onCreate and onResume; it can be null when
    * nothing is cached, and SelectWeatherAsyncTask checks for that before applying it.
    */
   protected GeoCellWeather currentWeather;

   private FusedLocationProviderClient locationClient;
   private LocationCallback locationCallback;
   LocationRequest locationRequest;

   /**
    * Request code passed to EasyPermissions when asking for fine location.
    */
   int locationPermissionRequestCode = 257;

   /**
    * Incremented on each permission denial, just before the search screen opens.
    */
   protected int retryCount = 0;


   protected WeatherHelper weatherHelper = new WeatherHelper();
   com.ixvadex.weather.clock.library.WeatherHelper libraryHelper = new com.ixvadex.weather.clock.library.WeatherHelper();
   /**
    * Created in onCreate but registered only in onResume; the flag keeps onResume from registering
    * the same receiver more than once.
    */
   BroadcastReceiverRefresh refreshReceiver = null;
   boolean refreshReceiverRegistered = false;

   @SuppressLint("ClickableViewAccessibility")
   @Override
   protected void onCreate(Bundle savedInstanceState)
   {

      super.onCreate(savedInstanceState);

      // Reads the cache keyed by the selected weather id, so a saved forecast can show before any
      // network fetch.
      currentWeather = WeatherHelper.getCachedWeatherByAppWidgetId(getApplicationContext(),com.ixvadex.weather.clock.library.WeatherHelper.getSelectedWeatherId(getApplicationContext()));

      // On API 26 and later the helper decides whether to start the service; older versions start
      // UserPresentService directly through ApplicationMain.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
         com.ixvadex.weather.clock.library.WeatherHelper.startServiceIfNeeded(this);
      } else {
         Intent intent = new Intent(this, UserPresentService.class);
         ApplicationMain.startWidgetService(activityContext, intent, "UserPresentService");
      }
      // Runs the notification update with the application context rather than the activity.
      NotificationUpdateTask task = new NotificationUpdateTask();
      task.execute(new Context[]{
         getApplicationContext()
      });


      refreshReceiver = new BroadcastReceiverRefresh();

   }

   @Override
   protected void onResume()
   {
      if (weatherHelper == null)
      {
         weatherHelper = new WeatherHelper();
      }

      if (libraryHelper == null)
      {
         libraryHelper = new com.ixvadex.weather.clock.library.WeatherHelper();
      }

      if (!refreshReceiverRegistered)
      {
         // The filter's action comes from AppConstants for this context, so it matches only the
         // refresh broadcasts the app sends.
         this.registerReceiver(refreshReceiver, new IntentFilter(AppConstants.getRefreshAction(activityContext)));
         refreshReceiverRegistered = true;
      }


      // ACTION_TIME_TICK arrives once a minute while the receiver is registered.
      timeTickReceiver = new TimeTickReceiver();
      this.registerReceiver(timeTickReceiver, new IntentFilter(Intent.ACTION_TIME_TICK));

      batteryChangeReceiver = new BatteryChangeReceiver();
      // ACTION_BATTERY_CHANGED is sticky, so registering delivers the current battery state at
      // once and onBatteryChanged can fire during resume.
      this.registerReceiver(batteryChangeReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

      // Reloaded on each resume so changes made while the activity was paused are picked up before
      // super.onResume runs.
      currentWeather = WeatherHelper.getCachedWeatherByAppWidgetId(getApplicationContext(), com.ixvadex.weather.clock.library.WeatherHelper.getSelectedWeatherId(getApplicationContext()));
      super.onResume();
   }

   @Override
   public void onPause()
   {
      super.onPause();
      // Stops updates while paused; startLocationUpdates runs only from startLocationTracking,
      // so resuming does not restart them by itself.
      if (locationClient != null && locationCallback != null)
      {
         locationClient.removeLocationUpdates(locationCallback);
      }

   }

   @Override
   public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
   {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);

      // Passes the result to EasyPermissions with this activity as the callback target; it leads
      // to onPermissionsGranted or onPermissionsDenied.
      EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
   }

   /**
    * Called when the requested permissions have been granted.
    */
   @Override
   public final void onPermissionsGranted()
   {
      if (CommonLibrary.isDebug)
      {
         Log.i(AppConstants.LOG_TAG, "onPermissionsGranted");
      }

      // The callback carries no permission list, so fine location is checked again before tracking
      // starts.
      if (EasyPermissions.hasPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION))
      {
         startLocationTracking();
      }
   }

   /**
    * Called when at least one requested permission has been denied.
    */
   @Override
   public final void onPermissionsDenied()
   {
      if (CommonLibrary.isDebug)
      {
         Log.i(AppConstants.LOG_TAG, "onPermissionsDenied");
      }

      retryCount++;
      // With location refused, the user is sent to the search screen to pick a place by hand.
      openSearch(this);
   }

   /**
    * Requests permission and returns when it is missing on API 23 and later. Tracking then
    * restarts from the granted callback onPermissionsGranted(). If the user skipped the request, nothing is asked and
    * tracking stays off.
    */
   @SuppressLint("MissingPermission")
   protected final void startLocationTracking()
   {
      // Below API 23 permissions are granted at install time, so the runtime check is skipped.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
      { // Marshmallow
         String[] locationPermissions = {Manifest.permission.ACCESS_FINE_LOCATION};
         if (!EasyPermissions.hasPermissions(this, locationPermissions))
         {
            // The request is made only if the stored flag says it was not made before; either way
            // the method returns and tracking waits for the granted callback.
            if (!com.ixvadex.weather.clock.library.WeatherHelper.wasLocationPermissionRequested(activityContext))
            {
               EasyPermissions.requestPermissions(this, getString(R.string.permission_description_location), locationPermissionRequestCode, locationPermissions);
            }
            return;
         }
      }

      // The callback and request must exist before the client is used, because
      // startLocationUpdates passes both to the client.
      locationCallback = new LocationUpdateCallback(this);
      // Builds locationRequest, which startLocationUpdates passes to the client.
      createLocationRequest();
      locationClient = LocationServices.getFusedLocationProviderClient(this);
      // The last known fix goes to LastLocationSuccessListener; the listener is tied to this
      // activity, so it is dropped when the activity stops.
      locationClient.getLastLocation().addOnSuccessListener(this, new LastLocationSuccessListener(this));

      // Periodic updates start only with permission and location services on; otherwise only the
      // last known fix is used.
      if (hasLocationPermission() && WeatherHelper.isLocationEnabled(activityContext))
      {
         startLocationUpdates();
      }
   }

   /**
    * Fills locationRequest from the static interval and displacement fields at high accuracy; it
    * replaces any earlier request on each call.
    */
   private void createLocationRequest()
   {
      locationRequest = new LocationRequest();
      locationRequest.setInterval((long) locationIntervalMs);
      locationRequest.setFastestInterval((long) fastestLocationIntervalMs);
      locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
      locationRequest.setSmallestDisplacement((float) smallestDisplacement);
   }

   /**
    * Returns the EasyPermissions check for fine location unchanged.
    */
   private boolean hasLocationPermission()
   {
      if (EasyPermissions.hasPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION))
      {
         return true;
      }
      return false;
   }

   @SuppressLint("MissingPermission")
   private void startLocationUpdates()
   {
      // Guards calls made before startLocationTracking created the client.
      if (locationClient == null)
      {
         return;
      }
      locationClient.requestLocationUpdates(locationRequest, locationCallback);
   }

   /**
    * Static so any activity can open the search screen; CLEAR_TOP with SINGLE_TOP reuses an
    * existing search activity, and its result returns under
    * MainFragmentActivity.activityRequestCode.
    */
   public static void openSearch(Activity source)
   {
      Intent searchIntent = new Intent(source, ActivitySearch.class);
      searchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
      source.startActivityForResult(searchIntent, MainFragmentActivity.activityRequestCode);
   }

   /**
    * Handles a fix in one of three ways: update the existing my-location entry, create it the
    * first time, or ignore the fix when the isUseMyLocationEntered flag is set but no entry
    * exists.
    */
   public void handleLocation(Location location)
   {
      if (location == null)
      {
         if (CommonLibrary.isDebug) Log.e(AppConstants.LOG_TAG, "Location null return");
         return;
      }

      // A fix that arrives while location services are off is ignored.
      if (!new WeatherHelper().isLocationEnabled(activityContext))
      {
         return;
      }

      // Existing entry: its coordinates are moved to the fix, and it is refreshed only when not
      // already fetching and expired. This branch returns before onLocationUpdated.
      if (com.ixvadex.weather.clock.library.WeatherHelper.hasMyLocationWeather(activityContext))
      {
         GeoCellWeather geoCellWeatherTemp = com.ixvadex.weather.clock.library.WeatherHelper.getMyLocationWeather(activityContext);
         if (geoCellWeatherTemp != null)
         {
            GeoCellWeather myLocationWeather = WeatherHelper.updateWeatherLocation(activityContext, geoCellWeatherTemp, location.getLatitude(), location.getLongitude());
            if (!myLocationWeather.isFetching())
            {
               if (CommonLibrary.isDebug) Log.i(AppConstants.LOG_TAG, "BroadcastReceiverRefresh onReceive selectWeather");

               refreshIfExpired(this, myLocationWeather);
            }
         }
         return;
      }
      else if (!applyCurrentWeather(getApplicationContext()))
      {
         // First use: a new entry is built from the fix and given the fixed id "mylocation".
         GeoCellWeather myLocationWeather = new GeoCellWeather();
         myLocationWeather.setLatitude(location.getLatitude());
         myLocationWeather.setLongitude(location.getLongitude());

         if (CommonLibrary.isDebug) Log.i(AppConstants.LOG_TAG, "saveLastKnownLocation");

         myLocationWeather.setUseMyLocationEnabled(true);
         // The geohash of the coordinates serves as the entry's geo cell.
         myLocationWeather.setGeoCell(GeoHashEncoder.encode(location.getLatitude(), location.getLongitude()));
         myLocationWeather.setGeoCellId("mylocation");
         Context context = getApplicationContext();
         // Skips creating the entry when the same location was stored before.
         if (!com.ixvadex.weather.clock.library.WeatherHelper.isLocationSettedBefore(this, myLocationWeather))
         {
            // Rejects only a fix at exactly 0,0; for example latitude 0 with longitude 12 passes.
            if (myLocationWeather.getLatitude() != 0 || myLocationWeather.getLongitude() != 0)
            {
               WeatherHelper weatherHelper = new WeatherHelper();
               // The value from getFirstIndex, held in distanceUnit, is added as the entry's
               // widget id and saved against the "mylocation" geo cell id.
               int distanceUnit = com.ixvadex.weather.clock.library.WeatherHelper.getFirstIndex(this);
               WeatherHelper.addListAppWidgetId(myLocationWeather, distanceUnit);
               weatherHelper.saveGeoCellIdForAppWidgetId(context, distanceUnit, myLocationWeather.getGeoCellId());

               // Writes back the current refresh state as read.
               AppConstants.saveRefreshState(this, AppConstants.getRefreshState(this));

               WeatherTaskListener2 weatherTaskListener = new WeatherTaskListener2(this);
               if (CommonLibrary.isDebug)
               {
                  Log.i(AppConstants.LOG_TAG, "refreshIfExpired fetchGeoCellWeather");
               }
               // The hook runs before the fetch task is built, with WeatherTaskListener2 wrapping
               // this activity for the result.
               onFetchStarted(this);
               new FetchWeatherTask(getApplicationContext(), weatherTaskListener, myLocationWeather, AppConstants.getFetchOptions(), false);
            }
         }

         // The flag is set even when no entry was created, so later fixes skip this branch and
         // only reach onLocationUpdated.
         SharedPreferences.Editor preferencesEditor = getApplicationContext().getSharedPreferences(AppConstants.SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)
               .edit();
         preferencesEditor.putBoolean("isUseMyLocationEntered", true);
         // commit writes synchronously, so the flag is stored before onLocationUpdated runs.
         preferencesEditor.commit();
      }
      onLocationUpdated();
   }

   /**
    * Returns whether my-location has been entered, false by default; handleLocation reads it to
    * decide whether to create the entry.
    */
   public static boolean applyCurrentWeather(Context context)
   {
      SharedPreferences libraryPreferences = context.getSharedPreferences(AppConstants.SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
      return libraryPreferences.getBoolean("isUseMyLocationEntered", false);
   }


   /**
    * Ignores null; otherwise the check and the hooks run through SelectWeatherAsyncTask.
    */
   public final void selectWeather(GeoCellWeather geoCellWeather, int activityRequestCode)
   {
      if (CommonLibrary.isDebug) Log.i(AppConstants.LOG_TAG, "taskFinishedCommon");

      if (geoCellWeather == null)
      {
         return;
      }

      if (CommonLibrary.isDebug)
      {
         Log.i(AppConstants.LOG_TAG, "taskFinishedCommon geoCellWeather=" + geoCellWeather.getLocationName() + " id=" + geoCellWeather.getGeoCellId());
      }

      // Uses the thread pool so this task runs alongside others instead of queuing behind the
      // serial default executor.
      new SelectWeatherAsyncTask(activityRequestCode).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new GeoCellWeather[]{geoCellWeather});
   }

   public final void refreshExpiredWeathers()
   {
      RefreshAllWeathersAsyncTask task = new RefreshAllWeathersAsyncTask();
      // The Integer argument is not read by doInBackground.
      task.execute(new Integer[]{0});
   }

   /**
    * Called from RefreshAllWeathersAsyncTask.doInBackground, so when started that way it and the
    * refreshIfExpired calls below, including the onWeatherExpired hook, run on a background
    * thread.
    */
   public final void refreshWeathers(Activity source, ArrayList<GeoCellWeather> arrayListGeoCellWeather)
   {
      if (CommonLibrary.isDebug)
         Log.i(AppConstants.LOG_TAG, "refreshGeoCellWeathers");

      int weatherProviderIdActivity = Constants.getWeatherProviderIdActivity(activityContext);

      for (GeoCellWeather geoCellWeather : arrayListGeoCellWeather)
      {
         // Entries shown by no widget are not refreshed.
         if (geoCellWeather == null || geoCellWeather.getListAppWidgetIds().size() == 0)
         {
            continue;
         }

         if (CommonLibrary.isDebug)
         {
            Log.i(AppConstants.LOG_TAG, "onPostExecute refreshIfExpired");
         }

         // A weather fetched from a provider other than the activity's is forced to refresh,
         // unless the entry says the main provider is down.
         if (weatherProviderIdActivity != geoCellWeather.getWeatherProviderId())
         {
            if (!geoCellWeather.isDownWeatherProviderForMain())
            {
               geoCellWeather.setRefreshRequestedManually(true);
            }
         }

         refreshIfExpired(source, geoCellWeather);

      }
   }

   /**
    * Fetches only when isWeatherExpired says so; that check may also set the entry's manual
    * refresh flag.
    */
   private void refreshIfExpired(Activity source, GeoCellWeather geoCellWeather)
   {
      if (CommonLibrary.isDebug)
      {
         Log.i(AppConstants.LOG_TAG, "ActivityWeatherAbstract refreshGeoCellWeatherIfExpired geoCellWeather=" + geoCellWeather.getLocationName()+" id="+geoCellWeather.getGeoCellId());
      }


      if (!isWeatherExpired(source, geoCellWeather))
      {
         return;
      }

      if (CommonLibrary.isDebug)
      {
         Log.i(AppConstants.LOG_TAG, "ActivityWeatherAbstract refreshGeoCellWeatherIfExpired EXPIRED geoCellWeather="
               + geoCellWeather.getLocationName()
               + " lat=" + geoCellWeather.getLatitude()
               + " lon=" + geoCellWeather.getLongitude());

      }

      fetchExpiredWeather(source, geoCellWeather);
   }

   /**
    * Decides staleness in order: a manual request wins; anything fetched under 5 minutes ago is
    * fresh; then expire time and a 15-minute observation limit mark it manual; last the default
    * expiry check. For example, fetched 3 minutes ago without the manual flag gives false.
    */
   private static boolean isWeatherExpired(Activity source, GeoCellWeather geoCellWeather)
   {
      if (geoCellWeather != null)
      {
         if (geoCellWeather.isRefreshRequestedManually())
         {
            return true;
         }

         // Not expired if has been refreshed in the last 5 minutes
         long refreshIntervalMinutes = 5;
         long minutesAgo = FetchWeatherTask.getFetchedMinutesAgo(geoCellWeather);
         if (minutesAgo < refreshIntervalMinutes)
         {
            return false;
         }
         else
         {
            // The two stricter checks apply only when the source is this activity type, and they
            // set the manual flag so later checks see it.
            if (source instanceof ActivityWeatherAbstract)
            {
               if (FetchWeatherTask.isGeoCellWeatherExpired(source, geoCellWeather, AppConstants.WEATHER_EXPIRE_TIME, false))
               {
                  geoCellWeather.setRefreshRequestedManually(true);
                  return true;
               }

               if (FetchWeatherTask.isGeoCellWeatherObservationTimeExpired(source, geoCellWeather, 15, false))
               {
                  geoCellWeather.setRefreshRequestedManually(true);
                  return true;
               }
            }

            if (FetchWeatherTask.isGeoCellWeatherExpired(source, geoCellWeather, false))
            {
               return true;
            }
         }
      }
      return false;
   }

   private void fetchExpiredWeather(Activity source, GeoCellWeather geoCellWeather)
   {
      if (CommonLibrary.isDebug)
      {
         Log.i(AppConstants.LOG_TAG, "ActivityWeatherAbstract fetchExpiredWeather geoCellWeather=" + geoCellWeather.getLocationName()+" id="+geoCellWeather.getGeoCellId());
      }


      if (CommonLibrary.isDebug)
      {
         Log.i(AppConstants.LOG_TAG,
               "ActivityWeatherAbstract fetchExpiredWeather geoPoint=" + geoCellWeather + " lat=" + geoCellWeather.getLatitude() + " lon=" + geoCellWeather
                     .getLongitude());
      }

      // Skips a fetch when either coordinate is exactly 0, so latitude 0 with longitude 12 is not
      // fetched here even though handleLocation accepts it.
      if (geoCellWeather == null || geoCellWeather.getLatitude() == 0 || geoCellWeather.getLongitude() == 0)
      {
         return;
      }
      else
      {

         if (CommonLibrary.isDebug)
         {
            Log.i(AppConstants.LOG_TAG, "ActivityWeatherAbstract fetchExpiredWeather");
         }
         // Marks the entry as fetching before the hook and the fetch, so a later fix sees
         // isFetching and does not start a second fetch.
         com.ixvadex.weather.clock.library.WeatherHelper.setWeatherFetching(source, geoCellWeather);
         onWeatherExpired(source, geoCellWeather);
         com.ixvadex.weather.clock.library.WeatherHelper.fetchWeather(this, geoCellWeather, false);

      }
   }

   /**
    * Empty hook called just before an expired weather is fetched.
    */
   public void onWeatherExpired(Activity activity, GeoCellWeather weather)
   {

   }

   /**
    * Called only when battery level or charging state changes.
    */
   public abstract void onBatteryChanged();

   /**
    * Called on each minute tick before TimeTickRunnable is posted.
    */
   public abstract void onTimeTick();

   /**
    * Empty hook that receives the list loaded by RefreshAllWeathersAsyncTask, on the UI thread.
    */
   public void onWeathersRefreshed(ArrayList<GeoCellWeather> arrayListGeoCellWeather)
   {


   }

   /**
    * Empty hook called just before the first my-location fetch.
    */
   public void onFetchStarted(Context context)
   {
   }

   /**
    * Empty hook; called after views are refreshed for a selected weather.
    */
   public void onWeatherSelected()
   {
   }

   /**
    * Empty hook called when the weather is not shown by the requesting widget.
    */
   public void onWeatherNotSelected()
   {
   }

   public void onSelectingWeather()
   {

   }

   public void onWeatherSelectionComplete()
   {


   }

   /**
    * Empty hook called at the start of each refresh broadcast, before the intent is checked.
    */
   protected void onRefreshStarted()
   {

   }

   /**
    * Empty hook called at the end of handleLocation, except on the existing-entry branch.
    */
   protected void onLocationUpdated()
   {

   }
   
   public void onRefreshFinished()
   {

   }
   
   public void onRefreshCancelled()
   {

   }


   /**
    * Loads every stored weather and runs refreshWeathers in the background, then reports the list
    * on the UI thread.
    */
   public final class RefreshAllWeathersAsyncTask extends AsyncTask
   {
      @Override
      protected final void onPreExecute()
      {
         if (CommonLibrary.isDebug)
         {
            Log.i(AppConstants.LOG_TAG, "ActivityWeatherFragment RefreshAllWeathersAsyncTask");
         }
      }

      @Override
      protected final Object doInBackground(Object[] arrayGeoCellWeathers)
      {
         long lStartTime = System.currentTimeMillis();

         if (CommonLibrary.isDebug)
         {
            Log.i(AppConstants.LOG_TAG, "ActivityWeatherFragment RefreshAllWeathersAsyncTask doInBackground");
         }


         ArrayList<GeoCellWeather> arrayListWeatherPoint;

         // The isInstance test is always true here, so the list is always requested with false.
         arrayListWeatherPoint = com.ixvadex.weather.clock.library.WeatherHelper.getArrayListGeoCellWeather(ActivityWeatherAbstract.this,
               !ActivityWeatherAbstract.class.isInstance(ActivityWeatherAbstract.this));

         if (ActivityWeatherAbstract.class.isInstance(ActivityWeatherAbstract.this))
         {
            ActivityWeatherAbstract activity = ActivityWeatherAbstract.this;
            activity.refreshWeathers(activity, arrayListWeatherPoint);
         }

         long lEndTime = System.currentTimeMillis();
         long output = lEndTime - lStartTime;
         if (CommonLibrary.isDebug)
         {
            Log.i(AppConstants.LOG_TAG, "RefreshAllWeathersIfExpiredAsyncTask operation 1 time=" + output);
         }

         // Returned to onPostExecute, which runs on the UI thread.
         return arrayListWeatherPoint;
      }

      @Override
      protected final void onPostExecute(Object object)
      {
         ArrayList<GeoCellWeather> arrayListWeatherPoint = (ArrayList<GeoCellWeather>) object;
         if (CommonLibrary.isDebug)
         {
            Log.i(AppConstants.LOG_TAG, "ActivityWeatherFragment RefreshAllWeathersAsyncTask onPostExecute");
         }

         if (arrayListWeatherPoint != null)
         {


            if (CommonLibrary.isDebug)
            {
               Log.i(AppConstants.LOG_TAG, "RefreshAllWeathersIfExpiredAsyncTask onPostExecute arrayListWeatherPoint size=" + arrayListWeatherPoint.size());
            }
            onWeathersRefreshed(arrayListWeatherPoint);
            try
            {
               // Records the number of cities as an analytics user property; any exception is
               // caught so analytics cannot stop the refresh.
               FirebaseAnalytics.getInstance(ActivityWeatherAbstract.this).setUserProperty("citycount", "" + String.valueOf(arrayListWeatherPoint.size()));
            } catch (Exception e)
            {
               e.printStackTrace();
            }

         }
      }
   }

   /**
    * Checks in the background whether a weather is shown by the widget for activityRequestCode,
    * then runs the hooks on the UI thread.
    */
   private final class SelectWeatherAsyncTask extends AsyncTask
   {
      int activityRequestCode;

      public SelectWeatherAsyncTask(int activityRequestCode)
      {
         this.activityRequestCode = activityRequestCode;
      }

      @Override
      protected final void onPreExecute()
      {
      }

      @Override
      protected final Object doInBackground(Object[] params)
      {
         GeoCellWeather geoCellWeather = ((GeoCellWeather[]) params)[0];

         // Marks the city list as needing a refresh for this entry.
         com.ixvadex.weather.clock.library.WeatherHelper.setRefreshNeededCityList(activityContext, geoCellWeather, true);

         // Selected only if the widget for activityRequestCode shows this geo cell.
         geoCellWeather.setSelectedWeather(WeatherHelper.isAppWidgetShowingGeoCell(activityContext, geoCellWeather, activityRequestCode));

         return geoCellWeather;
      }

      @Override
      protected final void onPostExecute(Object object)
      {
         GeoCellWeather geoCellWeather = (GeoCellWeather) object;
         // Hooks run in a fixed order around refreshAllViews; the weather applied afterwards is
         // currentWeather, not the selected entry.
         if ((geoCellWeather).isSelectedWeather())
         {
            onSelectingWeather();

            com.ixvadex.weather.clock.library.WeatherHelper.refreshAllViews(activityContext);

            onWeatherSelectionComplete();

            onWeatherSelected();

            if (currentWeather != null)
            {
               if (CommonLibrary.isDebug)
               {
                  Log.i(AppConstants.LOG_TAG,"SelectWeatherAsyncTask onPostExecute applyWeather");
               }

               ActivityUnityAbstract.applyWeather(ActivityWeatherAbstract.this, currentWeather);
            }
         }
         else
         {
            onWeatherNotSelected();
         }
         // Widgets are refreshed in both branches.
         WidgetHelper.refreshWidgetsInBackground(activityContext);
      }
   }

   public class TimeTickReceiver extends BroadcastReceiver
   {
      /**
       * Reference to the enclosing activity.
       */
      final ActivityWeatherAbstract activity = ActivityWeatherAbstract.this;

      @Override
      public void onReceive(Context context, Intent intent)
      {
         if (CommonLibrary.isDebug)
            Log.i(AppConstants.LOG_TAG, "TimeTickReceiver");

         onTimeTick();
         // onTimeTick runs in the receiver first, then TimeTickRunnable is posted to the UI
         // thread.
         runOnUiThread(new TimeTickRunnable(this));
      }


   }

   public class BatteryChangeReceiver extends BroadcastReceiver
   {
      @Override
      public void onReceive(Context context, Intent intent)
      {
         if (CommonLibrary.isDebug)
            Log.i(AppConstants.LOG_TAG, "BatteryChangeReceiver");

         int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
         // Full counts as charging, so a device at 100% on the charger reports charging.
         boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING ||
               status == BatteryManager.BATTERY_STATUS_FULL;

         int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);

         // Fires only on a change; for example level 80 while charging after a stored 80 while
         // charging does nothing.
         if (ActivityWeatherAbstract.batteryLevel != level || ActivityWeatherAbstract.batteryCharging != isCharging)
         {
            if (CommonLibrary.isDebug)
               Log.i(AppConstants.LOG_TAG, "BatteryChangeReceiver battery Level Changed=" + level);

            ActivityWeatherAbstract.batteryLevel = level;
            ActivityWeatherAbstract.batteryCharging = isCharging;

            onBatteryChanged();

         }

      }
   }

   public class BroadcastReceiverRefresh extends BroadcastReceiver
   {
      @Override
      public void onReceive(final Context context, final Intent intent)
      {


         if (CommonLibrary.isDebug)
            Log.i(AppConstants.LOG_TAG, "BroadcastReceiverRefresh onReceive");


         // onRefreshStarted runs even when the intent is null or reports an error.
         onRefreshStarted();

         if (intent == null)
         {
            return;
         }

         // A failed fetch ends handling here, so nothing is selected.
         boolean isFinishedWithError = intent.getBooleanExtra("isFinishedWithError", false);
         if (isFinishedWithError)
         {
            if (CommonLibrary.isDebug)
               Log.i(AppConstants.LOG_TAG, "BroadcastReceiverRefresh onReceive isFinishedWithError");

            return;
         }

         String geoCellId = intent.getStringExtra("geoCellId");

         if (geoCellId == null)
            return;

         // The stored weather is loaded off the main thread, and selection follows in
         // onPostExecute.
         FetchWeatherByIdAsyncTask fetchWeatherByIdAsyncTask = new FetchWeatherByIdAsyncTask();
         fetchWeatherByIdAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{geoCellId});

      }
   }

   private final class FetchWeatherByIdAsyncTask extends AsyncTask
   {
      @Override
      protected final void onPreExecute()
      {

      }

      @Override
      protected final Object doInBackground(Object[] params)
      {
         String geoCellId = ((String[]) params)[0];

         // Null when nothing is stored for the id; onPostExecute then does nothing.
         GeoCellWeather geoCellWeather = WeatherHelper.loadGeoCellWeather(activityContext, geoCellId);

         if (geoCellWeather == null)
         {
            return null;
         }

         if (CommonLibrary.isDebug)
            Log.i(AppConstants.LOG_TAG, "BroadcastReceiverRefresh onReceive " + geoCellWeather.getLocationName());

         return geoCellWeather;
      }

      @Override
      protected final void onPostExecute(Object object)
      {
         GeoCellWeather geoCellWeather = (GeoCellWeather) object;

         if (geoCellWeather != null)
         {
            // The selected weather id serves as the request code, so selection holds only if that
            // widget shows this geo cell.
            selectWeather(geoCellWeather, com.ixvadex.weather.clock.library.WeatherHelper.getSelectedWeatherId(activityContext));
         }
      }
   }
}
