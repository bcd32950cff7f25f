/*
 * Shows a collapsible, ten-day forecast list for whichever weather location is currently selected.
 * onCreateView inflates the layout and then calls loadWeather, which reads cached weather for the
 * selected id. If the cache is empty, it hides the whole container. Otherwise setupList builds a
 * new AdapterListViewNext10Days, attaches a header click listener and starts every day section
 * folded.
 */
package com.ixvadex.weather.clock.library;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ixvadex.mobilerisecommonlibrary.CommonLibrary;
import com.ixvadex.weather.nature.R;
import com.ixvadex.weatherlibrary.weatherapi.GeoCellWeather;
import com.ixvadex.weatherlibrary.weatherapi.Hourly;
import com.ixvadex.weatherlibrary.weatherapi.WeatherHelper;

import se.emilsjolander.stickylistheaders.ExpandableStickyListHeadersListView;

public class Fragment10DayZip extends Fragment {
    WeatherHelper weatherHelper = new WeatherHelper();
    com.ixvadex.weather.clock.library.WeatherHelper helper = new com.ixvadex.weather.clock.library.WeatherHelper();
    Context context;
    ExpandableStickyListHeadersListView listView;
    AdapterListViewNext10Days adapter;
    Hourly[] hourlyData;
    private View rootView;
    /**
     * Read from the "num" fragment argument in onCreate. It falls back to 1 when no arguments were
     * supplied.
     */
    private int dayNum;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        String tag = AppConstants.LOG_TAG;
        boolean debug = CommonLibrary.debugEnabled;

        if (this.getArguments() != null) {
            dayNum = this.getArguments().getInt("num");
        } else {
            dayNum = 1;
        }

        super.onCreate(savedInstanceState);

    }

    @Override
    public void onStart() {
        String tag = AppConstants.LOG_TAG;
        boolean debug = CommonLibrary.debugEnabled;

        super.onStart();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Stored for later use by this fragment; loadWeather itself is passed the activity
        // directly.
        context = this.getActivity();
        rootView = inflater.inflate(
                R.layout.main_fragment_10days, container, false);


        com.ixvadex.weather.clock.library.WeatherHelper.getPrimaryHue(rootView.getContext());

        // Must run after rootView is assigned, because loadWeather returns without doing anything
        // while rootView is null.
        loadWeather(getActivity());
        return rootView;
    }


    @Override
    public void onResume() {
        String tag = AppConstants.LOG_TAG;
        boolean debug = CommonLibrary.debugEnabled;
        if (weatherHelper == null) {
            weatherHelper = new WeatherHelper();
        }
        if (helper == null) {
            helper = new com.ixvadex.weather.clock.library.WeatherHelper();
        }

        super.onResume();
    }

    @Override
    public void onPause() {

        super.onPause();
    }

    @Override
    public void onStop() {


        super.onStop();
    }

    /**
     * Can be called again at any time to rebuild the list from the current cache contents. Each
     * call replaces the adapter instead of updating it.
     */
    public final void loadWeather(Activity activity) {
        if (activity == null) {
            return;
        }

        // Guards calls made before onCreateView has inflated the layout.
        if (rootView == null) {
            String tag = AppConstants.LOG_TAG;
            boolean debug = CommonLibrary.debugEnabled;
            return;
        }

        LinearLayout fragmentContainer = (LinearLayout) rootView.findViewById(R.id.linearLayoutFragmentContainer);

        // The selected weather id returned by the app's WeatherHelper is used as the widget id key
        // into the library's weather cache.
        GeoCellWeather weather = WeatherHelper.getCachedWeatherByAppWidgetId(activity, com.ixvadex.weather.clock.library.WeatherHelper.getSelectedWeatherId(activity));

        // With nothing cached, only the container is hidden; any adapter already set on the list
        // stays in place.
        if (weather == null) {
            fragmentContainer.setVisibility(View.GONE);

            return;
        }
        hourlyData = new Hourly[24];
        fragmentContainer.setVisibility(View.VISIBLE);
        listView = (ExpandableStickyListHeadersListView) rootView.findViewById(R.id.listViewHourSlices);
        setupList(activity, listView, weather);


    }

    private void setupList(Activity activity, ExpandableStickyListHeadersListView listView, GeoCellWeather weather) {
        // The old adapter is told to stop its loading before it is replaced, so it does not keep
        // working for a list it no longer feeds.
        if (adapter != null)
            adapter.cancelLoading();

        adapter = new AdapterListViewNext10Days(activity, weather);
        AppConstants.getTextColor();
        AppConstants.getSecondaryTextColor();
        listView.setAdapter(adapter);
        listView.invalidateViews();
        // The listener receives both the fragment and the list, so a header tap can expand or
        // collapse that section.
        listView.setOnHeaderClickListener(new HourSliceListener(this, listView));

        // Collapses header ids 0 through 9, so all ten day sections start folded and only their
        // headers show.
        for (int i = 0; i < 10; i++) {
            listView.collapse(i);
        }
        // Signals the adapter after the collapse calls so the list redraws in its folded state.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        if (adapter != null)
            listView.setAdapter(adapter);

        super.onDestroy();
    }
}
