/*
 * Handles a failed Awareness weather request for one cell by clearing the current conditions
 * stored on it through setCurrentForGWeather; the error is not shown.
 */
package com.ixvadex.weather.clock.library;

import com.google.android.gms.tasks.OnFailureListener;
import com.ixvadex.mobilerisecommonlibrary.CommonLibrary;
import com.ixvadex.weatherlibrary.weatherapi.GeoCellWeather;

final class WeatherFailureListener implements OnFailureListener {
    final MainFragmentActivity activity;
    final GeoCellWeather geoCellWeather;

    WeatherFailureListener(MainFragmentActivity activity, GeoCellWeather geoCellWeather) {
        this.activity = activity;
        this.geoCellWeather = geoCellWeather;
    }

    @Override
    public final void onFailure(Exception e) {
        String tag = AppConstants.LOG_TAG;
        "Could not get weather: ".concat(String.valueOf(e));
        boolean debug = CommonLibrary.isDebug;

        if (geoCellWeather == null)
            return;

        // Passing null drops any conditions stored by an earlier successful response.
        geoCellWeather.setCurrentForGWeather(null);
    }
}
