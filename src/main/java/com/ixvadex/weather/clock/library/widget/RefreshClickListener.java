/*
 * The helper is static and receives the activity as its argument. The clicked view is ignored.
 */
package com.ixvadex.weather.clock.library.widget;

import android.view.View;

/**
 * Hands the click to the activity's toggleAdvancedColorContainer helper, just like ReloadClickListener.
 */
final class RefreshClickListener implements View.OnClickListener {
	final WidgetAdvancedConfigureFragmentActivity activity;

	RefreshClickListener(
			WidgetAdvancedConfigureFragmentActivity paramWidgetAdvancedConfigureFragmentActivity) {
		this.activity = paramWidgetAdvancedConfigureFragmentActivity;
	}

	public final void onClick(View paramView) {
		WidgetAdvancedConfigureFragmentActivity.toggleAdvancedColorContainer(this.activity);
	}
}
