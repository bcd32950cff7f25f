/*
 * A service that, once fine location permission is granted, builds a balanced-power fused location
 * request and asks for the last known location when it is created. Continuous updates start only
 * through requestLocationUpdates, which needs the permission, location turned on, and the client
 * built in onCreate. onDestroy removes them. updateWeatherForLocation applies a location to the
 * GeoCellWeather from WeatherHelper.getMyLocationWeather and then refreshes the widgets in the
 * background. A true SHUTDOWN extra stops the service unless the intent also carries
 * UPDATE_ALL_REMOTE_VIEWS or SCREEN_OFF.
 */
package com.ixvadex.weather.clock.library;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Binder;
import android.os.IBinder;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.ixvadex.weather.clock.library.widget.WidgetHelper;
import com.ixvadex.weatherlibrary.weatherapi.GeoCellWeather;

import pub.devrel.easypermissions.EasyPermissions;

public class ServiceAbstractLocation extends Service {
	int flags = 257;
	private final IBinder binder = new LocalBinder();

    	// Location callback for receive location result
    	private LocationCallback locationCallback;
    	// for getting fused location
    	private FusedLocationProviderClient locationClient;
    	// request setting
    	LocationRequest locationRequest;
    	/**
    	 * Together these give a regular update every 30 minutes, at most one update per minute,
    	 * and an update only after a move of 5000 metres.
    	 */
    	private static int updateIntervalMs = 30 * 60 * 1000;
    	private static int fastestIntervalMs = 1 * 60 * 1000;
    	private static int minDisplacement = 5000;

	@Override
	public void onCreate() {
		// check permissions
		if (!hasLocationPermission()) {
			// Without permission the client, callback and request stay null, so
			// requestLocationUpdates and stopLocationUpdates return without doing anything.
			return;
		}
		locationCallback = new LocationUpdateCallback2(this);
		locationRequest = new LocationRequest();
		locationRequest.setInterval((long) updateIntervalMs);
		locationRequest.setFastestInterval(fastestIntervalMs);
		locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
		locationRequest.setSmallestDisplacement((float) minDisplacement);
		locationClient = LocationServices.getFusedLocationProviderClient(this);
		// The last known location goes to LastLocationSuccessListener2; no continuous updates are
		// started here.
		locationClient.getLastLocation().addOnSuccessListener(new LastLocationSuccessListener2(this));
	}

	@Override
	public void onTaskRemoved(Intent rootIntent) {
		super.onTaskRemoved(rootIntent);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Only a true SHUTDOWN without the other two extras returns START_NOT_STICKY. Every other
		// start, a null intent included, returns START_STICKY.
		if (intent != null && !intent.hasExtra("UPDATE_ALL_REMOTE_VIEWS")&& !intent.hasExtra("SCREEN_OFF")){
			if(intent.hasExtra("SHUTDOWN") && intent.getBooleanExtra("SHUTDOWN", false)){
				stopSelf();
				
				return Service.START_NOT_STICKY;
			}
		}

		return Service.START_STICKY;
	}

	@Override
	public void onDestroy() {
		stopLocationUpdates();
		super.onDestroy();
	}

    protected final void stopLocationUpdates() {
        if (locationClient == null) {
            return;
        }
        if (locationCallback == null) {
            return;
        }
        locationClient.removeLocationUpdates(locationCallback);
    }

	public final class LocalBinder extends Binder {
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

    /**
     * The lint check is suppressed because hasLocationPermission is checked first.
     */
    @SuppressLint("MissingPermission")   
    protected final void requestLocationUpdates(Context context) {
        if (!hasLocationPermission()) {
            return;
        }
        if(!com.ixvadex.weatherlibrary.weatherapi.WeatherHelper.isLocationEnabled(context)){
                        return;
        }
        if (locationClient == null) {
	            return;
        }
        locationClient.requestLocationUpdates(locationRequest, locationCallback);
    }    

	public static void updateWeatherForLocation(Context context, Location location) {
	    	
		if (location != null) {
			new com.ixvadex.weatherlibrary.weatherapi.WeatherHelper();
			// Without a network connection the location is dropped and the widgets are not
			// refreshed.
			if (!com.ixvadex.weatherlibrary.weatherapi.WeatherHelper.isNetworkAvailable(context)) {
				return;
			}

			GeoCellWeather geoCellWeather = WeatherHelper.getMyLocationWeather(context);

			// A null GeoCellWeather leaves nothing to update, so the widgets are not refreshed
			// either.
			if (geoCellWeather != null) {
				com.ixvadex.weatherlibrary.weatherapi.WeatherHelper.updateWeatherLocation(context, geoCellWeather, location.getLatitude(), location.getLongitude());
				WidgetHelper.refreshWidgetsInBackground(context);
			}
		}
	}

	private boolean hasLocationPermission() {
		if (EasyPermissions.hasPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
			return true;
		}
		return false;
    }
}
