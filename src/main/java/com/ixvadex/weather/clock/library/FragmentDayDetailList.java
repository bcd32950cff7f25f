/*
 * Shows the hour slices of one forecast day for the currently selected location. The day comes
 * from the "day_id" argument in onCreateView; it is saved under "dayId" and restored in
 * onActivityCreated, which runs later and so takes precedence. Each onResume looks up cached
 * weather for the selected id and builds a fresh adapter, or hides the container when nothing is
 * cached.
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
import android.widget.ListView;

import com.ixvadex.weather.nature.R;
import com.ixvadex.weatherlibrary.weatherapi.GeoCellWeather;
import com.ixvadex.weatherlibrary.weatherapi.WeatherHelper;

public class FragmentDayDetailList extends Fragment {
    Context context;
    AdapterListViewHourSlicesForDayDetailsZip adapter;
    private View rootView;

    boolean isActive = false;
    /**
     * Stays -1 when neither the arguments nor the saved state supply a day.
     */
    int dayId = -1;

    WeatherHelper weatherHelper = new WeatherHelper();
    com.ixvadex.weather.clock.library.WeatherHelper helper = new com.ixvadex.weather.clock.library.WeatherHelper();

    public FragmentDayDetailList() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt("dayId", dayId);
        super.onSaveInstanceState(outState);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated runs after onCreateView, so a saved dayId replaces the value read from
        // the arguments.
        if (savedInstanceState != null)
            dayId = savedInstanceState.getInt("dayId");
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container, final Bundle savedInstanceState) {
        context = getActivity();
        rootView = inflater.inflate(R.layout.fragment_daydetaillist,
                container, false);
        Bundle arguments = getArguments();
        if (arguments != null) {
            dayId = arguments.getInt("day_id", -1);
        }

        return rootView;
    }

    @Override
    public void onResume() {
        if (weatherHelper == null) {
            weatherHelper = new WeatherHelper();
        }
        if (helper == null) {
            helper = new com.ixvadex.weather.clock.library.WeatherHelper();
        }
        LinearLayout linearLayoutFragmentContainer = (LinearLayout) rootView.findViewById(R.id.linearLayoutFragmentContainer);

        // The selected id is resolved on every resume, so a selection changed elsewhere shows up
        // when the fragment returns.
        GeoCellWeather geoCellWeather = WeatherHelper.getCachedWeatherByAppWidgetId(getActivity(), com.ixvadex.weather.clock.library.WeatherHelper.getSelectedWeatherId(getActivity()));

        if (geoCellWeather == null) {
            linearLayoutFragmentContainer.setVisibility(View.GONE);
        } else {

            linearLayoutFragmentContainer.setVisibility(View.VISIBLE);
            final ListView listViewHourSlices = (ListView) rootView.findViewById(R.id.listViewHourSlices);
            Activity activity = getActivity();

            // The adapter is rebuilt on each resume so it uses the current cached weather and
            // dayId.
            adapter = new AdapterListViewHourSlicesForDayDetailsZip(activity, geoCellWeather, dayId);
            listViewHourSlices.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }

        super.onResume();
    }

    @Override
    public void onPause() {
        isActive = false;

        super.onPause();
    }

    @Override
    public void onStop() {
        isActive = false;

        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
