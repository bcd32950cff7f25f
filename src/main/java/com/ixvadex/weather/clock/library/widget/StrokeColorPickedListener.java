/*
 * Receives the colour chosen in the stroke dialog, saves it in colorStroke so the next dialog
 * opens on it, and asks the current page's fragment to restyle the activity's fontObject.
 */
package com.ixvadex.weather.clock.library.widget;

import de.devmil.common.ui.color.ColorPickerDialog;

final class StrokeColorPickedListener implements ColorPickerDialog.OnColorChangedListener {
	final StrokeColorButtonClickListener owner;


	StrokeColorPickedListener(
			StrokeColorButtonClickListener paramStrokeColorButtonClickListener) {
		this.owner = paramStrokeColorButtonClickListener;
	}

	public final void colorChanged(int color) {
		// The page is looked up when the colour arrives, not when the dialog opened.
		WidgetAdvancedConfigureFragment localWidgetAdvancedConfigureFragment = this.owner.activity.pageFragments
				.get(Integer.valueOf(this.owner.activity.currentPageIndex()));
		this.owner.activity.colorStroke = color;
		localWidgetAdvancedConfigureFragment.updateFontColorStroke(
				this.owner.activity,
				WidgetAdvancedConfigureFragmentActivity.appWidgetId,
				this.owner.activity.colorStroke,
				this.owner.activity.fontObject);
	}
}
