/*
 * Applies a palette chosen from the color gallery to the font element being edited on the visible
 * configuration page. The four palette arrays are indexed by the clicked position, and the results
 * go into the activity's shared color fields. The page fragment then finds its copy of the
 * activity's font object. Depending on whether that font has a stroke, a glow or neither, one
 * color is replaced by a fixed constant before the fragment recolors the font and redraws the
 * preview.
 */
package com.ixvadex.weather.clock.library.widget;

import android.view.View;
import android.widget.AdapterView;

import com.ixvadex.widgetdesign.pojo.FontObject;

final class ColorGalleryItemClickListener implements AdapterView.OnItemClickListener{
	
	final WidgetAdvancedConfigureFragmentActivity activity;
	
	ColorGalleryItemClickListener(WidgetAdvancedConfigureFragmentActivity a){
		this.activity = a;
	}

	@Override
	public final void onItemClick(AdapterView<?> parentAdapter, View textAdditionalComb,
			int position, long id) {	


		// The fragment for the page currently shown in the pager receives the change; when no
		// fragment is registered for that index the click does nothing.
		WidgetAdvancedConfigureFragment fragment = activity.pageFragments
				.get(activity.currentPageIndex());

		if (fragment == null) {
			return;
		}

		// All four arrays must hold an entry for every gallery position, or this throws
		// ArrayIndexOutOfBoundsException. The colors are stored before the font lookup, so they
		// stay changed even when no matching font is found and nothing is redrawn.
		activity.colorMain = activity.mainColorPalette[position];
		activity.colorGlow = activity.galleryColors[position];
		activity.colorBase = activity.defaultColors[position];
		activity.colorStroke = activity.noColorValues[position];

		FontObject fontObjectFound = null;

		fontObjectFound = fragment.findMatchingFontObject(activity.fontObject);

		if (fontObjectFound == null) {
			return;
		}

		// A stroke takes precedence over a glow: a font with both gets the stroke branch.
		if (fontObjectFound.getSizeStroke() != null && fontObjectFound.getSizeStroke() != 0) {
		    activity.colorGlow = -1325400064;
			fragment.refreshFontColors(activity,
					WidgetAdvancedConfigureFragmentActivity.appWidgetId, activity.colorMain,
					activity.colorGlow, activity.colorBase, activity.colorStroke,
					activity.fontObject);
		} else if(fontObjectFound.getSizeGlow() != 0){
		    activity.colorMain = -1;
			fragment.refreshFontColors(activity,
					WidgetAdvancedConfigureFragmentActivity.appWidgetId, activity.colorMain,
					activity.colorGlow, activity.colorBase, activity.colorStroke,
					activity.fontObject);
		}
		else{
		    activity.colorBase = 16777215;
			fragment.refreshFontColors(activity,
					WidgetAdvancedConfigureFragmentActivity.appWidgetId, activity.colorGlow,
					activity.colorGlow, activity.colorBase, activity.colorStroke,
					activity.fontObject);
		}

	
	}

	
}
