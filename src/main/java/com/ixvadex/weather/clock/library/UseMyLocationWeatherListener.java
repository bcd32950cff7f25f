/*
 * Weather callback for the live wallpaper engine's use-my-location request. On success it saves
 * the weather to preferences; on the other callback it only logs the response when logging is
 * enabled.
 */
package com.ixvadex.weather.clock.library;

import android.content.Context;
import android.util.Log;

import com.ixvadex.mobilerisecommonlibrary.CommonLibrary;
import com.ixvadex.weatherlibrary.weatherapi.GeoCellWeather;
import com.ixvadex.weatherlibrary.weatherapi.WeatherCallback;
import com.ixvadex.weatherlibrary.weatherapi.WeatherHelper;

class UseMyLocationWeatherListener implements WeatherCallback {
    private final LiveWallpaperServiceWithUnity.LiveEngine service;
    private final WeatherHelper weatherHelper;
    private final Context context;

    UseMyLocationWeatherListener(LiveWallpaperServiceWithUnity.LiveEngine service, WeatherHelper weatherHelper,
            Context context)
    {
        this.service = service;
        this.weatherHelper = weatherHelper;
        this.context = context;
    }

    @Override
    public void onWeatherReceived(GeoCellWeather weather)
    {
        // The save runs on whatever thread delivers the callback. Unlike
        // WeatherTaskFinishedListener, this one neither refreshes widgets and views nor sends a
        // broadcast.
        WeatherHelper.saveGeoCellWeatherToPrefs(context, weather);
    }

    @Override
    public void onJsonReceived(String response)
    {
        // The log text treats this response as an error message, and nothing else is done with it
        // here.
        if (CommonLibrary.isLogEnabled)
        {
            Log.d(AppConstants.LOG_TAG,
                    "refreshUseMyLocationWeather taskFinishedListener " +
                            " taskFinishedWithError errorMessage=" + response);
        }
    }
}
