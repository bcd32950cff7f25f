/*
 * Weather callback that turns a request's outcome into app-wide updates. On success it refreshes
 * the widgets, saves the weather in the background, refreshes all views and broadcasts the refresh
 * action. On error it only broadcasts, with isFinishedWithError set to true.
 */
package com.ixvadex.weather.clock.library;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.ixvadex.mobilerisecommonlibrary.CommonLibrary;
import com.ixvadex.weather.clock.library.widget.WidgetAbstract;
import com.ixvadex.weatherlibrary.weatherapi.GeoCellWeather;
import com.ixvadex.weatherlibrary.weatherapi.WeatherCallback;

class WeatherTaskFinishedListener implements WeatherCallback {
    private final Context context;

    WeatherTaskFinishedListener(Context context)
    {
        this.context = context;
    }

    @Override
    public void onWeatherReceived(GeoCellWeather weather)
    {
        if (CommonLibrary.isLogEnabled)
        {
            Log.d(AppConstants.LOG_TAG,
                    "requestWeather taskFinished geoCellId=" + weather.getGeoCellId());
        }
        // The widgets are refreshed before the save is queued, so they work from the weather
        // object passed in rather than from stored preferences.
        WidgetAbstract.refreshWidgetsForWeather(context, weather);
        // A null weather skips only the background save.
        if (weather != null)
        {
            WeatherHelper.saveGeoCellWeatherInBackground(context, weather);
        }
        WeatherHelper.refreshAllViews(context);

        Intent intent = new Intent(AppConstants.getRefreshAction(context));
        // setPackage limits delivery to receivers inside this app's package.
        intent.setPackage(context.getPackageName());
        // Receivers should check isFinishedWithError first. The success broadcast carries
        // geoCellId, while the error broadcast below has no geoCellId extra.
        intent.putExtra("geoCellId", weather.getGeoCellId());
        intent.putExtra("isFinishedWithError", false);
        context.sendBroadcast(intent);
    }

    @Override
    public void onJsonReceived(String response)
    {
        if (CommonLibrary.isLogEnabled)
        {
            Log.d(AppConstants.LOG_TAG,
                    "requestWeather taskFinishedWithError  =" + response);
        }
        // The error path sends only the broadcast: widgets and views are not refreshed and nothing
        // is saved.
        Intent intent = new Intent(AppConstants.getRefreshAction(context));
        intent.setPackage(context.getPackageName());
        intent.putExtra("isFinishedWithError", true);
        context.sendBroadcast(intent);
    }
}
