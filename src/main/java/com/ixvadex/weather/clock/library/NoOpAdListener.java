/*
 * Ad listener whose load callback does nothing, unlike AdLoadedRefreshListener, which calls
 * onAdsHook on every load.
 */
package com.ixvadex.weather.clock.library;

import com.google.android.gms.ads.AdListener;

class NoOpAdListener extends AdListener {

    private final FragmentActivityAbstractAds ads;

    NoOpAdListener(FragmentActivityAbstractAds ads) {
        super();
        this.ads = ads;
    }

    @Override
    public void onAdLoaded() {
    }
}
