/*
 * Lifecycle listener for the animator that fake-drags the pager as a scroll hint. Start sets
 * spareCounterE to 1 and any repeat sets it to -1. PagerFakeDragUpdater multiplies that sign into
 * every drag step, so after a repeat the pager is dragged the other way. When the animation ends,
 * the drag is closed and, while distance stays large enough, pageScrollTask is posted again.
 */
package com.ixvadex.weather.clock.library.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Handler;
import android.support.v4.view.ViewPager;

final class PagerFakeDragAnimationListener extends AnimatorListenerAdapter {
	final WidgetAdvancedConfigureFragmentActivity activity;
	final int distance;
	final ViewPager pager;

	PagerFakeDragAnimationListener(WidgetAdvancedConfigureFragmentActivity paramWidgetAdvancedConfigureFragmentActivity,
			ViewPager paramViewPager, int paramInt) {
		this.activity = paramWidgetAdvancedConfigureFragmentActivity;
		this.pager = paramViewPager;
		this.distance = paramInt;
	}

	public final void onAnimationEnd(Animator paramAnimator) {
		try {
			// Ends the current drag before rescheduling, so the next run's first update begins a
			// fresh fake drag.
			this.pager.endFakeDrag();
			// Follow-ups run only while distance is above 10. scrollHintOffset and scrollHintDuration are cut to
			// a third each time, so the motion shrinks, for example 90, 30, 10.
			if (this.distance > 10) {
				this.activity.scrollHintOffset = (this.activity.scrollHintOffset / 3);
				this.activity.scrollHintDuration = (this.activity.scrollHintDuration / 3);
				// The 10 ms delay lets the next hint start right after this one ends.
				new Handler().postDelayed(
						this.activity.pageScrollTask, 10L);
			}
			return;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void onAnimationRepeat(Animator paramAnimator) {
		this.activity.spareCounterE = -1;
	}

	public final void onAnimationStart(Animator paramAnimator) {
		this.activity.spareCounterE = 1;
	}
}
