/*
 * Turns each animated integer into one fake-drag step on the pager, signed by the activity's
 * spareCounterE. For example, with value 20 and spareCounterE -1, the pager is dragged by -20. A
 * fake drag is begun on the first update that finds none active, and any exception is printed and
 * the step skipped.
 */
package com.ixvadex.weather.clock.library.widget;

import android.animation.ValueAnimator;
import android.support.v4.view.ViewPager;

final class PagerFakeDragUpdater implements
ValueAnimator.AnimatorUpdateListener {
	final WidgetAdvancedConfigureFragmentActivity activity;
	final ViewPager pager;

	PagerFakeDragUpdater(WidgetAdvancedConfigureFragmentActivity paramWidgetAdvancedConfigureFragmentActivity,
			ViewPager paramViewPager) {
		this.activity = paramWidgetAdvancedConfigureFragmentActivity;
		this.pager = paramViewPager;
	}

	public final void onAnimationUpdate(ValueAnimator paramValueAnimator) {
		try {
			Integer localInteger = Integer
					.valueOf(this.activity.spareCounterE
							* ((Integer) paramValueAnimator.getAnimatedValue())
									.intValue());
			if (!this.pager.isFakeDragging()) {
				this.pager.beginFakeDrag();
			}
			this.pager.fakeDragBy(localInteger.intValue());
			return;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
