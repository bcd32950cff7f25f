/*
 * Turns the app's sound setting off when the radio button given at construction becomes the
 * checked one, and on for any other checked id in the group.
 */
package com.ixvadex.weather.clock.library;

import android.app.Activity;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ixvadex.mobilerisecommonlibrary.CommonLibrary;

final class ButtonRadioCheckedListener implements android.widget.RadioGroup.OnCheckedChangeListener {
    final RadioButton button;
    final Activity activity;

    ButtonRadioCheckedListener(RadioButton radioButton, Activity activity) {
        this.button = radioButton;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        String tag;
        boolean logEnabled;
        // The id passed in by the group is compared with the stored button's id; when the group is
        // cleared it passes -1, which also lands in the sound-on branch.
        if (i == this.button.getId()) {
            tag = AppConstants.LOG_TAG;
            logEnabled = CommonLibrary.isLogEnabled;
            AppConstants.setSoundEnabled(this.activity, false);
            return;
        }
        tag = AppConstants.LOG_TAG;
        logEnabled = CommonLibrary.isLogEnabled;
        AppConstants.setSoundEnabled(this.activity, true);
    }
}
