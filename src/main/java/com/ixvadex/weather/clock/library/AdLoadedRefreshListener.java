package com.ixvadex.weather.clock.library;

import com.google.android.gms.ads.AdListener;

/**
 * Forwards the ad-loaded event to the hosting ads activity.
 */
class AdLoadedRefreshListener extends AdListener
{

    private final FragmentActivityAbstractAds ads;

    AdLoadedRefreshListener(FragmentActivityAbstractAds ads)
    {
        super();
        this.ads = ads;
    }

    @Override
    public void onAdLoaded()
    {
        // Runs on every successful ad load, so onAdsHook may be called more than once.
        ads.onAdsHook();
    }
}
