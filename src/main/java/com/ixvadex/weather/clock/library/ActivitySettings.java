/*
 * Builds the weather app's settings screen, where the user picks sound, units, refresh time,
 * notification mode and theme. onCreate sets the layout and chooses between no ads, a full-screen
 * ad or a bottom banner. onResume rebuilds the screen on every resume: it renders the header and
 * sound buttons directly, checks the radio buttons that match stored preferences, and wires the
 * listeners. It also starts ImageLoaderTask, which renders the remaining images off the UI thread
 * and hands each one back as a ViewUpdate to be applied on the UI thread. Static helpers build
 * three-colour state drawables from style files, set up the notification choice for any activity,
 * switch the notification on or off, and reset cached theme colours before restarting the main
 * task.
 */
package com.ixvadex.weather.clock.library;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.StateSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdSize;
import com.ixvadex.mobilerisecommonlibrary.CommonLibrary;
import com.ixvadex.weather.clock.library.widget.WidgetHelper;
import com.ixvadex.weather.nature.R;
import com.ixvadex.weatherlibrary.weatherapi.Constants;
import com.ixvadex.widgetdesign.pojo.WidgetStyle;
import com.ixvadex.widgetdesigncommonlibrary.WidgetBitmapRenderer;
import com.ixvadex.widgetdesigncommonlibrary.WidgetStyleEditor;

public class ActivitySettings extends ActivityAbstractIxvadex {
	/**
	 * The fully qualified name keeps this type apart from the unqualified WeatherHelper used
	 * elsewhere in this class, which is a different class.
	 */
	com.ixvadex.weatherlibrary.weatherapi.WeatherHelper weatherApi = new com.ixvadex.weatherlibrary.weatherapi.WeatherHelper();

	// Holds a view and the image that is set on it on the UI thread
	public static final class ViewUpdate {
		/**
		 * Each constructor sets exactly one target view, so two of imageView, button and
		 * radioButton stay null. onProgressUpdate tests them in this order to pick the target.
		 */
		ImageView imageView;
		ImageButton button;
		Bitmap bitmap;
		StateListDrawable drawable;
		RadioButton radioButton;

		/**
		 * Used for radio buttons, whose rendered label becomes the background drawable.
		 */
		public ViewUpdate(RadioButton radioButton, StateListDrawable dr) {
			drawable = dr;
			this.radioButton = radioButton;
		}

		/**
		 * Used for title images and colour samples, which take a plain bitmap.
		 */
		public ViewUpdate(ImageView imageView, Bitmap bmp) {
			this.imageView = imageView;
			this.bitmap = bmp;
		}

		/**
		 * Used for icon buttons, which take the state drawable as their image.
		 */
		public ViewUpdate(ImageButton button2, StateListDrawable stateListDrawable) {
			button = button2;
			drawable = stateListDrawable;
		}

	}

	/**
	 * The raw AsyncTask carries Object arguments. doInBackground only renders and publishes, and
	 * views are changed only in onProgressUpdate and onPostExecute, which run on the UI thread.
	 * The task uses no parameters and returns no result.
	 */
	private final class ImageLoaderTask extends AsyncTask {

		@Override
		protected final void onProgressUpdate(final Object[] arg) {
			// Every publishProgress call in this task passes a single ViewUpdate, so the first
			// element is always that type.
			ViewUpdate viewUpdate = (ViewUpdate)arg[0];
			String tag = AppConstants.LOG_TAG;
			boolean isDebug = CommonLibrary.isDebug;
			if (viewUpdate.imageView != null){
				viewUpdate.imageView.setImageBitmap(viewUpdate.bitmap);
			}
			else if(viewUpdate.button != null){
				viewUpdate.button.setImageDrawable(viewUpdate.drawable);
			}
			else{
				viewUpdate.radioButton.setBackground(viewUpdate.drawable);
			}
		}

		@Override
		protected final void onPreExecute() {
			String tag = AppConstants.LOG_TAG;
			boolean isDebug = CommonLibrary.isDebug;
		}

		/**
		 * ids and files are parallel arrays of seven entries each, so index i pairs a button with
		 * its icon file. An entry added to one array needs a matching entry at the same position
		 * in the other, or the loop indexes past the end of files or gives a button the wrong
		 * icon.
		 */
		private void loadButtonIcons(){

			int[] ids = new int[]{R.id.buttonAbout,R.id.buttonSelectProvider,R.id.buttonBuyPro,R.id.buttonShareThisApp,R.id.buttonILikeApp,R.id.buttonOtherApps, R.id.buttonChangeCity};
			String[] files = new String[]{ "widget_button_about.zip","widget_button_change_provider.zip","widget_button_buypro.zip","widget_button_sharethisapp.zip","widget_button_ilikeapp.zip","widget_button_otherapps.zip","widget_button_search.zip"};

			for (int i=0;i<ids.length;i++){

				ImageButton button = ((ImageButton)findViewById(ids[i]));
				StateListDrawable StateListDrawable = WeatherHelper.getStateListDrawable(ActivitySettings.this, files[i]);

				publishProgress(new ActivitySettings.ViewUpdate(button, StateListDrawable));

			}

		}

		/**
		 * Renders one sample per theme, eight in all, and shows it in the matching colour swatch.
		 */
		private void loadColorSamples(){
			//setup color samples

				int[] mainColors = new int[8];
				int[] glowColors = new int[8];

				Resources r = getResources();

				// The same index i is reused to fill both colour arrays, so it is reset to 0
				// between them.
				int i=0;

				glowColors[i++] = r.getInteger(R.integer.theme1_integerPrimaryGlowColor);
				glowColors[i++] = r.getInteger(R.integer.theme2_integerPrimaryGlowColor);
				glowColors[i++] = r.getInteger(R.integer.theme3_integerPrimaryGlowColor);
				glowColors[i++] = r.getInteger(R.integer.theme4_integerPrimaryGlowColor);
				glowColors[i++] = r.getInteger(R.integer.theme5_integerPrimaryGlowColor);
				glowColors[i++] = r.getInteger(R.integer.theme6_integerPrimaryGlowColor);
				glowColors[i++] = r.getInteger(R.integer.theme7_integerPrimaryGlowColor);
				glowColors[i++] = r.getInteger(R.integer.theme8_integerPrimaryGlowColor);

				i=0;

				mainColors[i++] = r.getInteger(R.integer.theme1_integerPrimaryMainColor);
				mainColors[i++] = r.getInteger(R.integer.theme2_integerPrimaryMainColor);
				mainColors[i++] = r.getInteger(R.integer.theme3_integerPrimaryMainColor);
				mainColors[i++] = r.getInteger(R.integer.theme4_integerPrimaryMainColor);
				mainColors[i++] = r.getInteger(R.integer.theme5_integerPrimaryMainColor);
				mainColors[i++] = r.getInteger(R.integer.theme6_integerPrimaryMainColor);
				mainColors[i++] = r.getInteger(R.integer.theme7_integerPrimaryMainColor);
				mainColors[i++] = r.getInteger(R.integer.theme8_integerPrimaryMainColor);

				ImageView[] imageViewsColorSamples = new ImageView[]{
						(ImageView) findViewById(R.id.textViewChangeApplicationColor1),
						(ImageView) findViewById(R.id.textViewChangeApplicationColor2),
						(ImageView) findViewById(R.id.textViewChangeApplicationColor3),
						(ImageView) findViewById(R.id.textViewChangeApplicationColor4),
						(ImageView) findViewById(R.id.textViewChangeApplicationColor5),
						(ImageView) findViewById(R.id.textViewChangeApplicationColor6),
						(ImageView) findViewById(R.id.textViewChangeApplicationColor7),
						(ImageView) findViewById(R.id.textViewChangeApplicationColor8)};

				WidgetBitmapRenderer wb = new WidgetBitmapRenderer();
				// One style is loaded once and reused for all eight renders, so each pass only
				// changes its colour before rendering.
				WidgetStyle ws = WidgetBitmapRenderer.loadWidgetStyle(ActivitySettings.this,"main","widget_color_sample.zip");

				//render color samples
				for (i=0;i<8;i++){
					ImageView imageView = imageViewsColorSamples[i];
					int color = mainColors[i];

					AppConstants.initDebug();
					AppConstants.initDebug();
					AppConstants.initLogging();

					// Replaces colour 1253465445 in the style with this theme's main colour before
					// rendering.
					WidgetStyleEditor.replaceColor(ws, 1253465445, color);

					Bitmap dr1 = wb.renderBitmap(ActivitySettings.this, ws);

					publishProgress(new ActivitySettings.ViewUpdate(imageView, dr1));

				}

		}

		/**
		 * Pairs with onResume, which hides the container before starting this task. The screen
		 * appears only after every image has been published, and the progress bar is hidden at the
		 * same moment.
		 */
		@Override
		protected final void onPostExecute(final Object result) {
			((RelativeLayout)findViewById(R.id.relativeLayoutSettingsActivityContainer)).setVisibility(View.VISIBLE);
			((ProgressBar)findViewById(R.id.progressBarActivitySettings)).setVisibility(View.GONE);
		}

		/**
		 * Renders in this order: title images, the nine unit and refresh radio labels, the icon
		 * buttons, then the colour samples. Each image is published as soon as it is ready.
		 */
		@Override
		protected final Object doInBackground(final Object[] params) {
			String tag = AppConstants.LOG_TAG;
			boolean isDebug = CommonLibrary.isDebug;

			// The glow colour is read once and applied to the shared title style before any title
			// is rendered.
			int primaryGlowColor = WeatherHelper.getPrimaryGlowColor(ActivitySettings.this);

			WidgetBitmapRenderer wb = new WidgetBitmapRenderer();

			AppConstants.initDebug();
			AppConstants.initLogging();

			// Fifteen title views, each an ImageView whose String tag supplies the text to draw.
			int[] titles = new int[]{R.id.textViewAppSoundTitle, R.id.textViewUseMetricTitle,R.id.textViewPressureTitle,R.id.textViewDistanceUnitTitle,R.id.textViewNotificationTitle,R.id.textViewSelectNotificationSummary,R.id.textViewRefreshTimeTitle,R.id.textViewSetLWPSummary,R.id.textViewBuyProSummary,R.id.textViewShareThisAppSummary,R.id.textViewILikeAppSummary,R.id.textViewOtherAppsSummary,R.id.textViewAboutSummary ,R.id.imageViewSelectProviderSummary,R.id.textViewChangeApplicationColorTitle};

			// A single style object serves all titles. renderStyledBitmap overwrites its text from
			// each view's tag before rendering.
			WidgetStyle ws = WidgetBitmapRenderer.loadWidgetStyle(ActivitySettings.this, "main","widget_text_settings_titles.zip");
			WidgetStyleEditor.setGlowColor(ws, primaryGlowColor);

			for (int id:titles){
				ImageView imageView = ((ImageView)findViewById(id));
				Bitmap bmp =  renderStyledBitmap(ActivitySettings.this, imageView, ws, wb);
				publishProgress(new ActivitySettings.ViewUpdate(imageView, bmp));
			}

			// radioButtons, resFiles and languageTags are parallel arrays of nine entries. For
			// example, index 2 gives radioButtonKMPH a label drawn from " km ", and index 6 gives
			// radioButton30Minutes "30 " followed by the localised minutes word.
			int[] radioButtons = new int[]{R.id.radioButtonCelcius, R.id.radioButtonFahrenheit,R.id.radioButtonKMPH,R.id.radioButtonMPH,R.id.radioButtonMB,R.id.radioButtonMMGH,R.id.radioButton30Minutes,R.id.radioButton1Hour,R.id.radioButton2Hour};
			String[] resFiles = new String[]{"widget_text_radio_button.zip", "widget_text_radio_button.zip","widget_text_radio_button.zip","widget_text_radio_button.zip","widget_text_radio_button.zip","widget_text_radio_button.zip", "widget_text_radio_button.zip", "widget_text_radio_button.zip","widget_text_radio_button.zip"};
			String[] languageTags = new String[]{"\u00B0C", "\u00B0F", " km ", " mi ", "mb", "mmHg", "30 " + getString(R.string.minutes_simple), "1 "+getString(R.string.hour_simple), "2 "+getString(R.string.hours_simple)};

			for (int i=0;i<radioButtons.length;i++){

				RadioButton radioButton = ((RadioButton)findViewById(radioButtons[i]));
				// The label text is drawn into the state drawable itself; onResume clears each
				// button's own text.
				StateListDrawable stateListDrawable = createStateDrawable(ActivitySettings.this, resFiles[i], languageTags[i]);
				publishProgress(new ActivitySettings.ViewUpdate(radioButton, stateListDrawable));

			}

			loadButtonIcons();
			loadColorSamples();

			return null;
		}
	}

	/**
	 * Decides how ads are shown before the activity resumes.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);
		AppConstants.initDebug();
		AppConstants.initDebug();
		AppConstants.initDebug();
		AppConstants.initDebug();

		trackScreen("screen_activity_settings");

		// Ad-free users get the banner area hidden and no ad request; returning here skips the
		// banner setup below.
		if (AppConstants.isAdFree(getApplicationContext())) {
			hideBannerAd();
			return;
		}
		else{
			SharedPreferences prefs = getSharedPreferences(AppConstants.SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
			// The flag defaults to false when the key is missing, so the banner path is taken.
			boolean isTimeToShowFullAds = prefs.getBoolean("isActiveFullAdsSettings", false);

			// When the flag is set, a full-screen ad replaces the banner, and the banner area is
			// hidden first.
			if (isTimeToShowFullAds){
				hideBannerAd();
				InterstitialAdManager.getInstance();
				InterstitialAdManager.showInterstitialAd(this);
				return;
			}
		}

		LinearLayout adContainer = (LinearLayout) findViewById(R.id.linearLayoutForAd);
		// Bottom padding equal to the smart banner's height in pixels keeps room for the banner
		// under the settings content. hideBannerAd sets it back to 0.
		int linerLayoutForAdHeight = AdSize.SMART_BANNER.getHeightInPixels(this);

		LinearLayout linearLayoutForSettingsFragmentContainer = (LinearLayout) findViewById(R.id.linearLayoutSettingsFragmentContainer);
		linearLayoutForSettingsFragmentContainer.setPadding(0, 0, 0, linerLayoutForAdHeight);

		loadBottomBannerAd(adContainer);
	}

	/**
	 * Runs on every resume, so all rendering, radio checks and listener wiring are redone each
	 * time the screen returns.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		long startTime = System.currentTimeMillis();
		
		((RelativeLayout) findViewById(R.id.relativeLayoutSettingsActivityContainer))
				.setVisibility(View.GONE);

		// Hidden first, and shown again by the task's onPostExecute once all background images are
		// applied.
		ImageLoaderTask imageLoaderTask = new ImageLoaderTask();
		// THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks instead of queueing
		// behind them on the default serial executor. The empty String array is ignored by
		// doInBackground.
		imageLoaderTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
		int primaryGlowColor = WeatherHelper.getPrimaryGlowColor(this);

		ImageView textViewSettingsHeader = (ImageView) findViewById(R.id.textViewSettingsHeader);

		WidgetBitmapRenderer wb = new WidgetBitmapRenderer();

		// The header is rendered synchronously on the UI thread, using the view's tag as its text
		// and the current glow colour.
		WidgetStyle ws = WidgetBitmapRenderer.loadWidgetStyle(this, "main",
				"widget_text_settings_header_big.zip");
		WidgetStyleEditor.setGlowColor(ws, primaryGlowColor);
		WidgetStyleEditor.setStyleText(ws, (String)textViewSettingsHeader.getTag());
		Bitmap dr = wb.renderBitmap(this, ws);
		textViewSettingsHeader.setImageBitmap(dr);

		// The ON and OFF labels are drawn into the backgrounds. Below, compound drawables and text
		// are cleared so that only the rendered image shows.
		StateListDrawable stateListDrawableOff = createStateDrawable(this, "widget_text_radio_button.zip",
				getString(R.string.capital_off));
		StateListDrawable stateListDrawableOn = createStateDrawable(this, "widget_text_radio_button.zip",
				getString(R.string.capital_on));

		RadioButton buttonOn = (RadioButton) findViewById(R.id.radioButtonSoundOn);
		RadioButton buttonOff = (RadioButton) findViewById(R.id.radioButtonSoundOff);

		AppConstants.initLogging();

		buttonOff.setBackground(stateListDrawableOff);
		buttonOn.setBackground(stateListDrawableOn);

		buttonOn.setCompoundDrawablesWithIntrinsicBounds(null, null, null,
						null);

		buttonOff.setCompoundDrawablesWithIntrinsicBounds(null, null, null,
						null);

		buttonOff.setText("");
		buttonOn.setText("");
		
		com.ixvadex.weatherlibrary.weatherapi.WeatherHelper.getNotificationStatus(this);

		RadioGroup radioGroupAppSound = (RadioGroup) findViewById(R.id.radioGroupAppSound);
		// The group is checked before its listener is attached, so setting the stored state does
		// not trigger the listener. The same order is kept for every radio group below.
		boolean isAppSoundOn = AppConstants.isSoundEnabled(this);
		radioGroupAppSound.check(isAppSoundOn ? buttonOn.getId() : buttonOff
				.getId());

		radioGroupAppSound
				.setOnCheckedChangeListener(new ButtonRadioCheckedListener(
						buttonOff, this));

		LinearLayout linearLayoutPro = (LinearLayout) findViewById(R.id.linearLayoutSettingsBuyProContainer);
		// The buy-pro section is shown only to users who are not ad-free.
		if (AppConstants.isAdFree(this)) {
			linearLayoutPro.setVisibility(View.GONE);
		} else {
			linearLayoutPro.setVisibility(View.VISIBLE);
		}

		ImageButton buttonBuyPro = (ImageButton) findViewById(R.id.buttonBuyPro);
		buttonBuyPro.setOnClickListener(new BuyProClickListener(this));

		findViewById(R.id.linearLayoutSettingsSelectProviderContainer);

		ImageButton buttonSelectProvider = (ImageButton) findViewById(R.id.buttonSelectProvider);
		buttonSelectProvider
				.setOnClickListener(new ProviderClickListener(
						ActivitySettings.this));
		
		findViewById(R.id.linearLayoutSettingsSetLWPContainer);

		AppConstants.initLogging();

			// This icon is loaded here on the UI thread, while the icons in loadButtonIcons come
			// from the background task.
			ImageButton buttonSetLWP = (ImageButton) findViewById(R.id.buttonSetLWP);
			buttonSetLWP.setImageDrawable(WeatherHelper.getStateListDrawable(this,
					"widget_button_setlwp.zip"));
			buttonSetLWP.setOnClickListener(new SetLwpClickListener(this));

		ImageButton buttonAbout = (ImageButton) findViewById(R.id.buttonAbout);
		AboutTermsClickListener2 aboutTermsClickListener = new AboutTermsClickListener2(
				this);
		buttonAbout.setOnClickListener(aboutTermsClickListener);

		// The same CommonLibrary instance is handed to the share button's listener along with the
		// button.
		CommonLibrary commonObject = new CommonLibrary();

		ImageButton buttonShareThisApp = (ImageButton) findViewById(R.id.buttonShareThisApp);

		buttonShareThisApp
				.setOnClickListener(new CommonLibraryButtonClickListener(this,
						commonObject, buttonShareThisApp));

		ImageButton buttonILikeApp = (ImageButton) findViewById(R.id.buttonILikeApp);
		buttonILikeApp.setOnClickListener(new ILikeClickListener(this));

		ImageButton buttonOtherApps = (ImageButton) findViewById(R.id.buttonOtherApps);
		SettingsActionClickListener otherApps = new SettingsActionClickListener(this);
		buttonOtherApps.setOnClickListener(otherApps);

		// Shows the notification section only when notifications are enabled, and wires its
		// buttons and radio group.
		setupNotificationChoice(this);

		// True selects Celsius, false selects Fahrenheit. The wind and pressure groups below
		// follow the same pattern: true picks the metric button (km, mb).
		boolean isMetricTemperature = AppConstants.isUseMetricEnabled(this);

		RadioButton buttonFahrenheit = (RadioButton) findViewById(R.id.radioButtonFahrenheit);
		RadioButton buttonCelcius = (RadioButton) findViewById(R.id.radioButtonCelcius);

		buttonFahrenheit.setCompoundDrawablesWithIntrinsicBounds(null,
						null, null,
						null);

		buttonCelcius.setCompoundDrawablesWithIntrinsicBounds(null,
						null, null,
						null);

		buttonFahrenheit.setText("");
		buttonCelcius.setText("");

		RadioGroup radioGroupUseMetricChoice = (RadioGroup) findViewById(R.id.radioGroupUseMetricChoice);
		radioGroupUseMetricChoice
				.check(isMetricTemperature ? buttonCelcius.getId()
						: buttonFahrenheit.getId());
		radioGroupUseMetricChoice
				.setOnCheckedChangeListener(new ModeRadioCheckedListener(this,
						radioGroupUseMetricChoice, buttonFahrenheit,
						buttonCelcius));

		boolean isWindKmph = AppConstants.isUnitMetricDistance(this);

		RadioButton buttonKmph = (RadioButton) findViewById(R.id.radioButtonKMPH);
		RadioButton buttonMph = (RadioButton) findViewById(R.id.radioButtonMPH);

		buttonKmph.setCompoundDrawablesWithIntrinsicBounds(null,
						null, null,
						null);

		buttonMph.setCompoundDrawablesWithIntrinsicBounds(null,
						null, null,
						null);

		buttonKmph.setText("");
		buttonMph.setText("");

		RadioGroup radioGroupWindUnitChoice = (RadioGroup) findViewById(R.id.radioGroupWindUnitChoice);
		radioGroupWindUnitChoice.check(isWindKmph ? buttonKmph.getId()
				: buttonMph.getId());
		radioGroupWindUnitChoice
				.setOnCheckedChangeListener(new DistanceRadioCheckedListener(
						this, radioGroupWindUnitChoice, buttonMph, buttonKmph));

		boolean isPressureMb = AppConstants.isUnitMetricPressure(this);

		RadioButton buttonMB = (RadioButton) findViewById(R.id.radioButtonMB);
		RadioButton buttonMMGH = (RadioButton) findViewById(R.id.radioButtonMMGH);

		buttonMB.setCompoundDrawablesWithIntrinsicBounds(null,
				null, null,
				null);

		buttonMMGH.setCompoundDrawablesWithIntrinsicBounds(null,
            null, null,
            null);

		buttonMB.setText("");
		buttonMMGH.setText("");

		RadioGroup radioGroupPressureChoice = (RadioGroup) findViewById(R.id.radioGroupPressureChoice);
		radioGroupPressureChoice.check(isPressureMb ? buttonMB.getId()
				: buttonMMGH.getId());
		radioGroupPressureChoice
				.setOnCheckedChangeListener(new PressureRadioCheckedListener(
						this, radioGroupPressureChoice, buttonMMGH, buttonMB));

		// refresh time

		AppConstants.initLogging();

		// The refresh-time section is hidden, but its radio group is still checked and wired
		// below.
		LinearLayout linearLayoutSettingsRefreshTime = (LinearLayout) findViewById(R.id.linearLayoutSettingsRefreshTimeContainer);
			linearLayoutSettingsRefreshTime.setVisibility(View.GONE);

			// These preferences come from the weather library's file, not
			// AppConstants.SHARED_PREFERENCES_NAME used in onCreate. Mode 0 is MODE_PRIVATE.
			SharedPreferences sp = getSharedPreferences(Constants.getSharedPrefsName(), 0);
			SharedPreferences.Editor editor = sp.edit();
			// widgetId holds the stored refresh value as a float, with 1f when nothing is stored.
			float widgetId = sp.getFloat("key_preference_refresh_time",
					1f);

			// rendering each view
			RadioButton buttonRefreshTime30Min = (RadioButton) findViewById(R.id.radioButton30Minutes);
			RadioButton buttonRefreshTime1Hour = (RadioButton) findViewById(R.id.radioButton1Hour);
			RadioButton buttonRefreshTime2Hour = (RadioButton) findViewById(R.id.radioButton2Hour);

			buttonRefreshTime30Min.setCompoundDrawablesWithIntrinsicBounds(null,
							null, null,
							null);
			buttonRefreshTime1Hour.setCompoundDrawablesWithIntrinsicBounds(null,
							null, null,
							null);
			buttonRefreshTime2Hour.setCompoundDrawablesWithIntrinsicBounds(null,
							null, null,
							null);

			buttonRefreshTime30Min.setText("");
			buttonRefreshTime1Hour.setText("");
			buttonRefreshTime2Hour.setText("");

			RadioGroup radioGroupRafreshTimeChoice = (RadioGroup) findViewById(R.id.radioGroupRafreshTimeChoice);

			// Exact float comparison works here because 0.5f and 1f are exactly representable. A
			// stored 0.5f checks 30 minutes, 1f checks 1 hour, and any other value, such as 2f or
			// 3f, checks 2 hours.
			radioGroupRafreshTimeChoice.check(widgetId == 0.5f ? (buttonRefreshTime30Min
					.getId())
					: (widgetId == 1f ? buttonRefreshTime1Hour.getId()
							: buttonRefreshTime2Hour.getId()));
			// The editor is created once per resume and handed to the listener, which writes the
			// new choice through it.
			radioGroupRafreshTimeChoice
					.setOnCheckedChangeListener(new RefreshTimeRadioCheckedListener(
							this, radioGroupRafreshTimeChoice, editor));

		// change font

		AppConstants.initDebug();

		AppConstants.initDebug();

		// Both the font section and the application-colour section are hidden. The same variable
		// is reused for the second lookup.
		LinearLayout linearLayoutSettingsFontContainer = (LinearLayout) findViewById(R.id.linearLayoutSettingsFontContainer);
		linearLayoutSettingsFontContainer.setVisibility(View.GONE);

		AppConstants.initLogging();

		linearLayoutSettingsFontContainer = (LinearLayout) findViewById(R.id.linearLayoutChangeApplicationColor);

		linearLayoutSettingsFontContainer.setVisibility(View.GONE);

		// change color

		LinearLayout linearLayoutChangeApplicationColor1 = (LinearLayout) findViewById(R.id.linearLayoutChangeApplicationColor1);
		LinearLayout linearLayoutChangeApplicationColor2 = (LinearLayout) findViewById(R.id.linearLayoutChangeApplicationColor2);
		LinearLayout linearLayoutChangeApplicationColor3 = (LinearLayout) findViewById(R.id.linearLayoutChangeApplicationColor3);
		LinearLayout linearLayoutChangeApplicationColor4 = (LinearLayout) findViewById(R.id.linearLayoutChangeApplicationColor4);
		LinearLayout linearLayoutChangeApplicationColor5 = (LinearLayout) findViewById(R.id.linearLayoutChangeApplicationColor5);
		LinearLayout linearLayoutChangeApplicationColor6 = (LinearLayout) findViewById(R.id.linearLayoutChangeApplicationColor6);
		LinearLayout linearLayoutChangeApplicationColor7 = (LinearLayout) findViewById(R.id.linearLayoutChangeApplicationColor7);
		LinearLayout linearLayoutChangeApplicationColor8 = (LinearLayout) findViewById(R.id.linearLayoutChangeApplicationColor8);

		Resources res = getResources();
		// The hue values only set the loop bound of eight. Each colour row's listener receives its
		// index i (0 to 7), not the hue itself.
		int huesArray[] = {
				res.getInteger(R.integer.theme1_integerPrimaryHue),
				res.getInteger(R.integer.theme2_integerPrimaryHue),
				res.getInteger(R.integer.theme3_integerPrimaryHue),
				res.getInteger(R.integer.theme4_integerPrimaryHue),
				res.getInteger(R.integer.theme5_integerPrimaryHue),
				res.getInteger(R.integer.theme6_integerPrimaryHue),
				res.getInteger(R.integer.theme7_integerPrimaryHue),
				res.getInteger(R.integer.theme8_integerPrimaryHue)
		};

		LinearLayout linearLayoutChangeApplicationColorArray[] = {
				linearLayoutChangeApplicationColor1,
				linearLayoutChangeApplicationColor2,
				linearLayoutChangeApplicationColor3,
				linearLayoutChangeApplicationColor4,
				linearLayoutChangeApplicationColor5,
				linearLayoutChangeApplicationColor6,
				linearLayoutChangeApplicationColor7,
				linearLayoutChangeApplicationColor8 };

		for (int i = 0; i < huesArray.length; i++) {
			linearLayoutChangeApplicationColorArray[i]
					.setOnClickListener(new ThemeClickListener(this, i));
		}

		String tag = AppConstants.LOG_TAG;
		String timeLog = "setFifthFragmentLayout operation time=" + (System.currentTimeMillis() - startTime);
		boolean isDebug = CommonLibrary.isDebug;
		// Hides the banner again on each resume, covering users who became ad-free while the
		// banner path was taken in onCreate.
		if (AppConstants.isAdFree(getApplicationContext()))
			hideBannerAd();
		
		AppConstants.initDebug();
		
		LinearLayout selectLocationLayout = (LinearLayout) findViewById(R.id.linearLayoutSettingsSelectedLocation);
		selectLocationLayout.setVisibility(View.GONE);

	}

	/**
	 * Undoes the banner setup: it hides the banner container and removes the bottom padding that
	 * onCreate reserved for it.
	 */
	private void hideBannerAd() {
		LinearLayout linearLayoutForAd = (LinearLayout) findViewById(R.id.linearLayoutBannerContainer);
		linearLayoutForAd.setVisibility(View.GONE);

		LinearLayout linearLayoutForSettingsFragmentContainer = (LinearLayout) findViewById(R.id.linearLayoutSettingsFragmentContainer);
		linearLayoutForSettingsFragmentContainer.setPadding(0, 0, 0, 0);
	}

	/**
	 * Overwrites the text of the passed style with the view's tag, so the caller's style keeps
	 * that text afterwards.
	 */
	public static void renderStyledView(Activity a, ImageView view,
			WidgetStyle ws, WidgetBitmapRenderer wb) {
		WidgetStyleEditor.setStyleText(ws, (String)view.getTag());
		Bitmap dr = wb.renderBitmap(a, ws);
		view.setImageBitmap(dr);
	}

	/**
	 * Same as renderStyledView, but it returns the bitmap without touching the view. The
	 * background task uses it and applies the result later through a ViewUpdate.
	 */
	public static Bitmap renderStyledBitmap(Activity a, ImageView view,
			WidgetStyle ws, WidgetBitmapRenderer wb) {
		WidgetStyleEditor.setStyleText(ws, (String)view.getTag());
		Bitmap dr = wb.renderBitmap(a, ws);
		return dr;
	}
		
	/**
	 * The notification section is visible only on the settings screen with notifications enabled;
	 * every other activity always hides it. The button and radio group are wired in either case.
	 */
	public static void setupNotificationChoice(Activity a) {

		boolean showSourceChoice = a instanceof ActivitySettings
				&& WeatherHelper.isNotificationEnabled(a);

		if (!showSourceChoice) {

			LinearLayout linearLayoutSettingsSelectProvider = (LinearLayout) a
					.findViewById(R.id.linearLayoutSettingsSelectNotificationContainer);
			linearLayoutSettingsSelectProvider.setVisibility(View.GONE);
		}

		ImageButton buttonSelectNotification = (ImageButton) a
				.findViewById(R.id.buttonSelectNotification);
		buttonSelectNotification.setImageDrawable(WeatherHelper
				.getStateListDrawable(a, "widget_button_select_notification.zip"));
		buttonSelectNotification
				.setOnClickListener(new SelectNotificationClickListener(a));

		StateListDrawable stateListDrawableOff = createStateDrawable(a, "widget_text_radio_button.zip", a.getString(R.string.capital_off));
		StateListDrawable stateListDrawableOn = createStateDrawable(a, "widget_text_radio_button.zip", a.getString(R.string.capital_on));
		// Passing null text keeps whatever text the dismissable style file already holds.
		StateListDrawable stateListDrawableDismissable = createStateDrawable(a, "widget_text_radio_button_dismissable.zip", null);

		RadioButton buttonOn = (RadioButton) a.findViewById(R.id.radioButtonOn);
		RadioButton buttonOff = (RadioButton) a.findViewById(R.id.radioButtonOff);
		RadioButton buttonDismissable = (RadioButton) a.findViewById(R.id.radioButtonDismissable);

		buttonOff.setBackground(stateListDrawableOff);
		buttonOn.setBackground(stateListDrawableOn);
		buttonDismissable.setBackground(stateListDrawableDismissable);

		buttonOn.setCompoundDrawablesWithIntrinsicBounds(null,
				null, null,
				null);

		buttonOff.setCompoundDrawablesWithIntrinsicBounds(null,
						null, null,
						null);

		buttonDismissable.setCompoundDrawablesWithIntrinsicBounds(null,
						null, null,
						null);

		buttonOff.setText("");
		buttonOn.setText("");

		// The stored status is mapped to a radio button id by getNotificationChoiceId before the
		// group is checked.
		int notificationStatus = com.ixvadex.weatherlibrary.weatherapi.WeatherHelper.getNotificationStatus(a);

		RadioGroup radioGroupNotificationChoice = (RadioGroup) a
				.findViewById(R.id.radioGroupNotificationChoice);
		radioGroupNotificationChoice.check(getNotificationChoiceId(notificationStatus));
		radioGroupNotificationChoice
				.setOnCheckedChangeListener(new WeatherSourceRadioCheckedListener(
						radioGroupNotificationChoice, a));
	}
	
	/**
	 * Renders the same style three times, in white, the main colour and the secondary colour, and
	 * combines them into one drawable. When points is null, the style file's own text is kept.
	 */
	public static StateListDrawable createStateDrawable(Context context, String fileName, String points) {
		WidgetBitmapRenderer wb = new WidgetBitmapRenderer();
		WidgetStyle ws = WidgetBitmapRenderer.loadWidgetStyle(context, "main", fileName);
		if (points!=null) {
			WidgetStyleEditor.setStyleText(ws, points);
		}

		int highlightColor = ApplicationMain.getMainColor(context);
		int normalColor = ApplicationMain.getSecondaryColor(context);

		AppConstants.initDebug();
		AppConstants.initDebug();
		AppConstants.initDebug();
		AppConstants.initDebug();
		AppConstants.initLogging();

		// Each render first replaces colour 1253465445 in the shared style, then draws the bitmap.
		WidgetStyleEditor.replaceColor(ws, 1253465445, Color.WHITE);
		Bitmap bmpNormal = wb.renderBitmap(context, ws);

		AppConstants.initDebug();
		AppConstants.initDebug();
		AppConstants.initDebug();
		AppConstants.initLogging();

		WidgetStyleEditor.replaceColor(ws, 1253465445, highlightColor);
		Bitmap radioDrawableHighlight = wb.renderBitmap(context, ws);

		AppConstants.initDebug();
		AppConstants.initDebug();
		AppConstants.initDebug();
		AppConstants.initLogging();

		WidgetStyleEditor.replaceColor(ws, 1253465445, normalColor);
		Bitmap dr2 = wb.renderBitmap(context, ws);

		// StateListDrawable uses the first matching entry, so order matters. A pressed button
		// shows the main-colour image even when it is also checked. A checked button, or any
		// button in an unfocused window, shows white. Everything else falls to the wildcard and
		// shows the secondary colour.
		StateListDrawable drawable = new StateListDrawable();

		drawable.addState(new int[] { android.R.attr.state_pressed },
				new BitmapDrawable(context.getResources(), radioDrawableHighlight));
		drawable.addState(new int[] { android.R.attr.state_checked },
				new BitmapDrawable(context.getResources(), bmpNormal));
		drawable.addState(new int[] { -android.R.attr.state_window_focused },
				new BitmapDrawable(context.getResources(), bmpNormal));
		drawable.addState(StateSet.WILD_CARD, new BitmapDrawable(context.getResources(), dr2));
		return drawable;
	}
	
	/**
	 * The style file's text is drawn unchanged.
	 */
	public static StateListDrawable createStateDrawableDefault(Context context, String fileName) {
		return createStateDrawable(context, fileName, null);
	}

	// Restarts the main activity task
	static void restartApplication(ActivitySettings settings) {
		// Clears the cached theme colours and icon id so they are read again after the restart.
		ApplicationMain.resetMainColor();
		ApplicationMain.resetSecondaryColor();
		ApplicationMain.resetGlowColor();
		ApplicationMain.resetIconId();
		AppConstants.initDebug();
		AppConstants.initDebug();
		Intent intent = new Intent(settings, MainFragmentActivity.class);
		ComponentName component = intent.getComponent();
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		intent.putExtra("close", true);
		// makeRestartActivityTask builds a launch intent for this component that clears the
		// existing task and starts the component as its root. finish then closes the settings
		// screen.
		settings.startActivity(Intent.makeRestartActivityTask(component));
		settings.finish();
	}

	/**
	 * Hides the notification section, stores the disabled flag, and cancels all of the app's shown
	 * notifications.
	 */
	static void disableNotification(Activity activity) {
		((LinearLayout) activity.findViewById(R.id.linearLayoutSettingsSelectNotificationContainer)).setVisibility(View.GONE);
		WeatherHelper.setNotificationEnabled(activity, false);
		((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
	}

	// On Android O and later the notification is switched back on while widgets need it
	static void keepNotificationForWidgets(Context context, RadioGroup group) {
		// Both conditions are required. Checking radioButtonOn fires the group's checked-change
		// listener if one is attached, and a toast explains the switch.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && WidgetHelper.isAnyWidgetAdded(context)) {
			group.check(R.id.radioButtonOn);
			Toast.makeText(context, context.getString(R.string.oreo_statusbar_on_for_widgets_toast_message), Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * The section is shown only on the settings screen. The enabled flag is stored before the
	 * weather info is refreshed and the notification is updated, so both of those calls run with
	 * notifications on.
	 */
	static void enableNotification(Activity activity) {
		LinearLayout layout = (LinearLayout) activity.findViewById(R.id.linearLayoutSettingsSelectNotificationContainer);
		if (activity instanceof ActivitySettings) {
			layout.setVisibility(View.VISIBLE);
		} else {
			layout.setVisibility(View.GONE);
		}
		WeatherHelper.setNotificationEnabled(activity, true);
		WeatherHelper.refreshNotificationWeatherInfoIfExpired(activity);
		NotificationUpdater.updateNotification(activity);
	}

	/**
	 * Status 0f maps to Off and 1f to Dismissable. Any other value, for example 2f, maps to On.
	 */
	private static int getNotificationChoiceId(float notificationStatus) {
		if (notificationStatus == 0f)
			return R.id.radioButtonOff;
		else if (notificationStatus == 1f)
			return R.id.radioButtonDismissable;
		else
			return R.id.radioButtonOn;
	}

}
