package com.ixvadex.weather.clock.library.widget;

import android.view.View;

/**
 * Hands the click to the activity's toggleAdvancedColorContainer helper. This is the same action as
 * RefreshClickListener.
 */
final class ReloadClickListener implements View.OnClickListener {
	final WidgetAdvancedConfigureFragmentActivity activity;

	ReloadClickListener(
			WidgetAdvancedConfigureFragmentActivity paramWidgetAdvancedConfigureFragmentActivity) {
		this.activity = paramWidgetAdvancedConfigureFragmentActivity;
	}

	public final void onClick(View paramView) {
		WidgetAdvancedConfigureFragmentActivity.toggleAdvancedColorContainer(this.activity);
	}
}
