package com.ixvadex.weather.clock.library.widget;

import android.view.View;

import de.devmil.common.ui.color.a_2;

/**
 * Opens the a_2 colour dialog, seeded with the current base colour in spareValueU.
 */
final class BaseColorButtonClickListener implements View.OnClickListener {
	final WidgetAdvancedConfigureFragmentActivity activity;

	BaseColorButtonClickListener(
			WidgetAdvancedConfigureFragmentActivity widgetAdvancedConfigureFragmentActivity) {
		this.activity = widgetAdvancedConfigureFragmentActivity;
	}

	public final void onClick(View paramView) {
		// The callback keeps this listener so it can reach the activity once a colour is picked.
		BaseColorPickedListener baseColorPickedListener = new BaseColorPickedListener(this);

		new a_2(this.activity, baseColorPickedListener,
				this.activity.spareValueU).show();
	}
}
