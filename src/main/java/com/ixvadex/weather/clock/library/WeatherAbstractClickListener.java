/*
 * Opens the search screen through ActivityWeatherAbstract's static openSearch, passing the main
 * activity, when clicked.
 */
package com.ixvadex.weather.clock.library;

import android.view.View;

final class WeatherAbstractClickListener implements View.OnClickListener {
    final MainFragmentActivity activity;

    WeatherAbstractClickListener(MainFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ActivityWeatherAbstract.openSearch(activity);
    }
}
