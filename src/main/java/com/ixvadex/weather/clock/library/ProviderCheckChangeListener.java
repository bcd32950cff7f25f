/*
 * Saves the checked state of a switch on the provider screen under the
 * isGoogleEnabledForMainActivity preference each time it changes, committing at once through an
 * editor supplied by the caller.
 */
package com.ixvadex.weather.clock.library;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

final class ProviderCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    final ActivityProvider activity;
    final SharedPreferences.Editor editor;

    ProviderCheckChangeListener(final ActivityProvider activity, final SharedPreferences.Editor editor) {
        this.activity = activity;
        this.editor = editor;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton compoundButton, final boolean b) {
        this.editor.putBoolean("isGoogleEnabledForMainActivity", b);
        this.editor.commit();
    }
}
