/*
 * Saves the live-wallpaper wind level chosen in a three-button radio group. It reads the checked
 * id from the stored group rather than the callback argument and maps the buttons given at
 * construction, in order, to a value passed to AppConstants.setLwpWindLevel.
 */
package com.ixvadex.weather.clock.library;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ixvadex.mobilerisecommonlibrary.CommonLibrary;

/**
 * Stores a wind level of 0, 1 or 2 for the first, second or third button.
 */
final class LwpSizeRadioCheckedListener implements android.widget.RadioGroup.OnCheckedChangeListener {
    final ActivitySettingsLWP lwp;
    final RadioGroup group;
    final RadioButton firstButton;
    final RadioButton secondButton;
    final RadioButton thirdButton;

    LwpSizeRadioCheckedListener(ActivitySettingsLWP activitySettingsLWP, RadioGroup radioGroup2, RadioButton radioButton, RadioButton radioButton2, RadioButton radioButton3) {
        this.lwp = activitySettingsLWP;
        this.group = radioGroup2;
        this.firstButton = radioButton;
        this.secondButton = radioButton2;
        this.thirdButton = radioButton3;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        int checkedRadioButtonId = this.group.getCheckedRadioButtonId();
        // 0 is the default, so a cleared group (id -1) or an id matching none of the three buttons
        // stores the same level as the first button.
        int windLevel = 0;
        if (checkedRadioButtonId == this.firstButton.getId()) {
            String tag = AppConstants.LOG_TAG;
            boolean logEnabled = CommonLibrary.isLogEnabled;
        } else if (checkedRadioButtonId == this.secondButton.getId()) {
            windLevel = 1;
            String tag = AppConstants.LOG_TAG;
            boolean logEnabled = CommonLibrary.isLogEnabled;
        } else if (checkedRadioButtonId == this.thirdButton.getId()) {
            windLevel = 2;
            String tag = AppConstants.LOG_TAG;
            boolean logEnabled = CommonLibrary.isLogEnabled;
        }
        // The level is written on every change; checking the third button, for example, sets
        // windLevel to 2 and stores 2 directly.
        AppConstants.setLwpWindLevel(this.lwp, windLevel);
    }
}
