/*
 * Click handler that opens search through the static MainFragmentActivity.openSearch, using the
 * activity stored at construction.
 */
package com.ixvadex.weather.clock.library;

import android.app.Activity;
import android.view.View;

class MainActivityActionClickListener implements View.OnClickListener {
    private final FragmentCityListZip fragment;
    private final Activity activity;

    MainActivityActionClickListener(FragmentCityListZip fragment, Activity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The clicked view plays no part in the call.
        MainFragmentActivity.openSearch(activity);
    }
}
