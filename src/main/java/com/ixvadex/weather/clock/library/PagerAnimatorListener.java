/*
 * Drives the back-and-forth direction of the pager scroll hint and chains the next hint run. The
 * activity's dragDirection, which PagerFakeDragListener reads, is set to 1 at start and flipped on
 * each repeat, so alternate passes drag the opposite way. At the end the fake drag is closed and a
 * shorter run may be queued.
 */
package com.ixvadex.weather.clock.library;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Handler;
import android.support.v4.view.ViewPager;

final class PagerAnimatorListener extends AnimatorListenerAdapter {

    final MainFragmentActivity activity;
    final ViewPager pager;
    final int duration;

    PagerAnimatorListener(MainFragmentActivity activity, ViewPager pager, int duration) {
        super();
        this.activity = activity;
        this.pager = pager;
        this.duration = duration;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        activity.dragDirection = 1;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        try {
            pager.endFakeDrag();
            // The check uses the duration this listener was built with, while the division applies
            // to the activity's scrollHintDuration field; at 30 or below nothing more is queued.
            if (duration > 30) {
                // For durations above 30 the duration is cut to a third, e.g. 90 becomes 30, and the
                // next run is queued.
                activity.scrollHintDuration = activity.scrollHintDuration / 3;
                new Handler().postDelayed(activity.delayedRunnable, 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
        activity.dragDirection = activity.dragDirection * -1;
    }
}
