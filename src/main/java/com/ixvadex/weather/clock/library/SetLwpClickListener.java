/*
 * Settings button handler that hands the settings activity to an outside helper on every click and
 * keeps no other state.
 */
package com.ixvadex.weather.clock.library;

import android.view.View;

/**
 * Opens the system preview of the app's live wallpaper from settings, so the user can set it.
 */
final class SetLwpClickListener implements View.OnClickListener {
    final ActivitySettings settings;

    SetLwpClickListener(ActivitySettings activitySettings) {
        this.settings = activitySettings;
    }

    @Override
    public final void onClick(View view) {
        com.valmetra.unity.livewallpaper.b_2.a(this.settings);
    }
}
