/*
 * Shows 24 forecast rows as rendered weather bitmaps, grouped under two sticky headers. The
 * constructor renders both header images and a "Loading..." placeholder up front, then starts an
 * HourlyBitmapLoadTask. That task renders the 24 rows into an LRU cache under the keys "0" to "23"
 * and refreshes the list after each row. getHeaderId and getHeaderView choose header 0 or header 1
 * through isForecastSlot, which compares the position with providerId. getCount reports 0 until
 * the cache and the header images exist, so an adapter built from null weather or null days shows
 * an empty list.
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

import com.ixvadex.mobilerisecommonlibrary.CommonLibrary;
import com.ixvadex.weather.nature.R;
import com.ixvadex.weatherlibrary.weatherapi.GeoCellWeather;
import com.ixvadex.weatherlibrary.weatherapi.Hourly;
import com.ixvadex.widgetdesign.pojo.WidgetStyle;
import com.ixvadex.widgetdesigncommonlibrary.WidgetBitmapRenderer;
import com.ixvadex.widgetdesigncommonlibrary.WidgetStyleEditor;
import com.ixvadex.widgetdesigncommonlibrary.WidgetUtils;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class AdapterListViewNext24Zip extends ArrayAdapter<Integer> implements
		StickyListHeadersAdapter {
	String shortTimeLabels[] = new String[] { "12-3 am", "3-6 am", "6-9 am",
			"9-12 am", "12-3 pm", "3-6 pm", "6-9 pm", "9-12 pm" };
	String timeRanges[] = new String[] { "00 - 03", "03 - 06", "06 - 09",
			"09 - 12", "12 - 15", "15 - 18", "18 - 21", "21 - 00" };
	private final Activity activity;
	private GeoCellWeather weather;
	Hourly hourlyForecasts[];
	private int screenDimension;
	int providerId;
	private Bitmap[] headerBitmaps;
	private Bitmap loadingBitmap;
	private LruCache<String, Bitmap> bitmapCache;

	private LayoutInflater inflater;

	private int layoutId;

	public AdapterListViewNext24Zip(Activity activity, GeoCellWeather pWeather) {
		super(activity, R.layout.list_view_hourslices_next24_item_zip);
		inflater = LayoutInflater.from(activity);
		this.activity = activity;
		layoutId = R.layout.list_view_hourslices_next24_item_zip;
		weather = pWeather;
		// Returning here leaves bitmapCache and headerBitmaps null, which makes getCount return 0,
		// so getView never reaches the unguarded cache lookup.
		if (weather == null) {
			return;
		}

		if (weather.getDays() == null) {
			return;
		}

		// The cache budget is an eighth of the maximum heap in kilobytes; with a 256 MB heap that
		// is 32768.
		int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
		int cacheSize = maxMemory / 8;

		bitmapCache = new Next24BitmapCache(this, cacheSize);

		screenDimension = WeatherHelper.getPrimaryHue(activity);

		providerId = WidgetUtils.getCurrentHour(weather);

		hourlyForecasts = WidgetUtils.getHourlyForecast(weather);

		WidgetBitmapRenderer renderer = new WidgetBitmapRenderer();
		WidgetStyle style = WidgetBitmapRenderer.loadWidgetStyle(this.activity, "main", "widget_view_header.zip");

		WidgetStyleEditor.setStyleTextColor(style,
				MainFragmentActivity.getMainTextColor(this.activity));

		// Index 0 is the header for positions that pass isForecastSlot, and index 1 is the header
		// for the rest.
		headerBitmaps = new Bitmap[2];

		headerBitmaps[0] = renderer.renderBitmap(this.activity, style, false,
				this.weather);

		// The second header uses the same loaded style with index 25 applied.
		headerBitmaps[1] = renderer.renderBitmap(
				this.activity,
				WidgetStyleEditor.applyHourIndex(style, 25), false,
				this.weather);

		renderer = new WidgetBitmapRenderer();

		style = (WidgetBitmapRenderer.loadWidgetStyle(activity, "main",
				"widget_text_midsize_left.zip"));
		WidgetStyleEditor.setStyleText(style, "Loading...");
		WidgetStyleEditor.setStyleTextColor(style,
				MainFragmentActivity.getMainTextColor(activity));

		loadingBitmap = renderer.renderBitmap(activity, style);

		HourlyBitmapLoadTask task = new HourlyBitmapLoadTask();
		task.execute(0);

	}

	class HourlyBitmapLoadTask extends AsyncTask {

		@Override
		protected final void onPreExecute() {

		}

		@Override

		protected final Object doInBackground(Object[] values) {
			Bitmap last = null;
			WidgetBitmapRenderer renderer = new WidgetBitmapRenderer();
			boolean isMetric = AppConstants.isUseMetricEnabled(activity);

			// The loop does not check isCancelled and the task is not stored, so once started it
			// renders all 24 rows.
			for (int count = 0; count < 24; count++) {
				WidgetStyle style = WidgetBitmapRenderer.loadWidgetStyle(activity, "main",
						"widget_next24_row.zip");

				AppConstants.getMaxRetries();
				WidgetStyleEditor.setStyleTextColor(style,
						MainFragmentActivity.getMainTextColor(activity));

				// Row indexes are offset by 1000: row 5 is rendered with index 1005.
				style = WidgetStyleEditor.applyHourIndex(style, count + 1000);

				last = renderer.renderBitmap(activity, style, isMetric, weather);

				putBitmap(String.valueOf(count), last);

				publishProgress(new Bitmap[] { last });

			}
			return null;
		}

		@Override
		protected final void onPostExecute(Object result) {
			Bitmap bitmap = (Bitmap) result;

			if (CommonLibrary.a) {
				if (bitmap != null) {

				} else {

				}
			}
		}

		@Override
		protected final void onProgressUpdate(Object[] values) {
			// The cast holds because publishProgress receives the Bitmap[] itself as its varargs
			// array.
			super.onProgressUpdate((Bitmap[]) values);

			notifyDataSetChanged();

		}
	}

	/**
	 * Splits the rows at 24 minus providerId; with providerId 20, positions 0 to 3 return true and
	 * positions 4 to 23 return false.
	 */
	private boolean isForecastSlot(int position) {
		return (position < 24 - providerId);
	}

	class HeaderHolder {
		ImageView imageView;
	}

	@Override
	public long getHeaderId(int position) {

		// Only two header ids exist, so the sticky list draws one header above each run of
		// positions with the same id.
		if (isForecastSlot(position)) {
			return 0;
		} else {
			return 1;
		}

	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		final HeaderHolder holder;
		if (convertView == null) {
			holder = new HeaderHolder();
			convertView = inflater.inflate(R.layout.header_zip, parent, false);

			holder.imageView = (ImageView) convertView
					.findViewById(R.id.imageViewForZip);

			convertView.setTag(holder);
		} else {
			holder = (HeaderHolder) convertView.getTag();
		}

		boolean isForecast = isForecastSlot(position);

		Bitmap bitmap = isForecast ? headerBitmaps[0] : headerBitmaps[1];
		holder.imageView.setImageBitmap(bitmap);

		WidgetUtils.getTodayIndex(weather);

		return convertView;
	}

	private final class ItemHolder {
		ImageView imageView;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ItemHolder holder;

		if (convertView == null) {
			if (CommonLibrary.a) {

			}
			convertView = activity.getLayoutInflater().inflate(layoutId,
					parent, false);

			holder = new ItemHolder();

			holder.imageView = (ImageView) convertView
					.findViewById(R.id.imageViewForZip);
			convertView.setTag(holder);
		} else {
			holder = (ItemHolder) convertView.getTag();
		}

		// Rows show the placeholder until the background task has cached their position key.
		Bitmap bitmap = getBitmap(String.valueOf(position));
		if (bitmap != null) {
			holder.imageView.setImageBitmap(bitmap);

		} else {
			holder.imageView.setImageBitmap(loadingBitmap);
		}

		return convertView;
	}

	public final void putBitmap(String key, Bitmap bitmap) {

		// The first bitmap stored for a key wins; a later put for that key is ignored.
		if (getBitmap(key) == null) {
			bitmapCache.put(key, bitmap);
		}
	}

	private Bitmap getBitmap(String key) {

		return bitmapCache.get(key);
	}

	@Override
	public int getCount() {
		// Both fields are set only when the constructor runs to completion, so a partly built
		// adapter reports no rows.
		if (bitmapCache == null || headerBitmaps == null) {
			return 0;
		}
		return 24;
	}
}
