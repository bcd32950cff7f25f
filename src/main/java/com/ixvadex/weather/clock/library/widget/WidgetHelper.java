/*
 * Static helpers for the app's widgets. They build the broadcast PendingIntent behind a widget
 * control, collect the ids of placed widgets across the six provider classes, and refresh those
 * widgets. refreshAllWidgets first checks that some widget is placed. Below API 17 it sets each
 * widget's layout directly. From API 17 up it records each widget's saved style in
 * WidgetAbstract.widgetStates, queues the ids in pendingClockWidgetIds and starts the clock
 * refresh timer. refreshWidgetsInBackground runs the same refresh on an AsyncTask and skips while
 * the refreshing flag is set.
 */
package com.ixvadex.weather.clock.library.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;

import com.ixvadex.mobilerisecommonlibrary.CommonLibrary;
import com.ixvadex.weather.clock.library.AppConstants;
import com.ixvadex.weather.clock.library.WeatherHelper;
import com.ixvadex.weather.clock.library.WidgetConfig;
import com.ixvadex.widgetdesign.pojo.WidgetStyle;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Stack;

public final class WidgetHelper {
	/**
	 * Post-incremented on every makeControlPendingIntent call, so successive intents get request
	 * codes 1, 2, 3 and so on.
	 */
	public static int requestCode = 1;
	/**
	 * Set true in the task's onPreExecute and false in onPostExecute. While it is true,
	 * refreshWidgetsInBackground starts no new task.
	 */
	public static boolean refreshing;

	/**
	 * Builds a broadcast intent for the app's widget-control action, limited to this package, with
	 * the widget id as an extra and the command and id folded into the data URI.
	 */
	public static PendingIntent makeControlPendingIntent(Context paramContext,
			String paramString, int paramInt) {
		String str = AppConstants.LOG_TAG;
		new StringBuilder("WidgetHelper makeControlPendingIntent appWidgetId=")
				.append(paramInt).append(" command=").append(paramString);
		boolean bo = CommonLibrary.shouldLog;
		Intent localIntent = new Intent();
		localIntent.setAction(AppConstants.getWidgetControlAction(paramContext));
		localIntent.setPackage(paramContext.getPackageName());
		localIntent.putExtra("appWidgetId", paramInt);
		localIntent.setData(Uri.parse(String.valueOf(paramInt)));
		// Intent.filterEquals compares data but not extras, so putting the command and id in the
		// URI keeps pending intents for different commands or widgets distinct.
		localIntent.setData(Uri.withAppendedPath(
				Uri.parse(AppConstants.getUriScheme(paramContext)
						+ "://widget/id/#" + paramString), String
						.valueOf(paramInt)));
		// FLAG_UPDATE_CURRENT makes a matching existing PendingIntent take this intent's extras.
		PendingIntent localPendingIntent = PendingIntent.getBroadcast(
				paramContext, requestCode++, localIntent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		return localPendingIntent;
	}

	/**
	 * Every widget provider class. Every lookup walks these six in this order.
	 */
	public static ComponentName[] getWidgetComponentNames(Context paramContext) {
		return new ComponentName[] {
				new ComponentName(paramContext, WidgetWeatherClockOneFour.class),
				new ComponentName(paramContext, WidgetWeatherClockTwoFour.class),
				new ComponentName(paramContext, WidgetWeatherClockFourFour.class),
				new ComponentName(paramContext, WidgetWeatherClockThreeThree.class),
				new ComponentName(paramContext, WidgetWeatherClockTwoTwo.class),
				new ComponentName(paramContext, WidgetWeatherClockOneOne.class) };
	}

	/**
	 * Returns true at the first provider with at least one placed widget. It returns false when
	 * none has any, or when a lookup throws; the exception is printed and the scan stops there.
	 */
	public static boolean isAnyWidgetAdded(Context paramContext) {
		long startTime = System.currentTimeMillis();

		try {
			AppWidgetManager localAppWidgetManager = AppWidgetManager
					.getInstance(paramContext);
			ComponentName[] arrayOfComponentName = getWidgetComponentNames(paramContext);
			for (int i = 0; i < arrayOfComponentName.length; i++) {
				if (localAppWidgetManager
						.getAppWidgetIds(arrayOfComponentName[i]).length > 0) {
					return true;
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		long totalTime = System.currentTimeMillis() - startTime;
		String str = AppConstants.LOG_TAG;
		new StringBuilder(
				"WidgetHelper isAnyWidgetAdded=false total time milis=")
				.append(totalTime);
		boolean bo = CommonLibrary.shouldLog;
		return false;
	}

	/**
	 * Loads each placed widget's style, sorts its id into one of three buckets, queues the buckets
	 * in pendingClockWidgetIds, and then starts the clock refresh timer with shouldRefresh.
	 */
	private static void refreshAllWidgetsAfterApi17(Context context,
			boolean shouldRefresh) {
		long total_processing_time = System.currentTimeMillis();

		AppWidgetManager localAppWidgetManager = AppWidgetManager
				.getInstance(context);
		ComponentName[] arrayOfComponentName = getWidgetComponentNames(context);

		String str1 = AppConstants.LOG_TAG;
		new StringBuilder(
				"WidgetHelper refreshAllWidgetsAfterApi17 1 total time milis=")
				.append(System.currentTimeMillis() - total_processing_time);
		boolean bo1 = CommonLibrary.shouldLog;

		// The buckets are lock screen widgets, widgets whose style contains a clock, and all
		// others. Each is a Stack, so its ids are queued in the reverse of the order collected.
		Stack keyguardWidgetIds = new Stack();
		Stack otherWidgetIds = new Stack();
		Stack clockWidgetIds = new Stack();

		WeatherHelper localWeatherProvider = new WeatherHelper();

		for (int i = 0; i < arrayOfComponentName.length; i++) {
			int[] arrayOfInt = localAppWidgetManager
					.getAppWidgetIds(arrayOfComponentName[i]);
			str1 = AppConstants.LOG_TAG;
			new StringBuilder(
					"WidgetHelper refreshAllWidgetsAfterApi17 2 total time milis=")
					.append(System.currentTimeMillis() - total_processing_time);
			bo1 = CommonLibrary.shouldLog;

			if (arrayOfInt.length <= 0)
				continue;

			for (int j = 0; j < arrayOfInt.length; j++) {
				int widgetId = arrayOfInt[j];

				// The saved style is stored with the widget id in WidgetAbstract.widgetStates
				// before the widget is bucketed.
				WidgetStyle localWidgetStyle = WeatherHelper
						.getSavedWidgetStyle(context, widgetId);

				WidgetConfig localWidgetConfig = new WidgetConfig();
				localWidgetConfig.setWidgetId(widgetId);
				localWidgetConfig.setStyle(localWidgetStyle);
				WidgetAbstract.widgetStates.put(widgetId,
						localWidgetConfig);

				str1 = AppConstants.LOG_TAG;
				new StringBuilder(
						"WidgetHelper refreshAllWidgetsAfterApi17 3 total time milis=")
						.append(System.currentTimeMillis()
								- total_processing_time);

				bo1 = CommonLibrary.shouldLog;

				// Category 2 is AppWidgetManager's keyguard (lock screen) category, and a missing
				// option reads as -1. A keyguard widget goes to its own bucket even if its style
				// has a clock.
				boolean isKeyguardWidget = (localAppWidgetManager
						.getAppWidgetOptions(widgetId).getInt(
								"appWidgetCategory", -1) == 2);

				if (isKeyguardWidget)
					keyguardWidgetIds.push(Integer.valueOf(widgetId));
				else if (WidgetAbstract
						.isWidgetContainsClock(localWidgetStyle))
					clockWidgetIds.push(Integer.valueOf(widgetId));
				else {
					otherWidgetIds.push(Integer.valueOf(widgetId));
				}
				str1 = AppConstants.LOG_TAG;
				new StringBuilder(
						"WidgetHelper refreshAllWidgetsAfterApi17 4 total time milis=")
						.append(System.currentTimeMillis()
								- total_processing_time);
				bo1 = CommonLibrary.shouldLog;
			}

		}

		// Queue keyguard widgets first, then widgets with a clock, then the rest.
		while (!keyguardWidgetIds.isEmpty()) {
			Integer localInteger = (Integer) keyguardWidgetIds.pop();

			// An id already pending is not added again and keeps its earlier place. Within a
			// bucket, ids pushed as 7 then 5 are queued as 5 then 7.
			if (!WidgetAbstract.pendingClockWidgetIds
					.contains(localInteger.intValue())) {
				WidgetAbstract.pendingClockWidgetIds.add(localInteger);
			}
		}

		while (!clockWidgetIds.isEmpty()) {
			Integer localInteger = (Integer) clockWidgetIds.pop();

			if (!WidgetAbstract.pendingClockWidgetIds
					.contains(localInteger.intValue())) {
				WidgetAbstract.pendingClockWidgetIds.add(localInteger);
			}
		}

		while (!otherWidgetIds.isEmpty()) {
			Integer localInteger = (Integer) otherWidgetIds.pop();

			if (!WidgetAbstract.pendingClockWidgetIds
					.contains(localInteger.intValue())) {
				WidgetAbstract.pendingClockWidgetIds.add(localInteger);
			}
		}

		// Called only after all three buckets are drained into the queue.
		WidgetAbstract.startClockRefreshTimer(context, shouldRefresh);

		str1 = AppConstants.LOG_TAG;
		new StringBuilder(
				"WidgetHelper refreshAllWidgetsAfterApi17 5 total time milis=")
				.append(System.currentTimeMillis() - total_processing_time)
				.append(" END");
		bo1 = CommonLibrary.shouldLog;
	}

	/**
	 * Below API 17, calls WidgetAbstract.setWidgetLayouts for every placed widget of every
	 * provider in turn, on the calling thread, with no bucketing or queueing.
	 */
	private static void refreshAllWidgetsBeforeApi17(Context context,
			boolean shouldRefresh) {
		AppWidgetManager localAppWidgetManager = AppWidgetManager
				.getInstance(context);
		ComponentName[] arrayOfComponentName = getWidgetComponentNames(context);
		for (int i = 0; i < arrayOfComponentName.length; i++) {
			int[] arrayOfInt = localAppWidgetManager
					.getAppWidgetIds(arrayOfComponentName[i]);
			if (arrayOfInt.length <= 0)
				continue;
			for (int j = 0; j < arrayOfInt.length; j++) {
				WidgetAbstract.setWidgetLayouts(context, arrayOfInt[j],
						shouldRefresh);
			}
		}

	}

	/**
	 * Returns the ids in provider order, each provider's ids in the order AppWidgetManager gives
	 * them. The array is empty when no widget is placed.
	 */
	public static int[] getAllWidgetIds(Context paramContext) {
		AppWidgetManager localAppWidgetManager = AppWidgetManager
				.getInstance(paramContext);
		ComponentName[] arrayOfComponentName = getWidgetComponentNames(paramContext);

		ArrayList localArrayList = new ArrayList();

		for (int index = 0; index < arrayOfComponentName.length; index++) {
			int[] arrayOfInt = localAppWidgetManager
					.getAppWidgetIds(arrayOfComponentName[index]);
			if (arrayOfInt.length <= 0){
				continue;	
			}
			for (int subIndex = 0; subIndex < arrayOfInt.length; subIndex++) {
				int appWidgetId = arrayOfInt[subIndex];
				localArrayList.add(Integer.valueOf(appWidgetId));
			}
			
		}

		// Sized from the collected list, so the array holds exactly the ids gathered.
		int[] result = new int[localArrayList.size()];

		int logIndex = 0;

		Iterator localIterator1 = localArrayList.iterator();

		while (localIterator1.hasNext()) {
			int loggingAppWidgetId = ((Integer) localIterator1.next())
					.intValue();

			result[logIndex] = loggingAppWidgetId;
			logIndex += 1;

		}

		return result;
	}

	/**
	 * Looks up placed widgets first and passes the result on, so with none the refresh is skipped.
	 */
	public static void refreshAllWidgets(Context context, boolean shouldRefresh) {
		boolean anyWidgetAdded = isAnyWidgetAdded(context);

		refreshWidgetsIfAllowed(context, shouldRefresh, anyWidgetAdded);
	}

	/**
	 * Takes anyWidgetAdded from a caller that already checked, and returns at once if it is false.
	 * JELLY_BEAN_MR1 is API 17, and the keyguard category check is made only from that level up.
	 */
	public static void refreshWidgetsIfAllowed(Context paramContext,
			boolean shouldRefresh, boolean anyWidgetAdded) {
		String loggingTag = AppConstants.LOG_TAG;
		boolean shouldLog = CommonLibrary.shouldLog;

		if (!anyWidgetAdded) {
			return;
		}

		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
			refreshAllWidgetsBeforeApi17(paramContext, shouldRefresh);
			return;
		}

		refreshAllWidgetsAfterApi17(paramContext, shouldRefresh);
	}

	/**
	 * Starts a RefreshWidgetsTask only when none is running and a widget is placed. The task
	 * always refreshes with shouldRefresh true, and its execute argument is not used.
	 */
	public static void refreshWidgetsInBackground(Context context) {
		String loggingTag = AppConstants.LOG_TAG;
		boolean shouldLog = CommonLibrary.shouldLog;

		if (refreshing) {
			return;
		}

		if (!isAnyWidgetAdded(context)) {
			return;
		}

		RefreshWidgetsTask localUpdateWidgetTask = new RefreshWidgetsTask(
				context);

		localUpdateWidgetTask.execute(new String[] { "" });
	}

	/**
	 * Runs refreshAllWidgets off the main thread. onPreExecute and onPostExecute run on the main
	 * thread and set and clear WidgetHelper.refreshing around that work.
	 */
	private static final class RefreshWidgetsTask extends
			AsyncTask<Object, Object, Object> {
		private Context appContext;
		boolean shouldRefresh;

		public RefreshWidgetsTask(Context paramContext) {
			this.appContext = paramContext;
			this.shouldRefresh = true;
		}

		protected final void onPostExecute(Object paramObject) {
			WidgetHelper.refreshing = false;
		}

		protected final void onPreExecute() {
			WidgetHelper.refreshing = true;
		}

		protected final void onProgressUpdate(Object[] paramArrayOfProgress) {
		}

		protected final String doInBackground(
				Object[] paramArrayOfObject) {
			// refreshAllWidgets checks for placed widgets again here, on the worker thread.
			WidgetHelper.refreshAllWidgets(this.appContext,
					this.shouldRefresh);

			return "";
		}
	}
}
