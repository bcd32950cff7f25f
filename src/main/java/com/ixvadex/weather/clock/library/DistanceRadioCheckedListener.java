package com.ixvadex.weather.clock.library;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ixvadex.mobilerisecommonlibrary.CommonLibrary;

/**
 * Saves the distance unit: true only when the second button is checked.
 */
final class DistanceRadioCheckedListener implements android.widget.RadioGroup.OnCheckedChangeListener {
    final ActivitySettings settings;
    final RadioGroup group;
    final RadioButton firstButton;
    final RadioButton secondButton;

    DistanceRadioCheckedListener(ActivitySettings activitySettings, RadioGroup radioGroup2, RadioButton radioButton, RadioButton radioButton2) {
        this.settings = activitySettings;
        this.group = radioGroup2;
        this.firstButton = radioButton;
        this.secondButton = radioButton2;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        int checkedRadioButtonId = this.group.getCheckedRadioButtonId();
        int id = this.firstButton.getId();
        boolean enabled = false;
        if (checkedRadioButtonId == id) {
            String tag = AppConstants.LOG_TAG;
            boolean logEnabled = CommonLibrary.isLogEnabled;
        } else if (checkedRadioButtonId == this.secondButton.getId()) {
            // Any id other than the second button, including none, falls back to false.
            enabled = true;
            String tag = AppConstants.LOG_TAG;
            boolean logEnabled = CommonLibrary.isLogEnabled;
        }
        AppConstants.setUnitMetricDistance(this.settings, enabled);
        // Every widget is redrawn so distances show in the new unit.
        WeatherHelper.resetAllWidgets(this.settings);
    }
}
