/*
 * Animation listener whose three callbacks do nothing. AddViewAnimationListener installs it on its
 * animation before restarting that animation, so the restart triggers no further work.
 */
package com.ixvadex.weather.clock.library;

import android.view.animation.Animation;

class EmptyAnimationListener implements Animation.AnimationListener {
    private final AddViewAnimationListener listener;

    EmptyAnimationListener(AddViewAnimationListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }
}
