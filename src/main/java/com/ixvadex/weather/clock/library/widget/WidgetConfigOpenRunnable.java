/*
 * Plays the pager's scroll hint animation when the configuration screen is on its first page. It
 * counts each play in the "Init" preferences and stops once the count passes 10.
 */
package com.ixvadex.weather.clock.library.widget;

import android.content.Context;
import android.content.SharedPreferences;

final class WidgetConfigOpenRunnable implements Runnable {
	
	@Override
	public final void run() {
		if (activity.pager.getCurrentItem() == 0) {
			SharedPreferences preferences = activity.getSharedPreferences(
					"Init", Context.MODE_PRIVATE);
			int widgetConfigOpen = preferences.getInt(
					"WidgetConfigOpen", 0);

			// Stored counts 0 through 10 each play the hint, so it appears at most 11 times; runs
			// on other pages neither animate nor count.
			if (widgetConfigOpen <= 10) {
				WidgetAdvancedConfigureFragmentActivity.animatePagerHint(
						activity, activity.pager,
						activity.scrollHintOffset, activity.scrollHintDuration);
				widgetConfigOpen++;
				SharedPreferences.Editor edit = preferences.edit();
				edit.putInt("WidgetConfigOpen",
						widgetConfigOpen);
				// commit writes synchronously, so the new count is saved before the next run reads
				// it.
				edit.commit();
			}
		}
	}

	WidgetConfigOpenRunnable(WidgetAdvancedConfigureFragmentActivity a) {
		this.activity = a;
	}

	final WidgetAdvancedConfigureFragmentActivity activity;
}
