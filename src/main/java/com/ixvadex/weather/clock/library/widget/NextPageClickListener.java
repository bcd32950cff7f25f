/*
 * Moves the activity's pager one page forward on each click.
 */
package com.ixvadex.weather.clock.library.widget;

import android.view.View;

final class NextPageClickListener implements View.OnClickListener {
	final WidgetAdvancedConfigureFragmentActivity activity;

	NextPageClickListener(
			WidgetAdvancedConfigureFragmentActivity paramWidgetAdvancedConfigureFragmentActivity) {
		this.activity = paramWidgetAdvancedConfigureFragmentActivity;
	}

	public final void onClick(View paramView) {
		int i = this.activity.pager.getCurrentItem();
		// On the last page (index count - 1) the click does nothing. With 3 pages, index 2 stays
		// at 2.
		if (i >= this.activity.pager.getAdapter().getCount() - 1)
			return;
		this.activity.pager.setCurrentItem(i + 1);
	}
}
