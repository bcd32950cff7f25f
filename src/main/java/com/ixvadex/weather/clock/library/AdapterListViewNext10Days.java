/*
 * Shows a list of ten-day forecast rows as pre-rendered weather bitmaps under sticky headers, one
 * header per row. The constructor renders a "Loading..." placeholder, sizes an LRU cache and
 * starts a BitmapLoadTask that renders the header images in the background. Headers are cached
 * under keys such as "3header"; rows are cached under plain position keys such as "3", which in
 * this class only renderRow fills. Until a key is in the cache, getView and getHeaderView show the
 * placeholder. Each finished header triggers notifyDataSetChanged, which rebinds the visible views
 * to the new bitmap.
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
import theme.ThemeColorCalculator;

public class AdapterListViewNext10Days extends ArrayAdapter<Integer> implements
		StickyListHeadersAdapter {
	private final Activity activity;
	private GeoCellWeather weather;
	Hourly hourlyForecasts[];
	BitmapLoadTask loadTask;
	private int screenDimension;
	int providerId;
	WidgetStyle rowStyle;
	private Bitmap loadingBitmap;
	private LruCache<String, Bitmap> bitmapCache;

	/**
	 * Row count: the constructor sets 10 when the weather's provider id is 3 and 7 otherwise, and
	 * keeps 10 when weather or its days are null.
	 */
	private int itemCount = 10;
	private LayoutInflater inflater;

	private int layoutId;

	public AdapterListViewNext10Days(Activity activity, GeoCellWeather pWeather) {
		super(activity, R.layout.list_view_hourslices_next24_item_zip);
		inflater = LayoutInflater.from(activity);
		this.activity = activity;
		layoutId = R.layout.list_view_hourslices_next24_item_zip;
		weather = pWeather;
		// On either early return, bitmapCache, loadingBitmap and the loader task are never
		// created; getBitmap then returns null and rows show a null placeholder.
		if (weather == null) {
			return;
		}

		if (weather.getDays() == null) {
			return;
		}
		if (weather.getWeatherProviderId() == 3) {
			itemCount = 10;

		}

		else {
			itemCount = 7;
		}

		// The cache budget is an eighth of the maximum heap in kilobytes; with a 256 MB heap,
		// 262144 KB / 8 gives 32768.
		int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
		int cacheSize = maxMemory / 8;

		bitmapCache = new Next10DaysBitmapCache(this, cacheSize);

		screenDimension = WeatherHelper.getPrimaryHue(activity);

		providerId = WidgetUtils.getCurrentHour(weather);

		hourlyForecasts = WidgetUtils.getHourlyForecast(weather);

		WidgetBitmapRenderer renderer = new WidgetBitmapRenderer();
		WidgetStyle style = (WidgetBitmapRenderer.loadWidgetStyle(activity, "main",
				"widget_text_midsize_left.zip"));
		WidgetStyleEditor.setStyleText(style, "Loading...");
		WidgetStyleEditor.setStyleTextColor(style,
				MainFragmentActivity.getMainTextColor(activity));

		loadingBitmap = renderer.renderBitmap(activity, style);

		// Any running loader is stopped before a new one starts, so two tasks never write into the
		// cache at once through this path.
		cancelLoading();
		loadTask = new BitmapLoadTask();
		loadTask.execute(0);

	}

	class HeaderHolder {
		ImageView imageView;
	}

	@Override
	public long getHeaderId(int position) {
		// Every position gets its own header id, so each row has its own sticky header.
		return position;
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

		// Header bitmaps come from BitmapLoadTask under the position plus "header"; until one is
		// cached, the shared placeholder is shown.
		Bitmap bitmap = getBitmap(String.valueOf(position) + "header");
		if (bitmap != null) {

			holder.imageView.setImageBitmap(bitmap);

		} else {
			holder.imageView.setImageBitmap(loadingBitmap);

		}

		return convertView;
	}

	/**
	 * Public, so callers can stop background rendering; cancel(true) also interrupts the worker
	 * thread.
	 */
	public final void cancelLoading() {
		if (loadTask != null) {
			loadTask.cancel(true);
		}
	}

	/**
	 * Renders header bitmaps for positions 0 to 9 on a worker thread, whatever itemCount is, and
	 * reports each one through publishProgress.
	 */
	class BitmapLoadTask extends AsyncTask {

		@Override
		protected final void onPreExecute() {

		}

		@Override

		protected final Object doInBackground(Object[] values) {
			Bitmap last = null;
			WidgetBitmapRenderer renderer = new WidgetBitmapRenderer();
			boolean isMetric = AppConstants.isUseMetricEnabled(activity);

			// The isCancelled check lets cancelLoading stop the loop between two renders; a render
			// already in progress still finishes.
			for (int count = 0; count < 10 && !isCancelled(); count++) {
				// The template is reloaded on every pass, so colour and index edits from the
				// previous pass do not carry over.
				WidgetStyle style = (WidgetBitmapRenderer.loadWidgetStyle(activity,
						"main", "widget_next10days_row.zip"));

				AppConstants.getMaxRetries();
				AppConstants.getMaxRetries();
				AppConstants.isRateDialogEnabled();
				// The theme colour is computed from the main colour and the limit, and it replaces
				// a fixed colour in the template.
				int calculatedColor = ThemeColorCalculator.getThemeColor(
						ApplicationMain.getMainColor(activity),
						ApplicationMain.getLimit());

				WidgetStyleEditor.setStyleTextColor(style, 0);

				WidgetStyleEditor.replaceColor(style,
						0xff0084d0, calculatedColor);

				// The index passed to the template grows in steps of 25: position 0 gives 0,
				// position 2 gives 50.
				style = WidgetStyleEditor.applyHourIndex(style, count * 25);

				last = renderer.renderBitmap(activity, style, isMetric, weather);

				// putBitmap keeps an existing entry, so a header that is already cached is not
				// replaced.
				putBitmap(String.valueOf(count) + "header", last);

				publishProgress(new Bitmap[] { last });

			}
			// The result is always null, so onPostExecute always receives null.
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
			super.onProgressUpdate(values);

			// Runs on the UI thread after each published header, so visible headers swap the
			// placeholder for the cached bitmap.
			notifyDataSetChanged();

		}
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

		// Row bitmaps are looked up by the bare position string, which renderRow fills.
		Bitmap bitmap = getBitmap(String.valueOf(position));
		if (bitmap != null) {
			holder.imageView.setImageBitmap(bitmap);

		} else {
			holder.imageView.setImageBitmap(loadingBitmap);
		}

		return convertView;
	}

	@Override
	public int getCount() {
		return itemCount;
	}

	/**
	 * Only the first bitmap for a key is stored; later puts for the same key are ignored. The
	 * cache must exist, which needs non-null weather with non-null days at construction.
	 */
	public final void putBitmap(String key, Bitmap bitmap) {

		if (getBitmap(key) == null) {
			bitmapCache.put(key, bitmap);
		}
	}

	/**
	 * The null check covers adapters whose constructor returned early and never created the cache.
	 */
	private Bitmap getBitmap(String key) {

		if (bitmapCache == null) {
			return null;
		}
		return bitmapCache.get(key);
	}

	/**
	 * Renders one row synchronously on the calling thread, using the same theme recolouring and
	 * 25-step index as the headers, and caches it under the bare position key. The list is not
	 * notified here, so the new bitmap appears on the next rebind.
	 */
	final public void renderRow(int itemPosition) {

		WidgetBitmapRenderer renderer = new WidgetBitmapRenderer();

		boolean isMetric = AppConstants.isUseMetricEnabled(activity);

		rowStyle = (WidgetBitmapRenderer.loadWidgetStyle(activity, "main",
				"widget_row_10day_details.zip"));

		AppConstants.getMaxRetries();
		AppConstants.getMaxRetries();
		AppConstants.isRateDialogEnabled();

		int calculatedColor = ThemeColorCalculator.getThemeColor(
				ApplicationMain.getMainColor(activity),
				ApplicationMain.getLimit());
		WidgetStyleEditor.setStyleTextColor(rowStyle, 0);
		WidgetStyleEditor.replaceColor(rowStyle, 0xff0084d0,
				calculatedColor);

		rowStyle = WidgetStyleEditor
				.applyHourIndex(rowStyle, itemPosition * 25);

		Bitmap state = renderer.renderBitmap(activity, rowStyle, isMetric, weather);

		putBitmap(String.valueOf(itemPosition), state);
	}
}
