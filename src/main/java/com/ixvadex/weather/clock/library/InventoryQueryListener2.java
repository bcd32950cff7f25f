/*
 * Handles the result of a billing inventory query for the main activity. A failed query is logged
 * as an error; when the premium item is among the purchases, the purchase is saved and the
 * activity content is rebuilt.
 */
package com.ixvadex.weather.clock.library;

import com.ixvadex.inapppaymentv3library.util.BillingHelper;
import com.ixvadex.inapppaymentv3library.util.BillingResult;
import com.ixvadex.inapppaymentv3library.util.Inventory;
import com.ixvadex.mobilerisecommonlibrary.CommonLibrary;

final class InventoryQueryListener2 implements BillingHelper.OnInventoryQueryFinishedListener {
    final ActivityMainAbstract Owner;

    InventoryQueryListener2(final ActivityMainAbstract owner) {
        this.Owner = owner;
    }

    @Override
    public final void onInventoryQueryFinished(final BillingResult result, final Inventory inventory) {
        String logTag = AppConstants.LOG_TAG;
        boolean debug = CommonLibrary.isDebug;
        // A null static billing helper ends the handler before the result is read, so nothing is
        // logged or saved.
        if (ActivityMainAbstract.billingHelper == null) {
            return;
        }
        if (result.isFailure()) {
            ActivityMainAbstract.logError("mGotInventoryListener", " Failed to query inventory: " + result);
            return;
        }
        logTag = AppConstants.LOG_TAG;
        debug = CommonLibrary.isDebug;
        // The premium purchase is owned: unlock it and rebuild the content.
        if (inventory.getPurchase(AppConstants.getPremiumSku()) != null) {
            // Saving goes through the application context, so it does not depend on this activity
            // staying alive.
            AppConstants.savePremiumPurchased(Owner.getApplicationContext());
            Owner.setupContent();
            return;
        }
        // When the premium item is not owned, nothing is saved and the content is left as it is.
        logTag = AppConstants.LOG_TAG;
        debug = CommonLibrary.isDebug;
    }
}
