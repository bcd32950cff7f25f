/*
 * Saves the metric setting from a two-button group on the settings screen. Only the second button
 * stores true; the first button, no selection or any other id store false. The widgets are then
 * reset.
 */
package com.ixvadex.weather.clock.library;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ixvadex.mobilerisecommonlibrary.CommonLibrary;

final class ModeRadioCheckedListener implements android.widget.RadioGroup.OnCheckedChangeListener {
    final ActivitySettings settings;
    final RadioGroup group;
    final RadioButton firstButton;
    final RadioButton secondButton;

    ModeRadioCheckedListener(ActivitySettings activitySettings, RadioGroup radioGroup2, RadioButton radioButton, RadioButton radioButton2) {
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
            String tag = AppConstants.LOG_TAG;
            boolean logEnabled = CommonLibrary.isLogEnabled;
            enabled = true;
        }
        // MainFragmentActivity.isPaused is a shared static flag that this method sets to true
        // before saving and resetting, and it is still set when the method returns.
        MainFragmentActivity.isPaused = true;
        AppConstants.setUseMetricEnabled(this.settings, enabled);
        // Widgets are reset after the save, so a reset that reads the metric setting sees the new
        // value.
        WeatherHelper.resetAllWidgets(this.settings);
    }
}
