/*
 * Turns each frame of the hint animator into a fake drag on the pager, moving it by the animated
 * pixel amount in the activity's current drag direction.
 */
package com.ixvadex.weather.clock.library;

import android.animation.ValueAnimator;
import android.support.v4.view.ViewPager;

final class PagerFakeDragListener implements ValueAnimator.AnimatorUpdateListener {

    final MainFragmentActivity activity;
    final ViewPager pager;

    PagerFakeDragListener(MainFragmentActivity activity, ViewPager pager) {
        this.activity = activity;
        this.pager = pager;
    }


    @Override
    public final void onAnimationUpdate(final ValueAnimator animation) {
        try {
            // The animator must produce Integer values; e.g. a value of 5 with dragDirection -1
            // drags by -5 pixels. Any failure is printed and that frame is skipped.
            Integer delta = (Integer) animation.getAnimatedValue();
            Integer pixelFromDpToMove = activity.dragDirection * delta;
            if (!pager.isFakeDragging()) pager.beginFakeDrag();
            pager.fakeDragBy(pixelFromDpToMove);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
