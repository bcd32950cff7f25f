package com.ixvadex.weather.clock.library.widget;

import de.devmil.common.ui.color.a_2.a_3;

/**
 * Receives the colour picked from the stroke button's dialog.
 */
final class StrokeColorPickedListener implements a_3 {
	final StrokeColorButtonClickListener owner;


	StrokeColorPickedListener(
			StrokeColorButtonClickListener paramStrokeColorButtonClickListener) {
		this.owner = paramStrokeColorButtonClickListener;
	}

	public final void a(int paramInt) {
		// Assumes a fragment is registered for the current page. A missing entry would throw.
		WidgetAdvancedConfigureFragment localWidgetAdvancedConfigureFragment = ((WidgetAdvancedConfigureFragment) this.owner.activity.pageFragments
				.get(Integer.valueOf(this.owner.activity.currentPageIndex())));
		// Stores the colour first so the stroke dialog reopens with it and the update uses the
		// same value.
		this.owner.activity.spareValueV = paramInt;
		localWidgetAdvancedConfigureFragment.updateFontColorStroke(
				this.owner.activity,
				WidgetAdvancedConfigureFragmentActivity.appWidgetId,
				this.owner.activity.spareValueV,
				this.owner.activity.fontObject);
	}
}
