/*
 * Handles the end of in-app billing setup for BuyProActivity. On failure it logs the result and
 * stops there. On success it starts an asynchronous inventory query through the static
 * billingHelper, whose result goes to the activity's purchaseListener.
 */
package com.ixvadex.weather.clock.library;

import com.ixvadex.inapppaymentv3library.util.BillingHelper;
import com.ixvadex.inapppaymentv3library.util.BillingResult;

final class BillingSetupListener implements BillingHelper.OnSetupFinishedListener
{
    final BuyProActivity activity;

    BillingSetupListener(BuyProActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onSetupFinished(BillingResult result)
    {
        if (!result.isSuccess())
        {
            // Oh no, there was a problem.
            BuyProActivity.logError("onCreate",
                                    "Problem setting up in-app billing: " + result);
            return;
        }

        // Have we been disposed of in the meantime? If so, quit.
        if (BuyProActivity.billingHelper == null)
        {
            return;
        }

        // The inventory result is delivered to activity.purchaseListener, not to this object.
        BuyProActivity.billingHelper.queryInventoryAsync(activity.purchaseListener);
    }
}
