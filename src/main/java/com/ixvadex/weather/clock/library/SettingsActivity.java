/*
 * Preference screen built from the preferences XML, with a click listener on the about entry.
 * While resumed, it listens for shared-preference changes through a PreferenceChangeListener. On
 * pause it removes that listener and finishes, so leaving the screen closes it.
 */
package com.ixvadex.weather.clock.library;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

import com.ixvadex.weather.nature.R;

public class SettingsActivity extends PreferenceActivity {
    private SharedPreferences preferences;
    /**
     * Kept in a field so the same instance is unregistered in onPause. SharedPreferences holds
     * listeners only weakly, so this strong reference also keeps the listener alive.
     */
    private final SharedPreferences.OnSharedPreferenceChangeListener preferenceChangeListener = new PreferenceChangeListener(this);

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
        findPreference(getString(R.string.pref_about_key)).setOnPreferenceClickListener(new AboutPreferenceClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.valmetra.unity.livewallpaper.a_2.d().a();
        // The preferences object is only assigned here, so onPause relies on onResume having run
        // first.
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        preferences.registerOnSharedPreferenceChangeListener(this.preferenceChangeListener);
    }

    @Override
    protected void onPause() {
        super.onPause();
        preferences.unregisterOnSharedPreferenceChangeListener(this.preferenceChangeListener);
        finish();
    }
}
