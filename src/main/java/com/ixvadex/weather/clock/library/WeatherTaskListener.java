/*
 * Completion callback for a weather fetch started from ActivitySearch. On success, the received
 * GeoCellWeather is saved to preferences, the selected weather id is set to the negated stored
 * count, and the activity finishes with a result. On a JSON error, the progress dialog is closed
 * and a short error toast is shown.
 */
package com.ixvadex.weather.clock.library;

import android.widget.Toast;

import com.ixvadex.mobilerisecommonlibrary.CommonLibrary;
import com.ixvadex.weatherlibrary.weatherapi.GeoCellWeather;
import com.ixvadex.weatherlibrary.weatherapi.WeatherCallback;
import com.ixvadex.weatherlibrary.weatherapi.WeatherHelper;

final class WeatherTaskListener implements WeatherCallback {
    WeatherTaskListener(final ActivitySearch activity) {
        this.activity = activity;
    }

    public final void onWeatherReceived(final GeoCellWeather geoCellWeather) {
        // A null result skips the save but still sets the selected id and finishes the activity.
        if (geoCellWeather != null) {
            new WeatherHelper();
            WeatherHelper.saveGeoCellWeatherToPrefs(this.activity, geoCellWeather);
        }

        // Two WeatherHelper classes are in play: the library one saves, this package's one
        // selects. The new id is the negated weather count, so a count of 3 selects -3.
        com.ixvadex.weather.clock.library.WeatherHelper.setSelectedWeatherId(this.activity, com.ixvadex.weather.clock.library.WeatherHelper.getNegatedWeatherCount(this.activity));
        this.activity.finishWithResult();
    }

    @Override
    public final void onJsonReceived(final String errorMessage) {
        // Close the progress dialog and alert the user of the error.
        ActivitySearch.dismissProgressDialog();
        String logTag = AppConstants.LOG_TAG;
        "refreshUseMyLocationWeather taskFinishedListener  taskFinishedWithError errorMessage=".concat(String.valueOf(errorMessage));

        if (CommonLibrary.isDebug) {
        }

        // Unlike the success path, the activity is not finished here, so the search screen stays
        // open.
        Toast.makeText(this.activity.getApplicationContext(), "Error!", Toast.LENGTH_SHORT).show();
    }

    private final ActivitySearch activity;
}
