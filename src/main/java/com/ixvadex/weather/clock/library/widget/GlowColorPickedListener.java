package com.ixvadex.weather.clock.library.widget;

import de.devmil.common.ui.color.a_2.a_3;

/**
 * Receives the colour picked for the font glow.
 */
final class GlowColorPickedListener implements a_3 {
	final GlowColorButtonClickListener owner;

	GlowColorPickedListener(
			GlowColorButtonClickListener paramGlowColorButtonClickListener) {
		this.owner = paramGlowColorButtonClickListener;
	}

	public final void a(int paramInt) {
		// Assumes a fragment is registered for the current page. A missing entry would throw.
		WidgetAdvancedConfigureFragment localWidgetAdvancedConfigureFragment = ((WidgetAdvancedConfigureFragment) this.owner.activity.pageFragments
				.get(Integer.valueOf(this.owner.activity.currentPageIndex())));
		// Stores the colour first so the next dialog opens with it and the update uses the same
		// value.
		this.owner.activity.spareValueT = paramInt;
		localWidgetAdvancedConfigureFragment.updateFontColorGlow(
				this.owner.activity,
				WidgetAdvancedConfigureFragmentActivity.appWidgetId,
				this.owner.activity.spareValueT,
				this.owner.activity.fontObject);
	}
}
