/*
 * Receives the colour picked in the glow dialog, records it in colorGlow, and asks the fragment of
 * the current page to redraw the activity's fontObject with it.
 */
package com.ixvadex.weather.clock.library.widget;

import de.devmil.common.ui.color.ColorPickerDialog;

final class GlowColorPickedListener implements ColorPickerDialog.OnColorChangedListener {
	final GlowColorButtonClickListener owner;

	GlowColorPickedListener(
			GlowColorButtonClickListener paramGlowColorButtonClickListener) {
		this.owner = paramGlowColorButtonClickListener;
	}

	public final void colorChanged(int color) {
		WidgetAdvancedConfigureFragment localWidgetAdvancedConfigureFragment = this.owner.activity.pageFragments
				.get(Integer.valueOf(this.owner.activity.currentPageIndex()));
		this.owner.activity.colorGlow = color;
		// Passes the activity itself as the context, where the base-colour path passes the
		// application context.
		localWidgetAdvancedConfigureFragment.updateFontColorGlow(
				this.owner.activity,
				WidgetAdvancedConfigureFragmentActivity.appWidgetId,
				this.owner.activity.colorGlow,
				this.owner.activity.fontObject);
	}
}
