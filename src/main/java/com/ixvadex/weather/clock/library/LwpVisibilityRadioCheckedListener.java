/*
 * Switches the live-wallpaper settings between two layouts from one radio group. The stored
 * group's checked id is compared with the given button. A match sets the flag to true and hides
 * the other three groups, while any other selection, or none, shows them again and saves false.
 */
package com.ixvadex.weather.clock.library;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * Hides the three option groups when the given button is checked, and stores that the live
 * wallpaper then uses the selected city.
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
        boolean useSelectedCity = false;
        if (this.group.getCheckedRadioButtonId() == this.button.getId()) {
            useSelectedCity = true;
            // INVISIBLE rather than GONE keeps the groups' space, so the rest of the layout does
            // not shift when they are hidden.
            this.firstGroup.setVisibility(View.INVISIBLE);
            this.secondGroup.setVisibility(View.INVISIBLE);
            this.thirdGroup.setVisibility(View.INVISIBLE);
        } else {
            this.firstGroup.setVisibility(View.VISIBLE);
            this.secondGroup.setVisibility(View.VISIBLE);
            this.thirdGroup.setVisibility(View.VISIBLE);
        }
        // The flag is saved after the visibility change on every callback, so the stored value and
        // what the screen shows stay in step.
        AppConstants.setLwpUseSelectedCity(this.lwp, useSelectedCity);
    }
}
