/*
 * Starts the buy-pro screen from the settings activity on click; setFlags replaces any flags on
 * the new intent with FLAG_ACTIVITY_NEW_TASK alone.
 */
package com.ixvadex.weather.clock.library;

import android.content.Intent;
import android.view.View;

final class BuyProClickListener implements View.OnClickListener {
    final ActivitySettings settings;

    BuyProClickListener(ActivitySettings activitySettings) {
        this.settings = activitySettings;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.settings, BuyProActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.settings.startActivity(intent);
    }
}
