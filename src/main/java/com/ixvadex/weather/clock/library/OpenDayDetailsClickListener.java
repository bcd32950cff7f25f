/*
 * Opens ActivityTabbedDayDetails on today's forecast. It looks up the fragment's current weather,
 * finds today's index in it and passes that index with a relative day name.
 */
package com.ixvadex.weather.clock.library;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ixvadex.weatherlibrary.weatherapi.GeoCellWeather;
import com.ixvadex.widgetdesigncommonlibrary.WidgetUtils;

class OpenDayDetailsClickListener implements View.OnClickListener {
    private final FragmentAnalogClockZip fragment;
    private final Activity activity;

    OpenDayDetailsClickListener(FragmentAnalogClockZip fragment, Activity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        GeoCellWeather w = fragment.getGeoCellWeather(activity);
        // The index is computed from the weather at click time, so it follows the currently loaded
        // forecast.
        int todayIndex = WidgetUtils.getTodayIndex(w);
        Intent intent = new Intent(activity, ActivityTabbedDayDetails.class);
        // The extra keys match those used by DayItemClickListener, so the details activity reads
        // the same day_id and day_name from either path.
        intent.putExtra("day_id", todayIndex);
        intent.putExtra("day_name", WeatherHelper.getTodayRelativeString());
        fragment.startActivity(intent);
    }
}
