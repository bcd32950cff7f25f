/*
 * Runs when the purchase dialog is dismissed: clears the dialog state and finishes BuyProActivity
 * unless a purchase flow has been started.
 */
package com.ixvadex.weather.clock.library;

import android.content.DialogInterface;

final class BuyDialogDismissListener implements DialogInterface.OnDismissListener
{
    final BuyProActivity activity;

    BuyDialogDismissListener(BuyProActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog)
    {
        activity.dialog.cancel();
        activity.dialogShowing = false;
        // After a successful Buy click the activity stays open, so the purchase callback still has
        // an activity to finish.
        if (!activity.purchaseStarted)
        {
            activity.finish();
        }
    }
}
