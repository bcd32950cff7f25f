/*
 * Shows one forecast day's hours as an expandable list with sticky headers on the tabbed
 * day-details screen. onCreateView takes the day index from the host ActivityTabbedDayDetails.
 * Each onResume reads the cached weather for the selected location. When none is cached it hides
 * the container; otherwise it cancels the previous adapter's header task and builds a new
 * AdapterListViewHourlyDetails for that day. onDestroy cancels the current adapter's header task.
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

import com.ixvadex.weather.nature.R;
import com.ixvadex.weatherlibrary.weatherapi.GeoCellWeather;
import com.ixvadex.weatherlibrary.weatherapi.Hourly;
import com.ixvadex.weatherlibrary.weatherapi.WeatherHelper;

import se.emilsjolander.stickylistheaders.ExpandableStickyListHeadersListView;

public class FragmentHourlyDetails extends Fragment {

    private int itemNumber;
    private View rootView;
    ExpandableStickyListHeadersListView listView;
    AdapterListViewHourlyDetails adapter;
    Context context;
    int dayIndex = -1;
    WeatherHelper weatherApi = new WeatherHelper();
    com.ixvadex.weather.clock.library.WeatherHelper helper = new com.ixvadex.weather.clock.library.WeatherHelper();
    Hourly hourlies[];
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Falls back to 1 when the fragment has no arguments.
        this.itemNumber = getArguments() != null ? getArguments().getInt("num") : 1;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        context = this.getActivity();
        this.rootView = inflater.inflate(R.layout.fragment_hourly_details, container, false);
        com.ixvadex.weather.clock.library.WeatherHelper.getPrimaryHue(rootView.getContext());
        // The host must be an ActivityTabbedDayDetails, otherwise this cast throws.
        dayIndex = ((ActivityTabbedDayDetails) getActivity()).selectedDayId;


        return this.rootView;
    }

    @Override
    public void onResume() {

        if (weatherApi == null) {
            weatherApi = new WeatherHelper();
        }

        if (helper == null) {
            helper = new com.ixvadex.weather.clock.library.WeatherHelper();
        }


        Activity activity = this.getActivity();
        if (activity != null) {
            if (this.rootView != null) {
                LinearLayout linearLayoutContainer = (LinearLayout) this.rootView.findViewById(R.id.linearLayoutFragmentContainer);
                GeoCellWeather cachedWeather = WeatherHelper.getCachedWeatherByAppWidgetId(activity, com.ixvadex.weather.clock.library.WeatherHelper.getSelectedWeatherId(activity));
                // Without cached weather the whole container is hidden rather than showing an
                // empty list.
                if (cachedWeather == null) {
                    linearLayoutContainer.setVisibility(View.GONE);

                } else {
                    hourlies = new Hourly[24];

                    linearLayoutContainer.setVisibility(View.VISIBLE);

                    listView = (ExpandableStickyListHeadersListView) rootView.findViewById(R.id.listViewHourSlices);
                    // The old adapter's header task is cancelled before a new adapter replaces it
                    // on each resume.
                    if (adapter != null)
                        adapter.cancelHeaderTask();
                    adapter = new AdapterListViewHourlyDetails(activity, cachedWeather, dayIndex);
                    // Chart defaults and theme are applied before the adapter is attached to the
                    // list.
                    AppConstants.applyChartDefaults();
                    AppConstants.applyChartTheme();
                    listView.setAdapter(adapter);
                    listView.invalidateViews();
                    listView.setOnHeaderClickListener(new HourlyHeaderClickListener(this, listView));
                    // collapse is called for every index from 0 to getCount() - 1.
                    final int groupCount = adapter.getCount();
                    for (int i = 0; i < groupCount; i++) {
                        listView.collapse(i);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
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

    @Override
    public void onDestroy() {
        // The adapter's header task is cancelled and the adapter is attached to the list again.
        if (adapter != null) {
            adapter.cancelHeaderTask();
            listView.setAdapter(adapter);
        }
        super.onDestroy();
    }

}
