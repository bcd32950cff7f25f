/*
 * Starts the sun animation of FragmentDayDetails from the view tree's global layout callback, when
 * view sizes are known.
 */
package com.ixvadex.weather.clock.library;

import android.view.ViewTreeObserver;

class DayDetailsLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final FragmentDayDetails fragment;

    DayDetailsLayoutListener(FragmentDayDetails fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        // Nothing here unregisters the listener, so this runs on every layout pass while it stays
        // registered.
        FragmentDayDetails.startSunAnimation(fragment);
    }
}
