// Stand-in for Google Awareness' SnapshotClient (not served by any registry).
package com.google.android.gms.awareness;

import com.google.android.gms.awareness.snapshot.WeatherResponse;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Snapshots of the device's context. The weather snapshot came from Google's weather service,
 * which the stand-in does not have: the query fails, so the app keeps its provider's weather.
 */
public class SnapshotClient {
    SnapshotClient() {
    }

    /** getWeather. */
    public Task<WeatherResponse> a() {
        return Tasks.forException(new IllegalStateException("No Awareness weather service"));
    }
}
