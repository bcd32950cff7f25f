/*
 * Click handler for the glow-colour button. Each click makes a new GlowColorPickedListener bound
 * to this listener, and that listener passes the picked colour back to colorGlow and to the
 * current page's fragment.
 */
package com.ixvadex.weather.clock.library.widget;

import android.view.View;

import de.devmil.common.ui.color.ColorPickerDialog;

/**
 * Opens the colour dialog, seeded with the current glow colour in colorGlow.
 */
final class GlowColorButtonClickListener implements View.OnClickListener {
	final WidgetAdvancedConfigureFragmentActivity activity;

	GlowColorButtonClickListener(
			WidgetAdvancedConfigureFragmentActivity widgetAdvancedConfigureFragmentActivity) {
		this.activity = widgetAdvancedConfigureFragmentActivity;
	}

	public final void onClick(View paramView) {
		GlowColorPickedListener glowColorPickedListener = new GlowColorPickedListener(this);
		new ColorPickerDialog(this.activity, glowColorPickedListener,
				this.activity.colorGlow).show();
	}
}
