/*
 * Posts an InterstitialShowRunnable to the owner activity's UI thread, where the decision to show
 * the start interstitial is made; the posted task reaches the activity through this object's Owner
 * field.
 */
package com.ixvadex.weather.clock.library;

import com.ixvadex.mobilerisecommonlibrary.CommonLibrary;

final class DelayedAdRunnable implements Runnable {
    final ActivityMainAbstract Owner;

    DelayedAdRunnable(final ActivityMainAbstract owner) {
        this.Owner = owner;
    }

    @Override
    public final void run() {
        String logTag = AppConstants.LOG_TAG;
        boolean debug = CommonLibrary.isDebug;
        Owner.runOnUiThread(new InterstitialShowRunnable(this));
    }
}
