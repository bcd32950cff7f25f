/*
 * Saves the live-wallpaper sound setting as true only while the stored group's checked id equals
 * the given button's id; any other button, or no selection, saves false.
 */
package com.ixvadex.weather.clock.library;

import android.widget.RadioButton;
import android.widget.RadioGroup;

final class LwpRadioCheckedListener implements android.widget.RadioGroup.OnCheckedChangeListener {
    final ActivitySettingsLWP lwp;
    final RadioGroup group;
    final RadioButton button;

    LwpRadioCheckedListener(ActivitySettingsLWP activitySettingsLWP, RadioGroup radioGroup2, RadioButton radioButton) {
        this.lwp = activitySettingsLWP;
        this.group = radioGroup2;
        this.button = radioButton;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        boolean enabled = this.group.getCheckedRadioButtonId() == this.button.getId();
        AppConstants.setLwpSoundEnabled(this.lwp, enabled);
    }
}
