/*
 * Forwards a click to CommonLibrary.handleButtonClick with the settings activity and the image
 * button captured at construction; the clicked view is not passed on, so the library always gets
 * the stored button.
 */
package com.ixvadex.weather.clock.library;

import android.view.View;
import android.widget.ImageButton;

import com.ixvadex.mobilerisecommonlibrary.CommonLibrary;

final class CommonLibraryButtonClickListener implements View.OnClickListener {
    final ActivitySettings settings;
    final CommonLibrary commonLibrary;
    final ImageButton button;

    CommonLibraryButtonClickListener(ActivitySettings activitySettings, CommonLibrary commonLibrary, ImageButton imageButton) {
        this.settings = activitySettings;
        this.commonLibrary = commonLibrary;
        this.button = imageButton;
    }

    @Override
    public final void onClick(View view) {
        this.commonLibrary.handleButtonClick(this.settings, this.button);
    }
}
