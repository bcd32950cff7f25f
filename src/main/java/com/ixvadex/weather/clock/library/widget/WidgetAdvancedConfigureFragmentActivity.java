/*
 * Configuration screen for home-screen widgets and notification styles. It works out which style
 * pages to offer, shows each one as a fragment in a ViewPager, and lets the user adjust colours,
 * opacity and the items of the selected style before saving. onCreate copies the notification ids,
 * the edit flag and the app-widget id from the intent into static fields, builds the page id list,
 * and wires the pager and colour controls to listener classes. Each page change or resume loads
 * that page's style, from saved settings in edit mode or else from zipped assets, and lists its
 * layer items in a gallery. saveStyleAndFinish has the current fragment save, then refreshes
 * widgets or the notification and closes.
 */
package com.ixvadex.weather.clock.library.widget;

import android.animation.ValueAnimator;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Picture;
import android.graphics.PixelFormat;
import android.graphics.drawable.PictureDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.SeekBar;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixvadex.mobilerisecommonlibrary.CommonLibrary;
import com.ixvadex.mobilerisecommonlibrary.ZipAssetHelper;
import com.ixvadex.notificationlibrary.NotificationHelper2;
import com.ixvadex.weather.clock.library.ActivityAbstractIxvadex;
import com.ixvadex.weather.clock.library.AppConstants;
import com.ixvadex.weather.clock.library.NotificationUpdater;
import com.ixvadex.weather.clock.library.WeatherHelper;
import com.ixvadex.weather.nature.R;
import com.ixvadex.weatherlibrary.weatherapi.GeoCellWeather;
import com.ixvadex.widgetdesign.pojo.FontObject;
import com.ixvadex.widgetdesign.pojo.ImageObject;
import com.ixvadex.widgetdesign.pojo.LayerObject;
import com.ixvadex.widgetdesign.pojo.SensorData;
import com.ixvadex.widgetdesign.pojo.WidgetObject;
import com.ixvadex.widgetdesign.pojo.WidgetStyle;
import com.ixvadex.widgetdesigncommonlibrary.DimensionUtils;
import com.ixvadex.widgetdesigncommonlibrary.FontBitmapRenderer;
import com.ixvadex.widgetdesigncommonlibrary.WidgetBitmapRenderer;
import com.ixvadex.widgetdesigncommonlibrary.WidgetUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

public class WidgetAdvancedConfigureFragmentActivity extends FragmentActivity {
	/**
	 * Holds one WidgetAdvancedConfigureFragment per entry of widgetPageIds; currentPageIndex and
	 * the page listener read its current position.
	 */
	public ViewPager pager;

	WidgetPagerAdapter pagerAdapter;

	/**
	 * Static map from pager position to page id. Outside edit mode the id is a style number; in
	 * edit mode it is a notification id, a notification icon id or an app-widget id. The adapter
	 * count equals its size, so it must be filled before the adapter is queried.
	 */
	public static ArrayList<Integer> widgetPageIds;

	SharedPreferences prefs;

	SharedPreferences.Editor prefsEditor;

	/**
	 * Here and in the next two fields, -1 means not set. These are static, so the static helpers
	 * loadWidgetStyle and getWidgetType see the values from the latest onCreate.
	 */
	static int notificationIconId = -1;

	static int notificationId = -1;

	static int appWidgetId = -1;

	/**
	 * Decides two things: whether page ids come from existing widgets and notifications, and
	 * whether loadWidgetStyle tries saved styles before the assets.
	 */
	public static boolean isEditMode = false;

	/**
	 * Replaced on every showNextGenItems call. It is null until that first call, so
	 * refreshNextGenGallery depends on it having run.
	 */
	ImageAdapterForNextGenItems nextGenAdapter;

	RadioButton rb[] = new RadioButton[4];

	/**
	 * Starts at 1 until onResume recomputes it through getWidgetType; the page listener passes it
	 * to loadWidgetStyle.
	 */
	int widgetType = 1;

	int spareCounterC = 0;

	int spareCounterD = 0;

	int spareCounterE = 1;

	ImageObject imageObject = null;

	FontObject fontObject = null;

	/**
	 * Its length sets the swatch count in ImageAdapterForWidgetColor, while galleryColors supplies
	 * each swatch's colour, so the two arrays must stay the same length.
	 */
	int[] mainColorPalette = new int[] { 0xFFFF2E2F, 0xFF46FF00, 0xFFFF5800,
			0xFF11BCEC, 0xFFFF1B7C, 0xFFFFD446, 0xFFFF8973, 0xFF008580,
			0xFF7E0068 };

	int[] galleryColors = new int[] { 0xFFFF2E2F, 0xFF46FF00, 0xFFFF5800,
			0xFF11BCEC, 0xFFFF1B7C, 0xFFFFD446, 0xFFFF8973, 0xFF008580,
			0xFF7E0068 };

	int defaultColors[] = new int[] { 0xFF4E3131, 0xFF32442A, 0xFF44332A,
			0xFF203B5C, 0xFF442A35, 0xFF443E2A, 0xFF203B5C, 0xFF203B5C,
			0xFF203B5C };

	int noColorValues[] = new int[] { 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF,
			0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF,
			0xFFFFFFFF };

	int colorMain = 0;

	int colorGlow = 0;

	int colorBase = 0;

	int colorStroke = 0;

	/**
	 * Keyed by pager position and filled in instantiateItem, so it only holds pages the pager has
	 * built.
	 */
	Hashtable<Integer, WidgetAdvancedConfigureFragment> pageFragments;

	private Hashtable<Integer, WidgetStyle> pageStyles;

	int selectedItemIndex;

	/**
	 * Position of the page shown before the latest change; onPageSelected saves that page's
	 * fragment before overwriting this value.
	 */
	private int currentPage = 0;

	/**
	 * Posted one second after the window gains focus, and only when there is more than one page.
	 */
	final Runnable pageScrollTask = new WidgetConfigOpenRunnable(this);

	/**
	 * A single shared animator lets animatePagerHint refuse to start a second hint while one is
	 * running.
	 */
	ValueAnimator pagerAnimator = new ValueAnimator();

	int scrollHintOffset = 75;

	int scrollHintDuration = 220;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		String TAG = AppConstants.LOG_TAG;

		super.onCreate(savedInstanceState);

		prefs = getSharedPreferences(AppConstants.SHARED_PREFERENCES_NAME,
				Context.MODE_PRIVATE);
		prefsEditor = prefs.edit();

		Intent intent = getIntent();
		// Intent extras go into static fields that the static style and type helpers read later,
		// so this must happen before loadWidgetPageIds.
		notificationId = intent.getIntExtra("notificationId", -1);

		notificationIconId = intent.getIntExtra("notificationIconId", -1);
		isEditMode = intent.getBooleanExtra("isEditMode", false);

		Bundle extras = intent.getExtras();
		// Without extras, appWidgetId keeps the static field's existing value: -1 on first use,
		// otherwise whatever an earlier launch stored.
		if (extras != null) {
			appWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID,
					-1);

			if (CommonLibrary.LOGGING) {
				Log.i(TAG,
						"WidgetLocationConfigureActivity onResume extras != null appWidgetId= "
								+ appWidgetId);
			}
		}

		// finish() only schedules the close; the setup below still runs for this instance.
		if (appWidgetId == 0) {
			finish();
		}

		ActivityAbstractIxvadex.trackScreen(this,
				"screen_WidgetAdvanced_type_"
						+ WidgetAdvancedConfigureFragmentActivity
								.getWidgetType(getApplicationContext(),
										appWidgetId));

		// Must run before the pager adapter is created, because getCount returns
		// widgetPageIds.size().
		loadWidgetPageIds();

		// The counter defaults to 1 and is incremented before it is stored, so the first launch
		// saves 2.
		long widget_launch_count = prefs.getLong("widget_launch_count", 1);
		prefsEditor.putLong("widget_launch_count", ++widget_launch_count);
		prefsEditor.commit();

		getWindow().setFormat(PixelFormat.RGBA_8888);

		// Both tables exist before setAdapter, so instantiateItem can record fragments as soon as
		// the pager builds them.
		pageFragments = new Hashtable<Integer, WidgetAdvancedConfigureFragment>();
		pageStyles = new Hashtable<Integer, WidgetStyle>();

		setContentView(R.layout.fragment_pager_for_widget);

		pagerAdapter = new WidgetPagerAdapter(getSupportFragmentManager());

		pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(pagerAdapter);
		PageChangeListener pageChangeListener = new PageChangeListener();
		pager.setOnPageChangeListener(pageChangeListener);

		// A single page has nowhere to navigate, so the back and next containers are removed from
		// the layout.
		if (pager.getAdapter().getCount() == 1) {
			LinearLayout linearLayoutForBackButton = (LinearLayout) this
					.findViewById(R.id.linearLayoutForBackButton);
			LinearLayout linearLayoutForNextButton = (LinearLayout) this
					.findViewById(R.id.linearLayoutForNextButton);
			linearLayoutForBackButton.setVisibility(View.GONE);
			linearLayoutForNextButton.setVisibility(View.GONE);
		}

		Button buttonMainColor = (Button) findViewById(R.id.buttonMainColor);
		ColorPickerClickListener colorPickerClickListener = new ColorPickerClickListener(
				this);
		buttonMainColor.setOnClickListener(colorPickerClickListener);

		Button buttonGlowColor = (Button) findViewById(R.id.buttonGlowColor);
		GlowColorButtonClickListener glowColorButtonClickListener = new GlowColorButtonClickListener(
				this);
		buttonGlowColor.setOnClickListener(glowColorButtonClickListener);

		Button buttonBaseColor = (Button) findViewById(R.id.buttonBaseColor);
		BaseColorButtonClickListener baseColorButtonClickListener = new BaseColorButtonClickListener(
				this);
		buttonBaseColor.setOnClickListener(baseColorButtonClickListener);

		Button buttonStrokeColor = (Button) findViewById(R.id.buttonStrokeColor);
		StrokeColorButtonClickListener strokeColorButtonClickListener = new StrokeColorButtonClickListener(
				this);
		buttonStrokeColor.setOnClickListener(strokeColorButtonClickListener);

		Gallery GalleryColor = (Gallery) findViewById(R.id.galleryForColor);
		ImageAdapterForWidgetColor ColorAdapter = new ImageAdapterForWidgetColor(
				this);
		GalleryColor.setAdapter(ColorAdapter);
		ColorGalleryItemClickListener galleryItemClick = new ColorGalleryItemClickListener(
				this);
		GalleryColor.setOnItemClickListener(galleryItemClick);

		SeekBar seekBarForOpacity = (SeekBar) findViewById(R.id.seekBarForOpacity);
		// A maximum of 255 matches the 0–255 range of an alpha channel.
		seekBarForOpacity.setMax(255);

		ProgressSeekBarListener progressSeekBarListener = new ProgressSeekBarListener(
				this);
		seekBarForOpacity.setOnSeekBarChangeListener(progressSeekBarListener);

		Button buttonAdvanced = (Button) findViewById(R.id.buttonAdvanced);
		buttonAdvanced
				.setText(getString(R.string.widget_colors_advanced));
		RefreshClickListener refreshClickListener = new RefreshClickListener(
				this);
		buttonAdvanced.setOnClickListener(refreshClickListener);

		Button buttonPreDefinedColor = (Button) findViewById(R.id.buttonPreDefinedColor);

		ReloadClickListener reloadClickListener = new ReloadClickListener(this);
		buttonPreDefinedColor.setOnClickListener(reloadClickListener);

		ImageButton backButton = (ImageButton) findViewById(R.id.imageButtonBack);
		// The pager starts at position 0, so the back button starts hidden; onPageSelected shows
		// it on later pages.
		backButton.setVisibility(View.GONE);
		StateListDrawable stateListDrawable = WeatherHelper
				.getStateListDrawable(WidgetAdvancedConfigureFragmentActivity.this,
						"widget_button_back.zip");
		backButton.setImageDrawable(stateListDrawable);
		PreviousPageClickListener previousPageClickListener = new PreviousPageClickListener(
				this);
		backButton.setOnClickListener(previousPageClickListener);

		ImageButton nextButton = (ImageButton) findViewById(R.id.imageButtonNext);

		TAG = AppConstants.LOG_TAG;
		if (CommonLibrary.LOGGING) {
			Log.i(TAG,
					"WidgetAlarmClockConfigure onCreate mPager.getAdapter().getCount()="
							+ pager.getAdapter().getCount());
		}

		// Read from preferences with a default of 2; a stored 1 hides the next button,
		// independently of the adapter count checked above.
		int maxCount = prefs.getInt(
				"widget_fragment_2x4_max_page_number", 2);
		if (maxCount == 1) {
			nextButton.setVisibility(View.GONE);
		}
		stateListDrawable = WeatherHelper.getStateListDrawable(this,
				"widget_button_next.zip");
		nextButton.setImageDrawable(stateListDrawable);
		NextPageClickListener nextPageClickListener = new NextPageClickListener(
				this);
		nextButton.setOnClickListener(nextPageClickListener);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus) {
			// Each time focus returns, another delayed hint is posted on a Handler bound to the
			// main thread's looper.
			if (widgetPageIds.size() > 1) {
				Handler handler = new Handler();
				handler.postDelayed(pageScrollTask, 1000);
			}
		}
	}

	private void loadWidgetPageIds() {
		widgetPageIds = new ArrayList<Integer>();

		// Edit mode shows exactly one page for a notification id, else one for a notification icon
		// id, else one page per existing widget id from WidgetHelper.
		if (isEditMode) {
			if (notificationId != -1) {
				widgetPageIds.add(notificationId);
			} else {
				if (notificationIconId != -1) {
					widgetPageIds.add(notificationIconId);
				} else {
					int[] allWidgetIds = WidgetHelper
							.getAllWidgetIds(this);
					for (int i = 0; i < allWidgetIds.length; i++) {
						widgetPageIds.add(allWidgetIds[i]);
					}
				}
			}
		} else {
			// Outside edit mode, the number of asset files in folder "widget"+type sets how many
			// style numbers are tried, starting at 1. For example, three files lead to checks of
			// widget_1.zip, widget_2.zip and widget_3.zip, and only enabled styles become pages.
			int widgetType = getWidgetType(
					this, appWidgetId);
			String selectedWidgetTypeFolder = "widget" + widgetType;

			String TAG = AppConstants.LOG_TAG;

			if (CommonLibrary.LOGGING) {
				Log.i(TAG,
						"WidgetAdvancedConfigureFragmentActivity selectedWidgetTypeFolder="
								+ selectedWidgetTypeFolder);
			}

			String[] zipFileNames = NotificationHelper2
					.listAssetFiles(getApplicationContext(),
							selectedWidgetTypeFolder);
			for (int i = 1; i < zipFileNames.length + 1; i++) {
				WidgetStyle widgetStyle = loadWidgetStyle(
						getApplicationContext(), widgetType, i);
				if (NotificationHelper2.isStyleEnabled(
						getApplicationContext(), widgetStyle)) {
					widgetPageIds.add(i);
				}
			}
		}
	}

	public static WidgetStyle loadWidgetStyle(Context context, int widgetType,
			int widgetPageId) {
		WidgetStyle widgetStyle = null;
		// Edit-mode lookups come first. A notification id loads that notification's style, an icon
		// id loads the icon style and names its zip after widgetPageId, and otherwise the saved
		// style for widgetPageId is used, which in edit mode is an app-widget id.
		if (isEditMode) {
			if (notificationId >= 0) {
				widgetStyle = NotificationHelper2.loadWidgetStyle(context,
						notificationId);
			} else {
				if (notificationIconId >= 0) {
					widgetStyle = NotificationHelper2.getIconWidgetStyle(
							context, notificationIconId);
					String zipFileName = "widget_" + widgetPageId + ".zip";
					widgetStyle.setZipFileName(zipFileName);
				} else {
					new WeatherHelper();
					widgetStyle = WeatherHelper.getSavedWidgetStyle(context,
							widgetPageId);
				}
			}
		}
		// Falls back to the packaged style for this page number. It returns null when the zip or
		// its JSON cannot be read or parsed.
		if (widgetStyle == null) {
			widgetStyle = WidgetAdvancedConfigureFragmentActivity
					.readStyleFromAssets(context, "widget_" + widgetPageId
							+ ".zip", widgetType);
			if (widgetStyle == null) {
				return null;
			}
			String zipFileName = "widget_" + widgetPageId + ".zip";

			widgetStyle.setZipFileName(zipFileName);
		}
		return widgetStyle;
	}

	private static WidgetStyle readStyleFromAssets(Context context,
			String fileName, int widgetType) {
		// For example, type 42 and "widget_3.zip" give the asset path "widget42/widget_3.zip", and
		// the zip entry "widgetstyle.json" holds the style.
		String filePath = "widget" + widgetType + File.separator + fileName;

		long startTime = System.currentTimeMillis();

		String jsonData = ZipAssetHelper.readTextFromZip(context, filePath,
				"widgetstyle.json");

		if (CommonLibrary.LOGGING) {
			Log.i(AppConstants.LOG_TAG, "timeforReadingFromAssetszip="
					+ (System.currentTimeMillis() - startTime));
		}

		if (jsonData == null) {
			return null;
		}

		WidgetStyle widgetStyle = (WidgetStyle) com.ixvadex.weatherlibrary.weatherapi.WeatherHelper.parseJson(
				jsonData, WidgetStyle.class);

		if (widgetStyle == null) {
			return null;
		}

		// getFileStreamPath("") resolves to the app's private files directory, which becomes the
		// style's folder path.
		String styleFolderPath = context.getFileStreamPath("").getPath();
		widgetStyle.setFolderPath(styleFolderPath);
		return widgetStyle;
	}

	/**
	 * Sort the layers of the style in drawing order
	 * 
	 * @param unsorted
	 *            unsorted list
	 * @return sorted list
	 */
	private static List<LayerObject> sortLayers(
			List<LayerObject> unsorted) {
		// Sorts in place and returns the same list object, so the style's own layer list is
		// reordered as well.
		Collections.sort(unsorted,
				new WidgetBitmapRenderer.LayerZOrderComparator());
		return unsorted;
	}

	private void bindItemSelection(Gallery itemGallery,
			final List<WidgetObject> items) {
		final LinearLayout layoutForOpacity = (LinearLayout) WidgetAdvancedConfigureFragmentActivity.this
				.findViewById(R.id.linearLayoutForOpacity);
		final LinearLayout colorContainerLayout = (LinearLayout) WidgetAdvancedConfigureFragmentActivity.this
				.findViewById(R.id.linearLayoutColorContainer);

		// The listener receives the item list and both layouts, so selecting an item can change
		// the opacity and colour controls.
		itemGallery
				.setOnItemSelectedListener(new GalleryItemSelectedListener(
						this, items, layoutForOpacity, colorContainerLayout));
	}

	public final class WidgetPagerAdapter extends FragmentPagerAdapter {

		public WidgetPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public final int getCount() {
			// The page count comes from the static list, so changing widgetPageIds changes the
			// number of pages.
			return widgetPageIds.size();
		}

		public final long getItemId(int position) {
			// FragmentPagerAdapter uses this id to tag and find existing fragments, so fragments
			// are matched to pages by position.
			return position;
		}

		@Override
		public final Fragment getItem(int position) {
			String TAG = AppConstants.LOG_TAG;

			if (CommonLibrary.LOGGING) {
				Log.i(TAG, "WidgetAlarmClockConfigure getItem= " + position);
			}

			Bundle args = new Bundle();
			// The fragment gets its position under "num" and the current widget id, and uses them
			// to find its own page.
			args.putInt("num", position);
			args.putInt("appWidgetId", appWidgetId);
			WidgetAdvancedConfigureFragment widgetAdvancedConfigureFragment = (WidgetAdvancedConfigureFragment) Fragment
					.instantiate(getApplicationContext(),
							WidgetAdvancedConfigureFragment.class.getName(),
							args);
			return widgetAdvancedConfigureFragment;
		}

		/**
		 * Records each page's fragment by position, also the ones the fragment manager restores
		 * without getItem, so the page-change listener and saveStyleAndFinish reach the one on
		 * screen.
		 */
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			Object item = super.instantiateItem(container, position);
			pageFragments.put(position, (WidgetAdvancedConfigureFragment) item);
			return item;
		}

	}

	private final class PageChangeListener extends
			ViewPager.SimpleOnPageChangeListener {
		@Override
		public final void onPageSelected(int position) {
			// The outgoing page is saved before currentPage is updated; swapping these steps would
			// save the new page instead of the one being left.
			WidgetAdvancedConfigureFragment lastFragment = pageFragments
					.get(currentPage);
			if (null != lastFragment) {
				lastFragment.saveConfiguration(WidgetAdvancedConfigureFragmentActivity.this,
						WidgetAdvancedConfigureFragmentActivity.appWidgetId);
			}

			currentPage = currentPageIndex();

			ImageButton nextButton = (ImageButton) findViewById(R.id.imageButtonNext);
			ImageButton backButton = (ImageButton) findViewById(R.id.imageButtonBack);

			// Next is hidden on the last position and back on position 0, so the buttons never
			// point past either end.
			if (WidgetAdvancedConfigureFragmentActivity.this.pager.getCurrentItem() == (WidgetAdvancedConfigureFragmentActivity.this.pager
					.getAdapter().getCount() - 1)) {
				nextButton.setVisibility(View.GONE);
			} else {
				nextButton.setVisibility(View.VISIBLE);
			}

			if (WidgetAdvancedConfigureFragmentActivity.this.pager.getCurrentItem() == 0) {
				backButton.setVisibility(View.GONE);
			} else {
				backButton.setVisibility(View.VISIBLE);
			}

			final LinearLayout opacityLayout = (LinearLayout) WidgetAdvancedConfigureFragmentActivity.this
					.findViewById(R.id.linearLayoutOpacityAndColorContainer);
			opacityLayout.setVisibility(View.VISIBLE);

			// Maps the new position to its page id and shows that style's items and info panel; a
			// missing style leaves the previous gallery in place.
			Integer selectedWidgetPageId = widgetPageIds
					.get(WidgetAdvancedConfigureFragmentActivity.this.pager
							.getCurrentItem());
			WidgetStyle style = WidgetAdvancedConfigureFragmentActivity
					.loadWidgetStyle(getApplicationContext(), widgetType,
							selectedWidgetPageId);
			if (style != null) {
				showNextGenItems(style);
				updateInfoVisibility(style);
			}
		}

	}

	public final Integer currentPageIndex() {
		return pager.getCurrentItem();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {

		super.onRestoreInstanceState(savedInstanceState);

		// Reads the key written in onSaveInstanceState, since the static field does not survive
		// the process being recreated.
		appWidgetId = savedInstanceState.getInt("widgetIdForSEttings");

		String TAG = AppConstants.LOG_TAG;

		if (CommonLibrary.LOGGING) {
			Log.i(TAG,
					"WidgetAlarmClockConfigure onRestoreInstanceState alarmClockInfoWidgetId="
							+ appWidgetId);
		}

		// Removes any managed dialog with id 5 that the framework would otherwise restore.
		this.removeDialog(5);

	}

	@Override
	protected void onSaveInstanceState(Bundle savedInstanceState) {

		// Stored before super so it is part of the same bundle that onRestoreInstanceState reads
		// back.
		savedInstanceState.putInt("widgetIdForSEttings", appWidgetId);

		super.onSaveInstanceState(savedInstanceState);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// This path reads the "widgetId" extra rather than EXTRA_APPWIDGET_ID and sets -1 when the
		// extra is absent.
		appWidgetId = intent.getIntExtra("widgetId", -1);
		String TAG = AppConstants.LOG_TAG;

		if (CommonLibrary.LOGGING) {
			Log.i(TAG,
					"WidgetAlarmClockConfigure onNewIntent alarmClockInfoWidgetId="
							+ appWidgetId);
		}

		super.onNewIntent(intent);
	}

	@Override
	protected void onResume() {
		AppConstants.checkState();

		AppConstants.checkState();

		super.onResume();

		// Recomputed on every resume from the static appWidgetId, so it reflects any id received
		// through onNewIntent.
		widgetType = WidgetAdvancedConfigureFragmentActivity.getWidgetType(
				this,
				WidgetAdvancedConfigureFragmentActivity.appWidgetId);

		Button buttonAddToWidget = (Button) findViewById(R.id.addToWidgetButton);

		AppConstants.initialize();

		buttonAddToWidget
				.setBackgroundResource(R.drawable.button_effect_for_add_to_widget);

		// In edit mode the confirm button shows the platform's OK text; otherwise it shows the
		// add-widget label.
		if (isEditMode) {
			buttonAddToWidget
					.setText(getResources().getString(android.R.string.ok));
		} else {
			buttonAddToWidget.setText(getResources().getString(
					R.string.add_widget));
		}

		ConfigureActivityClickListener configureActivityClickListener = new ConfigureActivityClickListener(
				this);
		buttonAddToWidget.setOnClickListener(configureActivityClickListener);

		final LinearLayout opacityLayout = (LinearLayout) findViewById(R.id.linearLayoutOpacityAndColorContainer);
		opacityLayout.setVisibility(View.VISIBLE);

		// The current page is taken from the pager; an empty page list leaves no style to show.
		Integer pageId = widgetPageIds.isEmpty() ? null : widgetPageIds.get(pager.getCurrentItem());
		WidgetStyle style = pageId == null ? null : WidgetAdvancedConfigureFragmentActivity
				.loadWidgetStyle(getApplicationContext(), widgetType,
						pageId);
		if (style != null) {
			showNextGenItems(style);
			updateInfoVisibility(style);
		}
	}

	public final void updateInfoVisibility(WidgetStyle style) {
		// The info panel is shown only when some object in the style uses sensor data, as
		// WidgetUtils reports.
		boolean needsSensor = WidgetUtils
				.hasAnySensorFlag(style);

		LinearLayout infoLayout = (LinearLayout) WidgetAdvancedConfigureFragmentActivity.this
				.findViewById(R.id.linearLayoutForWidgetInfo);
		if (needsSensor) {
			infoLayout.setVisibility(View.VISIBLE);
		} else {
			infoLayout.setVisibility(View.GONE);
		}
	}

	public final void saveStyleAndFinish(Context context, final int widgetId) {
		// If the current position has no recorded fragment, nothing is saved and the activity
		// stays open.
		WidgetAdvancedConfigureFragment fragment = pageFragments
				.get(currentPageIndex());
		if (null == fragment) {
			return;
		} else {
			WidgetStyle style = fragment.saveConfiguration(this, widgetId);
			// Cached widget states are cleared so widgets drawn after saving pick up the new
			// style.
			WidgetAbstract.widgetStates.clear();
			// Three outcomes. With a notification id or icon id set, only the notification is
			// updated. In edit mode, all widgets are refreshed and layouts are set for the page
			// id, which is a widget id. Otherwise the new widget gets its layout and a RESULT_OK
			// result.
			if (notificationId == -1 && notificationIconId == -1) {
				if (isEditMode) {
					WidgetHelper.refreshAllWidgets(
							context, true);
					int widgetTypeId = widgetPageIds.get(pager
							.getCurrentItem());
					WidgetAbstract.setWidgetLayouts(context,
							widgetTypeId, true);
				} else {
					if (style != null) {
						String zipFileName = style.getZipFileName();
						int typeWidget = style.getTypeWidget();

						if (null != zipFileName && !zipFileName.isEmpty()) {
							// For example, typeWidget 42 with "widget_3.zip" logs item id
							// "42_widget_3.zip". Analytics errors are caught, so they cannot block
							// the result below.
							String itemId = typeWidget + "_" + zipFileName;
							try {
								FirebaseAnalytics mFirebaseAnalytics = com.google.firebase.analytics.FirebaseAnalytics
										.getInstance(this);
								Bundle bundle = new Bundle();
								bundle.putString(
										com.google.firebase.analytics.FirebaseAnalytics.Param.ITEM_ID,
										itemId);
								bundle.putString(
										com.google.firebase.analytics.FirebaseAnalytics.Param.ITEM_NAME,
										itemId);
								bundle.putString(
										com.google.firebase.analytics.FirebaseAnalytics.Param.CONTENT_TYPE,
										"widget");
								mFirebaseAnalytics
										.logEvent(
												com.google.firebase.analytics.FirebaseAnalytics.Event.SELECT_CONTENT,
												bundle);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}

					WidgetAbstract.setWidgetLayouts(context,
							widgetId, true);

					// The widget id goes into both the "widgetId" and "appWidgetId" extras of the
					// result intent.
					Intent resultValue = new Intent();
					resultValue.putExtra("widgetId", widgetId);
					resultValue
							.putExtra("appWidgetId", widgetId);

					String TAG = AppConstants.LOG_TAG;

					if (CommonLibrary.LOGGING) {
						Log.i(TAG,
								"WidgetAdvancedConfigureFragmentActivity saveWidgetStyleAndSetPositiveResult mAppWidgetId= "
										+ widgetId);
					}

					setResult(RESULT_OK, resultValue);
				}
			} else {
				NotificationUpdater
						.updateNotification(context);
			}

			finish();
		}
	}

	public static int getWidgetType(Context context, int appWidgetId) {
		// Any notification id or icon id makes the type 41, whatever appWidgetId is.
		if (WidgetAdvancedConfigureFragmentActivity.notificationId != -1) {
			return 41;
		}
		if (WidgetAdvancedConfigureFragmentActivity.notificationIconId != -1) {
			return 41;
		}

		// Providers are checked in a fixed order and the first one whose installed ids contain
		// appWidgetId decides the result: 42, 44, 33, 22 or 11. An id found under none of them
		// falls through to 41.
		AppWidgetManager appWidgetManager = AppWidgetManager
				.getInstance(context);
		int[] resultWidgetTypeTwoFour = appWidgetManager.getAppWidgetIds(
				new ComponentName(context, WidgetWeatherClockTwoFour.class));
		for (int widgetForDelete : resultWidgetTypeTwoFour) {
			if (widgetForDelete == appWidgetId) {
				return 42;
			}
		}

		int[] resultWidgetTypeFourFour = appWidgetManager.getAppWidgetIds(
				new ComponentName(context, WidgetWeatherClockFourFour.class));
		for (int widgetForDelete : resultWidgetTypeFourFour) {
			if (widgetForDelete == appWidgetId) {
				return 44;
			}
		}

		int[] resultWidgetTypeThreeThree = appWidgetManager.getAppWidgetIds(
				new ComponentName(context, WidgetWeatherClockThreeThree.class));
		for (int widgetForDelete : resultWidgetTypeThreeThree) {
			if (widgetForDelete == appWidgetId) {
				return 33;
			}
		}

		int[] resultWidgetTypeHour = appWidgetManager.getAppWidgetIds(
				new ComponentName(context, WidgetWeatherClockTwoTwo.class));
		for (int widgetForDelete : resultWidgetTypeHour) {
			if (widgetForDelete == appWidgetId) {
				return 22;
			}
		}

		int[] resultWidgetTypeWeatherClock = appWidgetManager.getAppWidgetIds(
				new ComponentName(context, WidgetWeatherClockOneOne.class));
		for (int widgetForDelete : resultWidgetTypeWeatherClock) {
			if (widgetForDelete == appWidgetId) {
				return 11;
			}
		}

		// widget id not found among the known providers
		AppConstants.checkState();

		return 41;
	}

	public static Class getWidgetProviderClass(Context context, int appWidgetId) {
		// Same provider order as getWidgetType, but the notification ids are not checked, and an
		// unmatched id yields WidgetWeatherClockOneFour.
		AppWidgetManager appWidgetManager = AppWidgetManager
				.getInstance(context);
		int[] resultWidgetTypeTwoFour = appWidgetManager.getAppWidgetIds(
				new ComponentName(context, WidgetWeatherClockTwoFour.class));
		for (int widgetForDelete : resultWidgetTypeTwoFour) {
			if (widgetForDelete == appWidgetId) {
				return WidgetWeatherClockTwoFour.class;
			}
		}

		int[] resultWidgetTypeFourFour = appWidgetManager.getAppWidgetIds(
				new ComponentName(context, WidgetWeatherClockFourFour.class));
		for (int widgetForDelete : resultWidgetTypeFourFour) {
			if (widgetForDelete == appWidgetId) {
				return WidgetWeatherClockFourFour.class;
			}
		}

		int[] resultWidgetTypeThreeThree = appWidgetManager.getAppWidgetIds(
				new ComponentName(context, WidgetWeatherClockThreeThree.class));
		for (int widgetForDelete : resultWidgetTypeThreeThree) {
			if (widgetForDelete == appWidgetId) {
				return WidgetWeatherClockThreeThree.class;
			}
		}

		int[] resultWidgetTypeHour = appWidgetManager.getAppWidgetIds(
				new ComponentName(context, WidgetWeatherClockTwoTwo.class));
		for (int widgetForDelete : resultWidgetTypeHour) {
			if (widgetForDelete == appWidgetId) {
				return WidgetWeatherClockTwoTwo.class;
			}
		}

		int[] resultWidgetTypeWeatherClock = appWidgetManager.getAppWidgetIds(
				new ComponentName(context, WidgetWeatherClockOneOne.class));
		for (int widgetForDelete : resultWidgetTypeWeatherClock) {
			if (widgetForDelete == appWidgetId) {
				return WidgetWeatherClockOneOne.class;
			}
		}

		// widget id not found among the known providers
		AppConstants.checkState();

		return WidgetWeatherClockOneFour.class;
	}

	public final void refreshNextGenGallery(WidgetStyle selectedStyle) {
		// A null style leaves the gallery unchanged. Otherwise the current adapter gets a new
		// list, which requires showNextGenItems to have created it.
		if (null == selectedStyle) {
			return;
		}

		List<WidgetObject> listItems = buildItemList(selectedStyle);
		nextGenAdapter.setItems(listItems);
		nextGenAdapter.notifyDataSetChanged();
	}

	private List<WidgetObject> buildItemList(WidgetStyle selectedStyle) {

		WidgetBitmapRenderer widgetBitmapRenderer = new WidgetBitmapRenderer();

		Gallery galleryForItem = (Gallery) findViewById(R.id.galleryForNextGenItems);
		// Also makes the item gallery visible, so every caller shows it as a side effect.
		galleryForItem.setVisibility(View.VISIBLE);

		List<LayerObject> listLayerObject = sortLayers(selectedStyle
				.getListLayerObject());
		Iterator<LayerObject> it = listLayerObject.iterator();

		List<WidgetObject> listWidgetObjects = new ArrayList<WidgetObject>();

		// Font layers are prepared with these fixed sensor values, the cached weather and the
		// 24-hour setting, so preview text can be drawn without live data.
		SensorData sensorData = new SensorData(27, 33, 1000);
		GeoCellWeather weather = loadWeather();

		while (it.hasNext()) {
			LayerObject layerObject = it.next();

			widgetBitmapRenderer.prepareLayer(getApplicationContext(),
					layerObject.getListFontObject(), sensorData, weather,
					AppConstants.is24HourFormat(getApplicationContext()),
					true, true);

			// Items are collected per layer in z-order, and within a layer as images, fonts,
			// analog clocks, batteries, font images and weather objects. The gallery order follows
			// this sequence.
			if (layerObject.getListImageObject() != null) {
				listWidgetObjects.addAll(layerObject.getListImageObject());
			}

			if (layerObject.getListFontObject() != null) {

				listWidgetObjects.addAll(layerObject.getListFontObject());
			}

			if (layerObject.getListAnalogClockObject() != null) {

				listWidgetObjects.addAll(layerObject.getListAnalogClockObject());
			}

			if (layerObject.getListBatteryObject() != null) {
				listWidgetObjects.addAll(layerObject.getListBatteryObject());
			}

			if (layerObject.getListFontImageObject() != null) {
				listWidgetObjects.addAll(layerObject.getListFontImageObject());
			}

			if (layerObject.getListWeatherObject() != null) {
				listWidgetObjects.addAll(layerObject.getListWeatherObject());
			}

		}
		return listWidgetObjects;
	}

	private GeoCellWeather loadWeather() {
		com.ixvadex.weatherlibrary.weatherapi.WeatherHelper weatherHelper = new com.ixvadex.weatherlibrary.weatherapi.WeatherHelper();
		// Looks up cached weather for the current static widget id; the result can be null, and it
		// is passed on as is.
		GeoCellWeather weather = weatherHelper
				.getCachedWeatherByAppWidgetId(getApplicationContext(),
						WidgetAdvancedConfigureFragmentActivity.appWidgetId);
		if (null == weather) {
			weather = weatherHelper.getCachedWeatherByAppWidgetId(
					getApplicationContext(),
					WidgetAdvancedConfigureFragmentActivity.appWidgetId);
		}
		return weather;
	}

	private void showNextGenItems(WidgetStyle selectedStyle) {
		WidgetBitmapRenderer widgetBitmapRenderer = new WidgetBitmapRenderer();

		Gallery galleryForItem = (Gallery) findViewById(R.id.galleryForNextGenItems);
		galleryForItem.setVisibility(View.VISIBLE);

		List<WidgetObject> listWidgetObjects = buildItemList(selectedStyle);

		// The adapter's count is taken from the list size at this point.
		int itemCount = listWidgetObjects.size();
		nextGenAdapter = new ImageAdapterForNextGenItems(
				getApplicationContext(), listWidgetObjects, itemCount,
				selectedStyle);
		galleryForItem.setAdapter(nextGenAdapter);

		bindItemSelection(galleryForItem, listWidgetObjects);
	}

	/**
	 * Switches between the simple and the advanced color container.
	 */
	static void toggleAdvancedColorContainer(
			WidgetAdvancedConfigureFragmentActivity activity) {
		// The advanced container's visibility decides the direction: when it is gone, it is shown
		// and the simple one hidden, and otherwise the reverse.
		LinearLayout changeColorLayout = (LinearLayout) activity
				.findViewById(R.id.linearLayoutChangeColorContainer);
		LinearLayout advancedChangeColorLayout = (LinearLayout) activity
				.findViewById(R.id.linearLayoutAdvancedChangeColorContainer);
		if (advancedChangeColorLayout.getVisibility() == View.GONE) {
			advancedChangeColorLayout.setVisibility(View.VISIBLE);
			changeColorLayout.setVisibility(View.GONE);
		} else {
			advancedChangeColorLayout.setVisibility(View.GONE);
			changeColorLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Moves the pager by the given offset and back once, unless an animation
	 * is already running.
	 */
	static void animatePagerHint(
			WidgetAdvancedConfigureFragmentActivity activity,
			ViewPager pager, int offset, int duration) {
		try {
			// Listeners are cleared before new ones are added, so repeated hints do not stack
			// updaters. Animating 0 to -offset with one RESTART repeat plays the drag twice; any
			// exception is swallowed, leaving the pager as it was.
			if (!activity.pagerAnimator.isRunning()) {
				activity.pagerAnimator.removeAllUpdateListeners();
				activity.pagerAnimator.removeAllListeners();
				activity.pagerAnimator.setIntValues(0, -offset);
				activity.pagerAnimator.setDuration(duration);
				activity.pagerAnimator.setRepeatCount(1);
				activity.pagerAnimator.setRepeatMode(ValueAnimator.RESTART);
				activity.pagerAnimator
						.addUpdateListener(new PagerFakeDragUpdater(
								activity, pager));
				activity.pagerAnimator.addListener(new PagerFakeDragAnimationListener(
						activity, pager, offset));
				activity.pagerAnimator.start();
			}
		} catch (Exception e) {
			// the hint animation is optional, failures are ignored
		}
	}

	public class ImageAdapterForNextGenItems extends BaseAdapter {
		private int count;

		private Context context;

		private List<WidgetObject> items;

		private WidgetStyle style;

		public ImageAdapterForNextGenItems(Context c, List<WidgetObject> items,
				int totalNumberOfValues, WidgetStyle selectedStyle) {
			this.context = c;
			this.items = items;
			this.style = selectedStyle;
			// The count is fixed here; setItems later replaces the list but not the count.
			this.count = totalNumberOfValues;

		}

		@Override
		public int getCount() {
			return count;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		public final void setItems(List<WidgetObject> items) {
			this.items = items;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// A fresh ImageView is built on each call, 80dp high with 5dp padding, and convertView
			// is not reused.
			ImageView imageView = new ImageView(context);

			int height = WeatherHelper.dipToPixels(context, 80);
			imageView.setLayoutParams(new Gallery.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, height));
			int padding = WeatherHelper.dipToPixels(context, 5);
			imageView.setPadding(padding, padding, padding, padding);

			imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

			Bitmap bitmap = null;
			// Starts at position and returns at the first font or image object found. Other object
			// types are skipped, so a later font or image fills that slot, or an empty view is
			// returned.
			for (int i = position; i < items.size(); i++) {

				String TAG = AppConstants.LOG_TAG;

				if (CommonLibrary.LOGGING) {
					Log.i(TAG,
							"WidgetAlarmClockConfigure ImageAdapterForNextGenItems listWidgetObjects.size()="
									+ items.size());
				}

				WidgetObject currentObject = items.get(i);

				if (FontObject.class.isInstance(currentObject)) {
					FontObject fontObject = (FontObject) currentObject;
					// A font with both level bounds and no text gets maxLevel-1 as sample text;
					// for example, a max level of 10 shows "9".
					if (fontObject.getMaxLevel() != null
							&& fontObject.getMinLevel() != null) {
						String currentText = fontObject.getItemText();
						if (currentText == null || currentText.length() == 0) {
							fontObject.setItemText(""
									+ (fontObject.getMaxLevel().intValue() - 1));
						}
					}
					FontBitmapRenderer fontBitmapRenderer = new FontBitmapRenderer();
					Picture fontPicture = fontBitmapRenderer
							.renderFontPicture(context,
									fontObject, style.getScaleWidgetRatio());

					if (fontPicture == null) {
						bitmap = null;
					} else {
						// The frame is 0dp, so the bitmap exactly matches the picture's intrinsic
						// size.
						int frameThickness = DimensionUtils
								.toPixels(context, 0);

						PictureDrawable pictureDrawable = new PictureDrawable(
								fontPicture);

						bitmap = Bitmap.createBitmap(pictureDrawable
								.getIntrinsicWidth()
								+ frameThickness,
								pictureDrawable.getIntrinsicHeight()
										+ frameThickness, Bitmap.Config.ARGB_8888);
						Canvas c = new Canvas(bitmap);
						c.drawPicture(pictureDrawable.getPicture());
					}

					imageView.setImageBitmap(bitmap);
					return imageView;
				} else if (ImageObject.class.isInstance(currentObject)) {

					ImageObject imageObject = (ImageObject) currentObject;

					String imageZipData = imageObject.getFileName();
					String imageName = imageObject.getFileName();
					style.getZipFileName();

					String zipAssetFolderName = style.getZipAssetFolderName();
					// A blank asset folder name falls back to "widget"+type, matching the folder
					// readStyleFromAssets uses.
					if (zipAssetFolderName == null
							|| zipAssetFolderName.trim().length() <= 0) {
						zipAssetFolderName = "widget" + style.getTypeWidget();
					}

					bitmap = ZipAssetHelper.readBitmapFromZip(context,
							imageName, imageZipData, zipAssetFolderName + "/"
									+ style.getZipFileName());

					// Each side is scaled by the style's widget ratio and then halved. For
					// example, a scaled size of 200x100 becomes a 100x50 thumbnail through the
					// matrix.
					int scaledHeight = DimensionUtils.scaleDimension(context,
							bitmap.getHeight(), style.getScaleWidgetRatio());
					int scaledWidth = DimensionUtils.scaleDimension(context,
							bitmap.getWidth(), style.getScaleWidgetRatio());

					scaledHeight /= 2;
					scaledWidth /= 2;

					int bitmapWidth = bitmap.getWidth();
					int bitmapHeight = bitmap.getHeight();
					Matrix matrix = new Matrix();
					matrix.postScale((float) scaledWidth / bitmapWidth,
							(float) scaledHeight / bitmapHeight);

					imageView.setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0,
							bitmapWidth, bitmapHeight, matrix, false));

					return imageView;
				}

			}

			return imageView;
		}

	}

	public class ImageAdapterForWidgetColor extends BaseAdapter {
		private Context context;

		public ImageAdapterForWidgetColor(Context c) {
			context = c;
		}

		@Override
		public int getCount() {
			// The palette length sets the count, while getView indexes galleryColors by position.
			return mainColorPalette.length;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ImageView imageView = new ImageView(context);
			imageView.setScaleType(ImageView.ScaleType.FIT_END);
			imageView.setBackgroundColor(galleryColors[position]);

			// Each swatch is an 80dp square whose background is the colour at that position.
			int size = WeatherHelper.dipToPixels(context, 80);
			imageView.setLayoutParams(new Gallery.LayoutParams(size, size));
			return imageView;
		}
	}

}
