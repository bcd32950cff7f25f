package com.ixvadex.weather.clock.library.widget;

import android.view.View;

import de.devmil.common.ui.color.a_2;

/**
 * Opens the a_2 colour dialog, seeded with the current glow colour in spareValueT.
 */
final class GlowColorButtonClickListener implements View.OnClickListener {
	final WidgetAdvancedConfigureFragmentActivity activity;

	GlowColorButtonClickListener(
			WidgetAdvancedConfigureFragmentActivity widgetAdvancedConfigureFragmentActivity) {
		this.activity = widgetAdvancedConfigureFragmentActivity;
	}

	public final void onClick(View paramView) {
		// The callback holds this listener so it can reach the activity once a colour is picked.
		GlowColorPickedListener glowColorPickedListener = new GlowColorPickedListener(this);
		new a_2(this.activity, glowColorPickedListener,
				this.activity.spareValueT).show();
	}
}
