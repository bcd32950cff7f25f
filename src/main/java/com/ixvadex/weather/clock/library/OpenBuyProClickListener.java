/*
 * Opens BuyProActivity on click. setFlags replaces every flag on the new intent with
 * FLAG_ACTIVITY_NEW_TASK alone.
 */
package com.ixvadex.weather.clock.library;

import android.content.Intent;
import android.view.View;

class OpenBuyProClickListener implements View.OnClickListener {
    private final MainFragmentActivity activity;

    OpenBuyProClickListener(MainFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity, BuyProActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(i);
    }
}
