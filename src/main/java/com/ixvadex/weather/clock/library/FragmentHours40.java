/*
 * Shows five days of forecast as forty three-hour rows grouped under expandable sticky day
 * headers. onCreate takes the page number from the "num" argument. onCreateView looks up the
 * cached weather for the selected weather id and hides the container when nothing is cached.
 * Otherwise it binds a ListViewHourSlicesAdapter and a header click listener, and starts with
 * every day collapsed. onResume recreates the two helper objects if they have been cleared.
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
import com.ixvadex.weatherlibrary.weatherapi.WeatherHelper;

import se.emilsjolander.stickylistheaders.ExpandableStickyListHeadersListView;

public class FragmentHours40 extends Fragment {
	/**
	 * Defaults to 1 when the fragment has no arguments; otherwise it is read from the "num"
	 * argument.
	 */
	private int pageNumber;

	private View rootView;

	ExpandableStickyListHeadersListView listView;

	ListViewHourSlicesAdapter adapter;

	/**
	 * Static, so it is shared by every instance and holds the activity of whichever instance last
	 * created its view.
	 */
	static Context context;

	boolean isActive = false;

	com.ixvadex.weatherlibrary.weatherapi.WeatherHelper weatherApi = new com.ixvadex.weatherlibrary.weatherapi.WeatherHelper();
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

		rootView = inflater.inflate(R.layout.main_fragment_hours40, container,
				false);

		LinearLayout layoutFragmentContainer = (LinearLayout) rootView
				.findViewById(R.id.linearLayoutFragmentContainer);

		// The cache lookup is keyed by the selected weather id. A null result means nothing is
		// cached yet, and the list is not built at all.
		GeoCellWeather geoCellWeather = WeatherHelper
				.getCachedWeatherByAppWidgetId(getActivity(),
						com.ixvadex.weather.clock.library.WeatherHelper.getSelectedWeatherId(getActivity()));

		if (geoCellWeather == null) {
			layoutFragmentContainer.setVisibility(View.GONE);
		} else {

			layoutFragmentContainer.setVisibility(View.VISIBLE);

			listView = (ExpandableStickyListHeadersListView) rootView
					.findViewById(R.id.listViewHourSlices);

			Activity activity = getActivity();

			adapter = new ListViewHourSlicesAdapter(activity,
					geoCellWeather);

			// Header clicks go to Hours40HeaderClickListener, which receives both this fragment
			// and the list.
			listView.setAdapter(adapter);

			listView.setOnHeaderClickListener(new Hours40HeaderClickListener(
					this, listView));

			adapter.notifyDataSetChanged();
			// The adapter reports 40 rows and groups them by position / 8, so this loop collapses
			// headers 0 to 4, one per day. At first only the day headers are visible.
			for (int i = 0; i < adapter.getCount() / 8; i++) {
				listView.collapse(i);
			}
		}
		return rootView;
	}

	@Override
	public void onResume() {
		String logTag = AppConstants.LOG_TAG;
		boolean debug = CommonLibrary.isDebug;

		// The helpers are created with the fragment; this rebuilds them only if they have been set
		// to null.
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
