/*
 * Finishes a place lookup for the search screen. It closes the progress dialog, takes the first
 * place from the response and records a search analytics event with the place name. The place is
 * then converted to a geocoder point and to weather data and handed to the activity's
 * selectWeatherLocation. An empty response or a failed conversion shows a network-error toast
 * instead, and a failed task ends with no message to the user.
 */
package com.ixvadex.weather.clock.library;

import android.os.Bundle;

import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.PlaceBufferResponse;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixvadex.geocoderlibrary.PlaceToPointConverter;
import com.ixvadex.geocoderlibrary.pojo.GeoCoderPoint;
import com.ixvadex.mobilerisecommonlibrary.CommonLibrary;
import com.ixvadex.weatherlibrary.weatherapi.GeoCellWeather;

final class PlaceCompleteListener implements OnCompleteListener<PlaceBufferResponse> {
    final ActivitySearch search;

    PlaceCompleteListener(ActivitySearch search) {
        this.search = search;
    }

    @Override
    public final void onComplete(Task<PlaceBufferResponse> task) {
        // The dialog is dismissed before any check, so it closes on every path, success or
        // failure.
        com.ixvadex.weather.clock.library.ActivitySearch.dismissProgressDialog();
        if (task.isSuccessful()) {
            PlaceBufferResponse response = task.getResult();
            String tag;
            boolean logEnabled;
            // Only the first place is used; a null response, a zero count or a null first entry
            // all end here with no selection.
            if (response == null || response.getCount() == 0 || response.get(0) == null) {
                StyledToast.Message.make(this.search, "Network error, please try again..", StyledToast.Style.ALERT).show();
                return;
            }
            Place place = response.get(0);
            tag = AppConstants.LOG_TAG;
            StringBuilder stringBuilder = new StringBuilder("Place found: ");
            stringBuilder.append((Object) place.getName());
            logEnabled = CommonLibrary.isLogEnabled;
            GeoCoderPoint convert = PlaceToPointConverter.convert(place);
            ActivitySearch activitySearch = this.search;
            // Appending the name to an empty StringBuilder turns the CharSequence from getName()
            // into a String for the analytics bundle.
            String searchTerm = new StringBuilder().append((Object) place.getName()).toString();
            // Any exception from analytics is printed and ignored, so the lookup still goes on to
            // selection.
            try {
                FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(activitySearch);
                Bundle bundle = new Bundle();
                bundle.putString("search_term", searchTerm);
                firebaseAnalytics.logEvent("search", bundle);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            tag = AppConstants.LOG_TAG;
            StringBuilder stringBuilder3 = new StringBuilder("Place details received: ");
            stringBuilder3.append((Object) place.getName());
            logEnabled = CommonLibrary.isLogEnabled;
            // The buffer is released only after every read of place, since the point and the
            // search term have already been taken from it.
            response.release();
            if (convert == null) {
                StyledToast.Message.make(this.search, "Network error, please try again..", StyledToast.Style.ALERT).show();
                return;
            }
            // The soft keyboard is hidden only on the success path, before the location is
            // selected.
            ActivitySearch.hideSoftKeyboard(this.search);
            GeoCellWeather createWeatherFromGeoPoint = WeatherHelper.toGeoCellWeather(convert);
            this.search.selectWeatherLocation(createWeatherFromGeoPoint);
            return;
        }
        String tag = AppConstants.LOG_TAG;
        boolean logEnabled = CommonLibrary.isLogEnabled;
    }
}
