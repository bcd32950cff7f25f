/*
 * Holds a context and a weather snapshot and writes them to preferences when run. This lets the
 * save be handed to another thread or executor.
 */
package com.ixvadex.weather.clock.library;

import android.content.Context;

import com.ixvadex.weatherlibrary.weatherapi.GeoCellWeather;
import com.ixvadex.weatherlibrary.weatherapi.WeatherHelper;

class SaveWeatherRunnable implements Runnable {
    private final WeatherHelper helper;
    private final Context context;
    private final GeoCellWeather weather;

    SaveWeatherRunnable(WeatherHelper helper, Context context, GeoCellWeather weather) {
        this.helper = helper;
        this.context = context;
        this.weather = weather;
    }

    @Override
    public void run() {
        // The static call writes the weather given at construction, not any weather loaded later.
        WeatherHelper.saveGeoCellWeatherToPrefs(context, weather);
    }
}
