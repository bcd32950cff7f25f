/*
 * Opens the settings screen in a new task with a push-up transition when clicked.
 */
package com.ixvadex.weather.clock.library;

import android.content.Intent;
import android.view.View;

import com.ixvadex.weather.nature.R;

final class SettingsClickListener implements View.OnClickListener {
    final MainFragmentActivity activity;

    SettingsClickListener(MainFragmentActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(activity, ActivitySettings.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        // The transition is set right after startActivity because it applies to the launch just
        // made.
        activity.overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
    }
}
