/*
 * Runs the main weather screen. onCreate loads the selected cached weather, builds a four-page
 * pager and shows either the four-day or the ten-day forecast fragment depending on the weather
 * provider id. onResume reloads the button icons on a background task and switches between the
 * weather content and an empty view. It then decides from changed unit settings and elapsed
 * minutes whether to call refreshAllFragments. refreshAllFragments re-reads currentWeather from
 * the cache and pushes it to every fragment reference that is non-null and added. Those references
 * come from layout lookups and from MainPagerAdapter.instantiateItem. Static color caches and
 * bitmaps are shared by all instances, built lazily and reset in onCreate or onDestroy.
 */
package com.ixvadex.weather.clock.library;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.StateListDrawable;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.google.android.gms.awareness.Awareness;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixvadex.weather.nature.R;
import com.ixvadex.weatherlibrary.weatherapi.Constants;
import com.ixvadex.weatherlibrary.weatherapi.GeoCellWeather;
import com.ixvadex.weatherlibrary.weatherapi.WeatherHelper;
import com.ixvadex.widgetdesign.pojo.WidgetStyle;
import com.ixvadex.widgetdesigncommonlibrary.StyleTextImageView;
import com.ixvadex.widgetdesigncommonlibrary.WidgetBitmapRenderer;
import com.ixvadex.widgetdesigncommonlibrary.WidgetStyleEditor;
import com.ixvadex.widgetdesigncommonlibrary.WidgetUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import threadpool.ThreadPoolProvider;

public class MainFragmentActivity extends ActivityWeatherAbstract {

	public static boolean isPaused;

	/**
	 * Carries one view and the drawable meant for it from the background thread to the UI thread.
	 * ButtonIconLoaderTask publishes these through publishProgress, and onProgressUpdate applies
	 * them.
	 */
	public static final class PublishedButtonImage {
		ImageView view;
		StateListDrawable drawable;

		public PublishedButtonImage(ImageView view, StateListDrawable drawable) {
			this.view = view;
			this.drawable = drawable;
		}
	}

	// 2132143243 marks a cached color that has not been loaded yet
	static int mainTextColorCache = 2132143243;
	private static int secondaryTextColorCache = 2132143243;
	private static int tertiaryTextColorCache = 2132143243;
	private static int accentColorCache = 2132143243;
	private static int quaternaryColorCache = 2132143243;
	private static int highlightColorCache = 2132143243;
	/**
	 * Decoded and hue-filtered on first request. onCreate drops the reference without recycling
	 * it, so the next getter call rebuilds it with the current hue. onDestroy recycles it.
	 */
	private static Bitmap hourlyBackgroundBitmap;
	private static Bitmap pagePointBitmap;
	/**
	 * onActivityResult refreshes the fragments only when a result comes back with this request
	 * code and RESULT_OK.
	 */
	public static int activityRequestCode = 1;

	ViewPager viewPager;
	MainPagerAdapter pagerAdapter;
	ProgressDialog progressDialog;
	/**
	 * The array order fixes the pager positions 0 to 3 and must match the switch in
	 * MainPagerAdapter.instantiateItem, which casts by position.
	 */
	String[] fragmentClassNames;

	FragmentBigIconZip bigIconFragment;
	FragmentAnalogClockZip analogClockFragment;
	Fragment4DayZip fourDayFragment;
	Fragment10DayZip tenDayFragment;
	FragmentCityListZip cityListFragment;
	FragmentDaysReplacable daysFragment;
	int dragDirection;
	static boolean isRefreshing;

	Hashtable<Integer, Fragment> fragmentsByPosition = new Hashtable<Integer, Fragment>();

	/**
	 * True only when the starting intent carries the boolean extra "is_caming_from_widget". It
	 * stays false otherwise.
	 */
	boolean cameFromWidget = false;

	/**
	 * Reused by animatePagerHint, which clears its old listeners before each run so listeners from
	 * earlier runs do not pile up.
	 */
	ValueAnimator shakeAnimator = new ValueAnimator();

	/**
	 * onResume resets both values to these defaults each time the activity resumes.
	 */
	int scrollHintOffset = 75;
	int scrollHintDuration = 220;

	/**
	 * Snapshot of the unit settings taken at the last refresh. onResume compares it with the
	 * current settings to detect a change.
	 */
	private boolean lastUseMetric;
	private boolean lastUnitMetricDistance;
	private boolean lastUnitMetricPressure;
	/**
	 * Set in onCreate and on every refreshAllFragments call. onResume measures the elapsed whole
	 * minutes from it.
	 */
	private long lastRefreshTime;

	@SuppressLint("ClickableViewAccessibility")
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// On a cold start nothing is loaded yet, so the app constants are initialised and the
		// cached weather for the selected id is read.
		if (currentWeather == null) {

			com.ixvadex.weather.clock.library.WeatherHelper.initAppConstants();
			currentWeather = WeatherHelper
					.getCachedWeatherByAppWidgetId(
							getApplicationContext(),
							com.ixvadex.weather.clock.library.WeatherHelper.getSelectedWeatherId(getApplicationContext()));

		}

		fragmentClassNames = new String[] {
				FragmentCityListZip.class.getName(),
				FragmentBigIconZip.class.getName(),
				FragmentDaysReplacable.class.getName(),
				FragmentAnalogClockZip.class.getName()
		};

		// The pager is built when the layout has one; MainPagerAdapter keeps its pages in the
		// fields above.
		viewPager = (ViewPager) findViewById(R.id.viewPagerMain);
		if (viewPager != null) {
			pagerAdapter = new MainPagerAdapter();
			viewPager.setAdapter(pagerAdapter);
		}

		if (getResources().getBoolean(R.bool.isTablet)) {
			AppConstants.applyTabletSetup();
		}

		ActivityAbstractIxvadex.trackScreen(this, "screen_activity_main");

		// Analytics setup sits in a try block, so a failure here is only printed and creation
		// continues.
		try {
			FirebaseAnalytics mFBAnalytics = FirebaseAnalytics.getInstance(this);

			mFBAnalytics.setUserProperty("isLocationEnabled", String.valueOf(WeatherHelper.isLocationEnabled(this)));
			mFBAnalytics.setUserProperty("isUseMetricEnabled", String.valueOf(AppConstants.isUseMetricEnabled(this)));
			mFBAnalytics.setUserProperty("is24HourFormat", String.valueOf(DateFormat.is24HourFormat(this)));
			mFBAnalytics.setUserProperty("isTablet", String.valueOf(getResources().getBoolean(R.bool.isTablet)));
			mFBAnalytics.setUserProperty("density", String.valueOf(activityContext.getResources().getDisplayMetrics().density));
			mFBAnalytics.setUserProperty("screenWidthDp", "" + (activityContext.getResources().getConfiguration().smallestScreenWidthDp));

		} catch (Exception e) {
			e.printStackTrace();
		}

		ImageView imageViewLoading = findViewById(R.id.imageViewContainerLoading);
		RelativeLayout relativeLayoutMainContainerSecondCore = findViewById(R.id.relativeLayoutMainContainerSecondCore);

		SharedPreferences sharedPrefsMain = activityContext.getSharedPreferences(AppConstants.SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
		boolean isActiveFullAdsStartApp = sharedPrefsMain.getBoolean("isActiveFullAdsStartApp", false);

		// With the start-app ad flag set, the main container stays hidden and a rendered
		// "Loading..." image is shown. DelayedAdRunnable is scheduled on a single-thread scheduler
		// four seconds later.
		if (isActiveFullAdsStartApp) {
			relativeLayoutMainContainerSecondCore.setVisibility(View.GONE);
			imageViewLoading.setVisibility(View.VISIBLE);

			ScheduledExecutorService scheduler =
					Executors.newSingleThreadScheduledExecutor();

			scheduler.schedule(new DelayedAdRunnable(this), 4, TimeUnit.SECONDS);

			WidgetBitmapRenderer widgetBitmapRenderer = new WidgetBitmapRenderer();
			WidgetStyle widgetStyleBannerNoAds = WidgetBitmapRenderer.loadWidgetStyle(MainFragmentActivity.this, "main", "widget_text_midsize_left.zip");
			String textBannerNoAdsName = "Loading...";
			WidgetStyleEditor.setStyleText(widgetStyleBannerNoAds, textBannerNoAdsName);
			WidgetStyleEditor.setStyleTextColor(widgetStyleBannerNoAds, getMainTextColor(MainFragmentActivity.this));
			imageViewLoading.setImageBitmap(widgetBitmapRenderer.renderBitmap(MainFragmentActivity.this, widgetStyleBannerNoAds));
		} else {
			relativeLayoutMainContainerSecondCore.setVisibility(View.VISIBLE);
			imageViewLoading.setVisibility(View.GONE);
		}

		// getInstance is called before the static interstitialAd is read, so the listener is
		// attached to that instance.
		if (!AppConstants.isAdFree(getApplicationContext())) {
			InterstitialAdManager.getInstance();

			InterstitialAdManager.interstitialAd.setAdListener(new InterstitialAdListener(this));
		}

		findViewById(R.id.linearLayoutMainActivityContainer);

		AppConstants.initPreferences();
		AppConstants.initPreferences();
		AppConstants.initPreferences();

		AppConstants.logDebugInfo();

		com.ixvadex.weather.clock.library.WeatherHelper.updateAllWeathersOnApplicationUpdate(this
				.getApplicationContext());

		// getIntent can return null, so cameFromWidget keeps false in that case.
		Intent startingIntent = getIntent();

		if (startingIntent != null) {
			cameFromWidget = startingIntent.getBooleanExtra(
					"is_caming_from_widget", false);
		}

		AppConstants.applyTabletSetup();

		bigIconFragment = (FragmentBigIconZip) getFragmentManager().findFragmentById(R.id.fragmentBigIconZip);

		analogClockFragment = (FragmentAnalogClockZip) getFragmentManager().findFragmentById(R.id.fragmentAnalogClockZip);

		int weatherIdProviderId = Constants.getWeatherProviderIdActivity(MainFragmentActivity.this);

		tenDayFragment = (Fragment10DayZip) getFragmentManager().findFragmentById(R.id.fragment10DayZip);
		fourDayFragment = (Fragment4DayZip) getFragmentManager().findFragmentById(R.id.fragment4DayZip);

		// Providers 3 and 6 show the ten-day forecast, all others the four-day one
		if (weatherIdProviderId != 3 && weatherIdProviderId != 6) {
			// Both forecast fragments are looked up from the layout. getView is dereferenced
			// directly, so the layout must contain both fragments.
			tenDayFragment.getView().setVisibility(View.GONE);

		} else {
			fourDayFragment.getView().setVisibility(View.GONE);
		}

		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		Bitmap bottomLineBitmap = com.ixvadex.weather.clock.library.WeatherHelper.getIconBottomLineBitmap(this
				.getApplicationContext());

		ImageView imageViewBottomLine = (ImageView) findViewById(R.id.imageViewBottomLine);
		imageViewBottomLine.setImageBitmap(bottomLineBitmap);

		findViewById(R.id.imageViewMenuButtonContainer);

		findViewById(R.id.imageViewRefreshButtonContainer);

		findViewById(R.id.imageViewBottomLine);
		findViewById(R.id.imageViewCurrentLocation);

		StyleTextImageView notificationBarContainerRight = (StyleTextImageView) findViewById(R.id.imageViewNotificationBarRight);
		StyleTextImageView notificationBarContainerLeft = (StyleTextImageView) findViewById(R.id.imageViewNotificationBarLeft);

		int mainTextColor = getMainTextColor(this);

		notificationBarContainerRight.setTextColor(mainTextColor);
		notificationBarContainerLeft.setTextColor(mainTextColor);

		com.ixvadex.weather.clock.library.WeatherHelper.getPrimaryHue(this);

		// Nulling the cached bitmaps without recycling makes the static getters rebuild them for
		// this instance's colors.
		hourlyBackgroundBitmap = null;
		pagePointBitmap = null;

		// Take the first unit snapshot and refresh time, so the first onResume does not see a unit
		// change.
		lastUseMetric = AppConstants.isUseMetricEnabled(this);
		lastUnitMetricDistance = AppConstants.isUnitMetricDistance(this);
		lastUnitMetricPressure = AppConstants.isUnitMetricPressure(this);
		lastRefreshTime = System.currentTimeMillis();

		startLocationTracking();
	}

	@Override
	protected final void onLocationUpdated() {
		if (!Constants.isFirstInstall(this)) {
			return;

		}

		SharedPreferences sharedPrefs = getSharedPreferences(AppConstants.SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
		boolean isAppFirstStart = sharedPrefs.getBoolean("isAppFirstStart", true);

		if (!isAppFirstStart) {
			return;
		}

		SharedPreferences.Editor editor = getSharedPreferences(AppConstants.SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE).edit();
		editor.putBoolean("isAppFirstStart", false);
		editor.commit();

		Intent activityProviderIntent = new Intent(this, ActivityProvider.class);
		activityProviderIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activityProviderIntent.putExtra("isActivityProviderFirstStart", true);
		startActivity(activityProviderIntent);
	}

	@Override
	public final void hideRemoveAdsButton() {
		ImageButton buttonRemoveAds = findViewById(R.id.ImageButtonBannerRemoveAds);
		buttonRemoveAds.setVisibility(View.GONE);
	}

	@Override
	protected final void onAdsInit() {
		ImageButton btnRemoveAds = findViewById(R.id.ImageButtonBannerRemoveAds);
        String textBannerNoAdsName = getApplicationContext().getString(R.string.remove_ads);
		StateListDrawable stateListDrawableNoAds = com.ixvadex.weather.clock.library.WeatherHelper.getStateListDrawableWithColor(activityContext, "widget_text_banner_no_ads.zip", textBannerNoAdsName, "M");
		btnRemoveAds.setImageDrawable(stateListDrawableNoAds);
		btnRemoveAds.setOnClickListener(new OpenBuyProClickListener(this));
	}

	@Override
	public final void setupContent() {
		LinearLayout linearLayoutBannerContainer = findViewById(R.id.linearLayoutBannerContainer);
		linearLayoutBannerContainer.setVisibility(View.GONE);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	protected void onResume() {
		super.onResume();

		scrollHintOffset = 75;
		scrollHintDuration = 220;

		// THREAD_POOL_EXECUTOR lets this task run in parallel with other AsyncTasks instead of
		// queuing behind them on the serial executor.
		new ButtonIconLoaderTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, currentWeather);

		ImageView imageViewRefreshButtonContainer = (ImageView) findViewById(R.id.imageViewRefreshButtonContainer);
		imageViewRefreshButtonContainer.setVisibility(View.VISIBLE);
		imageViewRefreshButtonContainer.setOnClickListener(new RefreshWeatherClickListener(this));

		ImageView imageViewMenuButtonContainer = (ImageView) findViewById(R.id.imageViewMenuButtonContainer);
		imageViewMenuButtonContainer.setOnClickListener(new SettingsClickListener(this));

		ImageView imageViewSearchButtonContainer = (ImageView) findViewById(R.id.imageViewSearchButtonContainer);
		imageViewSearchButtonContainer.setOnClickListener(new WeatherAbstractClickListener(this));

		long totalTimeStart = System.currentTimeMillis();

		boolean isNotificationEnabled = com.ixvadex.weather.clock.library.WeatherHelper.isNotificationEnabled(this.getApplicationContext());

		// When notifications are enabled, the flag is stored again, the one-minute alarm is
		// started and all views are refreshed.
		if (isNotificationEnabled) {

			com.ixvadex.weather.clock.library.WeatherHelper.setNotificationEnabled(this.activityContext, true);

			com.ixvadex.weather.clock.library.WeatherHelper.startOneMinuteAlarm(this.activityContext);

			com.ixvadex.weather.clock.library.WeatherHelper.refreshAllViews(this);

		}

		if (AppConstants.isAdFree(getApplicationContext())) {
			setupContent();
		}

		AppConstants.applyTabletSetup();

		requestLocationUpdates();

		ProgressBar progressBarEmtryView = (ProgressBar) findViewById(R.id.progressBarEmptyView);
		ScrollView scrollViewMainContainer = (ScrollView) findViewById(R.id.scrollViewMainContainer);
		LinearLayout emptyView = (LinearLayout) findViewById(R.id.emptyView);

		if (currentWeather == null) {
			scrollViewMainContainer.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);

			LinearLayout linearLayoutEmptyViewAddLocation = (LinearLayout) findViewById(R.id.linearLayoutEmptyViewAddLocation);

			boolean isLocationEnabled = WeatherHelper
					.isLocationEnabled(MainFragmentActivity.this);

			// The spinner shows only while location is enabled and applyCurrentWeather returns
			// false. Otherwise the add-location button is shown with its drawable and text color.
			boolean isCurrentWeatherShowing = applyCurrentWeather(MainFragmentActivity.this);

			if (isLocationEnabled && !isCurrentWeatherShowing) {
				progressBarEmtryView.setVisibility(View.VISIBLE);
				linearLayoutEmptyViewAddLocation.setVisibility(View.GONE);

			} else {
				progressBarEmtryView.setVisibility(View.GONE);
				linearLayoutEmptyViewAddLocation.setVisibility(View.VISIBLE);

				ImageView imageviewAddButtonContainerInEmptyView = (ImageView) findViewById(R.id.imageviewAddButtonContainerInEmptyView);

				StateListDrawable stateListAddButtonContainer = com.ixvadex.weather.clock.library.WeatherHelper.getStateListDrawable(this, "widget_addbutton.zip");

				imageviewAddButtonContainerInEmptyView
						.setImageDrawable(stateListAddButtonContainer);

				StyleTextImageView emptyTextView = (StyleTextImageView) findViewById(R.id.emptyTextView);

				emptyTextView.setTextColor(mainTextColorCache);

				imageviewAddButtonContainerInEmptyView
						.setOnClickListener(new ShowWeatherClickListener(
								MainFragmentActivity.this));

			}
		} else {
			scrollViewMainContainer.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);

		}

		// A change in any of the three unit settings forces a refresh. Otherwise a refresh happens
		// after more than 30 minutes, or after more minutes than the location's current minute of
		// the hour. That threshold is 10 when no weather is cached. Example: 12 minutes since the
		// last refresh at 14:05 local time gives 12 > 5 and a refresh. At 14:40 it gives 12 > 40,
		// so nothing happens.
		boolean shouldRefresh = false;

		if (lastUseMetric != AppConstants.isUseMetricEnabled(this)) {
			shouldRefresh = true;

		} else if (lastUnitMetricDistance != AppConstants.isUnitMetricDistance(this)) {
			shouldRefresh = true;

		} else if (lastUnitMetricPressure != AppConstants.isUnitMetricPressure(this)) {
			shouldRefresh = true;

		} else {

			long timeNow = System.currentTimeMillis();
			// Integer division floors the result, so 89 seconds counts as 1 minute.
			long minutesFromLastRefresh = (timeNow - lastRefreshTime) / (1000 * 60);

			if (minutesFromLastRefresh > 30) {
				shouldRefresh = true;

			} else {

				int selectedAppWidgetId = com.ixvadex.weather.clock.library.WeatherHelper.getSelectedWeatherId(MainFragmentActivity.this);
				GeoCellWeather geoCellWeather = WeatherHelper.getCachedWeatherByAppWidgetId(MainFragmentActivity.this, selectedAppWidgetId);

				int minutesStart = geoCellWeather == null ? 10 : WidgetUtils
						.getLocationCalendar(geoCellWeather).get(
								Calendar.MINUTE);

				if (minutesFromLastRefresh > minutesStart) {

					shouldRefresh = true;
				}
			}

		}

		if (shouldRefresh) {

			// The unit snapshot is taken only when refreshing. refreshAllFragments itself resets
			// lastRefreshTime.
			lastUseMetric = AppConstants.isUseMetricEnabled(this);
			lastUnitMetricDistance = AppConstants.isUnitMetricDistance(this);
			lastUnitMetricPressure = AppConstants.isUnitMetricPressure(this);

			refreshAllFragments(true);
		}

		int weatherIdProviderId = Constants
				.getWeatherProviderIdActivity(MainFragmentActivity.this);

		AppConstants.applyTabletSetup();

		tenDayFragment = (Fragment10DayZip) getFragmentManager()
				.findFragmentById(R.id.fragment10DayZip);
		fourDayFragment = (Fragment4DayZip) getFragmentManager()
				.findFragmentById(R.id.fragment4DayZip);

		// Unlike onCreate, both visibilities are set here. A provider change made while the screen
		// was away can then bring the hidden fragment back.
		if (weatherIdProviderId != 3 && weatherIdProviderId != 6) {
			tenDayFragment.getView().setVisibility(View.GONE);
			fourDayFragment.getView().setVisibility(View.VISIBLE);
		} else {
			fourDayFragment.getView().setVisibility(View.GONE);
			tenDayFragment.getView().setVisibility(View.VISIBLE);
		}

		refreshExpiredWeathers();

		// applyWeather is skipped when nothing is cached, leaving the empty view set up above.
		if (currentWeather != null) {
			applyWeather(this, currentWeather);
		}

		fetchAwarenessWeather();

	}

	@Override
	public void onWindowFocusChanged (boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus) {
			Handler handler = new Handler();
			handler.postDelayed(delayedRunnable, 1000);
		}
	}

	/**
	 * One PagerScrollRunnable is created per activity and shared by onWindowFocusChanged and
	 * onRefreshFinished.
	 */
	final Runnable delayedRunnable = new PagerScrollRunnable(this);

	/**
	 * Only the right notification bar view is refreshed, on every time tick and battery change.
	 */
	private void refreshNotificationBar() {
		StyleTextImageView notificationBarContainerRight = (StyleTextImageView) findViewById(R.id.imageViewNotificationBarRight);
		notificationBarContainerRight.refresh();
	}

	@Override
	public final void onTimeTick() {
		refreshNotificationBar();
	}

	@Override
	public final void onBatteryChanged () {
		refreshNotificationBar();
	}

	@Override
	public void onPause() {
		try {
			unregisterReceiver(timeTickReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			unregisterReceiver(batteryChangeReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			if (refreshReceiverRegistered) {
				unregisterReceiver(refreshReceiver);
				refreshReceiverRegistered = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Clears any animation still running on the refresh button before the activity pauses.
		onRefreshStarted();

		super.onPause();
	}

	@Override
	public void onDestroy() {
		mainTextColorCache = 2132143243;
		secondaryTextColorCache = 2132143243;
		tertiaryTextColorCache = 2132143243;
		accentColorCache = 2132143243;
		quaternaryColorCache = 2132143243;

		// The shared static bitmaps are recycled and the fields are cleared here, so no getter
		// can return a recycled bitmap.
		if (hourlyBackgroundBitmap != null) {
			hourlyBackgroundBitmap.recycle();
			hourlyBackgroundBitmap = null;
		}

		if (pagePointBitmap != null) {
			pagePointBitmap.recycle();
			pagePointBitmap = null;
		}

		viewPager = null;
		pagerAdapter = null;

		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// Back press sends the time of day, then the base class asks whether to leave the app.
		sendTimeOfDay(currentWeather);
		super.onBackPressed();
	}

	
	@Override
	public final void handleLocation(Location location) {
		super.handleLocation(location);

		AppConstants.applyTabletSetup();

		ProgressBar progressBarEmtryView = (ProgressBar) findViewById(R.id.progressBarEmptyView);

		progressBarEmtryView.setVisibility(View.GONE);

		if (currentWeather == null) {

			LinearLayout linearLayoutEmptyViewAddLocation = (LinearLayout) findViewById(R.id.linearLayoutEmptyViewAddLocation);

			linearLayoutEmptyViewAddLocation.setVisibility(View.VISIBLE);
		}

		fetchAwarenessWeather();

	}

	

	@Override
	public final void onRefreshFinished () {

		Handler handler = new Handler();
		handler.postDelayed(delayedRunnable, 1000);

	}

	@Override
	public final void onFetchStarted (Context context) {

		try {
			progressDialog = ProgressDialog.show(
					context,
					"",
					context.getString(R.string.loading_progress_dialog),
					true);

		} catch (WindowManager.BadTokenException e) {
			e.printStackTrace();
		}

	}

	@Override
	public final void onRefreshCancelled() {
		try {
			if (progressDialog == null) {
				return;
			}

			progressDialog.dismiss();

		} catch (Exception e) {

		}

	}

	/**
	 * Lazily decodes the hourly background resource and passes it through the hue filter. The
	 * filtered result is cached and shared until onCreate or onDestroy clears it.
	 */
	public static Bitmap getHourlyBackgroundBitmap(Context context) {

		if (hourlyBackgroundBitmap == null) {
			hourlyBackgroundBitmap = BitmapFactory.decodeResource(context
					.getResources(), R.drawable.hourly_second);

			hourlyBackgroundBitmap = com.ixvadex.weather.clock.library.WeatherHelper
					.applyHueFilter(context, hourlyBackgroundBitmap);
		}

		return hourlyBackgroundBitmap;

	}

	/**
	 * Renders the page-point style once, with one fixed color in the style replaced by another,
	 * and caches the bitmap in the static field.
	 */
	public static Bitmap getPagePointBitmap(Context context) {
		if (pagePointBitmap == null) {
			WidgetBitmapRenderer widgetBitmapRenderer = new WidgetBitmapRenderer();

			WidgetStyle widgetStyleHourSpaceVertical = WidgetBitmapRenderer
					.loadWidgetStyle(context, "main",
							"widget_icon_page_point_selected.zip");


			AppConstants.initPreferences();

			AppConstants.logDebugInfo();

			WidgetStyleEditor.replaceColor(widgetStyleHourSpaceVertical,
					-16743216,
					-1);

			pagePointBitmap = widgetBitmapRenderer.renderBitmap(context,
					widgetStyleHourSpaceVertical);

		}

		return pagePointBitmap;

	}

	@Override
	public final void onSelectingWeather () {

		refreshAllFragments(true);
	}

	public final void refreshAllFragments(boolean isGettingWeather) {
		// Stamping the time first means onResume measures its 30-minute and minute-of-hour
		// thresholds from this call.
		lastRefreshTime = System.currentTimeMillis();
		long totalTimeStart = System.currentTimeMillis();

		// currentWeather is re-read from the cache for the selected id, so fragments always draw
		// the current selection.
		currentWeather = WeatherHelper.getCachedWeatherByAppWidgetId(getApplicationContext(), com.ixvadex.weather.clock.library.WeatherHelper.getSelectedWeatherId(getApplicationContext()));

		// The city list is rebuilt only when isGettingWeather is true. Every other fragment is
		// updated on each call.
		if (isGettingWeather) {
			if (cityListFragment != null) {
				if (cityListFragment.isAdded()) {
					cityListFragment.setupLayout(this);
				}
			}
		}

		if (bigIconFragment != null) {
			if (bigIconFragment.isAdded()) {
				bigIconFragment.updateViews(this);
			}
		}

		if (analogClockFragment != null) {
			if (analogClockFragment.isAdded()) {
				analogClockFragment.loadWidgetContent(this);
			}
		}

		AppConstants.applyTabletSetup();

		int weatherIdProviderId = Constants
				.getWeatherProviderIdActivity(MainFragmentActivity.this);

		// Same provider split as onCreate: the hidden forecast fragment is only checked for a
		// view, and only the visible one is refreshed.
		if (weatherIdProviderId != 3 && weatherIdProviderId != 6) {
			if (tenDayFragment != null) {
				if (tenDayFragment.getView() != null) {
					tenDayFragment.getView().setVisibility(View.GONE);
				}
			}
			if (fourDayFragment != null) {
				if (fourDayFragment.isAdded()) {
					fourDayFragment.refreshDayFragment(this);
				}
			}
		} else {
			if (fourDayFragment != null) {
				if (fourDayFragment.getView() != null) {
					fourDayFragment.getView().setVisibility(View.GONE);
				}
			}
			if (tenDayFragment != null) {
				if (tenDayFragment.isAdded()) {
					tenDayFragment.loadWeather(this);
				}
			}
		}

		// The pager's days page refreshes the forecast fragment it holds.
		if (daysFragment != null) {
			if (daysFragment.isAdded()) {
				daysFragment.refreshDayFragment(this);
			}
		}
	}

	@Override
	public final void onWeatherSelectionComplete () {
		if (bigIconFragment == null) {
			return;
		}
		if (!bigIconFragment.isAdded()) {
			return;
		}

		bigIconFragment.refreshLastRefresh(this);
	}

	/**
	 * Loads and starts the rotate animation on the refresh button. Any exception, such as a
	 * missing view, is swallowed.
	 */
	void startRefreshAnimation (Activity activity) {
		try {
			ImageView img = (ImageView) findViewById(R.id.imageViewRefreshButtonContainer);
			img.startAnimation(AnimationUtils.loadAnimation(activity,
					R.anim.rotate_animation));
		} catch (Exception e) {
		}
	}

	@Override
	protected final void onRefreshStarted() {
		try {
			ImageView imageViewRefreshButtonContainer = (ImageView) findViewById(R.id.imageViewRefreshButtonContainer);
			if (imageViewRefreshButtonContainer.getAnimation() != null) {
				imageViewRefreshButtonContainer.clearAnimation();
			}
		} catch (Exception e) {
		}
	}

	@Override
	public final void onWeatherExpired (Activity activity,
			GeoCellWeather geoCellWeather) {

		if (geoCellWeather == null) {
			return;
		}

		boolean isAppWidgetShowingGeoCell = WeatherHelper
				.isAppWidgetShowingGeoCell(MainFragmentActivity.this,
						geoCellWeather,
						com.ixvadex.weather.clock.library.WeatherHelper.getSelectedWeatherId(this));

		if (!isAppWidgetShowingGeoCell) {
			return;
		}

		onRefreshStarted();
		startRefreshAnimation(activity);

	}

	/**
	 * doInBackground builds the button drawables and publishes each one right away.
	 * onProgressUpdate then sets them on the UI thread one by one instead of waiting for all of
	 * them.
	 */
	private final class ButtonIconLoaderTask extends AsyncTask<Object, Object, Object> {


		@Override
		protected final void onPreExecute() {

		}

		@Override
		protected final Object doInBackground(Object... geoCellWeatherParam) {
			return loadButtonIcons();
		}

		@Override
		protected final void onProgressUpdate(Object[] valuesObject) {
			// Each publishProgress call sends a one-element array, so only index 0 is read.
			PublishedButtonImage[] values = (PublishedButtonImage[]) valuesObject;
			if (values[0].view != null)
			values[0].view.setImageDrawable(values[0].drawable);

		}

		@Override
		protected final void onPostExecute(Object valueObject) {

		}

		private ArrayList<PublishedButtonImage> loadButtonIcons() {
			ImageView imageViewRefreshButtonContainer = null;
			ImageView imageViewMenuButtonContainer = null;
			ImageView imageViewSearchButtonContainer = null;
			try {
				imageViewRefreshButtonContainer = (ImageView) findViewById(R.id.imageViewRefreshButtonContainer);
				imageViewMenuButtonContainer = (ImageView) findViewById(R.id.imageViewMenuButtonContainer);
				imageViewSearchButtonContainer = (ImageView) findViewById(R.id.imageViewSearchButtonContainer);
			} catch (Exception e) {
				e.printStackTrace();
			}

			// Refresh and menu buttons are required before anything is loaded. The search button
			// is optional and skipped when absent.
			if (imageViewRefreshButtonContainer != null && imageViewMenuButtonContainer != null) {

				onRefreshStarted();
				StateListDrawable stateListDrawableRefreshButtonContainer = com.ixvadex.weather.clock.library.WeatherHelper.getStateListDrawable(MainFragmentActivity.this, "widget_refreshbutton.zip");
				publishProgress(new PublishedButtonImage[] {new PublishedButtonImage(imageViewRefreshButtonContainer, stateListDrawableRefreshButtonContainer)});

				StateListDrawable stateListDrawableMenuButtonContainer = com.ixvadex.weather.clock.library.WeatherHelper.getStateListDrawable(MainFragmentActivity.this, "widget_menubutton.zip");
				publishProgress(new PublishedButtonImage[] {new PublishedButtonImage(imageViewMenuButtonContainer, stateListDrawableMenuButtonContainer)});

				if (imageViewSearchButtonContainer != null) {
					AppConstants.applyTabletSetup();
					StateListDrawable stateListDrawableSearchButtonContainer = com.ixvadex.weather.clock.library.WeatherHelper.getStateListDrawable(MainFragmentActivity.this, "widget_button_search.zip");
					publishProgress(new PublishedButtonImage[] {new PublishedButtonImage(imageViewSearchButtonContainer, stateListDrawableSearchButtonContainer)});
				}
			}

			return null;

		}
	}

	/**
	 * All five color getters share this pattern: compute from WeatherHelper on the first call
	 * while the cache holds the sentinel, then return the cached value. A computed color equal to
	 * the sentinel would be recomputed on every call.
	 */
	public static int getAccentColor(Context context) {

		if (accentColorCache == 2132143243) {
			accentColorCache =  com.ixvadex.weather.clock.library.WeatherHelper.getColorPrimaryDarker(context);
		}
		return accentColorCache;
	}

	public static int getHighlightColor(Context context) {

		if (highlightColorCache == 2132143243) {
			highlightColorCache =  com.ixvadex.weather.clock.library.WeatherHelper.getColorPrimaryFont(context);
		}
		return highlightColorCache;
	}

	public static int getTertiaryTextColor(Context context) {

		if (tertiaryTextColorCache == 2132143243) {
			tertiaryTextColorCache =  com.ixvadex.weather.clock.library.WeatherHelper.getColorPrimary(context);
		}

		return tertiaryTextColorCache;

	}

	public static int getSecondaryTextColor(Context context) {

		if (secondaryTextColorCache == 2132143243) {
			secondaryTextColorCache =  com.ixvadex.weather.clock.library.WeatherHelper.getPrimaryHue(context);
		}

		return secondaryTextColorCache;

	}

	public static int getMainTextColor(Context context) {

		if (mainTextColorCache == 2132143243) {
			mainTextColorCache =  com.ixvadex.weather.clock.library.WeatherHelper.getPrimaryGlowColor(context);
		}
		return mainTextColorCache;

	}

	@Override
	public final void requestLocationUpdates() {
		Executor executor = ThreadPoolProvider.getInstance().getExecutor("ui-loading");

		executor.execute(new LocationBitmapTask(this));

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(resultCode==RESULT_OK && requestCode == activityRequestCode){
			refreshAllFragments(true);
		}
	}

	/**
	 * Does nothing without a my-location weather. When the "isGoogleEnabledForMainActivity"
	 * preference is false, it hides the G weather icon on the big icon fragment. Otherwise it
	 * requests an Awareness weather snapshot, and both listeners receive the my-location weather.
	 */
	private void fetchAwarenessWeather() {

		GeoCellWeather myLocationWeather = com.ixvadex.weather.clock.library.WeatherHelper.getMyLocationWeather(this);

		if (myLocationWeather == null) {
			return;
		}

		SharedPreferences sharedPrefsMain = activityContext.getSharedPreferences(AppConstants.SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
		boolean isGoogleEnabled = sharedPrefsMain.getBoolean("isGoogleEnabledForMainActivity", false);

		if (!isGoogleEnabled) {
			if (bigIconFragment == null) {
				return;
			}
			if (!bigIconFragment.isAdded()) {
				return;
			}
			bigIconFragment.hideGWeatherIcon();
			return;
		}

		Awareness.getSnapshotClient(this)

				.getWeather()
				.addOnSuccessListener(new WeatherSuccessListener(this, myLocationWeather))
				.addOnFailureListener(new WeatherFailureListener(this, myLocationWeather));
	}

	@Override
	public final void onWeatherNotSelected () {
		if (cityListFragment != null) {
			if (cityListFragment.isAdded()) {
				cityListFragment.loadCities(
						this, false );
			}
		}
	}

	@Override
	public final void onWeathersRefreshed (ArrayList<GeoCellWeather> weathersArray) {

		if (cityListFragment != null) {
			if (cityListFragment.isAdded()) {
				cityListFragment.showCities(MainFragmentActivity.this, weathersArray);
			}
		}
	}

	// Slides the pager back and forth a few times to hint that it can be swiped
	void animatePagerHint(ViewPager pager, int distance, int duration) {
		// The value moves from 0 to -distance and repeats 3 times, so 4 runs in total. With the
		// resume defaults of 75 and 220, that is 4 sweeps of 75 pixels taking 880 ms. A running
		// animation is left alone, so hints never overlap.
		try {
			if (!shakeAnimator.isRunning()) {
				shakeAnimator.removeAllUpdateListeners();
				shakeAnimator.removeAllListeners();
				shakeAnimator.setIntValues(0, -distance);
				shakeAnimator.setDuration(duration);
				shakeAnimator.setRepeatCount(3);
				shakeAnimator.setRepeatMode(ValueAnimator.RESTART);
				shakeAnimator.addUpdateListener(new PagerFakeDragListener(this, pager));
				shakeAnimator.addListener(new PagerAnimatorListener(this, pager, duration));
				shakeAnimator.start();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * getItem builds each page from fragmentClassNames with its position under "num".
	 * instantiateItem stores the returned fragment in the matching activity field.
	 * FragmentPagerAdapter.instantiateItem reuses a fragment already held by the fragment manager
	 * before calling getItem, so the fields are filled after recreation too.
	 */
	public final class MainPagerAdapter extends android.support.v13.app.FragmentPagerAdapter {

		MainFragmentActivity activity;

		@Override
		public final Fragment getItem(int position) {

			Bundle args = new Bundle();
			args.putInt("num", position);
			Fragment fragment = Fragment.instantiate(activity.activityContext, activity.fragmentClassNames[position], args);

			return fragment;
		}

		@Override
		public final int getCount() {
			return activity.fragmentClassNames.length;
		}

		@Override
		public final float getPageWidth (int position) {

			if (activity.getResources().getBoolean(R.bool.isTablet)) {
				AppConstants.applyTabletSetup();
			}

			float factor = 1f;

			return factor;

		}

		@Override
		public final Object instantiateItem(ViewGroup container, int position) {

			Fragment weatherFragment = (Fragment) super.instantiateItem(
					container,
					position);

			if (activity.getResources().getBoolean(R.bool.isTablet)) {
				AppConstants.applyTabletSetup();
			}

			switch (position) {
			case 0:
				activity.cityListFragment = (FragmentCityListZip) weatherFragment;
				break;
			case 1:
				activity.bigIconFragment = (FragmentBigIconZip) weatherFragment;
				break;
			case 2:
				activity.daysFragment = (FragmentDaysReplacable) weatherFragment;
				break;
			case 3:
				activity.analogClockFragment = (FragmentAnalogClockZip) weatherFragment;

				break;

			default:
				break;

			}

			return weatherFragment;

		}

		/**
		 * The adapter uses the activity's fragment manager and keeps a reference to the activity
		 * for its class names, context and fields.
		 */
		protected MainPagerAdapter() {
			super(MainFragmentActivity.this.getFragmentManager());
			activity = MainFragmentActivity.this;
		}

	}

}
