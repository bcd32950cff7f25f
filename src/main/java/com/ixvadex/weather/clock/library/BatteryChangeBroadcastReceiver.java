/*
 * Refreshes every widget when a battery broadcast shows a change in battery level or charging
 * state. The last seen level and state are kept in static fields, so they persist between
 * broadcasts while the process lives, and a broadcast that repeats the last values does nothing.
 */
package com.ixvadex.weather.clock.library;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import com.ixvadex.mobilerisecommonlibrary.CommonLibrary;

public class BatteryChangeBroadcastReceiver extends BroadcastReceiver {

	/**
	 * Starts at -1 and false, so a first broadcast with a real level, such as 80, always counts as
	 * a change. A first broadcast with neither extra reads as -1 and not charging, and does not.
	 */
	private static int lastLevel = -1;
	private static boolean lastCharging = false;

	@Override
	public void onReceive(final Context context, Intent intent) {

		if (CommonLibrary.a) {
		}

		int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
		// A full battery counts as charging, so moving between charging and full does not trigger
		// a refresh.
		boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING
				|| status == BatteryManager.BATTERY_STATUS_FULL;

		// Getting the current battery level
		int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);

		if (lastLevel != level || lastCharging != isCharging) {

			if (CommonLibrary.a) {
			}

			lastLevel = level;
			lastCharging = isCharging;

			WeatherHelper.resetAllWidgets(context);
		}
	}
}
