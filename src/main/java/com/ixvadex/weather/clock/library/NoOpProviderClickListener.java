/*
 * Click listener holding the provider activity whose handler does nothing; clicks on views that
 * use it have no effect.
 */
package com.ixvadex.weather.clock.library;

import android.view.View;

final class NoOpProviderClickListener implements View.OnClickListener {
    final ActivityProvider activity;

    NoOpProviderClickListener(final ActivityProvider activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
    }
}
