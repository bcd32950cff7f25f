/*
 * Waits for an animation to end, then appends a view to a LinearLayout and plays a second, stored
 * animation on the whole layout.
 */
package com.ixvadex.weather.clock.library;

import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

class AddViewAnimationListener implements Animation.AnimationListener {
    private final LinearLayout layout;
    private final View view;
    private final Animation animation;

    AddViewAnimationListener(LinearLayout layout, View view, Animation animation) {
        this.layout = layout;
        this.view = view;
        this.animation = animation;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // If either the layout or the view is null, the end callback does nothing and the second
        // animation never starts.
        if (layout == null) {
            return;
        }

        if (view == null) {
            return;
        }

        layout.addView(view);
        // If this.animation is the animation this listener is attached to, swapping in the no-op
        // listener before restarting it keeps the second run from adding the view again.
        this.animation.setAnimationListener(new EmptyAnimationListener(this));

        layout.startAnimation(this.animation);
    }
}
