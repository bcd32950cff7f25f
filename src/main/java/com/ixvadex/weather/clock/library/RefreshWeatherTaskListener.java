/*
 * Receives the outcome of the manual weather fetch started by RefreshWeatherClickListener and
 * reports it to that listener's activity. A received weather is shown through selectWeather under
 * the currently selected weather id.
 */
package com.ixvadex.weather.clock.library;

import com.ixvadex.mobilerisecommonlibrary.CommonLibrary;
import com.ixvadex.weatherlibrary.weatherapi.GeoCellWeather;
import com.ixvadex.weatherlibrary.weatherapi.WeatherCallback;

final class RefreshWeatherTaskListener implements WeatherCallback {

    final RefreshWeatherClickListener parent;

    RefreshWeatherTaskListener(RefreshWeatherClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onWeatherReceived(GeoCellWeather geoCellWeather) {
        final MainFragmentActivity context = parent.activity;
        // onRefreshStarted is called first in both the success and the error callback, before any
        // other handling.
        parent.activity.onRefreshStarted();

        parent.activity.selectWeather(geoCellWeather, WeatherHelper.getSelectedWeatherId(context));
    }

    @Override
    public final void onJsonReceived(String errorMessage) {
        parent.activity.onRefreshStarted();

        if (!errorMessage.equals("")) {
            return;
        }

        String tag = AppConstants.LOG_TAG;
        "refreshUseMyLocationWeather taskFinishedListener  taskFinishedWithError errorMessage=".concat(String.valueOf(errorMessage));
        boolean debug = CommonLibrary.isDebug;
    }
}
