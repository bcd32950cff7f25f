/*
 * Lists the hourly rows of one forecast day, each row a bitmap rendered from a widget design file.
 * The constructor renders a "Loading..." placeholder on the calling thread, builds a
 * memory-bounded cache and starts RenderTask. The task renders every hour in order and stores it
 * under the row's position, publishing progress so the list rebinds. For day 0 the list begins at
 * the current hour, so position k shows hour currentHour + k. After the cache has evicted
 * anything, getBitmap renders a missing row itself on the calling thread.
 */
package com.ixvadex.weather.clock.library;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.ixvadex.weather.nature.R;
import com.ixvadex.weatherlibrary.weatherapi.GeoCellWeather;
import com.ixvadex.widgetdesign.pojo.WidgetStyle;
import com.ixvadex.widgetdesigncommonlibrary.WidgetBitmapRenderer;
import com.ixvadex.widgetdesigncommonlibrary.WidgetStyleEditor;
import com.ixvadex.widgetdesigncommonlibrary.WidgetUtils;

public class AdapterListViewHourSlicesForDayDetailsZip extends
		ArrayAdapter<Integer> {

	private LayoutInflater inflater;
	private GeoCellWeather weather;

	private int dayIndex;
	private final Activity activity;

	private int layoutResId;
	private LruCache<Integer, Bitmap> bitmapCache;
	WidgetBitmapRenderer renderer;
	Bitmap placeholder;

	public AdapterListViewHourSlicesForDayDetailsZip(Activity activity,
			GeoCellWeather weather, int dayIndex) {

		super(activity, R.layout.list_view_hourslices_next24_item_zip);

		inflater = LayoutInflater.from(activity);
		this.activity = activity;

		layoutResId = R.layout.list_view_hourslices_next24_item_zip;

		this.weather = weather;
		this.dayIndex = dayIndex;

		// Get the max available memory
		final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);

		final int cacheSize = maxMemory / 6;

		// How entries are weighed against this size is decided by HourSlicesBitmapCache.
		bitmapCache = new HourSlicesBitmapCache(this, cacheSize);

		renderer = new WidgetBitmapRenderer();

		WidgetStyle ws = WidgetBitmapRenderer.loadWidgetStyle(activity, "main",
				"widget_text_midsize_left.zip");
		WidgetStyleEditor.setStyleText(ws, "Loading...");
		placeholder = renderer.renderBitmap(activity, ws);

		// Uses the default serial executor; the argument 0 is not read by doInBackground.
		new RenderTask().execute(0);

	}

	private final class ViewHolder {
		ImageView thumbnail;
	}

	@Override
	public int getCount() {

		// With a current hour of 15, today shows 9 rows for hours 15 to 23.
		return (dayIndex == 0) ? (24 - WidgetUtils.getCurrentHour(
				weather)) : 24;

	}

	/**
	 * An entry that is already present is kept, not replaced.
	 */
	public final void putBitmap(int key, Bitmap bitmap) {

		if (getBitmap(key) == null) {
			bitmapCache.put(key, bitmap);
		}

	}

	private Bitmap getBitmap(int key) {

		Bitmap bitmap = bitmapCache.get(key);

		if (bitmap == null) {

			// Before any eviction, a miss only means RenderTask has not reached the row yet, so
			// the placeholder is shown. After an eviction, a miss may be a row that will never be
			// rendered again, so it is drawn here.
			if (bitmapCache.evictionCount() > 0) {

				boolean isUseMetricEnabled = AppConstants.isUseMetricEnabled(activity);

				// Runs on the caller's thread, which is the UI thread when reached from getView.
				// Today's row key holds hour currentHour + key, as the render task draws it.
				bitmap = renderHourSlice((dayIndex == 0 ? WidgetUtils.getCurrentHour(weather) : 0) + key,
						isUseMetricEnabled);
			}

		}

		return bitmap;

	}

	private Bitmap renderHourSlice(int selectedHour, boolean isUseMetricEnabled) {

		WidgetStyle ws = WidgetBitmapRenderer.loadWidgetStyle(activity, "main",
				"widget_row_day_details.zip");

		// The index is dayIndex * 25 + 1 + hour; day 1 at hour 3 gives 29.
		ws = WidgetStyleEditor.applyHourIndex(ws, dayIndex * 25 + 1 + selectedHour);

		AppConstants.getMaxRetries();
		AppConstants.getMaxRetries();

		// Text color is taken from the day-details screen's cached glow color, not from the theme.
		int color = ActivityTabbedDayDetails.getCachedGlowColor(activity);
		WidgetStyleEditor.setStyleTextColor(ws, color);

		boolean isUnitMetricDistance = AppConstants.isUnitMetricDistance(activity);

		boolean isUnitMetricPressure = AppConstants.isUnitMetricPressure(activity);

		return renderer.renderBitmap(activity, ws, weather,
				isUseMetricEnabled, isUnitMetricDistance, isUnitMetricPressure);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		if (convertView == null) {

			convertView = activity.getLayoutInflater().inflate(layoutResId,
					parent, false);

			holder = new ViewHolder();
			holder.thumbnail = (ImageView) convertView
					.findViewById(R.id.imageViewForZip);

			convertView.setTag(holder);

		} else {

			holder = (ViewHolder) convertView.getTag();

		}

		Bitmap myBitmap;

		new WidgetBitmapRenderer();

		myBitmap = getBitmap(position);

		if (myBitmap != null) {

			holder.thumbnail.setImageBitmap(myBitmap);

		} else {

			// The placeholder stays until a progress update rebinds this row with its rendered
			// bitmap.
			holder.thumbnail.setImageBitmap(placeholder);
		}

		return convertView;
	}

	final class RenderTask extends AsyncTask<Integer, Bitmap, Bitmap> {

		@Override
		protected final void onProgressUpdate(Bitmap[] bitmap) {
			super.onProgressUpdate(bitmap);

			notifyDataSetChanged();

		}

		@Override
		protected final void onPostExecute(Bitmap bitmap) {

		}

		@Override
		protected final Bitmap doInBackground(Integer... params) {

			// run render here
			Bitmap myBitmap = null;

			boolean isUseMetricEnabled = AppConstants.isUseMetricEnabled(activity);

			int start = 0;
			int end = 24;

			int currentHour = 0;
			if (dayIndex == 0) {

				currentHour = WidgetUtils.getCurrentHour(
						weather);

				end = end - currentHour;

				start = currentHour;

			}

			// Key i holds hour start + i; at hour 20 today that is keys 0 to 3 for hours 20 to 23,
			// matching getCount and getView positions.
			for (int i = 0; i < end; i++) {

				myBitmap = renderHourSlice(start + i, isUseMetricEnabled);

				putBitmap(i, myBitmap);

				this.publishProgress(new Bitmap[] { myBitmap });

			}

			return null;

		}

	}

}
