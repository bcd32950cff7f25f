package com.ixvadex.weather.clock.library;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * "I like this app": opens the app's own store page, where the user can rate it.
 */
final class ILikeClickListener implements View.OnClickListener {
    final ActivitySettings settings;

    ILikeClickListener(ActivitySettings activitySettings) {
        this.settings = activitySettings;
    }

    @Override
    public final void onClick(View view) {
        // The id is the running app's package name, so the page always matches the installed app.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + this.settings.getPackageName()));
        this.settings.startActivity(intent);
    }
}
