/*
 * Receives the color picked in the dialog, stores it as the activity's main color and asks the
 * current page fragment to change only the matching font's main color and redraw.
 */
package com.ixvadex.weather.clock.library.widget;

final class ColorSelectedListener implements de.devmil.common.ui.color.ColorPickerDialog.OnColorChangedListener{

	final ColorPickerClickListener owner;
	
	ColorSelectedListener(ColorPickerClickListener o){
		this.owner = o;
	}
	@Override
	public final void colorChanged(int color) {
		// The fragment is looked up when the color arrives, so the page showing at that moment
		// gets the color, not necessarily the one shown when the dialog opened.
		WidgetAdvancedConfigureFragment fontColorFragment = this.owner.activity.pageFragments
				.get(owner.activity.currentPageIndex());
		
		this.owner.activity.colorMain = color;

		fontColorFragment.updateFontColorMain(owner.activity,
				WidgetAdvancedConfigureFragmentActivity.appWidgetId,
				owner.activity.colorMain,
				owner.activity.fontObject);
		
	}

		
	}
