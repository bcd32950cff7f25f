/*
 * Opens a color picker dialog that starts at the activity's current main color and reports the
 * chosen color to a ColorSelectedListener, which applies it.
 */
package com.ixvadex.weather.clock.library.widget;

import android.view.View;

final class ColorPickerClickListener implements View.OnClickListener {
	
	final WidgetAdvancedConfigureFragmentActivity activity;
	
	ColorPickerClickListener(WidgetAdvancedConfigureFragmentActivity a){
		this.activity = a;
	}

	@Override
	public final void onClick(View view) {

		// The listener keeps this object so it can reach the activity when the color arrives.
		ColorSelectedListener colorSelectedListener = new ColorSelectedListener(
				this);
		// Create and open ColorPicker dialog
        new de.devmil.common.ui.color.ColorPickerDialog(this.activity,
                colorSelectedListener, activity.colorMain)
				.show();
	}
}
