/*
 * Runs on the UI thread after DelayedAdRunnable posts it and decides once whether to show the
 * start interstitial, using flags on the main activity that InterstitialAdListener also reads.
 */
package com.ixvadex.weather.clock.library;

import android.content.Context;
import android.content.SharedPreferences;

final class InterstitialShowRunnable implements Runnable {
    final DelayedAdRunnable parentTask;

    InterstitialShowRunnable(final DelayedAdRunnable parentTask) {
        this.parentTask = parentTask;
    }

    @Override
    public final void run() {
        // An interstitial already shown ends the run, so a repeated run never shows it twice.
        if (this.parentTask.Owner.startInterstitialShown) {
            return;
        }
        InterstitialAdManager.getInstance();
        if (InterstitialAdManager.interstitialAd.isLoaded()) {
            final SharedPreferences sharedPreferences = this.parentTask.Owner.getSharedPreferences(AppConstants.SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
            final boolean booleanValue = sharedPreferences.getBoolean("isActiveFullAdsStartApp", false);
            // If the ad is loaded but the preference flag is off, nothing changes: no flag is set
            // and the loading screen stays.
            if (booleanValue) {
                InterstitialAdManager.showInterstitialAd(this.parentTask.Owner);
                this.parentTask.Owner.startInterstitialShown = true;
            }
        }
        else {
            // The ad was not ready in time: skip it for this start.
            this.parentTask.Owner.startInterstitialMissed = true;
            this.parentTask.Owner.hideLoadingScreen();
        }
    }
}
