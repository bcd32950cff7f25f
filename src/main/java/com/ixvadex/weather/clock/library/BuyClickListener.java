/*
 * Buy button of the BuyProActivity dialog: starts the premium purchase flow through the static
 * billingHelper, marks purchaseStarted, and closes the dialog whether or not the launch succeeded.
 */
package com.ixvadex.weather.clock.library;

import android.view.View;

final class BuyClickListener implements View.OnClickListener
{
    final BuyProActivity activity;

    BuyClickListener(BuyProActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        try
        {
            String SKU_ID_PRO = AppConstants.getPremiumSku();
            // Passes activity.setupListener as the purchase callback and an empty extra-data
            // string; if this throws, purchaseStarted keeps its old value.
            BuyProActivity.billingHelper.launchPurchaseFlow(
                    activity,
                    SKU_ID_PRO,
                    activity.setupListener,
                    "");
            // Set only after the launch returns normally; BuyDialogDismissListener reads it to
            // decide whether to finish the activity.
            activity.purchaseStarted = true;
        }
        catch (Exception e1)
        {
            // the dialog is closed even if the purchase flow could not be started
        }

        activity.dialog.cancel();
        activity.dialogShowing = false;
    }
}
