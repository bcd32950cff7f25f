/*
 * Settings screen for choosing which of 12 rendered weather icons each of two quick settings tiles
 * shows. onCreate reads the widget id and unit flags from the intent and closes the screen if no
 * weather with days is stored for that widget. It then draws the styled titles and divider
 * bitmaps. On Nougat and later it checks the radio button for each tile's stored icon id and
 * attaches listeners that save any new choice. It then starts PreviewLoaderTask, which renders 24
 * preview bitmaps off the UI thread and posts each one to its ImageView through onProgressUpdate.
 */
package com.ixvadex.qstile;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.StateListDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.ixvadex.notificationlibrary.NotificationHelper2;
import com.ixvadex.weather.clock.library.ActivityAbstractIxvadex;
import com.ixvadex.weather.clock.library.ActivitySettings;
import com.ixvadex.weather.clock.library.AppConstants;
import com.ixvadex.weather.clock.library.MainFragmentActivity;
import com.ixvadex.weather.nature.R;
import com.ixvadex.weatherlibrary.weatherapi.GeoCellWeather;
import com.ixvadex.weatherlibrary.weatherapi.WeatherHelper;
import com.ixvadex.widgetdesign.pojo.WidgetStyle;
import com.ixvadex.widgetdesigncommonlibrary.WidgetBitmapRenderer;
import com.ixvadex.widgetdesigncommonlibrary.WidgetStyleEditor;

public class ActivityQSTileSettings extends Activity {

	/**
	 * Static, and set to the main text color each time onCreate runs.
	 */
	public static int themeId;

	/**
	 * Filled lazily by getPreviewImages; the view at index i shows the preview for icon id i + 1
	 * of the first tile.
	 */
	ImageView[] previewImages;

	/**
	 * Filled once inside PreviewLoaderTask, before any group-2 preview is published.
	 */
	ImageView[] secondPreviewImages;

	/**
	 * 1-based icon ids for the first and second tile. They are static so that the check listeners
	 * can update them without the activity instance.
	 */
	public static int selectedIconId;
	public static int selectedIconId2;

	/**
	 * Comes from the "selected_weather_appwidgetid" extra and stays 0 when the extra is absent. It
	 * selects the weather used for the validity check and the previews.
	 */
	public int weatherWidgetId;

	/**
	 * The unit flags start from the intent extras, but PreviewLoaderTask replaces them with the
	 * stored settings before it renders anything.
	 */
	public boolean useMetricUnits;

	public boolean useMetricDistance;

	public boolean useMetricPressure;

	public boolean notificationEnabled;

	
	/**
	 * Twelve buttons per tile, where index i stands for icon id i + 1. The check listeners read
	 * these arrays through the activity reference. They stay null before Nougat.
	 */
	RadioButton[] firstRadioButtons;
	RadioButton[] secondRadioButtons;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		themeId = MainFragmentActivity.getMainTextColor(getApplicationContext());

		// On tablets the screen is fixed to landscape.
		if (getResources().getBoolean(R.bool.isTablet)) {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}

		// requestWindowFeature must come before setContentView, because Android throws if a
		// feature is requested after content has been added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_qstile_settings);

		super.onCreate(savedInstanceState);

		Intent activityIntent = getIntent();
		if (activityIntent != null) {

			Bundle bundle = activityIntent.getExtras();
			
			// The fields are only read when extras exist; otherwise they keep their defaults of 0
			// and false.
			if (bundle != null) {
				
				weatherWidgetId = activityIntent.getIntExtra("selected_weather_appwidgetid", 0);
				useMetricUnits = activityIntent.getBooleanExtra("is_use_metric_enabled", false);
				useMetricDistance = activityIntent.getBooleanExtra("isUnitMetricDistance", false);
				useMetricPressure = activityIntent.getBooleanExtra("isUnitMetricPressure", false);
				notificationEnabled = activityIntent.getBooleanExtra("is_notification_enabled", false);
			}
		}

		ActivityAbstractIxvadex.trackScreen(this, "screen_selectqstile");

		boolean validWeather = false;
		
		// verify if weather is valid
		new WeatherHelper();
		// The screen needs stored weather that has a days list; a widget id of 0 or an unknown id
		// fails this check.
		GeoCellWeather geoCellWeather = WeatherHelper.loadWeatherByAppWidgetId(this, weatherWidgetId);
		if (geoCellWeather != null && geoCellWeather.getDays() != null) {

			validWeather = true;
		}

		if (!validWeather) {

			// finish() does not end onCreate, so the return is needed to skip all the rendering
			// below when there is no weather.
			finish();
			return;
		}

		AppConstants.init();

		AppConstants.init();
		

		// One renderer is reused for the divider and the three titles.
		WidgetBitmapRenderer widgetBitmapRenderer = new WidgetBitmapRenderer();

		// The divider bitmap is rendered once and set on all three divider views.
		WidgetStyle widgetStyleUpperLine = WidgetBitmapRenderer.loadWidgetStyle(this, "main", "widget_icon_bottom_line.zip");
		WidgetStyleEditor.setStyleTextColor(widgetStyleUpperLine, MainFragmentActivity.getMainTextColor(this));

		Bitmap upperLineBitmap = widgetBitmapRenderer.renderBitmap(this, widgetStyleUpperLine);

		// Each title is an ImageView whose text is drawn as a bitmap. Its style is loaded
		// separately and recolored with the main text color.
		ImageView textViewNotificationTitle = (ImageView) findViewById(R.id.textViewNotificationTitle);
		WidgetStyle widgetStyleNotificationTitle = WidgetBitmapRenderer.loadWidgetStyle(this, "main", "widget_text_settings_titles.zip");
		WidgetStyleEditor.setStyleTextColor(widgetStyleNotificationTitle, MainFragmentActivity.getMainTextColor(this));
		ActivitySettings.renderStyledView(this, textViewNotificationTitle, widgetStyleNotificationTitle, widgetBitmapRenderer);
		
		ImageView textViewQSTile1 = (ImageView) findViewById(R.id.textViewQSTile1);
		WidgetStyle widgetStyleQSTile1 = WidgetBitmapRenderer.loadWidgetStyle(this, "main", "widget_text_settings_titles.zip");
		WidgetStyleEditor.setStyleTextColor(widgetStyleQSTile1, MainFragmentActivity.getMainTextColor(this));
		ActivitySettings.renderStyledView(this, textViewQSTile1, widgetStyleQSTile1, widgetBitmapRenderer);
		
		ImageView textViewQSTile2 = (ImageView) findViewById(R.id.textViewQSTile2);
		WidgetStyle widgetStyleQSTile2 = WidgetBitmapRenderer.loadWidgetStyle(this, "main", "widget_text_settings_titles.zip");
		WidgetStyleEditor.setStyleTextColor(widgetStyleQSTile2, MainFragmentActivity.getMainTextColor(this));
		ActivitySettings.renderStyledView(this, textViewQSTile2, widgetStyleQSTile2, widgetBitmapRenderer);
		

		ImageView upperLine1 = (ImageView) findViewById(R.id.imageVievUpperLine1);
		ImageView upperLine2 = (ImageView) findViewById(R.id.imageVievUpperLine2);
		ImageView upperLine3 = (ImageView) findViewById(R.id.imageVievUpperLine3);

		upperLine1.setImageBitmap(upperLineBitmap);
		upperLine2.setImageBitmap(upperLineBitmap);
		upperLine3.setImageBitmap(upperLineBitmap);

		// Quick settings tiles exist only from Android 7.0 on; older devices get the icon layout
		// and the first divider hidden instead.
		if (NotificationHelper2.isNougatOrLater()) {

			// The stored id is 1-based, so the button index is id - 1.
			selectedIconId = QSTilePreferences.readIconId(this);

			// The size 12 must match the 12 icon ids that PreviewLoaderTask renders and the 12
			// preview views.
			firstRadioButtons = new RadioButton[12];

			firstRadioButtons[0]= (RadioButton) findViewById(R.id.radioButtonSelectedNotification1);
			firstRadioButtons[1] = (RadioButton) findViewById(R.id.radioButtonSelectedNotification2);
			firstRadioButtons[2]= (RadioButton) findViewById(R.id.radioButtonSelectedNotification3);
			firstRadioButtons[3] = (RadioButton) findViewById(R.id.radioButtonSelectedNotification4);
			firstRadioButtons[4] = (RadioButton) findViewById(R.id.radioButtonSelectedNotification5);
			firstRadioButtons[5]= (RadioButton) findViewById(R.id.radioButtonSelectedNotification6);
			firstRadioButtons[6] = (RadioButton) findViewById(R.id.radioButtonSelectedNotification7);
			firstRadioButtons[7]= (RadioButton) findViewById(R.id.radioButtonSelectedNotification8);
			
			firstRadioButtons[8] = (RadioButton) findViewById(R.id.radioButtonSelectedNotification9);
			firstRadioButtons[9]= (RadioButton) findViewById(R.id.radioButtonSelectedNotification10);
			firstRadioButtons[10] = (RadioButton) findViewById(R.id.radioButtonSelectedNotification11);
			firstRadioButtons[11] = (RadioButton) findViewById(R.id.radioButtonSelectedNotification12);

			for (int i = 0; i < firstRadioButtons.length; i++) {

				// Clears the compound drawables and gives each button its own state-list
				// background built from the line style. A new drawable is created per button
				// because one Drawable instance should not be the background of several views.
				firstRadioButtons[i].setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
				StateListDrawable background = ActivitySettings.createStateDrawableDefault(this, "widget_text_radio_button_line.zip");
				firstRadioButtons[i].setBackground(background);

			}

			// These twelve checks leave exactly one button checked when the id is between 1 and
			// 12. For example, id 3 gives 3 - 1 = 2, so only index 2 is checked. An id outside
			// that range leaves every button unchecked.
			if ((selectedIconId - 1) == 0) {

				firstRadioButtons[0].setChecked(true);

			} else {

				firstRadioButtons[0].setChecked(false);
			}

			if ((selectedIconId - 1) == 1) {

				firstRadioButtons[1].setChecked(true);

			} else {

				firstRadioButtons[1].setChecked(false);
			}

			if ((selectedIconId - 1) == 2) {

				firstRadioButtons[2].setChecked(true);

			} else {

				firstRadioButtons[2].setChecked(false);
			}

			if ((selectedIconId - 1) == 3) {

				firstRadioButtons[3].setChecked(true);

			} else {

				firstRadioButtons[3].setChecked(false);
			}

			if ((selectedIconId - 1) == 4) {

				firstRadioButtons[4].setChecked(true);

			} else {

				firstRadioButtons[4].setChecked(false);
			}

			if ((selectedIconId - 1) == 5) {

				firstRadioButtons[5].setChecked(true);

			} else {

				firstRadioButtons[5].setChecked(false);
			}

			if ((selectedIconId - 1) == 6) {

				firstRadioButtons[6].setChecked(true);

			} else {

				firstRadioButtons[6].setChecked(false);
			}

			if ((selectedIconId - 1) == 7) {

				firstRadioButtons[7].setChecked(true);

			} else {

				firstRadioButtons[7].setChecked(false);
			}
			
			if ((selectedIconId - 1) == 8) {

				firstRadioButtons[8].setChecked(true);

			} else {

				firstRadioButtons[8].setChecked(false);
			}

			if ((selectedIconId - 1) == 9) {

				firstRadioButtons[9].setChecked(true);

			} else {

				firstRadioButtons[9].setChecked(false);
			}

			if ((selectedIconId - 1) == 10) {

				firstRadioButtons[10].setChecked(true);

			} else {

				firstRadioButtons[10].setChecked(false);
			}

			if ((selectedIconId - 1) == 11) {

				firstRadioButtons[11].setChecked(true);

			} else {

				firstRadioButtons[11].setChecked(false);
			}
			
			// The listeners are attached only after the initial check state is set, so the
			// setChecked calls above do not write preferences or request tile updates.
			for (int i = 0; i < firstRadioButtons.length; i++) {

				firstRadioButtons[i].setOnCheckedChangeListener(new QSTileFirstCheckListener(this));
			}

			
			
			
			
			// The second tile repeats the same setup with its own stored id, its own buttons and
			// QSTileSecondCheckListener.
			selectedIconId2 = QSTilePreferences.readIconId2(this);

			secondRadioButtons = new RadioButton[12];

			secondRadioButtons[0]= (RadioButton) findViewById(R.id.radioButtonSelectedNotification2_1);
			secondRadioButtons[1] = (RadioButton) findViewById(R.id.radioButtonSelectedNotification2_2);
			secondRadioButtons[2]= (RadioButton) findViewById(R.id.radioButtonSelectedNotification2_3);
			secondRadioButtons[3] = (RadioButton) findViewById(R.id.radioButtonSelectedNotification2_4);
			secondRadioButtons[4] = (RadioButton) findViewById(R.id.radioButtonSelectedNotification2_5);
			secondRadioButtons[5]= (RadioButton) findViewById(R.id.radioButtonSelectedNotification2_6);
			secondRadioButtons[6] = (RadioButton) findViewById(R.id.radioButtonSelectedNotification2_7);
			secondRadioButtons[7]= (RadioButton) findViewById(R.id.radioButtonSelectedNotification2_8);
			
			secondRadioButtons[8] = (RadioButton) findViewById(R.id.radioButtonSelectedNotification2_9);
			secondRadioButtons[9]= (RadioButton) findViewById(R.id.radioButtonSelectedNotification2_10);
			secondRadioButtons[10] = (RadioButton) findViewById(R.id.radioButtonSelectedNotification2_11);
			secondRadioButtons[11] = (RadioButton) findViewById(R.id.radioButtonSelectedNotification2_12);

			for (int i = 0; i < secondRadioButtons.length; i++) {

				secondRadioButtons[i].setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
				StateListDrawable background = ActivitySettings.createStateDrawableDefault(this, "widget_text_radio_button_line.zip");
				secondRadioButtons[i].setBackground(background);

			}

			// Same mapping as for the first tile: the button at index selectedIconId2 - 1 is
			// checked and all others are cleared.
			if ((selectedIconId2 - 1) == 0) {

				secondRadioButtons[0].setChecked(true);

			} else {

				secondRadioButtons[0].setChecked(false);
			}

			if ((selectedIconId2 - 1) == 1) {

				secondRadioButtons[1].setChecked(true);

			} else {

				secondRadioButtons[1].setChecked(false);
			}

			if ((selectedIconId2 - 1) == 2) {

				secondRadioButtons[2].setChecked(true);

			} else {

				secondRadioButtons[2].setChecked(false);
			}

			if ((selectedIconId2 - 1) == 3) {

				secondRadioButtons[3].setChecked(true);

			} else {

				secondRadioButtons[3].setChecked(false);
			}

			if ((selectedIconId2 - 1) == 4) {

				secondRadioButtons[4].setChecked(true);

			} else {

				secondRadioButtons[4].setChecked(false);
			}

			if ((selectedIconId2 - 1) == 5) {

				secondRadioButtons[5].setChecked(true);

			} else {

				secondRadioButtons[5].setChecked(false);
			}

			if ((selectedIconId2 - 1) == 6) {

				secondRadioButtons[6].setChecked(true);

			} else {

				secondRadioButtons[6].setChecked(false);
			}

			if ((selectedIconId2 - 1) == 7) {

				secondRadioButtons[7].setChecked(true);

			} else {

				secondRadioButtons[7].setChecked(false);
			}
			
			if ((selectedIconId2 - 1) == 8) {

				secondRadioButtons[8].setChecked(true);

			} else {

				secondRadioButtons[8].setChecked(false);
			}

			if ((selectedIconId2 - 1) == 9) {

				secondRadioButtons[9].setChecked(true);

			} else {

				secondRadioButtons[9].setChecked(false);
			}

			if ((selectedIconId2 - 1) == 10) {

				secondRadioButtons[10].setChecked(true);

			} else {

				secondRadioButtons[10].setChecked(false);
			}

			if ((selectedIconId2 - 1) == 11) {

				secondRadioButtons[11].setChecked(true);

			} else {

				secondRadioButtons[11].setChecked(false);
			}
			
			for (int i = 0; i < secondRadioButtons.length; i++) {

				secondRadioButtons[i].setOnCheckedChangeListener(new QSTileSecondCheckListener(this));
			}
			
			// The previews are rendered in the background; the "" argument is not read by
			// doInBackground.
			PreviewLoaderTask previewLoaderTask = new PreviewLoaderTask();
			previewLoaderTask.execute("");
			
		} else {
			
			// Before Nougat the icon selection layout and its divider are removed from the layout,
			// so no radio buttons or previews are set up.
			findViewById(R.id.includeLayoutNotificationIcon).setVisibility(View.GONE);	
			upperLine1.setVisibility(View.GONE);	
		}

		// The provider image is rendered with the main text color, the same as the titles.
		ImageView imageVievSelectNotification3 = (ImageView) findViewById(R.id.imageViewWeatherProvider);

		WidgetBitmapRenderer widgetBitmapRenderer2 = new WidgetBitmapRenderer();
		WidgetStyle widgetStyle5 = WidgetBitmapRenderer.loadWidgetStyle(this, "main", "widget_text_provider_for_remote.zip");

		AppConstants.init();
		WidgetStyleEditor.setStyleTextColor(widgetStyle5, MainFragmentActivity.getMainTextColor(this));
		Bitmap welcomeMessageIconWidgetBitmap = widgetBitmapRenderer2.renderBitmap(this, widgetStyle5);
		imageVievSelectNotification3.setImageBitmap(welcomeMessageIconWidgetBitmap);

		// The header uses the primary glow color instead of the main text color. Its text comes
		// from the view's tag, which must be a String or the cast throws.
		int chosenThemeForWidget = com.ixvadex.weather.clock.library.WeatherHelper.getPrimaryGlowColor(this);

		ImageView imageViewProviderHeader = (ImageView) findViewById(R.id.imageViewProviderHeader);

		WidgetBitmapRenderer widgetBitmapRenderer3 = new WidgetBitmapRenderer();
		WidgetStyle widgetStyle4 = WidgetBitmapRenderer.loadWidgetStyle(this, "main", "widget_text_settings_titles.zip");

		WidgetStyleEditor.setStyleTextColor(widgetStyle4, chosenThemeForWidget);
		WidgetStyleEditor.setStyleText(widgetStyle4, (String) imageViewProviderHeader.getTag());
		Bitmap headerIconWidgetBitmap = widgetBitmapRenderer3.renderBitmap(this, widgetStyle4);

		imageViewProviderHeader.setImageBitmap(headerIconWidgetBitmap);
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	/**
	 * Looks up the 12 first-tile preview views on the first call and caches them; later calls
	 * return the cached array. Both doInBackground and onProgressUpdate call it.
	 */
	protected ImageView[] getPreviewImages() {

		if (previewImages != null) {
			return previewImages;
		}

		previewImages = new ImageView[12];

		previewImages[0] = (ImageView) findViewById(R.id.imageViewNotificationPreview1);
		previewImages[1] = (ImageView) findViewById(R.id.imageViewNotificationPreview2);
		previewImages[2] = (ImageView) findViewById(R.id.imageViewNotificationPreview3);
		previewImages[3] = (ImageView) findViewById(R.id.imageViewNotificationPreview4);
		previewImages[4] = (ImageView) findViewById(R.id.imageViewNotificationPreview5);
		previewImages[5] = (ImageView) findViewById(R.id.imageViewNotificationPreview6);
		previewImages[6] = (ImageView) findViewById(R.id.imageViewNotificationPreview7);
		previewImages[7] = (ImageView) findViewById(R.id.imageViewNotificationPreview8);
		previewImages[8] = (ImageView) findViewById(R.id.imageViewNotificationPreview9);
		previewImages[9] = (ImageView) findViewById(R.id.imageViewNotificationPreview10);
		previewImages[10] = (ImageView) findViewById(R.id.imageViewNotificationPreview11);
		previewImages[11] = (ImageView) findViewById(R.id.imageViewNotificationPreview12);

		return previewImages;
	}

	/**
	 * One rendered preview. index is 0 to 11; group 1 targets the first tile's previews, and any
	 * other value targets the second tile's.
	 */
	public static final class PreviewUpdate {

		int index;

		int group;

		Bitmap bitmap;

		public PreviewUpdate(int index,int group, Bitmap bitmap) {
			this.index = index;
			this.group = group;
			this.bitmap = bitmap;
		}
	}

	/**
	 * Untyped AsyncTask that publishes one PreviewUpdate per bitmap, so the previews appear one by
	 * one as they are rendered.
	 */
	private final class PreviewLoaderTask extends AsyncTask {

		@Override
		protected Object doInBackground(Object[] arg0) {

			new WeatherHelper();
			GeoCellWeather geoCellWeather = WeatherHelper.loadWeatherByAppWidgetId(ActivityQSTileSettings.this, weatherWidgetId);
			// If no weather is found, nothing is published and the preview views keep whatever the
			// layout shows.
			if (geoCellWeather != null) {

				// reload unit settings
				useMetricUnits = AppConstants.isUseMetricEnabled(ActivityQSTileSettings.this);
				useMetricDistance = AppConstants.isUnitMetricDistance(ActivityQSTileSettings.this);
				useMetricPressure = AppConstants.isUnitMetricPressure(ActivityQSTileSettings.this);
				
				previewImages = getPreviewImages();
				previewImages = getPreviewImages();

				int iconId = 0;

				// i runs from 0 to 11 and maps to icon ids 1 to 12. For example, i = 0 renders id
				// 1 into previewImages[0].
				for (int i = 0; i < 12; i++) {

					iconId = i + 1;

					Bitmap qsTileBitmap = QSTileHelper.getQSTileBitmap(ActivityQSTileSettings.this, weatherWidgetId, iconId, useMetricUnits,
							useMetricDistance, useMetricPressure);

					PreviewUpdate previewUpdate = new PreviewUpdate(i, 1, qsTileBitmap);
					
					publishProgress(new PreviewUpdate[]{previewUpdate});
				}
				
				// The second-tile views are looked up only if the array has not been filled yet.
				if (secondPreviewImages == null) {
					
					secondPreviewImages = new ImageView[12];
					
					secondPreviewImages[0] = (ImageView) findViewById(R.id.imageViewNotificationPreview2_1);
					secondPreviewImages[1] = (ImageView) findViewById(R.id.imageViewNotificationPreview2_2);
					secondPreviewImages[2] = (ImageView) findViewById(R.id.imageViewNotificationPreview2_3);
					secondPreviewImages[3] = (ImageView) findViewById(R.id.imageViewNotificationPreview2_4);
					secondPreviewImages[4] = (ImageView) findViewById(R.id.imageViewNotificationPreview2_5);
					secondPreviewImages[5] = (ImageView) findViewById(R.id.imageViewNotificationPreview2_6);
					secondPreviewImages[6] = (ImageView) findViewById(R.id.imageViewNotificationPreview2_7);
					secondPreviewImages[7] = (ImageView) findViewById(R.id.imageViewNotificationPreview2_8);
					secondPreviewImages[8] = (ImageView) findViewById(R.id.imageViewNotificationPreview2_9);
					secondPreviewImages[9] = (ImageView) findViewById(R.id.imageViewNotificationPreview2_10);
					secondPreviewImages[10] = (ImageView) findViewById(R.id.imageViewNotificationPreview2_11);
					secondPreviewImages[11] = (ImageView) findViewById(R.id.imageViewNotificationPreview2_12);
					
					
				}
				
				// Renders the same 12 icon ids with the same weather and units as the first loop,
				// but tags each result with group 2.
				for (int i = 0; i < 12; i++) {

					iconId = i + 1;

					Bitmap qsTileBitmap = QSTileHelper.getQSTileBitmap(ActivityQSTileSettings.this, weatherWidgetId, iconId, useMetricUnits,
							useMetricDistance, useMetricPressure);

					PreviewUpdate previewUpdate = new PreviewUpdate(i, 2, qsTileBitmap);
					
					publishProgress(new PreviewUpdate[]{previewUpdate});
				}
			}

			return null;
		}

		@Override
		protected void onProgressUpdate(Object[] values) {

			// publishProgress receives a PreviewUpdate[] of one element, so the cast holds and
			// only element 0 is used.
			PreviewUpdate previewUpdates[] = (PreviewUpdate[]) values;

			previewImages = getPreviewImages();

			PreviewUpdate previewUpdate = previewUpdates[0];

			int index = previewUpdate.index;
			
			if (previewUpdate.group == 1) {
				previewImages[index].setImageBitmap(previewUpdate.bitmap);	
			} else {
				
				// secondPreviewImages is filled in doInBackground before the first group-2 update
				// is published, so it is set when these updates arrive.
				secondPreviewImages[index].setImageBitmap(previewUpdate.bitmap);	
			}

		}

		@Override
		protected void onPostExecute(Object result) {

		}

		@Override
		protected void onPreExecute() {

		}
	}
	
}
