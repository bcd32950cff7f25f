// Stand-in for the in-app billing v3 helper library's Purchase (a renamed copy of Google's sample;
// not served by any registry).
package com.ixvadex.inapppaymentv3library.util;

/** An owned product. */
public final class Purchase {
    private final String sku;

    Purchase(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }
}
