/*
 * Click handler that passes the activity itself to saveStyleAndFinish. The widget id comes from
 * the activity's static appWidgetId, not from the clicked view.
 */
package com.ixvadex.weather.clock.library.widget;

import android.view.View;

final class ConfigureActivityClickListener implements View.OnClickListener {
	final WidgetAdvancedConfigureFragmentActivity activity;

	ConfigureActivityClickListener(
			WidgetAdvancedConfigureFragmentActivity widgetAdvancedConfigureFragmentActivity) {
		this.activity = widgetAdvancedConfigureFragmentActivity;
	}

	public final void onClick(View paramView) {
		this.activity.saveStyleAndFinish(this.activity,
				WidgetAdvancedConfigureFragmentActivity.appWidgetId);
	}
}
