/*
 * Saves the refresh-time choice of the settings screen as a float preference under
 * key_preference_refresh_time. The value is chosen by the position of the checked button inside
 * the group, not by its id, so the mapping follows the order of the children in the layout.
 */
package com.ixvadex.weather.clock.library;

import android.content.SharedPreferences;
import android.widget.RadioGroup;

import com.ixvadex.mobilerisecommonlibrary.CommonLibrary;

final class RefreshTimeRadioCheckedListener implements android.widget.RadioGroup.OnCheckedChangeListener {
    final ActivitySettings settings;
    final RadioGroup group;
    final SharedPreferences.Editor preferencesEditor;

    RefreshTimeRadioCheckedListener(ActivitySettings activitySettings, RadioGroup radioGroup2, SharedPreferences.Editor editor) {
        this.settings = activitySettings;
        this.group = radioGroup2;
        this.preferencesEditor = editor;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        int checkedRadioButtonId = this.group.getCheckedRadioButtonId();
        int indexOfChild = this.group.indexOfChild(this.group.findViewById(checkedRadioButtonId));
        // Position 0 gives 0.5, position 1 gives 1.0, and every other position keeps this 2.0
        // default; with nothing checked, findViewById gets -1, returns null, indexOfChild gives -1
        // and 2.0 is stored.
        float f = 2.0f;
        String tag;
        boolean logEnabled;
        if (indexOfChild == 0) {
            f = 0.5f;
            tag = AppConstants.LOG_TAG;
            logEnabled = CommonLibrary.isLogEnabled;
        } else if (indexOfChild == 1) {
            f = 1.0f;
            tag = AppConstants.LOG_TAG;
            logEnabled = CommonLibrary.isLogEnabled;
        } else {
            tag = AppConstants.LOG_TAG;
            logEnabled = CommonLibrary.isLogEnabled;
        }
        this.preferencesEditor.putFloat("key_preference_refresh_time", f);
        // commit writes synchronously, so the value is stored before the callback returns, and any
        // other edits already put on this shared editor are written with it.
        this.preferencesEditor.commit();
    }
}
