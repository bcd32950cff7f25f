// Stand-in for Google Places' GeoDataClient (legacy play-services-places, not served by any
// registry). That Places service is shut down, so every query fails; the app then shows no
// suggestions.
package com.google.android.gms.location.places;

import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** Autocomplete and place-details queries. */
public class GeoDataClient {
    GeoDataClient() {
    }

    public Task<AutocompletePredictionBufferResponse> getAutocompletePredictions(String query,
            LatLngBounds bounds, AutocompleteFilter filter) {
        return Tasks.forException(unavailable());
    }

    /** getPlaceById. */
    public Task<PlaceBufferResponse> a(String... placeIds) {
        return Tasks.forException(unavailable());
    }

    private static Exception unavailable() {
        return new IllegalStateException("The legacy Places service is not available");
    }
}
