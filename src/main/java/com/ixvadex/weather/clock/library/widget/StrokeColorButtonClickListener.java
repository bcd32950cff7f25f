/*
 * Click handler for the stroke-colour button. Each click builds a new StrokeColorPickedListener
 * around this listener, and the picked colour reaches colorStroke on the activity and the current
 * page's fragment through it.
 */
package com.ixvadex.weather.clock.library.widget;

import android.view.View;

import de.devmil.common.ui.color.ColorPickerDialog;

/**
 * Opens the colour dialog, seeded with the current stroke colour held in colorStroke.
 */
final class StrokeColorButtonClickListener implements View.OnClickListener {
	final WidgetAdvancedConfigureFragmentActivity activity;

	StrokeColorButtonClickListener(
			WidgetAdvancedConfigureFragmentActivity widgetAdvancedConfigureFragmentActivity) {
		this.activity = widgetAdvancedConfigureFragmentActivity;
	}

	public final void onClick(View paramView) {
		StrokeColorPickedListener strokeColorPickedListener = new StrokeColorPickedListener(this);

		new ColorPickerDialog(this.activity, strokeColorPickedListener,
				this.activity.colorStroke).show();
	}
}
