/*
 * Timer task that works through the shared queue of clock widget ids one per run, rebuilding each
 * widget's layouts. When the queue is empty it cancels itself and clears the shared
 * clockRefreshScheduled flag.
 */
package com.ixvadex.weather.clock.library.widget;

import android.content.Context;

import java.util.TimerTask;

final class RefreshAllWidgetsTask extends TimerTask {

	final Context context;
	final boolean forceRefresh;

	RefreshAllWidgetsTask(Context context, boolean forceRefresh) {
		this.context = context;
		this.forceRefresh = forceRefresh;
	}

	@Override
	public final void run() {
		
		if (WidgetAbstract.pendingClockWidgetIds.isEmpty()) {
			cancel();
			WidgetAbstract.clockRefreshScheduled = false;
			return;
		}

		// Only one id is handled per timer tick, which spreads the rebuilds of many widgets over
		// successive runs.
		int appWidgetId = WidgetAbstract.pendingClockWidgetIds.poll().intValue();

		WidgetAbstract.setWidgetLayouts(context, appWidgetId, forceRefresh);
	}
}
