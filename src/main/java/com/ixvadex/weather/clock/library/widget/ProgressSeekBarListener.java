/*
 * Feeds seek-bar progress to the fragment of the current pager page as an opacity, applied to the
 * activity's imageObject. Every progress change triggers a refresh, whether it comes from the user
 * or is set in code. The touch-tracking callbacks do nothing.
 */
package com.ixvadex.weather.clock.library.widget;

import android.widget.SeekBar;

import com.ixvadex.mobilerisecommonlibrary.CommonLibrary;
import com.ixvadex.weather.clock.library.AppConstants;

final class ProgressSeekBarListener implements SeekBar.OnSeekBarChangeListener {
	final WidgetAdvancedConfigureFragmentActivity activity;

	ProgressSeekBarListener(
			WidgetAdvancedConfigureFragmentActivity paramWidgetAdvancedConfigureFragmentActivity) {
		this.activity = paramWidgetAdvancedConfigureFragmentActivity;
	}

	public final void onProgressChanged(SeekBar paramSeekBar, int paramInt,
			boolean paramBoolean) {
		WidgetAdvancedConfigureFragment localWidgetAdvancedConfigureFragment = this.activity.pageFragments
				.get(Integer.valueOf(this.activity.currentPageIndex()));
		// The current page may have no fragment in pageFragments yet. In that case this progress
		// value is dropped and not applied later.
		if (localWidgetAdvancedConfigureFragment == null) {
			String str = AppConstants.LOG_TAG;
			boolean bo = CommonLibrary.shouldLog;
			return;
		}
		localWidgetAdvancedConfigureFragment.refreshForOpacity(
				this.activity.getApplicationContext(),
				WidgetAdvancedConfigureFragmentActivity.appWidgetId, paramInt,
				this.activity.imageObject);
	}

	public final void onStartTrackingTouch(SeekBar paramSeekBar) {
	}

	public final void onStopTrackingTouch(SeekBar paramSeekBar) {
	}
}
