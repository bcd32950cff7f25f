/*
 * Opens the privacy screen from the about-and-terms activity when the attached view is clicked,
 * adding FLAG_ACTIVITY_NEW_TASK to the launch intent.
 */
package com.ixvadex.weather.clock.library;

import android.content.Intent;
import android.view.View;

final class PrivacyClickListener implements View.OnClickListener {
    final AboutTermsActivity activity;

    PrivacyClickListener(AboutTermsActivity aboutTermsActivity) {
        this.activity = aboutTermsActivity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.activity, ActivityPrivacy.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.activity.startActivity(intent);
    }
}
