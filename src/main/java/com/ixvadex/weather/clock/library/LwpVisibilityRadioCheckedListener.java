package com.ixvadex.weather.clock.library;

import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * Hides the three option groups when the given button is checked, and stores that hidden state.
 */
final class LwpVisibilityRadioCheckedListener implements android.widget.RadioGroup.OnCheckedChangeListener {
    final ActivitySettingsLWP lwp;
    final RadioGroup group;
    final RadioButton button;
    final RadioGroup firstGroup;
    final RadioGroup secondGroup;
    final RadioGroup thirdGroup;

    LwpVisibilityRadioCheckedListener(ActivitySettingsLWP activitySettingsLWP, RadioGroup radioGroup2, RadioButton radioButton, RadioGroup radioGroup3, RadioGroup radioGroup4, RadioGroup radioGroup5) {
        this.lwp = activitySettingsLWP;
        this.group = radioGroup2;
        this.button = radioButton;
        this.firstGroup = radioGroup3;
        this.secondGroup = radioGroup4;
        this.thirdGroup = radioGroup5;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        boolean hidden = false;
        if (this.group.getCheckedRadioButtonId() == this.button.getId()) {
            hidden = true;
            // INVISIBLE rather than GONE, so the layout keeps its size while the groups are
            // hidden.
            this.firstGroup.setVisibility(4);
            this.secondGroup.setVisibility(4);
            this.thirdGroup.setVisibility(4);
        } else {
            this.firstGroup.setVisibility(0);
            this.secondGroup.setVisibility(0);
            this.thirdGroup.setVisibility(0);
        }
        // Saved after the views change, so screen and stored value always agree.
        AppConstants.setLwpUseSelectedCity(this.lwp, hidden);
    }
}
