/*
 * Moves the activity's pager one page back on each click.
 */
package com.ixvadex.weather.clock.library.widget;

import android.view.View;

final class PreviousPageClickListener implements View.OnClickListener {
	final WidgetAdvancedConfigureFragmentActivity activity;

	PreviousPageClickListener(
			WidgetAdvancedConfigureFragmentActivity paramWidgetAdvancedConfigureFragmentActivity) {
		this.activity = paramWidgetAdvancedConfigureFragmentActivity;
	}

	public final void onClick(View paramView) {
		int i = this.activity.pager.getCurrentItem();
		// At index 0 or below the click is ignored, so the pager is never sent to a negative
		// index. From index 2 it goes to 1.
		if ((i == 0) || (i <= 0))
			return;
		this.activity.pager.setCurrentItem(i - 1);
	}
}
