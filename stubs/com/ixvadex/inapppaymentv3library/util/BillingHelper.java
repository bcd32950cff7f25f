// Stand-in for the in-app billing v3 helper library (a renamed copy of Google's IabHelper sample;
// not served by any registry). There is no store behind it: it answers that nothing is owned and
// that a purchase flow ends without a purchase. Only a test may mark a product owned, through
// setOwnedForTest.
package com.ixvadex.inapppaymentv3library.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashSet;
import java.util.Set;

/** Sets up billing, queries owned products and runs purchase flows. */
public class BillingHelper {
    private static final Set<String> OWNED_FOR_TEST = new HashSet<String>();

    public interface OnSetupFinishedListener {
        void onSetupFinished(BillingResult result);
    }

    public interface OnInventoryQueryFinishedListener {
        void onInventoryQueryFinished(BillingResult result, Inventory inventory);
    }

    public interface OnPurchaseFinishedListener {
        void onPurchaseFinished(BillingResult result, Purchase purchase);
    }

    public BillingHelper(Context context, String base64PublicKey) {
    }

    /** Marks a product owned, for tests only (null clears all). */
    public static synchronized void setOwnedForTest(String sku) {
        if (sku == null) {
            OWNED_FOR_TEST.clear();
        } else {
            OWNED_FOR_TEST.add(sku);
        }
    }

    public void initialize() {
    }

    public void startSetup(OnSetupFinishedListener listener) {
        // The listener runs before startSetup returns, unlike Google's IabHelper sample, which
        // reports once its service connection is made.
        listener.onSetupFinished(new BillingResult(BillingResult.BILLING_RESPONSE_RESULT_OK, "Setup successful."));
    }

    public void queryInventoryAsync(OnInventoryQueryFinishedListener listener) {
        Inventory inventory = new Inventory();
        synchronized (BillingHelper.class) {
            for (String sku : OWNED_FOR_TEST) {
                inventory.addPurchase(new Purchase(sku));
            }
        }
        // The listener runs on the caller's thread before returning, unlike IabHelper's query,
        // which runs on a worker thread.
        listener.onInventoryQueryFinished(new BillingResult(BillingResult.BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful."), inventory);
    }

    /** The flow ends without a purchase, unless a test marked the product owned. */
    public void launchPurchaseFlow(Activity activity, String sku, OnPurchaseFinishedListener listener, String extraData) {
        boolean owned;
        synchronized (BillingHelper.class) {
            owned = OWNED_FOR_TEST.contains(sku);
        }
        if (owned) {
            listener.onPurchaseFinished(new BillingResult(BillingResult.BILLING_RESPONSE_RESULT_OK, "Success"), new Purchase(sku));
        } else {
            listener.onPurchaseFinished(new BillingResult(BillingResult.BILLING_RESPONSE_RESULT_USER_CANCELED, "Purchase not completed."), null);
        }
    }

    /** No purchase activity is ever started, so no result is the helper's. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
