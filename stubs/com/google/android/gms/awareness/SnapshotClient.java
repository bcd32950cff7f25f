// Stand-in for Google Awareness' SnapshotClient (not served by any registry).
package com.google.android.gms.awareness;

import android.content.Context;

import com.google.android.gms.awareness.snapshot.WeatherResponse;
import com.google.android.gms.awareness.state.Weather;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.ixvadex.weatherlibrary.weatherapi.GPSTracker;
import com.ixvadex.weatherlibrary.weatherapi.WeatherHelper;

import weatherserver.WeatherStandInServer;

/**
 * Snapshots of the device's context. The weather snapshot answers for the device's last known
 * location from the stand-in weather server's model; without a location the query fails.
 */
public class SnapshotClient {
    /** Awareness condition (1 clear, 2 cloudy, 3 foggy, 6 rainy, 7 snowy, 8 stormy) by model state. */
    private static final int[] CONDITIONS = {1, 2, 2, 2, 3, 6, 6, 8, 7, 7};

    private final Context context;

    SnapshotClient(Context context) {
        this.context = context;
    }

    public Task<WeatherResponse> getWeather() {
        GPSTracker location = new GPSTracker(context);
        if (!location.isLastKnownLocationAvailable()) {
            return Tasks.forException(new IllegalStateException("No device location"));
        }
        final double[] now = WeatherStandInServer.now(location.getLatitude(), location.getLongitude());
        // The task is already complete when returned, while the real query completes later.
        return Tasks.forResult(new WeatherResponse(new Weather() {
            public int[] getConditions() {
                // There is always exactly one condition, while the real Weather may list several.
                return new int[] {CONDITIONS[(int) now[3]]};
            }

            public float getTemperature(int unit) {
                return (float) (unit == FAHRENHEIT ? WeatherHelper.celsiusToFahrenheit(now[0]) : now[0]);
            }

            public float getFeelsLikeTemperature(int unit) {
                return (float) (unit == FAHRENHEIT ? WeatherHelper.celsiusToFahrenheit(now[1]) : now[1]);
            }

            public int getHumidity() {
                return (int) Math.round(now[2]);
            }
        }));
    }
}
