/*
 * Holds only the location activity. The static helper receives that instance as its argument, and
 * the clicked view is ignored.
 */
package com.ixvadex.weather.clock.library.widget;

import android.view.View;

/**
 * Hands the click to the activity's bindLocationAndOpenAdvancedConfigure.
 */
final class LocationConfigureClickListener implements View.OnClickListener {
	final WidgetLocationConfigureActivity activity;

	LocationConfigureClickListener(
			WidgetLocationConfigureActivity paramWidgetLocationConfigureActivity) {
		this.activity = paramWidgetLocationConfigureActivity;
	}

	public final void onClick(View paramView) {
		WidgetLocationConfigureActivity.bindLocationAndOpenAdvancedConfigure(this.activity);
	}
}
