/*
 * Opens the about-and-terms screen from the settings activity when the attached view is clicked,
 * adding FLAG_ACTIVITY_NEW_TASK to the launch intent.
 */
package com.ixvadex.weather.clock.library;

import android.content.Intent;
import android.view.View;

final class AboutTermsClickListener2 implements View.OnClickListener {
    final ActivitySettings settings;

    AboutTermsClickListener2(ActivitySettings activitySettings) {
        this.settings = activitySettings;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.settings, AboutTermsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.settings.startActivity(intent);
    }
}
