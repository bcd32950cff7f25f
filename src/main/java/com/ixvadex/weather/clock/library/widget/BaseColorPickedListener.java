/*
 * Receives the colour picked in the base-colour dialog, stores it in the activity's colorBase, and
 * asks the fragment of the current pager page to restyle the activity's fontObject with it.
 */
package com.ixvadex.weather.clock.library.widget;

import de.devmil.common.ui.color.ColorPickerDialog;

final class BaseColorPickedListener implements ColorPickerDialog.OnColorChangedListener {
	final BaseColorButtonClickListener owner;

	BaseColorPickedListener(
			BaseColorButtonClickListener paramBaseColorButtonClickListener) {
		this.owner = paramBaseColorButtonClickListener;
	}

	public final void colorChanged(int color) {
		WidgetAdvancedConfigureFragment localWidgetAdvancedConfigureFragment = this.owner.activity.pageFragments
				.get(Integer.valueOf(this.owner.activity.currentPageIndex()));
		// Stored before the fragment update, so the next base-colour dialog opens on this colour.
		this.owner.activity.colorBase = color;
		localWidgetAdvancedConfigureFragment.updateFontColorBase(
				this.owner.activity.getApplicationContext(),
				WidgetAdvancedConfigureFragmentActivity.appWidgetId,
				this.owner.activity.colorBase,
				this.owner.activity.fontObject);
	}
}
