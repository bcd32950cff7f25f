/*
 * Cancel button of the BuyProActivity dialog: closes the dialog, clears the activity's
 * dialogShowing flag and finishes the activity, so cancelling leaves the purchase screen.
 */
package com.ixvadex.weather.clock.library;

import android.view.View;

final class BuyCancelClickListener implements View.OnClickListener
{
    final BuyProActivity activity;

    BuyCancelClickListener(BuyProActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        activity.dialog.cancel();
        activity.dialogShowing = false;
        activity.finish();
    }
}
