/*
 * Click handler for the base-colour button. Each click builds a fresh BaseColorPickedListener tied
 * to this listener, so the picked colour returns through it to the activity and to the fragment of
 * the current page.
 */
package com.ixvadex.weather.clock.library.widget;

import android.view.View;

import de.devmil.common.ui.color.ColorPickerDialog;

/**
 * Opens the colour dialog, seeded with the current base colour in colorBase.
 */
final class BaseColorButtonClickListener implements View.OnClickListener {
	final WidgetAdvancedConfigureFragmentActivity activity;

	BaseColorButtonClickListener(
			WidgetAdvancedConfigureFragmentActivity widgetAdvancedConfigureFragmentActivity) {
		this.activity = widgetAdvancedConfigureFragmentActivity;
	}

	public final void onClick(View paramView) {
		BaseColorPickedListener baseColorPickedListener = new BaseColorPickedListener(this);

		new ColorPickerDialog(this.activity, baseColorPickedListener,
				this.activity.colorBase).show();
	}
}
