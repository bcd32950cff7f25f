// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served by any
// registry). There is no ads network behind the stand-in.
package com.google.android.gms.ads;

import android.content.Context;

/** Ads SDK set-up. */
public final class MobileAds {
    private MobileAds() {
    }

    /**
     * Does nothing here; the real call starts the ads SDK.
     */
    public static void initialize(Context context, String applicationId) {
    }
}
