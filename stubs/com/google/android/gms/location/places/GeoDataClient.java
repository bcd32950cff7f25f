// Stand-in for Google Places' GeoDataClient (legacy play-services-places, not served by any
// registry; that Places service is shut down). It answers from the stand-in place list
// (weatherserver.PlaceList), the same list the stand-in search server searches.
package com.google.android.gms.location.places;

import android.text.style.CharacterStyle;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;

import weatherserver.PlaceList;

/** Autocomplete and place-details queries; the tasks are finished when returned. */
public class GeoDataClient {
    GeoDataClient() {
    }

    /** Cities matching the query by name; the bounds and the filter are not applied. */
    public Task<AutocompletePredictionBufferResponse> getAutocompletePredictions(String query,
            LatLngBounds bounds, AutocompleteFilter filter) {
        List<AutocompletePrediction> predictions = new ArrayList<AutocompletePrediction>();
        for (PlaceList.City city : PlaceList.search(query)) {
            predictions.add(new CityPrediction(city));
        }
        return Tasks.forResult(new AutocompletePredictionBufferResponse(predictions));
    }

    /** The places with these ids; unknown ids are left out. */
    public Task<PlaceBufferResponse> getPlaceById(String... placeIds) {
        List<Place> places = new ArrayList<Place>();
        for (String id : placeIds) {
            PlaceList.City city = PlaceList.byId(id);
            if (city != null) {
                places.add(new CityPlace(city));
            }
        }
        return Tasks.forResult(new PlaceBufferResponse(places));
    }

    /** A city as a prediction; the match style is not applied to the texts. */
    private static final class CityPrediction implements AutocompletePrediction {
        private final PlaceList.City city;

        CityPrediction(PlaceList.City city) {
            this.city = city;
        }

        public CharSequence getPrimaryText(CharacterStyle style) {
            return city.name;
        }

        public CharSequence getSecondaryText(CharacterStyle style) {
            return city.region + ", " + city.country;
        }

        public CharSequence getFullText(CharacterStyle style) {
            return city.description();
        }

        public String getPlaceId() {
            return city.id;
        }
    }

    /** A city's details. */
    private static final class CityPlace implements Place {
        private final PlaceList.City city;

        CityPlace(PlaceList.City city) {
            this.city = city;
        }

        public LatLng getLatLng() {
            return new LatLng(city.lat, city.lng);
        }

        public CharSequence getAddress() {
            return city.description();
        }

        public CharSequence getName() {
            return city.name;
        }
    }
}
