/*
 * Handles the refresh button for the selected city. It marks the cached weather as a manual
 * refresh, starts the refresh animation and updates the stored weather for the selected id. When
 * coordinates are known, it also starts a network fetch whose result goes to
 * RefreshWeatherTaskListener. Nothing happens if no cached weather exists for the selected id.
 */
package com.ixvadex.weather.clock.library;

import android.view.View;

import com.ixvadex.mobilerisecommonlibrary.CommonLibrary;
import com.ixvadex.weatherlibrary.weatherapi.FetchWeatherTask;
import com.ixvadex.weatherlibrary.weatherapi.GeoCellWeather;
import com.ixvadex.weatherlibrary.weatherapi.WeatherHelper;

final class RefreshWeatherClickListener implements View.OnClickListener {

    final MainFragmentActivity activity;

    RefreshWeatherClickListener(MainFragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Refreshes the weather for the currently selected city.
     */
    @Override
    public final void onClick(View view) {
        String tag = AppConstants.LOG_TAG;
        boolean debug = CommonLibrary.isDebug;

        final MainFragmentActivity context = activity;


        final GeoCellWeather geoCellWeather = WeatherHelper.getCachedWeatherByAppWidgetId(context, com.ixvadex.weather.clock.library.WeatherHelper.getSelectedWeatherId(context));

        if (geoCellWeather == null) {
            return;
        }

        geoCellWeather.setRefreshRequestedManually(true);
        MainFragmentActivity.isRefreshing = false;
        activity.startRefreshAnimation(context);

        com.ixvadex.weather.clock.library.WeatherHelper.updateWeatherById(context, com.ixvadex.weather.clock.library.WeatherHelper.getSelectedWeatherId(context));

        // The task listener keeps this click listener so it can reach the activity once the fetch
        // completes.
        RefreshWeatherTaskListener refreshUseMyLocationWeatherTaskListener = new RefreshWeatherTaskListener(this);
        if (geoCellWeather != null) {
            // The fetch runs only when both coordinates are nonzero, so a cell whose latitude or
            // longitude is exactly 0 is not fetched here.
            if (geoCellWeather.getLatitude() != 0 && geoCellWeather.getLongitude() != 0) {
                new FetchWeatherTask(activity, refreshUseMyLocationWeatherTaskListener, geoCellWeather, AppConstants.getFetchOptions(), false);
            }
        }
    }
}
