/*
 * Shows the saved cities as rows whose thumbnails are bitmaps rendered from widget design files on
 * a background thread. The constructor takes a caller-supplied LruCache and starts RenderTask at
 * once. The task renders a normal and a selected bitmap for each city and stores them under
 * position keys such as "3" and "3selected". Each progress update calls notifyDataSetChanged, so
 * getView rebinds the visible rows and picks up whatever is cached by then. Because keys are list
 * positions, cached images only match their cities while the list keeps its order.
 */
package com.ixvadex.weather.clock.library;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.LruCache;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixvadex.weather.nature.R;
import com.ixvadex.weatherlibrary.weatherapi.GeoCellWeather;
import com.ixvadex.weatherlibrary.weatherapi.WeatherHelper;
import com.ixvadex.widgetdesign.pojo.WidgetStyle;
import com.ixvadex.widgetdesigncommonlibrary.WidgetBitmapRenderer;
import com.ixvadex.widgetdesigncommonlibrary.WidgetStyleEditor;

import java.util.ArrayList;

import theme.ThemeColorCalculator;

public class AdapterCityListZip extends ArrayAdapter<GeoCellWeather> {
	private ArrayList<GeoCellWeather> cities;
	private final Activity activity;
	FragmentCityListZip fragment;
	ContextIdListener listener;
	private boolean widgetMode;
	/**
	 * Owned by the caller and shared with it; filled from the render thread and read from getView
	 * on the UI thread.
	 */
	LruCache<String, Bitmap> bitmapCache;
	private int textColor;
	private int backgroundColor;
	private int dividerColor;
	private int accentColor;
	private int iconColor;

	/**
	 * Overwrites any bitmap already stored under the key; called from RenderTask's background
	 * thread.
	 */
	public final void putBitmap(String key, Bitmap bitmap) {
		bitmapCache.put(key, bitmap);
	}

	public final Bitmap getBitmap(String key) {

		return bitmapCache.get(key);
	}

	public AdapterCityListZip(Activity activity,FragmentCityListZip fragment,
			ArrayList<GeoCellWeather> cities,
			LruCache<String, Bitmap> bitmapCache, ContextIdListener listener,
			boolean widgetMode) {
		super(activity, R.layout.list_view_city_element_zip, cities);
		this.activity = activity;
		this.fragment = fragment;
		this.cities = cities;
		this.listener = listener;
		this.widgetMode = widgetMode;
		this.bitmapCache = bitmapCache;

		textColor = MainFragmentActivity.getMainTextColor(activity);
		backgroundColor = MainFragmentActivity.getSecondaryTextColor(activity);
		dividerColor = MainFragmentActivity.getHighlightColor(activity);
		accentColor = MainFragmentActivity.getTertiaryTextColor(activity);
		iconColor = MainFragmentActivity.getAccentColor(activity);
		
		 // The thread pool executor lets this task run alongside other AsyncTasks instead of
		 // waiting in the default serial queue.
		 new RenderTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

	}

	/**
	 * Holds the row's child views so a recycled row skips the findViewById lookups.
	 */
	private final class ViewHolder {
		ImageView thumbnail;
		ImageView delete;
		ImageView ImageViewUseMyLocationIcon;
		LinearLayout linearLayoutFetchingWeather;
	}

	@Override
	public int getCount() {
		return cities.size();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		// Only freshly inflated rows get the delete and location icons, because those images are
		// the same for every row and survive recycling.
		if (convertView == null) {

			convertView = activity.getLayoutInflater().inflate(
					R.layout.list_view_city_element_zip, parent, false);

			holder = new ViewHolder();
			holder.thumbnail = (ImageView) convertView
					.findViewById(R.id.imageViewForZip);

			holder.delete = (ImageView) convertView
					.findViewById(R.id.imageViewDeleteCurrentCity);

			holder.linearLayoutFetchingWeather = (LinearLayout) convertView
					.findViewById(R.id.linearLayoutFetchingWeather);

			holder.ImageViewUseMyLocationIcon = (ImageView) convertView
					.findViewById(R.id.imageViewUseMyLocationIcon);

			holder.delete.setImageDrawable(fragment.deleteIcon);
			holder.ImageViewUseMyLocationIcon
					.setImageBitmap(fragment.selectedIconBitmap);

			convertView.setTag(holder);

		} else {

			holder = (ViewHolder) convertView.getTag();

		}

		GeoCellWeather currentCity = cities.get(position);
		
		// A null entry returns the view without rebinding any of its children.
		if (currentCity == null) {
			return convertView;
		}

		// The fetching indicator shows only when a city is fetching, the list is not in widget
		// mode and the network is available; every other case sets GONE, so a recycled row never
		// keeps a stale VISIBLE.
		if ((currentCity.isFetching()) && !widgetMode) {

			new WeatherHelper();
			if (WeatherHelper.isNetworkAvailable(activity)
					) {
				holder.linearLayoutFetchingWeather.setVisibility(View.VISIBLE);
			} else {
				
				holder.linearLayoutFetchingWeather.setVisibility(View.GONE);
			}

		} else {
			
			holder.linearLayoutFetchingWeather.setVisibility(View.GONE);
		}

		if (currentCity.isUseMyLocationEnabled()) {

			holder.ImageViewUseMyLocationIcon.setVisibility(View.VISIBLE);
		} else {

			
			holder.ImageViewUseMyLocationIcon.setVisibility(View.GONE);
		}

		// A new listener is attached on every bind so it carries this row's current position, not
		// the one the recycled view last showed.
		holder.delete.setOnClickListener(new CityZipClickListener(this,
				position));

		boolean selectedClock = false;
		// Widget mode judges selection by the widget's flag, and the normal list by the app's own
		// flag.
		if (widgetMode) {

			if (currentCity.isSelectedWeatherForWidget()) {

				selectedClock = true;
			}

		} else {
			if (currentCity.isSelectedWeather()) {

				selectedClock = true;
			}
		}

		Bitmap myBitmap;
		if (selectedClock) {

			// For position 3 the key is "3selected", matching what RenderTask stores for the same
			// index.
			myBitmap = getBitmap(position + "selected");

			if (myBitmap != null) {
				
				holder.thumbnail.setImageBitmap(myBitmap);

			} else {
				
				// Shown until RenderTask has cached this position and a progress update triggers a
				// rebind.
				holder.thumbnail.setImageBitmap(fragment.loadingBitmap);
			}

		} else {

			myBitmap = getBitmap(String.valueOf(position));

			if (myBitmap != null) {
				
				holder.thumbnail.setImageBitmap(myBitmap);

			} else {
				
				holder.thumbnail.setImageBitmap(fragment.loadingBitmap);
			}

		}

		return convertView;
	}

	/**
	 * Returns nothing; each published bitmap serves only as a signal to refresh the list.
	 */
	final class RenderTask extends AsyncTask<Integer, Bitmap, Void> {

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected final void onProgressUpdate(Bitmap[] bitmap) {
			super.onProgressUpdate(bitmap);

			// Runs on the UI thread, so the ListView can safely rebind its rows here.
			notifyDataSetChanged();

		}

		@Override
		protected final void onPostExecute(Void bitmap) {

		}

		@Override
		protected final Void doInBackground(Integer... params) {

			// run render here
			WidgetBitmapRenderer renderer = new WidgetBitmapRenderer();

			Bitmap myBitmap = null;
			Bitmap myBitmapSelected = null;
			boolean isUseMetricEnabled = AppConstants.isUseMetricEnabled(activity);
			for (int i = 0; i < cities.size(); i++) {

				myBitmap = getBitmap(String.valueOf(i));
				myBitmapSelected = getBitmap(i + "selected");

				GeoCellWeather currentCity = cities.get(i);

				// Cities lacking current or daily data are not rendered, so their rows keep the
				// loading bitmap.
				if (currentCity == null || currentCity.getCurrent() == null || currentCity.getDays() == null) {
					continue;
				}

				// When both images are already cached, they are reused unless the city is marked
				// for refresh. In that case the flag is cleared in memory and through the app's
				// own WeatherHelper, and the code falls through to render again.
				if ((myBitmap != null) && (myBitmapSelected != null)) {

					if (currentCity.isRefreshNeededCityList()) {

						currentCity.setRefreshNeededCityList(false);
						com.ixvadex.weather.clock.library.WeatherHelper.setRefreshNeededCityList(activity,
								currentCity, false);

					} else {

						// Still publishes, so rows bound before the cache held this entry get
						// rebound.
						this.publishProgress(new Bitmap[] { myBitmap });
						continue;
					}

				}

				// render normal
				WidgetStyle ws = WidgetBitmapRenderer.loadWidgetStyle(activity, "main",
						"widget_row_city_list.zip");

				AppConstants.getMaxRetries();
				AppConstants.getMaxRetries();
				AppConstants.getMaxRetries();

				AppConstants.isRateDialogEnabled();
				int styleId = ApplicationMain
						.getMainColor(activity);
						
				int limit = ApplicationMain
						.getLimit();
						
				// The theme color comes from the stored main color and the application limit; both
				// renders below use it.
				int primaryHue = ThemeColorCalculator.getThemeColor(styleId,limit);

				WidgetStyleEditor.setStyleTextColor(ws, 0);
				// replace the design's default text color with the theme color
				WidgetStyleEditor.replaceColor(ws, -16743216,
						primaryHue);
				myBitmap = renderer.renderBitmap(activity, ws, isUseMetricEnabled,
						currentCity);

				// render selected
				ws = WidgetBitmapRenderer.loadWidgetStyle(activity, "main",
						"widget_row_city_list_selected.zip");

				WidgetStyleEditor.setStyleTextColor(ws, 0);
				WidgetStyleEditor.replaceColor(ws, -16743216,
						primaryHue);
				myBitmapSelected = renderer.renderBitmap(activity, ws,
						isUseMetricEnabled, currentCity);

				// Both entries are written together, so any later pass finds either both images
				// or, after eviction, possibly only one and renders again.
				putBitmap(String.valueOf(i), myBitmap);
				putBitmap(i + "selected", myBitmapSelected);
				this.publishProgress(new Bitmap[] { myBitmap });

			}

			return null;

		}

	}

}
