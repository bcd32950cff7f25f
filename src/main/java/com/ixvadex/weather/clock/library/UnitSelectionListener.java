/*
 * Saves the live-wallpaper cloud level whenever the checked button in a three-button RadioGroup
 * changes. The checked button is mapped to 0, 1 or 2 by which stored button it matches, and the
 * level is written through AppConstants.setLwpCloudLevel.
 */
package com.ixvadex.weather.clock.library;

import android.widget.RadioButton;
import android.widget.RadioGroup;

final class UnitSelectionListener implements RadioGroup.OnCheckedChangeListener
{
    final ActivitySettingsLWP activity;
    final RadioGroup          radioGroup;
    final RadioButton         firstRadioButton;
    final RadioButton         secondRadioButton;
    final RadioButton         thirdRadioButton;

    UnitSelectionListener(ActivitySettingsLWP activity,
                          RadioGroup radioGroup,
                          RadioButton firstRadioButton,
                          RadioButton secondRadioButton,
                          RadioButton thirdRadioButton)
    {
        this.activity = activity;
        this.radioGroup = radioGroup;
        this.firstRadioButton = firstRadioButton;
        this.secondRadioButton = secondRadioButton;
        this.thirdRadioButton = thirdRadioButton;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId)
    {
        // Reads the checked id from the stored group rather than the checkedId argument; both name
        // the same selection when this listener is attached to radioGroup.
        int radioButtonID = radioGroup.getCheckedRadioButtonId();
        // The default 0 also covers a cleared group, whose id is -1, and any unknown button, so
        // level 0 is saved in those cases.
        int cloudLevel = 0;

        if (radioButtonID == firstRadioButton.getId())
        {
            cloudLevel = 0;
        } else if (radioButtonID == secondRadioButton.getId())
        {
            cloudLevel = 1;
        } else if (radioButtonID == thirdRadioButton.getId())
        {
            cloudLevel = 2;
        }
        // Saved on every change, with the activity as the context.
        AppConstants.setLwpCloudLevel(activity, cloudLevel);
    }
}
