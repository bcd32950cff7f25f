/*
 * Opens ActivityProvider in a new task, with isActivityProviderFirstStart set to false.
 */
package com.ixvadex.weather.clock.library;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class OpenProviderClickListener implements View.OnClickListener {
    private final FragmentCityListZip fragment;
    private final Activity activity;

    OpenProviderClickListener(FragmentCityListZip fragment, Activity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent serviceIntent = new Intent(activity, ActivityProvider.class);
        serviceIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The false value and its key must match what ActivityProvider reads, or the screen falls
        // back to whatever default it uses.
        serviceIntent.putExtra("isActivityProviderFirstStart",
                false);

        fragment.startActivity(serviceIntent);
    }
}
