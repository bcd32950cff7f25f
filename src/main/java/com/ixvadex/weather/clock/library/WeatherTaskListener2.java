/*
 * Callback for a weather refresh of the current location. On success it ends the refresh state,
 * stores a negative selected id taken from getNegatedWeatherCount and selects the received weather
 * under that id. On an error string it only cancels the refresh.
 */
package com.ixvadex.weather.clock.library;

import com.ixvadex.weatherlibrary.weatherapi.GeoCellWeather;
import com.ixvadex.weatherlibrary.weatherapi.WeatherCallback;

/**
 * Receives the weather refreshed for the current location.
 */
final class WeatherTaskListener2 implements WeatherCallback
{
    final ActivityWeatherAbstract activity;

    WeatherTaskListener2(ActivityWeatherAbstract activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onWeatherReceived(GeoCellWeather weather)
    {
        // Cancel and finish both run, in this order, so the refresh state is cleared before the
        // new weather is selected.
        activity.onRefreshCancelled();
        activity.onRefreshFinished();

        int selectedWeatherId = WeatherHelper.getNegatedWeatherCount(activity);
        // The id is stored before selectWeather runs, so the saved selection and the shown weather
        // use the same id.
        WeatherHelper.setSelectedWeatherId(activity, selectedWeatherId);
        activity.selectWeather(weather, selectedWeatherId);
    }

    @Override
    public final void onJsonReceived(String errorMessage)
    {
        // The error text is ignored; only the refresh state is reset.
        activity.onRefreshCancelled();
    }
}
