/*
 * Feeds a sticky-header list where every position is its own header, and both header and row
 * images live in one LruCache. Headers are keyed "<n>header" and rows are keyed by the plain
 * position. HeaderRenderTask renders all header images in the background and publishes progress so
 * the list rebinds. Row images come only from renderRow, which renders on the calling thread and
 * stores under the position; rows not yet rendered show the placeholder. In mode 0 the list starts
 * at the current hour, and for provider 8 it is capped at 13 entries.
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
import com.ixvadex.weatherlibrary.weatherapi.Constants;
import com.ixvadex.weatherlibrary.weatherapi.GeoCellWeather;
import com.ixvadex.widgetdesign.pojo.WidgetStyle;
import com.ixvadex.widgetdesigncommonlibrary.WidgetBitmapRenderer;
import com.ixvadex.widgetdesigncommonlibrary.WidgetStyleEditor;
import com.ixvadex.widgetdesigncommonlibrary.WidgetUtils;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

import theme.ThemeColorCalculator;

public class AdapterListViewHourlyDetails extends ArrayAdapter<Integer> implements
		StickyListHeadersAdapter {

	private LayoutInflater inflater;
	private GeoCellWeather weather;
	WidgetStyle rowStyle;
	private int mode;

	private final Activity activity;

	private int layoutResId;
	private LruCache<String, Bitmap> headerCache;

	WidgetBitmapRenderer renderer;
	private Bitmap placeholder;

	HeaderRenderTask headerTask;

	int providerId;
	int hiddenHours;
	private int headerTextColor;

	public AdapterListViewHourlyDetails(Activity activity,
			GeoCellWeather weather, int mode) {

		super(activity, R.layout.list_view_hourslices_next24_item_zip);

		inflater = LayoutInflater.from(activity);
		this.activity = activity;

		layoutResId = R.layout.list_view_hourslices_next24_item_zip;

		this.weather = weather;

		this.mode = mode;

		// Without weather or days, the constructor stops here. The cache, renderer and placeholder
		// stay unset and no rendering starts.
		if (weather == null) {
			return;
		}

		if (weather.getDays() == null) {
			return;
		}

		providerId = Constants.getWeatherProviderIdActivity(activity);

		final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);

		// An eighth of the max heap in kilobytes; a 256 MB heap gives 32768.
		final int cacheSize = maxMemory / 8;

		headerCache = new HourlyDetailsBitmapCache(this, cacheSize);

		headerTextColor =WeatherHelper.getPrimaryHue(activity);

		hiddenHours = WidgetUtils.getCurrentHour(weather);

		renderer = new WidgetBitmapRenderer();

		WidgetStyle ws = WidgetBitmapRenderer.loadWidgetStyle(activity, "main",
				"widget_text_midsize_left.zip");
		WidgetStyleEditor.setStyleText(ws, "Loading...");
		WidgetStyleEditor.setStyleTextColor(ws, MainFragmentActivity.getMainTextColor(activity));
		placeholder = renderer.renderBitmap(activity, ws);

		// At construction headerTask is still null, so this cancel does nothing; it matters only
		// if a task already exists.
		cancelHeaderTask();
		headerTask = new HeaderRenderTask();
		headerTask.execute(new Integer[] { 0 });

	}

	@Override
	public final long getHeaderId(int position) {

		// Returning the position gives every row a distinct header id, so each row gets its own
		// header.
		return position;
	}

	@Override
	public final View getHeaderView(int position, View convertView, ViewGroup parent) {

		HeaderViewHolder holder;

		if (convertView == null) {
			holder = new HeaderViewHolder();
			convertView = inflater.inflate(R.layout.header_zip, parent, false);
			holder.thumbnail = (ImageView) convertView
					.findViewById(R.id.imageViewForZip);

			convertView.setTag(holder);
		} else {
			holder = (HeaderViewHolder) convertView.getTag();
		}

		// Position 2 looks up "2header", the key HeaderRenderTask writes for the third hour it
		// renders.
		String text = String.valueOf(position) + "header";

		Bitmap headerBitmap = getHeaderBitmap(text);

		if (headerBitmap != null) {

			holder.thumbnail.setImageBitmap(headerBitmap);

		} else {

			holder.thumbnail.setImageBitmap(placeholder);
		}

		return convertView;

	}

	final class HeaderViewHolder {
		ImageView thumbnail;

	}

	public final void cancelHeaderTask() {

		if (headerTask != null) {
			// Passing true interrupts the running thread, and the render loop also checks
			// isCancelled before each hour.
			headerTask.cancel(true);
		}

	}

	private Bitmap renderHeaderSlice(int selectedHour, boolean isUseMetricEnabled) {

		WidgetStyle ws = WidgetBitmapRenderer.loadWidgetStyle(activity, "main",
				"widget_row_hourly_details_header.zip");

		// The index is mode * 25 + 1 + hour; mode 0 at hour 14 gives 15.
		ws = WidgetStyleEditor.applyHourIndex(ws, mode * 25 + 1 + selectedHour);

		AppConstants.getMaxRetries();
		AppConstants.getMaxRetries();
		AppConstants.isRateDialogEnabled();
		int styleId = ApplicationMain.getMainColor(activity);
		int limit = ApplicationMain
				.getLimit();
		int color = ThemeColorCalculator.getThemeColor(styleId,limit);
		WidgetStyleEditor.setStyleTextColor(ws, 0);
		// replace the design's default text color with the theme color
		WidgetStyleEditor.replaceColor(ws, -16743216, color);

		boolean isUnitMetricDistance = AppConstants.isUnitMetricDistance(activity);

		boolean isUnitMetricPressure = AppConstants.isUnitMetricPressure(activity);

		return renderer.renderBitmap(activity, ws, weather,
				isUseMetricEnabled, isUnitMetricDistance, isUnitMetricPressure);
	}

	final class HeaderRenderTask extends AsyncTask<Integer, Bitmap, Bitmap> {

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

			// In mode 0 with the current hour at 9, end becomes 15. Provider 8 cuts it to 13, so
			// hours 9 to 21 are rendered under keys "0header" to "12header".
			if (mode == 0) {

				currentHour = WidgetUtils.getCurrentHour(
						weather);

				end = end - currentHour;
				if ((providerId == 8) && (end > 13)) {
					end = 13;
				}

				start = currentHour;

			}

			for (int i = start; i < start + end; i++) {

				// Checked once per hour, so a cancel takes effect between renders rather than in
				// the middle of one.
				if (this.isCancelled()) {
					break;
				}

				myBitmap = renderHeaderSlice(i, isUseMetricEnabled);

				// Subtracting start aligns keys with list positions rather than clock hours.
				putHeaderBitmap(i - start + "header", myBitmap);

				this.publishProgress(new Bitmap[] { myBitmap });

			}

			return null;

		}

	}

	@Override
	public int getCount() {

		// Must apply the same current-hour offset and 13-entry cap as HeaderRenderTask, or
		// positions would read keys the task never writes.
		if (mode == 0) {

			int totalHours = 24 - WidgetUtils.getCurrentHour(
					weather);

			if ((providerId == 8) && (totalHours > 13)) {
				totalHours = 13;
			}

			return totalHours;

		} else {
			return 24;
		}

	}

	public final void putHeaderBitmap(String key, Bitmap bitmap) {
		// An existing entry is kept, so rendering an already cached key again does not replace it.
		if (getHeaderBitmap(key) == null) {
			headerCache.put(key, bitmap);
		}

	}

	private final class ViewHolder {
		ImageView thumbnail;

	}

	private Bitmap getHeaderBitmap(String key) {

		Bitmap bitmap;

		bitmap = headerCache.get(key);

		return bitmap;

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

		String stringKey = String.valueOf(position);
		// Plain position keys are written only by renderRow, so rows that were never requested
		// show the placeholder.
		Bitmap myBitmap = getHeaderBitmap(stringKey);

		if (myBitmap != null) {

			holder.thumbnail.setImageBitmap(myBitmap);

		} else {

			holder.thumbnail.setImageBitmap(placeholder);
		}

		return convertView;
	}

	/**
	 * Renders one row on the calling thread with its own renderer and stores the style in
	 * rowStyle. It does not call notifyDataSetChanged, so the caller must refresh the list to show
	 * the result. In mode 0, position 2 at current hour 10 renders hour 12.
	 */
	public final void renderRow(int selectedHour) {

		int hour = selectedHour;

		if (mode == 0) {

			int currentHour = WidgetUtils.getCurrentHour(
					weather);

			hour = currentHour + selectedHour;

		}

		WidgetBitmapRenderer renderer = new WidgetBitmapRenderer();
		boolean isUseMetricEnabled = AppConstants.isUseMetricEnabled(activity);

		rowStyle = WidgetBitmapRenderer.loadWidgetStyle(activity, "main",
				"widget_row_hourly_details.zip");
		AppConstants.getMaxRetries();
		AppConstants.getMaxRetries();
		AppConstants.isRateDialogEnabled();
		int styleId = ApplicationMain.getMainColor(activity);
		int limit = ApplicationMain
				.getLimit();
		int color = ThemeColorCalculator.getThemeColor(styleId,limit);
		WidgetStyleEditor.setStyleTextColor(rowStyle, 0);
		WidgetStyleEditor.replaceColor(rowStyle, -16743216, color);
		rowStyle = WidgetStyleEditor.applyHourIndex(rowStyle, mode * 25 + 1 + hour);

		boolean isUnitMetricDistance = AppConstants.isUnitMetricDistance(activity);

		boolean isUnitMetricPressure = AppConstants.isUnitMetricPressure(activity);

		Bitmap bitmap = renderer.renderBitmap(activity, rowStyle, weather,
				isUseMetricEnabled, isUnitMetricDistance, isUnitMetricPressure);

		// Stored under the list position rather than the clock hour, which is the key getView
		// reads.
		putHeaderBitmap(String.valueOf(selectedHour), bitmap);

	}

}
