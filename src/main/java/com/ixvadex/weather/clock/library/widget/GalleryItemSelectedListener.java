/*
 * Reacts to a selection in the item gallery by looking up the selected position in the list given
 * at construction and switching the activity's editing panels to match. A FontObject shows the
 * font panel, hides the image panel, becomes the activity's fontObject and decides which colour
 * buttons appear. An ImageObject shows the image panel and becomes imageObject. The colour and
 * opacity listeners later hand that object to the page fragment.
 */
package com.ixvadex.weather.clock.library.widget;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;

import com.ixvadex.mobilerisecommonlibrary.CommonLibrary;
import com.ixvadex.weather.clock.library.AppConstants;
import com.ixvadex.weather.nature.R;
import com.ixvadex.widgetdesign.pojo.FontObject;
import com.ixvadex.widgetdesign.pojo.ImageObject;
import com.ixvadex.widgetdesign.pojo.WidgetObject;

import java.util.List;

final class GalleryItemSelectedListener implements
AdapterView.OnItemSelectedListener {
	final WidgetAdvancedConfigureFragmentActivity activity;
	/**
	 * Indexed by the positions the gallery reports, and each entry is cast to WidgetObject.
	 */
	final List items;
	final LinearLayout imageLayout;
	final LinearLayout fontLayout;

	GalleryItemSelectedListener(
			WidgetAdvancedConfigureFragmentActivity paramWidgetAdvancedConfigureFragmentActivity,
			List paramList, LinearLayout paramLinearLayout1, LinearLayout paramLinearLayout2) {
		this.activity = paramWidgetAdvancedConfigureFragmentActivity;
		this.items = paramList;
		this.imageLayout = paramLinearLayout1;
		this.fontLayout = paramLinearLayout2;
	}

	public final void onItemSelected(AdapterView<?> paramAdapterView,
			View paramView, int paramInt, long paramLong) {
		String str = AppConstants.LOG_TAG;
		new StringBuilder(
				"galleryForNextGenItems onItemSelected position=")
		.append(paramInt).append(" id=").append(paramLong);
		boolean bo = CommonLibrary.shouldLog;
		// The position must be within items. An item that is neither a FontObject nor an
		// ImageObject leaves both panels and the activity fields unchanged.
		WidgetObject localWidgetObject = (WidgetObject) this.items
				.get(paramInt);
		if (FontObject.class.isInstance(localWidgetObject)) {
			this.imageLayout.setVisibility(View.GONE);
			this.fontLayout.setVisibility(View.VISIBLE);
			FontObject localFontObject = (FontObject) localWidgetObject;
			this.activity.fontObject = localFontObject;
			Button localButton1 = (Button) this.activity
					.findViewById(R.id.buttonBaseColor);
			Button localButton2 = (Button) this.activity
					.findViewById(R.id.buttonGlowColor);
			Button localButton3 = (Button) this.activity
					.findViewById(R.id.buttonStrokeColor);
			// A glow size of 0 hides the glow button, and any other size shows it.
			if (localFontObject.getSizeGlow() == 0)
				localButton2.setVisibility(View.GONE);
			else {
				localButton2.setVisibility(View.VISIBLE);
			}
			// A base colour of exactly 0 hides the base-colour button.
			if (localFontObject.getColorBase() == 0)
				localButton1.setVisibility(View.GONE);
			else {
				localButton1.setVisibility(View.VISIBLE);
			}
			// getSizeStroke returns an Integer, so null is checked before unboxing. Both null and
			// 0 hide the stroke button.
			if ((localFontObject.getSizeStroke() == null)
					|| (localFontObject.getSizeStroke().intValue() == 0)) {
				localButton3.setVisibility(View.GONE);
			} else {
				localButton3.setVisibility(View.VISIBLE);
			}
		}
		if (ImageObject.class.isInstance(localWidgetObject)) {
			this.imageLayout.setVisibility(View.VISIBLE);
			this.fontLayout.setVisibility(View.GONE);
			this.activity.imageObject = ((ImageObject) localWidgetObject);
		}
	}

	public final void onNothingSelected(AdapterView<?> paramAdapterView) {
		String str = AppConstants.LOG_TAG;
		new StringBuilder("galleryForNextGenItems onNothingSelected arg0=")
		.append(paramAdapterView);
		boolean bo = CommonLibrary.shouldLog;
	}
}
