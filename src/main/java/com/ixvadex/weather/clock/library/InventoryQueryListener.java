/*
 * Handles the owned-items query that follows billing setup. If the premium SKU is already owned,
 * it saves the premium state and finishes BuyProActivity; otherwise the activity stays open so the
 * user can buy. It quits early when billingHelper has been cleared or the query failed.
 */
package com.ixvadex.weather.clock.library;

import com.ixvadex.inapppaymentv3library.util.BillingHelper;
import com.ixvadex.inapppaymentv3library.util.BillingResult;
import com.ixvadex.inapppaymentv3library.util.Inventory;
import com.ixvadex.inapppaymentv3library.util.Purchase;

final class InventoryQueryListener implements BillingHelper.OnInventoryQueryFinishedListener
{
    final BuyProActivity activity;

    InventoryQueryListener(BuyProActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onInventoryQueryFinished(BillingResult result, Inventory inventory)
    {
        // Have we been disposed of in the meantime? If so, quit.
        if (BuyProActivity.billingHelper == null)
        {
            return;
        }

        // Is it a failure?
        if (result.isFailure())
        {
            // Logs and returns without finishing the activity.
            BuyProActivity.logError("mGotInventoryListener",
                                    " Failed to query inventory: " + result);
            return;
        }

        String SKU_ID_PRO = AppConstants.getPremiumSku();

        // Do we have the premium upgrade?
        Purchase premiumPurchase = inventory.getPurchase(SKU_ID_PRO);

        if (premiumPurchase != null)
        {
            // Saved through the application context, which outlives the activity being finished.
            AppConstants.savePremiumPurchased(activity.getApplicationContext());
            activity.finish();
        }
    }
}
