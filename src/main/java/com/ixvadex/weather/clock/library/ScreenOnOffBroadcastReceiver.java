/*
 * Forwards screen broadcasts to WeatherHelper.updateRemoteViewsOnScreenChange, passing true only
 * for ACTION_SCREEN_ON; any other action, ACTION_SCREEN_OFF included, is passed as false.
 */
package com.ixvadex.weather.clock.library;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ScreenOnOffBroadcastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		

		boolean isScreenOn = false;
		
		if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)){
			isScreenOn = true;
		}else if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)){
			isScreenOn = false;
		}
		
		WeatherHelper.updateRemoteViewsOnScreenChange(context, isScreenOn);
	}

}
