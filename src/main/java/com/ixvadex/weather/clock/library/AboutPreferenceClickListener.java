/*
 * Shows a long toast with the about text from the string resources when a preference is clicked,
 * and reports the click as handled to the preference framework.
 */
package com.ixvadex.weather.clock.library;

import android.preference.Preference;
import android.widget.Toast;

import com.ixvadex.weather.nature.R;

final class AboutPreferenceClickListener implements Preference.OnPreferenceClickListener {
    final SettingsActivity activity;

    AboutPreferenceClickListener(final SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onPreferenceClick(final Preference preference) {
        Toast.makeText(this.activity, this.activity.getString(R.string.pref_about_toast), Toast.LENGTH_LONG).show();
        return true;
    }
}
