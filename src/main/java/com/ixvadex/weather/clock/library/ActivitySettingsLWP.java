/*
 * Builds the live wallpaper settings screen. The header and section titles are drawn as bitmaps
 * from zipped widget styles, and each radio option gets a StateListDrawable background rendered in
 * the theme colours. onCreate reads each stored wallpaper setting from AppConstants, checks the
 * matching radio button and attaches one listener per group. Meanwhile LoadIconsTask renders the
 * section titles and option backgrounds on a pool thread and hands each result to the UI thread
 * one view at a time. Banner ads get reserved bottom padding unless the app is ad-free or a stored
 * flag turns them off, and every pause passes the application context to
 * ActivityUnityAbstract.applyConfiguredWeather.
 */
package com.ixvadex.weather.clock.library;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.StateSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.google.android.gms.ads.AdSize;
import com.ixvadex.mobilerisecommonlibrary.CommonLibrary;
import com.ixvadex.weather.nature.R;
import com.ixvadex.weatherlibrary.weatherapi.WeatherHelper;
import com.ixvadex.widgetdesign.pojo.WidgetStyle;
import com.ixvadex.widgetdesigncommonlibrary.WidgetBitmapRenderer;
import com.ixvadex.widgetdesigncommonlibrary.WidgetStyleEditor;

public class ActivitySettingsLWP extends ActivityAbstractIxvadex {

	WeatherHelper weatherApi = new WeatherHelper();

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_settings_lwp);

		AppConstants.getPreferenceKey();
		AppConstants.getPreferenceKey();
		AppConstants.getPreferenceKey();
		AppConstants.getPreferenceKey();

		long startTime = System.currentTimeMillis();

		// The task is started only after setContentView because doInBackground looks views up by
		// id. Its progress updates are posted to the UI thread, so they run after onCreate
		// returns. As a result, the on/off backgrounds it renders for the sound buttons replace
		// the ones set further down.
		new LoadIconsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
				new String[0]);

		int primaryHue = com.ixvadex.weather.clock.library.WeatherHelper.getPrimaryGlowColor(this);

		// The header text is not fixed in code; it is read from this ImageView's tag and rendered
		// with the primary glow colour.
		ImageView titleImageView = (ImageView) findViewById(R.id.textViewSettingsHeader);

		WidgetBitmapRenderer wbr = new WidgetBitmapRenderer();

		com.ixvadex.widgetdesign.pojo.WidgetStyle widgetStyle = WidgetBitmapRenderer.loadWidgetStyle(this,
				"main", "widget_text_settings_header_big.zip");

		WidgetStyleEditor.setGlowColor(widgetStyle, primaryHue);
		WidgetStyleEditor.setStyleText(widgetStyle, (String) titleImageView.getTag());

		Bitmap titleBitmap = wbr.renderBitmap(this, widgetStyle);

		titleImageView.setImageBitmap(titleBitmap);

		boolean isUseSelectedCity = AppConstants.isLwpUseSelectedCity(this);

		// These two backgrounds are for the use-selected-city buttons, whose ids are not in
		// LoadIconsTask's list, so the drawables built here are the ones that stay on them.
		StateListDrawable disabledStateDrawable = createStateDrawable(this,
				"widget_text_radio_button.zip", getString(R.string.capital_off));

		StateListDrawable checkedStateDrawable = createStateDrawable(this,
				"widget_text_radio_button.zip", getString(R.string.capital_on));

		RadioButton radioButtonOn = (RadioButton) findViewById(R.id.radioButtonOnUseSelectedCity);
		RadioButton radioButtonOff = (RadioButton) findViewById(R.id.radioButtonOffUseSelectedCity);

		radioButtonOff.setBackground(disabledStateDrawable);
		radioButtonOn.setBackground(checkedStateDrawable);

		// Compound drawables and text are cleared so that only the rendered background, which
		// carries the on or off label, is visible.
		radioButtonOn.setCompoundDrawablesWithIntrinsicBounds(null, null, null,
				null);
		radioButtonOff.setCompoundDrawablesWithIntrinsicBounds(null, null,
				null, null);

		radioButtonOff.setText("");
		radioButtonOn.setText("");

		RadioGroup radioGroupUseSelectedCity = (RadioGroup) findViewById(R.id.radioGroupUseSelectedCityChoice);

		// These groups have the same ids as radioGroupPrecipType and radioGroupWindLWPChoice
		// looked up later, so the visibility set here and the choices wired later act on the same
		// views.
		RadioGroup RadioGroupModChoice = (RadioGroup) findViewById(R.id.radioGroupPrecipType);
		RadioGroup RadioGroupLWPSizeChoice = (RadioGroup) findViewById(R.id.radioGroupWindLWPChoice);
		RadioGroup RadioGroupCloudLWPChoice = (RadioGroup) findViewById(R.id.radioGroupCloudLWPChoice);

		// INVISIBLE rather than GONE keeps the three groups' space in the layout. The listener
		// below receives the On button and the same three groups.
		if (isUseSelectedCity) {

			radioGroupUseSelectedCity.check(radioButtonOn.getId());

			RadioGroupModChoice.setVisibility(View.INVISIBLE);
			RadioGroupLWPSizeChoice.setVisibility(View.INVISIBLE);
			RadioGroupCloudLWPChoice.setVisibility(View.INVISIBLE);

		} else {

			radioGroupUseSelectedCity.check(radioButtonOff.getId());

			RadioGroupModChoice.setVisibility(View.VISIBLE);
			RadioGroupLWPSizeChoice.setVisibility(View.VISIBLE);
			RadioGroupCloudLWPChoice.setVisibility(View.VISIBLE);

		}

		radioGroupUseSelectedCity
				.setOnCheckedChangeListener(new LwpVisibilityRadioCheckedListener(
						this, radioGroupUseSelectedCity, radioButtonOn,
						RadioGroupModChoice, RadioGroupLWPSizeChoice,
						RadioGroupCloudLWPChoice));

		// From here on, radioButtonOn and radioButtonOff are reused for the sound group's buttons,
		// which have different ids from the use-selected-city pair.
		boolean useSound = AppConstants.isLwpSoundEnabled(this);

		disabledStateDrawable = createStateDrawable(this,
				"widget_text_radio_button.zip", getString(R.string.capital_off));

		checkedStateDrawable = createStateDrawable(this,
				"widget_text_radio_button.zip", getString(R.string.capital_on));

		radioButtonOn = (RadioButton) findViewById(R.id.radioButtonOn);
		radioButtonOff = (RadioButton) findViewById(R.id.radioButtonOff);

		radioButtonOff.setBackground(disabledStateDrawable);
		radioButtonOn.setBackground(checkedStateDrawable);

		radioButtonOn.setCompoundDrawablesWithIntrinsicBounds(null, null, null,
				null);
		radioButtonOff.setCompoundDrawablesWithIntrinsicBounds(null, null,
				null, null);

		radioButtonOff.setText("");
		radioButtonOn.setText("");

		RadioGroup radioGroupSoundLWPChoice = (RadioGroup) findViewById(R.id.radioGroupSoundLWPChoice);

		if (useSound) {

			radioGroupSoundLWPChoice.check(radioButtonOn.getId());

		} else {

			radioGroupSoundLWPChoice.check(radioButtonOff.getId());

		}

		radioGroupSoundLWPChoice
				.setOnCheckedChangeListener(new LwpRadioCheckedListener(this,
						radioGroupSoundLWPChoice, radioButtonOn));

		// The stored precipitation type maps 0 to none and 1 to rain; any other value, such as 2
		// or -1, checks snow.
		int modType = AppConstants.getLwpPrecipType(this);

		RadioButton radioButtonNone = (RadioButton) findViewById(R.id.radioButtonPrecipNone);
		RadioButton radioButtonRain = (RadioButton) findViewById(R.id.radioButtonPrecipRain);
		RadioButton radioButtonSnow = (RadioButton) findViewById(R.id.radioButtonPrecipSnow);

		radioButtonNone.setCompoundDrawablesWithIntrinsicBounds(null, null,
				null, null);
		radioButtonRain.setCompoundDrawablesWithIntrinsicBounds(null, null,
				null, null);
		radioButtonSnow.setCompoundDrawablesWithIntrinsicBounds(null, null,
				null, null);

		radioButtonNone.setText("");
		radioButtonRain.setText("");
		radioButtonSnow.setText("");

		RadioGroup radioGroupPrecipType = (RadioGroup) findViewById(R.id.radioGroupPrecipType);

		if (modType == 0) {

			radioGroupPrecipType.check(radioButtonNone.getId());

		} else if (1 == modType) {

			radioGroupPrecipType.check(radioButtonRain.getId());

		} else {

			radioGroupPrecipType.check(radioButtonSnow.getId());

		}

		radioGroupPrecipType
				.setOnCheckedChangeListener(new LwpModeRadioCheckedListener(
						this, radioGroupPrecipType, radioButtonNone,
						radioButtonRain, radioButtonSnow));

		// Wind level 0 checks low and 1 checks medium; any other value checks high.
		int lwpSizeType = AppConstants.getLwpWindLevel(this);

		RadioButton radioButtonLwpSizeLow = (RadioButton) findViewById(R.id.radioButtonWindLow);
		RadioButton radioButtonLwpSizeMedium = (RadioButton) findViewById(R.id.radioButtonWindMedium);
		RadioButton radioButtonLwpSizeHigh = (RadioButton) findViewById(R.id.radioButtonWindHigh);

		radioButtonLwpSizeLow.setCompoundDrawablesWithIntrinsicBounds(null,
				null, null, null);
		radioButtonLwpSizeMedium.setCompoundDrawablesWithIntrinsicBounds(null,
				null, null, null);
		radioButtonLwpSizeHigh.setCompoundDrawablesWithIntrinsicBounds(null,
				null, null, null);

		radioButtonLwpSizeLow.setText("");
		radioButtonLwpSizeMedium.setText("");
		radioButtonLwpSizeHigh.setText("");

		RadioGroup radioGroupWindLWPChoice = (RadioGroup) findViewById(R.id.radioGroupWindLWPChoice);

		if (lwpSizeType == 0) {

			radioGroupWindLWPChoice.check(radioButtonLwpSizeLow.getId());

		} else if (1 == lwpSizeType) {

			radioGroupWindLWPChoice.check(radioButtonLwpSizeMedium.getId());

		} else {

			radioGroupWindLWPChoice.check(radioButtonLwpSizeHigh.getId());

		}

		radioGroupWindLWPChoice
				.setOnCheckedChangeListener(new LwpSizeRadioCheckedListener(
						this, radioGroupWindLWPChoice, radioButtonLwpSizeLow,
						radioButtonLwpSizeMedium, radioButtonLwpSizeHigh));

		// Cloud level 0 checks none and 1 checks light; any other value checks medium. The
		// listener for this group is UnitSelectionListener.
		int lwpCloudSizeType = AppConstants.getLwpCloudLevel(this);

		RadioButton radioButtonLwpCloud_0 = (RadioButton) findViewById(R.id.radioButtonCloudNone);
		RadioButton radioButtonLwpCloud_1 = (RadioButton) findViewById(R.id.radioButtonCloudLight);
		RadioButton radioButtonLwpCloud_2 = (RadioButton) findViewById(R.id.radioButtonCloudMedium);

		radioButtonLwpCloud_0.setCompoundDrawablesWithIntrinsicBounds(null,
				null, null, null);
		radioButtonLwpCloud_1.setCompoundDrawablesWithIntrinsicBounds(null,
				null, null, null);
		radioButtonLwpCloud_2.setCompoundDrawablesWithIntrinsicBounds(null,
				null, null, null);

		radioButtonLwpCloud_0.setText("");
		radioButtonLwpCloud_1.setText("");
		radioButtonLwpCloud_2.setText("");

		RadioGroup radioGroupCloudLWPChoice = (RadioGroup) findViewById(R.id.radioGroupCloudLWPChoice);

		if (lwpCloudSizeType == 0) {

			radioGroupCloudLWPChoice.check(radioButtonLwpCloud_0.getId());

		} else if (1 == lwpCloudSizeType) {

			radioGroupCloudLWPChoice.check(radioButtonLwpCloud_1.getId());

		} else {

			radioGroupCloudLWPChoice.check(radioButtonLwpCloud_2.getId());

		}

		radioGroupCloudLWPChoice
				.setOnCheckedChangeListener(new UnitSelectionListener(this,
						radioGroupCloudLWPChoice, radioButtonLwpCloud_0,
						radioButtonLwpCloud_1, radioButtonLwpCloud_2));

		String logPrefix = AppConstants.LOG_TAG;

		new StringBuilder("setFifthFragmentLayout operation time=")
				.append(System.currentTimeMillis() - startTime);

		boolean isDebug = CommonLibrary.isDebugMode;

		trackScreen("screen_activity_settings");

		// Ads stay hidden when the app is ad-free. Otherwise the stored isActiveFullAdsSettings
		// flag decides, and it counts as false when absent.
		boolean isAdsFree = AppConstants.isAdFree(getApplicationContext());

		if (isAdsFree) {

			hideAds();

		}

		else {

			SharedPreferences spFreeAdSettings = getSharedPreferences(
					AppConstants.SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);

			boolean isActiveFullAdsSetting = spFreeAdSettings.getBoolean(
					"isActiveFullAdsSettings", false);

			if (isActiveFullAdsSetting) {

				hideAds();

			} else {

				final LinearLayout linearLayoutForAd = (LinearLayout) findViewById(R.id.linearLayoutForAd);

				// The settings container is padded at the bottom by the smart banner height so its
				// content ends above the space the banner takes.
				int adHeight = AdSize.SMART_BANNER
						.getHeightInPixels(ActivitySettingsLWP.this);

				LinearLayout linearLayoutSettingsFragmentContainer = (LinearLayout) findViewById(R.id.linearLayoutSettingsFragmentContainer);
				linearLayoutSettingsFragmentContainer.setPadding(0, 0, 0,
						adHeight);

				loadBottomBannerAd(linearLayoutForAd);

			}

		}
	}

	@Override
	protected void onResume() {

		super.onResume();

		// The ad-free state is checked again on every resume so that a change made while paused
		// hides the banner. This path only hides ads and never shows them again.
		boolean isAdsFree = AppConstants.isAdFree(getApplicationContext());

		if (isAdsFree) {

			hideAds();

		}

	}

	@Override
	public void onPause() {

		super.onPause();

		ActivityUnityAbstract.applyConfiguredWeather(getApplicationContext());

	}

	private void hideAds() {

		// GONE removes the banner container from layout, and the bottom padding onCreate may have
		// added for the banner is dropped.
		LinearLayout linearLayoutBannerContainer = (LinearLayout) findViewById(R.id.linearLayoutBannerContainer);
		linearLayoutBannerContainer.setVisibility(View.GONE);

		LinearLayout linearLayoutSettingsFragmentContainer = (LinearLayout) findViewById(R.id.linearLayoutSettingsFragmentContainer);
		linearLayoutSettingsFragmentContainer.setPadding(0, 0, 0, 0);

	}

	/**
	 * Renders the text held in imageView's tag with the given style. setStyleText changes the
	 * style in place, so a caller reusing one style across views, as LoadIconsTask does, still
	 * gets each view's own text because it is set right before each render.
	 */
	public static Bitmap renderTitleBitmap(Activity activity,
			ImageView imageView, WidgetStyle widgetStyle,
			WidgetBitmapRenderer wbr) {

		String titleText = (String) imageView.getTag();
		WidgetStyleEditor.setStyleText(widgetStyle, titleText);

		Bitmap titleBitmap = wbr.renderBitmap(activity, widgetStyle);

		return titleBitmap;

	}

	/**
	 * Builds a four-state background from one zipped style. color_1 is replaced by white for the
	 * checked bitmap, the secondary colour for the pressed bitmap and the main colour for the
	 * default bitmap, all rendered in that order from the same WidgetStyle instance. textString is
	 * written into the style only when it is not null; null keeps the style's own text.
	 */
	public static StateListDrawable createStateDrawable(Context context,
			String imageFileName, String textString) {

		WidgetBitmapRenderer widgetBitmapRenderer = new WidgetBitmapRenderer();

		WidgetStyle widgetStyle = WidgetBitmapRenderer.loadWidgetStyle(context, "main",
				imageFileName);

		if (textString != null) {

			WidgetStyleEditor.setStyleText(widgetStyle, textString);

		}

		int mainBackgroundColor = ApplicationMain.getSecondaryColor(context);
		int primaryAccentColor = ApplicationMain.getMainColor(context);

		AppConstants.getPreferenceKey();
		AppConstants.getPreferenceKey();
		AppConstants.getPreferenceKey();
		AppConstants.getPreferenceKey();
		AppConstants.getSizeKey();

		int color_1 = 1253465445;
		int color_2 = Color.WHITE;

		WidgetStyleEditor.replaceColor(widgetStyle, color_1, color_2);

		Bitmap checkedInclude = widgetBitmapRenderer.renderBitmap(context,
				widgetStyle);

		AppConstants.getPreferenceKey();
		AppConstants.getPreferenceKey();
		AppConstants.getPreferenceKey();
		AppConstants.getSizeKey();

		WidgetStyleEditor.replaceColor(widgetStyle, color_1,
				mainBackgroundColor);

		Bitmap pressedInclude = widgetBitmapRenderer.renderBitmap(context,
				widgetStyle);

		AppConstants.getPreferenceKey();
		AppConstants.getPreferenceKey();
		AppConstants.getPreferenceKey();
		AppConstants.getSizeKey();

		WidgetStyleEditor.replaceColor(widgetStyle, color_1, primaryAccentColor);

		Bitmap defaultInclude = widgetBitmapRenderer.renderBitmap(context,
				widgetStyle);

		StateListDrawable stateListDrawable = new StateListDrawable();

		// StateListDrawable uses the first matching entry, so order matters. A checked button
		// being pressed matches state_pressed first and shows the pressed bitmap. In an unfocused
		// window, a button not being pressed shows the checked bitmap whether checked or not. The
		// wildcard entry comes last and catches everything else with the default bitmap.
		stateListDrawable.addState(new int[] { android.R.attr.state_pressed },
				new BitmapDrawable(context.getResources(), pressedInclude));

		stateListDrawable.addState(new int[] { android.R.attr.state_checked },
				new BitmapDrawable(context.getResources(), checkedInclude));

		stateListDrawable
				.addState(
						new int[] { -android.R.attr.state_window_focused },
						new BitmapDrawable(context.getResources(), checkedInclude));

		stateListDrawable.addState(
				StateSet.WILD_CARD,
				new BitmapDrawable(context.getResources(), defaultInclude));

		return stateListDrawable;

	}

	// INNER CLASSES

	public static final class ViewUpdate {

		/**
		 * Each instance carries one target view and the image for it. The constructor used decides
		 * which pair of fields is set, and the rest stay null, which is how onProgressUpdate picks
		 * its branch.
		 */
		ImageView imageView;
		Bitmap bitmap;

		ImageButton imageButton;
		StateListDrawable drawable;

		RadioButton radioButton;

		public ViewUpdate(ImageView imageView, Bitmap bitmap) {

			this.imageView = imageView;
			this.bitmap = bitmap;

		}

		public ViewUpdate(RadioButton radioButton,
				StateListDrawable stateListDrawable) {

			this.drawable = stateListDrawable;
			this.radioButton = radioButton;

		}

	}

	/**
	 * A raw AsyncTask, so its callbacks take Object arrays. doInBackground renders bitmaps off the
	 * UI thread and publishes each result separately, so views change one at a time.
	 */
	private final class LoadIconsTask extends AsyncTask {

		private LoadIconsTask() {

			super();

		}

		@Override
		protected final void onProgressUpdate(Object[] arg0) {

			// Each publishProgress call passes a one-element ViewUpdate array, which arrives here
			// as the varargs array itself, so this cast holds and index 0 is the only entry.
			ViewUpdate[] viewUpdateArray = (ViewUpdate[]) arg0;

			String logPrefix = AppConstants.LOG_TAG;
			boolean isDebug = CommonLibrary.isDebugMode;

			ViewUpdate viewUpdate = viewUpdateArray[0];

			// The ImageView case is tested first. An update built with the RadioButton constructor
			// has imageView and imageButton null, so it falls through to the last branch.
			if (viewUpdate.imageView != null) {

				viewUpdate.imageView.setImageBitmap(viewUpdate.bitmap);

			}

			else if (viewUpdate.imageButton != null) {

				viewUpdate.imageButton.setImageDrawable(viewUpdate.drawable);

			}

			else {

				viewUpdate.radioButton.setBackground(viewUpdate.drawable);

			}

		}

		@Override
		protected void onPostExecute(Object result) {

		}

		@Override
		protected final void onPreExecute() {

			String logPrefix = AppConstants.LOG_TAG;
			boolean isDebug = CommonLibrary.isDebugMode;

		}

		@Override
		protected final Object doInBackground(Object[] arg0) {

			String logPrefix = AppConstants.LOG_TAG;
			boolean isDebug = CommonLibrary.isDebugMode;

			// One title style with the glow colour is loaded once and reused for all five titles;
			// renderTitleBitmap sets each title's text before rendering it.
			int primaryAccentColor = com.ixvadex.weather.clock.library.WeatherHelper.getPrimaryGlowColor(ActivitySettingsLWP.this);

			WidgetBitmapRenderer wbr = new WidgetBitmapRenderer();

			int chosenImageViewIds[] = { R.id.textViewSoundLWPTitle,
					R.id.textViewUseSelectedCityTitle,
					R.id.textViewPrecipTypeTitle, R.id.textViewCloudTitle,
					R.id.textViewWindLWPTitle };

			com.ixvadex.widgetdesign.pojo.WidgetStyle widgetStyle = WidgetBitmapRenderer
					.loadWidgetStyle(ActivitySettingsLWP.this, "main",
							"widget_text_settings_titles.zip");

			WidgetStyleEditor.setGlowColor(widgetStyle, primaryAccentColor);

			for (int i = 0; i < chosenImageViewIds.length; i++) {

				ImageView imageView = (ImageView) findViewById(chosenImageViewIds[i]);

				Bitmap titleBitmap = renderTitleBitmap(
						ActivitySettingsLWP.this, imageView, widgetStyle, wbr);

				ViewUpdate viewUpdate = new ViewUpdate(imageView, titleBitmap);

				publishProgress(new ViewUpdate[] { viewUpdate });

			}

			// The three arrays are parallel and must keep the same length of 11 entries: index i
			// pairs a button id with its style file and label. For example, index 6 gives
			// radioButtonWindLow the label low.
			final int chosenRadioButtonIds[] = { R.id.radioButtonPrecipNone,
					R.id.radioButtonPrecipRain, R.id.radioButtonPrecipSnow,
					R.id.radioButtonCloudNone, R.id.radioButtonCloudLight,
					R.id.radioButtonCloudMedium, R.id.radioButtonWindLow,
					R.id.radioButtonWindMedium, R.id.radioButtonWindHigh,
                    R.id.radioButtonOn, R.id.radioButtonOff };

			final String chosenFileNames[] = { "widget_text_radio_button.zip",
                    "widget_text_radio_button.zip",
                    "widget_text_radio_button.zip",
                    "widget_text_radio_button.zip",
                    "widget_text_radio_button.zip",
                    "widget_text_radio_button.zip",
                    "widget_text_radio_button.zip",
                    "widget_text_radio_button.zip",
                    "widget_text_radio_button.zip",
                    "widget_text_radio_button.zip",
                    "widget_text_radio_button.zip" };

			final String chosenTextStrings[] = { "none", "rain", "snow",
					"none", "light", "medium", "low", "medium", "high",
					getString(R.string.capital_on),
					getString(R.string.capital_off) };

			for (int i = 0; i < chosenRadioButtonIds.length; i++) {

				RadioButton radioButton = (RadioButton) findViewById(chosenRadioButtonIds[i]);

				StateListDrawable drawableStates = createStateDrawable(
						ActivitySettingsLWP.this, chosenFileNames[i],
						chosenTextStrings[i]);

				ViewUpdate viewUpdate = new ViewUpdate(radioButton,
						drawableStates);

				publishProgress(new ViewUpdate[] { viewUpdate });

			}

			// Nothing is returned, because every result reaches the views through
			// onProgressUpdate, and onPostExecute does nothing.
			return null;
		}

	}

}
