/*
 * Shows the next-24-hours forecast in an expandable sticky-header list backed by
 * AdapterListViewNext24Zip. onCreate takes the page number from the "num" argument, defaulting to
 * 1. onCreateView returns the bare inflated view when no activity is attached, and hides the
 * container when no weather is cached for the selected weather id. Otherwise it binds the adapter,
 * sets a divider in the main text color and attaches a Next24HeaderClickListener. onResume
 * rebuilds the two helper objects if they are null, and onDestroy sets the adapter on the list
 * again when one exists.
 */
package com.ixvadex.weather.clock.library;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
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

public class FragmentNext24 extends Fragment {

    private int pageNumber;

    private View rootView;

    ExpandableStickyListHeadersListView listView;

    AdapterListViewNext24Zip adapter;

    /**
     * Instance field, set to the hosting activity each time the view is created.
     */
    Context context;

    /**
     * Allocated with 24 empty slots in onCreateView; this class does not fill them.
     */
    Hourly hourlies[];

    com.ixvadex.weatherlibrary.weatherapi.WeatherHelper
            weatherApi = new com.ixvadex.weatherlibrary.weatherapi.WeatherHelper();
    com.ixvadex.weather.clock.library.WeatherHelper utils = new com.ixvadex.weather.clock.library.WeatherHelper();

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // log tag and debug flag are read without further use
        String logTag = AppConstants.LOG_TAG;
        boolean debug = CommonLibrary.isDebug;

        pageNumber = 1;

        if (getArguments() != null) {

            pageNumber = getArguments().getInt("num");
        }

        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        String logTag = AppConstants.LOG_TAG;
        boolean debug = CommonLibrary.isDebug;
        super.onStart();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        context = getActivity();

        rootView = inflater.inflate(R.layout.main_fragment_next24, container,
                false);

        com.ixvadex.weather.clock.library.WeatherHelper.getPrimaryHue(rootView.getContext());

        final Activity activity = getActivity();

        // getActivity() is null while the fragment is detached. Returning early keeps the
        // activity-based lookups below from running.
        if (activity == null) {
            return rootView;
        }

        if (rootView == null) {
            String logTag = AppConstants.LOG_TAG;
            boolean debug = CommonLibrary.isDebug;
            return rootView;
        }

        LinearLayout layoutFragmentContainer = rootView
                .findViewById(R.id.linearLayoutFragmentContainer);

        // Keyed by the selected weather id, as in the forty-hour fragment.
        GeoCellWeather geoCellWeather = WeatherHelper
                .getCachedWeatherByAppWidgetId(activity,
                        com.ixvadex.weather.clock.library.WeatherHelper.getSelectedWeatherId(activity));

        // With no cached weather the container is hidden and the method returns before listView
        // and adapter are assigned, so they keep their previous values.
        if (geoCellWeather == null) {
            layoutFragmentContainer.setVisibility(View.GONE);
            return rootView;
        }

        int size = 24;

        hourlies = new Hourly[size];

        layoutFragmentContainer.setVisibility(View.VISIBLE);

        listView = rootView
                .findViewById(R.id.listViewHourSlices);

        adapter = new AdapterListViewNext24Zip(activity,
                geoCellWeather);

        AppConstants.getHeadingTextColor();

        // The divider is drawn in the main text color, so list separators match the text theme.
        ColorDrawable colorDrawable = new ColorDrawable(
                MainFragmentActivity.getMainTextColor(getActivity()));

        listView.setDivider(colorDrawable);

        listView.setAdapter(adapter);
        listView.invalidateViews();

        // Header taps are handled by Next24HeaderClickListener, which receives this fragment and
        // the list.
        listView.setOnHeaderClickListener(new Next24HeaderClickListener(this, listView));

        adapter.notifyDataSetChanged();

        return rootView;
    }

    @Override
    public void onResume() {
        String logTag = AppConstants.LOG_TAG;
        boolean debug = CommonLibrary.isDebug;

        if (weatherApi == null) {
            weatherApi = new com.ixvadex.weatherlibrary.weatherapi.WeatherHelper();
        }
        if (utils == null) {
            utils = new com.ixvadex.weather.clock.library.WeatherHelper();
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

        // The check on adapter also covers listView, because both are assigned in the same pass of
        // onCreateView.
        if (adapter != null) {
            listView.setAdapter(adapter);
        }
        super.onDestroy();
    }

}
