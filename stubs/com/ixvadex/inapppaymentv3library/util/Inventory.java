// Stand-in for the in-app billing v3 helper library's Inventory (a renamed copy of Google's sample;
// not served by any registry).
package com.ixvadex.inapppaymentv3library.util;

import java.util.HashMap;
import java.util.Map;

/** The products the user owns. */
public final class Inventory {
    private final Map<String, Purchase> purchases = new HashMap<String, Purchase>();

    Inventory() {
    }

    void addPurchase(Purchase purchase) {
        purchases.put(purchase.getSku(), purchase);
    }

    /** The purchase of the given product, or null when it is not owned. */
    public Purchase getPurchase(String sku) {
        return purchases.get(sku);
    }
}
