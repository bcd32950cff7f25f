/*
 * Stores the state of a "don't show again" checkbox for the leave-app prompt in shared preferences
 * each time the box changes.
 */
package com.ixvadex.weather.clock.library;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

final class DontShowAgainCheckListener implements CompoundButton.OnCheckedChangeListener {
    final ActivityMainAbstract activity;
    final SharedPreferences.Editor editor;

    DontShowAgainCheckListener(final ActivityMainAbstract activity, final SharedPreferences.Editor editor) {
        this.activity = activity;
        this.editor = editor;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton compoundButton, final boolean b) {
        this.editor.putBoolean("is_leave_app_dont_show_again_checked", b);
        // commit writes synchronously, so the value is stored before the handler returns; any
        // other edits pending in this shared editor are committed with it.
        this.editor.commit();
    }
}
