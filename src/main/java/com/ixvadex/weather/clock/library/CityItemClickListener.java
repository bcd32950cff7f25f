/*
 * Handles a tap on a city row. It marks the list as refreshing and loading, stores the chosen row
 * as a negative id in a way that depends on the host activity, and then reloads the cities. Only
 * the widget-location host forces that reload.
 */
package com.ixvadex.weather.clock.library;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.ixvadex.mobilerisecommonlibrary.CommonLibrary;
import com.ixvadex.weather.clock.library.widget.WidgetLocationConfigureActivity;

class CityItemClickListener implements AdapterView.OnItemClickListener {
    private final FragmentCityListZip fragment;
    private final Activity activity;

    CityItemClickListener(FragmentCityListZip fragment, Activity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    // This listener is called when someone clicks on a list item
    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        if (CommonLibrary.isLogEnabled)
            Log.d(AppConstants.LOG_TAG,
                    "MainFragment setOnItemClickListener position=" + position);

        // These static flags are set before any branch runs, so they are raised even when the host
        // matches none of the three activity types.
        FragmentCityListZip.isRefreshing = true;
        FragmentCityListZip.isLoading = true;

        boolean forceReload = false;
        // Row positions are stored as -(position + 1): position 0 becomes -1 and position 2
        // becomes -3, so a tapped row never maps to 0. In this branch the id is saved before the
        // refresh calls that follow.
        if (MainFragmentActivity.class.isInstance(activity)) {
            // Save selected location
            WeatherHelper.setSelectedWeatherId(activity, -(position + 1));
            MainFragmentActivity mainFragmentActivity = (MainFragmentActivity) activity;
            mainFragmentActivity.onWeatherSelectionComplete();
            WeatherHelper.refreshAllViews(activity);
            mainFragmentActivity.refreshAllFragments(false);
        } else if (ActivitySearch.class.isInstance(activity)) {
            WeatherHelper.setSelectedWeatherId(activity, -(position + 1));
            ActivitySearch activitySearch = (ActivitySearch) activity;
            activitySearch.finishWithResult();
        } else if (WidgetLocationConfigureActivity.class.isInstance(activity)) {
            // The widget configure screen keeps the id in its own static setter instead of
            // WeatherHelper, and it is the only case that forces the reload.
            WidgetLocationConfigureActivity.setGeoPointSourceId(-(position + 1));
            forceReload = true;
        }
        // This runs for every host, including one that matches none of the branches above.
        fragment.loadCities(activity, forceReload);
    }
}
