/*
 * Keeps one OneMinuteBroadcastReceiver registered for time-tick and screen-on broadcasts while the
 * service runs. The receiver is unregistered when the service gets a true SHUTDOWN extra or is
 * destroyed. It is held in a static field, so repeated start commands do not register a second
 * one.
 */
package com.ixvadex.weather.clock.library;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.IBinder;

public class ServiceBackgroundForRemoteViewsV21 extends Service {
	private final IBinder binder = new LocalBinder();

	private static OneMinuteBroadcastReceiver minuteReceiver;

	@Override
	public void onCreate() {
	}

	@Override
	public void onTaskRemoved(Intent rootIntent) {
		super.onTaskRemoved(rootIntent);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null && intent.hasExtra("SHUTDOWN")) {
			boolean stopService = intent.getBooleanExtra("SHUTDOWN", false);
			if (stopService) {
				if (ServiceBackgroundForRemoteViewsV21.minuteReceiver != null) {					
					
					// unregisterReceiver throws if the receiver is not registered with this
					// context, so the call is guarded. The field is cleared either way, so
					// onDestroy does not try to unregister it again.
					try {
						unregisterReceiver(minuteReceiver);	
					}catch(Exception e){
						e.printStackTrace();						
					}
					ServiceBackgroundForRemoteViewsV21.minuteReceiver = null;
				}

				stopSelf();
				return Service.START_NOT_STICKY;
			}
		}
	
		if (ServiceBackgroundForRemoteViewsV21.minuteReceiver == null) {
			IntentFilter intentFilter = new IntentFilter();
			// ACTION_TIME_TICK is delivered only to receivers registered in code, so it is
			// registered here at runtime rather than declared in a manifest.
			intentFilter.addAction(Intent.ACTION_TIME_TICK); //every minute
			intentFilter.addAction(Intent.ACTION_SCREEN_ON); //screen on
			ServiceBackgroundForRemoteViewsV21.minuteReceiver = new OneMinuteBroadcastReceiver();
			registerReceiver(ServiceBackgroundForRemoteViewsV21.minuteReceiver, intentFilter);
		}

		return Service.START_STICKY;
	}

	@Override
	public void onDestroy() {
		if (ServiceBackgroundForRemoteViewsV21.minuteReceiver != null) {		
			unregisterReceiver(minuteReceiver);
			ServiceBackgroundForRemoteViewsV21.minuteReceiver = null;
		}
		super.onDestroy();
	}

	public final class LocalBinder extends Binder {
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}
}
