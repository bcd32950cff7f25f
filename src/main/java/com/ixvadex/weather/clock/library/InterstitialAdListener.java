/*
 * Reacts to interstitial ad events for the main activity; closing, failing to load, or a load that
 * may not be shown each remove the loading screen.
 */
package com.ixvadex.weather.clock.library;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.ads.AdListener;

final class InterstitialAdListener extends AdListener {
    final ActivityMainAbstract Owner;

    InterstitialAdListener(final ActivityMainAbstract owner) {
        this.Owner = owner;
    }

    @Override
    public final void onAdLeftApplication() {
    }

    @Override
    public final void onAdClosed() {
        Owner.hideLoadingScreen();
    }

    @Override
    public final void onAdFailedToLoad(final int i) {
        Owner.hideLoadingScreen();
    }

    @Override
    public final void onAdLoaded() {
        final SharedPreferences sharedPreferences = Owner.getSharedPreferences(AppConstants.SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
        final boolean booleanValue = sharedPreferences.getBoolean("isActiveFullAdsStartApp", false);
        // The ad is shown only if the start-app full ads flag in shared preferences (default
        // false) is set and the start interstitial was neither missed nor shown; e.g. after
        // InterstitialShowRunnable sets startInterstitialMissed, a late load only hides the
        // loading screen.
        if (booleanValue && !Owner.startInterstitialMissed && !Owner.startInterstitialShown) {
            InterstitialAdManager.getInstance();
            InterstitialAdManager.showInterstitialAd(Owner);
        } else {
            Owner.hideLoadingScreen();
        }
    }

    @Override
    public final void onAdOpened() {
    }
}
