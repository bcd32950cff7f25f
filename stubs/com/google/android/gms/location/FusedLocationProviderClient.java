// Stand-in for Google Play services' FusedLocationProviderClient (not served by any registry): hands
// the calls on to Android's LocationManager.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Last known location and location updates through the platform LocationManager. */
public class FusedLocationProviderClient {
    private final Map<LocationCallback, LocationListener> listeners =
            new HashMap<LocationCallback, LocationListener>();

    private final LocationManager locationManager;

    FusedLocationProviderClient(Context context) {
        locationManager = (LocationManager) context.getApplicationContext()
                .getSystemService(Context.LOCATION_SERVICE);
    }

    /** The newest last-known fix of the enabled providers, or null. */
    public Task<Location> getLastLocation() {
        try {
            Location best = null;
            for (String provider : locationManager.getProviders(true)) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
            return Tasks.forResult(best);
        } catch (SecurityException e) {
            return Tasks.forException(e);
        }
    }

    /** Updates on the main looper. */
    public Task<Void> requestLocationUpdates(LocationRequest request, final LocationCallback callback) {
        // Only high accuracy picks GPS, and any other priority asks the network provider; both
        // fall back to the first enabled provider. fastestInterval is never passed on, unlike the
        // fused provider, which honours it.
        String provider = request.priority == LocationRequest.PRIORITY_HIGH_ACCURACY
                ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
        if (!locationManager.isProviderEnabled(provider)) {
            List<String> enabled = locationManager.getProviders(true);
            if (enabled.isEmpty()) {
                return Tasks.forException(new IllegalStateException("No location provider enabled"));
            }
            provider = enabled.get(0);
        }
        removeLocationUpdates(callback);
        LocationListener listener = new LocationListener() {
            public void onLocationChanged(Location location) {
                // Each update carries exactly one location, while the fused provider may batch
                // several.
                callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
            }

            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            public void onProviderEnabled(String provider) {
            }

            public void onProviderDisabled(String provider) {
            }
        };
        try {
            locationManager.requestLocationUpdates(provider, request.interval,
                    request.smallestDisplacement, listener, Looper.getMainLooper());
        } catch (SecurityException e) {
            return Tasks.forException(e);
        }
        synchronized (listeners) {
            listeners.put(callback, listener);
        }
        return Tasks.forResult(null);
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        LocationListener listener;
        synchronized (listeners) {
            listener = listeners.remove(callback);
        }
        if (listener != null) {
            locationManager.removeUpdates(listener);
        }
        return Tasks.forResult(null);
    }

}
