/*
 * Holds process-wide state on the Application object: lazily loaded theme colours, a foreground
 * flag and a helper for starting widget services. Each colour getter loads its value from
 * WeatherHelper the first time, while the field still holds the not-loaded marker, and returns the
 * cached value after that. The matching reset method puts the marker back so the next call reloads
 * the colour. onCreate registers ForegroundLifecycleCallbacks, which report app state through the
 * AppStateListener methods; these keep inForeground up to date and reapply the configured weather
 * when the app goes to the background.
 */
package com.ixvadex.weather.clock.library;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.ixvadex.mobilerisecommonlibrary.CommonLibrary;

public class ApplicationMain extends Application implements ForegroundLifecycleCallbacks.AppStateListener {

	public static boolean inForeground;

	/**
	 * When set, the Unity scene shows the selected city's current weather instead of the
	 * configured one. Nothing sets it yet.
	 */
	static boolean forceCurrentWeather;

	// 2132143243 marks a value that has not been loaded yet
	private static int cachedMainColor = 2132143243;
	private static int cachedSecondaryColor = 2132143243;
	private static int cachedGlowColor = 2132143243;
	private static int cachedIconId = 2132143243;

	/**
	 * Passed together with the main colour to ThemeColorCalculator.getThemeColor by the list
	 * adapters.
	 */
	private static int defaultLimit = 50;

	public static int getLimit() {
		return defaultLimit;
	}

	public static void resetMainColor() {
		cachedMainColor = 2132143243;
	}

	public static void resetSecondaryColor() {
		cachedSecondaryColor = 2132143243;
	}

	/**
	 * If WeatherHelper returns the marker value itself, the colour is treated as not loaded and is
	 * fetched again on every call.
	 */
	public static int getMainColor(Context context) {

		if (cachedMainColor == 2132143243) {
			cachedMainColor = WeatherHelper.getPrimaryMainColor(context);
		}

		return cachedMainColor;
	}

	public static int getSecondaryColor(Context context) {

		if (cachedSecondaryColor == 2132143243) {
			cachedSecondaryColor = WeatherHelper.getPrimarySecondaryColor(context);
		}

		return cachedSecondaryColor;
	}

	public static int getGlowColor(Context context) {

		if (cachedGlowColor == 2132143243) {
			cachedGlowColor = WeatherHelper.getPrimaryGlowColor(context);
		}

		return cachedGlowColor;
	}

	public static void resetGlowColor() {
		cachedGlowColor = 2132143243;
	}

	public static void resetIconId() {
		cachedIconId = 2132143243;
	}

	/**
	 * From Android O on, startForegroundService is needed to start a service while the app may be
	 * in the background; such a service must then call startForeground soon after it starts.
	 */
	public static void startWidgetService(Context context, Intent intent,
			String TAG) {

		if (CommonLibrary.a) {

		}

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			context.startForegroundService(intent);
		} else {
			context.startService(intent);
		}
	}

	// for foreground/background checks
	@Override
	public void onCreate() {
		super.onCreate();

		// register for application start and stop listeners
		registerActivityLifecycleCallbacks(new ForegroundLifecycleCallbacks(this));
	}

	@Override
	public final void onAppStopped() {

		if (CommonLibrary.a) {

		}
	}

	@Override
	public final void onAppStarted() {

		if (CommonLibrary.a) {

		}
	}

	@Override
	public final void onAppBackgrounded() {

		if (CommonLibrary.a) {

		}

		// The flag is cleared before the configured weather is reapplied.
		inForeground = false;
		
		ActivityUnityAbstract.applyConfiguredWeather(ApplicationMain.this);
	}

	@Override
	public final void onAppForegrounded() {
		inForeground = true;

		if (CommonLibrary.a) {

		}
	}

}
