/*
 * Reloads the shared interstitial ad when one is closed, building the request through
 * InterstitialAdManager so that a later show call finds a loaded ad.
 */
package com.ixvadex.weather.clock.library;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

final class InterstitialAdCloseListener extends AdListener
{
    final Context context;

    InterstitialAdCloseListener(Context context)
    {
        this.context = context;
    }

    @Override
    public final void onAdClosed()
    {
        // Load the next interstitial.
        AdRequest adRequest = InterstitialAdManager.buildAdRequest(context);
        // Uses the static interstitialAd field, which must be non-null by the time an ad closes.
        InterstitialAdManager.interstitialAd.loadAd(adRequest);
    }
}
