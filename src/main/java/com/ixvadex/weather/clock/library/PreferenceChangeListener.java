/*
 * Forwards the key of every changed shared preference to the a method of the object returned by
 * a_2.d(), with nothing else done on the change.
 */
package com.ixvadex.weather.clock.library;

import android.content.SharedPreferences;

final class PreferenceChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    final SettingsActivity activity;

    PreferenceChangeListener(final SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSharedPreferenceChanged(final SharedPreferences sharedPreferences, final String s) {
        com.valmetra.unity.livewallpaper.a_2.d().a(s);
    }
}
