/*
 * On click, calls the static CommonLibrary.performAction with the settings activity and 0; the
 * CommonLibrary instance built just before it is not kept.
 */
package com.ixvadex.weather.clock.library;

import android.view.View;

import com.ixvadex.mobilerisecommonlibrary.CommonLibrary;

final class SettingsActionClickListener implements View.OnClickListener {
    final ActivitySettings settings;

    SettingsActionClickListener(ActivitySettings activitySettings) {
        this.settings = activitySettings;
    }

    @Override
    public final void onClick(View view) {
        new CommonLibrary();
        CommonLibrary.performAction(this.settings, 0);
    }
}
