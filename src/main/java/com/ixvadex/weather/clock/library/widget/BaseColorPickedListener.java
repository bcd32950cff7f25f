package com.ixvadex.weather.clock.library.widget;

import de.devmil.common.ui.color.a_2.a_3;

/**
 * Receives the colour picked for the font base.
 */
final class BaseColorPickedListener implements a_3 {
	final BaseColorButtonClickListener owner;

	BaseColorPickedListener(
			BaseColorButtonClickListener paramBaseColorButtonClickListener) {
		this.owner = paramBaseColorButtonClickListener;
	}

	/**
	 * Looks up the fragment by the current page index, which is assumed to be present. A missing
	 * entry would throw here.
	 */
	public final void a(int paramInt) {
		WidgetAdvancedConfigureFragment localWidgetAdvancedConfigureFragment = ((WidgetAdvancedConfigureFragment) this.owner.activity.pageFragments
				.get(Integer.valueOf(this.owner.activity.currentPageIndex())));
		// Stores the colour first so the next dialog opens with it and the fragment receives the
		// same value.
		this.owner.activity.spareValueU = paramInt;
		localWidgetAdvancedConfigureFragment.updateFontColorBase(
				this.owner.activity.getApplicationContext(),
				WidgetAdvancedConfigureFragmentActivity.appWidgetId,
				this.owner.activity.spareValueU,
				this.owner.activity.fontObject);
	}
}
