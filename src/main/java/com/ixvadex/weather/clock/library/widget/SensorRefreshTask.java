/*
 * Timer task that redraws sensor-driven widgets one per run from the shared pending queue. For
 * each polled id it takes the latest stored WidgetConfig and asks SensorRefreshManager whether
 * that style may be refreshed now. If so, the widget is redrawn with its stored layout,
 * RemoteViews and style. If not, the id goes back on the queue to be retried on a later run. An
 * empty queue cancels the task and clears sensorRefreshScheduled.
 */
package com.ixvadex.weather.clock.library.widget;

import android.content.Context;
import android.widget.RemoteViews;

import com.ixvadex.weather.clock.library.SensorRefreshManager;
import com.ixvadex.weather.clock.library.WidgetConfig;
import com.ixvadex.widgetdesign.pojo.WidgetStyle;

import java.util.TimerTask;

final class SensorRefreshTask extends TimerTask {

	final Context context;

	SensorRefreshTask(Context context) {
		this.context = context;
	}

	@Override
	public final void run() {
		
		if (WidgetAbstract.pendingSensorWidgetIds.isEmpty()) {
			cancel();
			WidgetAbstract.sensorRefreshScheduled = false;
			return;
		}

		// The id is removed before the check, so if it is refused it is appended to the tail and
		// other waiting widgets are processed first.
		int appWidgetId = WidgetAbstract.pendingSensorWidgetIds.poll().intValue();
		WidgetConfig widgetConfig = WidgetAbstract.latestWidgetStates.get(appWidgetId);
			
		WidgetStyle widgetStyle = widgetConfig.getStyle();
		if (SensorRefreshManager.canRefreshWidget(context, widgetStyle)) {
			int layoutId = widgetConfig.getLayout();
			RemoteViews views = widgetConfig.getRemoteViews();
			WidgetAbstract.setNextGenWidgetLayouts(context, layoutId, views, widgetStyle,
					appWidgetId);
		} else {
			// avoid queuing the same widget more than once
			if (!WidgetAbstract.pendingSensorWidgetIds.contains(appWidgetId)) {
				// While any widget keeps being refused, the queue never empties and the task keeps
				// running.
				WidgetAbstract.pendingSensorWidgetIds.add(appWidgetId);
			}
		}
	}
}
