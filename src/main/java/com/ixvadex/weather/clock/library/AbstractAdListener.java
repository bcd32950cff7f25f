/*
 * Ad listener that keeps the activity it was made for; its ad-loaded callback is empty, so a
 * loaded ad triggers nothing here.
 */
package com.ixvadex.weather.clock.library;

import com.google.android.gms.ads.AdListener;

final class AbstractAdListener extends AdListener {
    final ActivityAbstractIxvadex activity;

    AbstractAdListener(ActivityAbstractIxvadex activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onAdLoaded() {

    }
}
