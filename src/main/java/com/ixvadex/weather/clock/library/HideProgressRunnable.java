/*
 * Hides the sunrise animation view of FragmentDayDetails using GONE, so the view also gives up its
 * layout space.
 */
package com.ixvadex.weather.clock.library;

import android.view.View;

class HideProgressRunnable implements Runnable {
    private final FragmentDayDetails fragment;

    HideProgressRunnable(FragmentDayDetails fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // This touches a view, so the runnable must run on the main thread.
        fragment.sunriseAnimationView.setVisibility(View.GONE);
    }
}
