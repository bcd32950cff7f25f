/*
 * Applies one of eight theme styles chosen by the index given at construction. The index is first
 * saved as the app style, the matching style is applied to the settings activity's theme, and then
 * ActivitySettings.restartApplication is called.
 */
package com.ixvadex.weather.clock.library;

import android.view.View;

import com.ixvadex.weather.nature.R;

final class ThemeClickListener implements View.OnClickListener {
    final int index;
    final ActivitySettings settings;

    ThemeClickListener(ActivitySettings activitySettings, int i) {
        this.settings = activitySettings;
        this.index = i;
    }

    @Override
    public final void onClick(View view) {
        // The index is saved before anything else, so an index outside 0 to 7, which applies no
        // style, is still stored and still followed by a restart.
        WeatherHelper.setAppStyleId(this.settings, this.index);
        if (this.index == 0) {
            // applyStyle with force true lets the chosen style override attributes already set in
            // the theme; index 3, for example, applies Theme4.
            this.settings.getTheme().applyStyle(R.style.Theme1, true);
        } else if (this.index == 1) {
            this.settings.getTheme().applyStyle(R.style.Theme2, true);
        } else if (this.index == 2) {
            this.settings.getTheme().applyStyle(R.style.Theme3, true);
        } else if (this.index == 3) {
            this.settings.getTheme().applyStyle(R.style.Theme4, true);
        } else if (this.index == 4) {
            this.settings.getTheme().applyStyle(R.style.Theme5, true);
        } else if (this.index == 5) {
            this.settings.getTheme().applyStyle(R.style.Theme6, true);
        } else if (this.index == 6) {
            this.settings.getTheme().applyStyle(R.style.Theme7, true);
        } else if (this.index == 7) {
            this.settings.getTheme().applyStyle(R.style.Theme8, true);
        }
        ActivitySettings.restartApplication(this.settings);
    }
}
