/*
 * Touch listener that always returns false, so touches are never consumed and the view's own click
 * and scroll handling still runs.
 */
package com.ixvadex.weather.clock.library;

import android.view.MotionEvent;
import android.view.View;

class NoOpTouchListener implements View.OnTouchListener {
    private final FragmentBigIconZip fragment;

    NoOpTouchListener(FragmentBigIconZip fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return false;
    }
}
