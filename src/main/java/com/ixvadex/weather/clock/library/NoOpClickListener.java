/*
 * Click listener holding the main activity whose handler does nothing, so attaching it changes no
 * state.
 */
package com.ixvadex.weather.clock.library;

import android.view.View;

final class NoOpClickListener implements View.OnClickListener {
    final ActivityMainAbstract activity;

    NoOpClickListener(final ActivityMainAbstract activity) {
        this.activity = activity;
    }

    public final void onClick(final View view) {
    }
}
