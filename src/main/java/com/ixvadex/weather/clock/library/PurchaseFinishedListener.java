/*
 * Completes a purchase flow for BuyProActivity. A failure is logged and finishes the activity; a
 * purchase whose SKU equals the premium SKU is saved and finishes it too. If billingHelper has
 * been cleared, it does nothing.
 */
package com.ixvadex.weather.clock.library;

import com.ixvadex.inapppaymentv3library.util.BillingHelper;
import com.ixvadex.inapppaymentv3library.util.BillingResult;
import com.ixvadex.inapppaymentv3library.util.Purchase;

final class PurchaseFinishedListener implements BillingHelper.OnPurchaseFinishedListener
{
    final BuyProActivity activity;

    PurchaseFinishedListener(BuyProActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onPurchaseFinished(BillingResult result, Purchase purchase)
    {
        // if we were disposed of in the meantime, quit.
        if (BuyProActivity.billingHelper == null)
        {
            return;
        }

        if (result.isFailure())
        {
            BuyProActivity.logError("mPurchaseFinishedListener",
                                    "Error purchasing: " + result);
            // The dialog was already closed when the flow launched, so finishing here ends the
            // purchase screen.
            activity.finish();
            return;
        }

        String SKU_ID_PRO = AppConstants.getPremiumSku();

        // A successful purchase of any other SKU leaves the activity open; purchase must be
        // non-null on this path.
        if (purchase.getSku().equals(SKU_ID_PRO))
        {
            AppConstants.savePremiumPurchased(activity.getApplicationContext());
            activity.finish();
        }
    }
}
