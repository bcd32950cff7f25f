/*
 * Reacts to changes in the distance-unit radio group of the settings screen. It reads the checked
 * id from the stored group rather than the callback argument, saves the resulting flag through
 * AppConstants, and then asks WeatherHelper to reset all widgets.
 */
package com.ixvadex.weather.clock.library;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ixvadex.mobilerisecommonlibrary.CommonLibrary;

/**
 * Saves the distance unit: true (km/h) only when the km/h button is checked.
 */
final class DistanceRadioCheckedListener implements android.widget.RadioGroup.OnCheckedChangeListener {
    final ActivitySettings settings;
    final RadioGroup group;
    final RadioButton mphButton;
    final RadioButton kmphButton;

    DistanceRadioCheckedListener(ActivitySettings activitySettings, RadioGroup radioGroup2, RadioButton mphButton, RadioButton kmphButton) {
        this.settings = activitySettings;
        this.group = radioGroup2;
        this.mphButton = mphButton;
        this.kmphButton = kmphButton;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        int checkedRadioButtonId = this.group.getCheckedRadioButtonId();
        int id = this.mphButton.getId();
        boolean enabled = false;
        // Checking the mph button leaves enabled at its false default, so it stores the same value
        // as having nothing checked.
        if (checkedRadioButtonId == id) {
            String tag = AppConstants.LOG_TAG;
            boolean logEnabled = CommonLibrary.isLogEnabled;
        } else if (checkedRadioButtonId == this.kmphButton.getId()) {
            // Any id other than the km/h button, including none, falls back to false.
            enabled = true;
            String tag = AppConstants.LOG_TAG;
            boolean logEnabled = CommonLibrary.isLogEnabled;
        }
        // The setting is saved before the widget reset, so a reset that reads the distance unit
        // sees the new value.
        AppConstants.setUnitMetricDistance(this.settings, enabled);
        WeatherHelper.resetAllWidgets(this.settings);
    }
}
