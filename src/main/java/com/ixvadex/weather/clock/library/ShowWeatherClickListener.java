/*
 * Opens the search screen through MainFragmentActivity.openSearch when the view is clicked.
 */
package com.ixvadex.weather.clock.library;

import android.view.View;

final class ShowWeatherClickListener implements View.OnClickListener {

    final MainFragmentActivity activity;

    ShowWeatherClickListener(MainFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MainFragmentActivity.openSearch(activity);
    }
}
