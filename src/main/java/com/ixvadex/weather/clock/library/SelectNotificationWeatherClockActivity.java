/*
 * A screen for choosing one of 18 notification icons, built on the shared notification selection
 * activity with theme colours, rendered title and divider bitmaps, and a preview image for each
 * icon. onCreate sets the colour fields before super.onCreate, closes the screen when
 * hasWeatherData fails, and then renders the fixed decoration. On API 23 and later, each onResume
 * starts PreviewLoaderTask. That task renders the previews in the background and passes each one
 * to the UI thread. Its onPostExecute then builds the radio button array, checks the stored choice
 * and attaches the listeners. selectNotificationIcon reads that array, so it needs a task to have
 * finished first.
 */
package com.ixvadex.weather.clock.library;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.StateListDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.ixvadex.notificationlibrary.NotificationHelper;
import com.ixvadex.notificationlibrary.NotificationHelper2;
import com.ixvadex.notificationlibrary.SelectNotificationActivity;
import com.ixvadex.weather.nature.R;
import com.ixvadex.widgetdesign.pojo.WidgetStyle;
import com.ixvadex.widgetdesigncommonlibrary.WidgetBitmapRenderer;
import com.ixvadex.widgetdesigncommonlibrary.WidgetStyleEditor;

import java.util.concurrent.ConcurrentHashMap;

public class SelectNotificationWeatherClockActivity extends SelectNotificationActivity {		
		
	/**
	 * Created on the first progress update; slot i shows the preview for icon id i + 1.
	 */
	ImageView[] previewImages;
	/**
	 * Null until PreviewLoaderTask.onPostExecute fills it with the 18 buttons in icon-id order, so
	 * position i stands for icon id i + 1.
	 */
	RadioButton[] radioButtons;
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		// These inherited colour fields are set before super.onCreate, so any use of them during
		// the base class's onCreate already sees the theme colours.
		defaultTextColor = MainFragmentActivity.getMainTextColor(this.getApplicationContext());
		defaultCheckedColor = ApplicationMain.getMainColor(this.getApplicationContext());  
		defaultPressedColor = ApplicationMain.getSecondaryColor(this.getApplicationContext());  
		
        // On devices where the isTablet resource is true, the orientation is locked to landscape
        // before super.onCreate runs.
        if (getResources().getBoolean(R.bool.isTablet)) {
        	this.setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        
		super.onCreate(savedInstanceState);   
		 
		ActivityAbstractIxvadex.trackScreen(this, "screen_selectnotification");
		
		AppConstants.ensureLoaded();
		// finish followed by return skips the rest of the setup, which would otherwise look up
		// views and render bitmaps for a screen that is already closing.
		if (!hasWeatherData(this)){ 			
			//At least widget id should be valid
			finish();
			return;
		}
		
		AppConstants.ensureLoaded(); 
		AppConstants.ensureLoaded();
		AppConstants.ensureLoaded();
		AppConstants.ensureLoaded();
		
		// listView is inherited and is used only after super.onCreate has run.
		listView.setOnItemClickListener(new SelectNotificationItemClickListener(this)); 
		
		StateListDrawable edit = WeatherHelper.getStateListDrawable(this, "widget_button_edit.zip");

		ImageButton buttonEditNotification = (ImageButton) this.findViewById(R.id.buttonEditNotification);
		buttonEditNotification.setImageDrawable(edit);
		buttonEditNotification.setOnClickListener(new NotificationIdClickListener(this));
		
		// One renderer is reused for both the divider bitmap and the title image.
		WidgetBitmapRenderer renderer = new WidgetBitmapRenderer();

		WidgetStyle widgetStyle = WidgetBitmapRenderer.loadWidgetStyle(this, "main", "widget_icon_bottom_line.zip");
		WidgetStyleEditor.setStyleTextColor(widgetStyle, MainFragmentActivity.getMainTextColor(this));
		// This one bitmap is shared by all three divider image views set below.
		Bitmap topLineBitmap = renderer.renderBitmap(this, widgetStyle);
		
		ImageView textViewNotificationTitle = (ImageView) findViewById(R.id.textViewNotificationTitle);
		
		WidgetStyle style =WidgetBitmapRenderer.loadWidgetStyle(this, "main", "widget_text_settings_titles.zip");
		WidgetStyleEditor.setStyleTextColor(style, MainFragmentActivity.getMainTextColor(this));					
		ActivitySettings.renderStyledView(this,  textViewNotificationTitle, style, renderer);

		ActivitySettings.setupNotificationChoice(this);
		
		ImageView imageVievUpperLine1 = (ImageView) findViewById(R.id.imageVievUpperLine1);
		ImageView imageVievUpperLine2 = (ImageView) findViewById(R.id.imageVievUpperLine2);
		ImageView imageVievUpperLine3 = (ImageView) findViewById(R.id.imageVievUpperLine3);
		imageVievUpperLine1.setImageBitmap(topLineBitmap);
		imageVievUpperLine2.setImageBitmap(topLineBitmap);
		imageVievUpperLine3.setImageBitmap(topLineBitmap);
		
		// When NotificationHelper2.isNougatOrLater returns false, the notification icon section
		// and the first divider are hidden.
		if(!NotificationHelper2.isNougatOrLater()){
			findViewById(R.id.includeLayoutNotificationIcon).setVisibility(View.GONE);
			imageVievUpperLine1.setVisibility(View.GONE);
			
		} 
		
		ImageView imageViewWeatherProvider = (ImageView) findViewById(R.id.imageViewWeatherProvider);
		
		AppConstants.ensureLoaded(); 
		WidgetBitmapRenderer providerRenderer = new WidgetBitmapRenderer();
		WidgetStyle style2 = WidgetBitmapRenderer.loadWidgetStyle(this,"main", "widget_text_provider_for_remote.zip");
		 
		AppConstants.ensureLoaded();
		AppConstants.ensureLoaded();
		AppConstants.ensureLoaded();
		AppConstants.ensureReady();
		
		// The fixed colour 0xFF0084D0 in the provider style is replaced with the app's main colour
		// before the bitmap is rendered.
		WidgetStyleEditor.replaceColor(style2, 0xFF0084D0,
				ApplicationMain.getMainColor(this));
		Bitmap providerBitmap = providerRenderer.renderBitmap(this, style2);
		imageViewWeatherProvider.setImageBitmap(providerBitmap);
	}

	@Override
	protected void onResume() {  
		// The previews, the edit-icon button and the radio buttons are set up only on API 23 and
		// later; on older versions radioButtons stays null. A new task starts on every resume and
		// runs on the shared thread pool rather than on the serial executor.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			new PreviewLoaderTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);  
		} 
		
		super.onResume();
	}

	// Keeps only the chosen icon checked and stores it as the selected notification icon
	static void selectNotificationIcon(SelectNotificationWeatherClockActivity activity, int iconId) {
		// The bound of 18 matches the length of the radio button array, and iconId is 1-based. For
		// example, iconId 3 leaves radioButtons[2] as it is and unchecks the other 17.
		for (int i = 0; i < 18; i++) {
			if (iconId - 1 != i) {
				activity.radioButtons[i].setChecked(false);
			}
		}
		Context applicationContext = activity.getApplicationContext();
		SharedPreferences.Editor editor = applicationContext.getSharedPreferences("notification_library_shared_pref_name",
				Context.MODE_PRIVATE).edit();
		editor.putInt("selected_notification_icon_id", iconId);
		// commit writes synchronously, so the new id is stored before
		// NotificationUpdater.updateNotification is called.
		editor.commit();
		NotificationUpdater.updateNotification(applicationContext);
	}

	/**
	 * Carries one rendered preview from doInBackground to onProgressUpdate. index is 0-based, one
	 * less than the icon id it was rendered for.
	 */
	public static final class NotificationPreview {
		public NotificationPreview(int index, Bitmap bitmap) {
			this.index = index;
			this.bitmap = bitmap;
		}

		Bitmap bitmap;
		int index;
	}

	/**
	 * A raw AsyncTask, so params, progress values and the result are plain Objects, and
	 * onProgressUpdate casts each value back to NotificationPreview.
	 */
	private final class PreviewLoaderTask extends AsyncTask {
		@Override
		protected final void onPostExecute(Object result) {
			
			// Runs on the UI thread after doInBackground returns, whether or not any previews were
			// published.
			ImageButton buttonEditNotificationIcon = (ImageButton) findViewById(R.id.buttonEditNotificationIcon);
			StateListDrawable edit = WeatherHelper.getStateListDrawable(SelectNotificationWeatherClockActivity.this, "widget_button_edit.zip");					
			buttonEditNotificationIcon.setImageDrawable(edit);
			buttonEditNotificationIcon.setOnClickListener(new NotificationIconClickListener(SelectNotificationWeatherClockActivity.this));
			
			// The stored id is 1-based. Id 1 checks radioButtons[0], and an id outside 1 to 18
			// leaves every button unchecked.
			int selectedIconId = NotificationHelper
					.getSelectedNotificationIconId(SelectNotificationWeatherClockActivity.this);

			RadioButton radioButtonSelectedNotification1 = (RadioButton) findViewById(R.id.radioButtonSelectedNotification1);
			RadioButton radioButtonSelectedNotification2 = (RadioButton) findViewById(R.id.radioButtonSelectedNotification2);
			RadioButton radioButtonSelectedNotification3 = (RadioButton) findViewById(R.id.radioButtonSelectedNotification3);
			RadioButton radioButtonSelectedNotification4 = (RadioButton) findViewById(R.id.radioButtonSelectedNotification4);
			RadioButton radioButtonSelectedNotification5 = (RadioButton) findViewById(R.id.radioButtonSelectedNotification5);
			RadioButton radioButtonSelectedNotification6 = (RadioButton) findViewById(R.id.radioButtonSelectedNotification6);
			RadioButton radioButtonSelectedNotification7 = (RadioButton) findViewById(R.id.radioButtonSelectedNotification7);
			RadioButton radioButtonSelectedNotification8 = (RadioButton) findViewById(R.id.radioButtonSelectedNotification8);
			RadioButton radioButtonSelectedNotification9 = (RadioButton) findViewById(R.id.radioButtonSelectedNotification9);
			RadioButton radioButtonSelectedNotification10 = (RadioButton) findViewById(R.id.radioButtonSelectedNotification10);
			RadioButton radioButtonSelectedNotification11 = (RadioButton) findViewById(R.id.radioButtonSelectedNotification11);
			RadioButton radioButtonSelectedNotification12 = (RadioButton) findViewById(R.id.radioButtonSelectedNotification12);
			RadioButton radioButtonSelectedNotification13 = (RadioButton) findViewById(R.id.radioButtonSelectedNotification13);
			RadioButton radioButtonSelectedNotification14 = (RadioButton) findViewById(R.id.radioButtonSelectedNotification14);
			RadioButton radioButtonSelectedNotification15 = (RadioButton) findViewById(R.id.radioButtonSelectedNotification15);
			RadioButton radioButtonSelectedNotification16 = (RadioButton) findViewById(R.id.radioButtonSelectedNotification16);
			RadioButton radioButtonSelectedNotification17 = (RadioButton) findViewById(R.id.radioButtonSelectedNotification17);
			RadioButton radioButtonSelectedNotification18 = (RadioButton) findViewById(R.id.radioButtonSelectedNotification18);
			
			// The array is rebuilt each time a task finishes, so every resume replaces it with
			// fresh references to the same views.
			radioButtons = new RadioButton[] {
					radioButtonSelectedNotification1,
					radioButtonSelectedNotification2,
					radioButtonSelectedNotification3,
					radioButtonSelectedNotification4,
					radioButtonSelectedNotification5,
					radioButtonSelectedNotification6,
					radioButtonSelectedNotification7,
					radioButtonSelectedNotification8,
					radioButtonSelectedNotification9,
					radioButtonSelectedNotification10,
					radioButtonSelectedNotification11,
					radioButtonSelectedNotification12,
					radioButtonSelectedNotification13,
					radioButtonSelectedNotification14,
					radioButtonSelectedNotification15,
					radioButtonSelectedNotification16,
					radioButtonSelectedNotification17,
					radioButtonSelectedNotification18,
			};
			
			for (int i = 0; i < radioButtons.length; i++) {
				radioButtons[i]
				.setCompoundDrawablesWithIntrinsicBounds(null,
								null, null, null);
				
				// A new StateListDrawable is created for each button rather than one instance
				// being shared among them.
				StateListDrawable radioStyle = ActivitySettings.createStateDrawableDefault(SelectNotificationWeatherClockActivity.this, "widget_text_radio_button_line.zip");
				radioButtons[i].setBackground(radioStyle);
				
				if (selectedIconId - 1 == i) {
					radioButtons[i].setChecked(true);
				} else {
					radioButtons[i].setChecked(false);
				}		
				
			}
			
			// Listeners are attached only after the checked states are set. On the first finished
			// task, this keeps the setChecked calls above from reaching PositionCheckedListener.
			for (int i = 0; i < radioButtons.length; i++) {
				
				radioButtons[i]
						.setOnCheckedChangeListener(new PositionCheckedListener(SelectNotificationWeatherClockActivity.this));
			} 
		}

		@Override
		protected final void onPreExecute() {

		}

		@Override
		protected final void onProgressUpdate(Object[] values) {
			// Each progress value is one NotificationPreview. The 18 preview views are looked up
			// once, on the first update, and reused for later updates and later resumes.
			NotificationPreview img = (NotificationPreview) values[0];
			if (previewImages != null) {
				previewImages[img.index].setImageBitmap(img.bitmap);
			} else {
				previewImages = new ImageView[] {
						(ImageView) findViewById(R.id.imageViewNotificationPreview1),
						(ImageView) findViewById(R.id.imageViewNotificationPreview2),
						(ImageView) findViewById(R.id.imageViewNotificationPreview3),
						(ImageView) findViewById(R.id.imageViewNotificationPreview4),
						(ImageView) findViewById(R.id.imageViewNotificationPreview5),
						(ImageView) findViewById(R.id.imageViewNotificationPreview6),
						(ImageView) findViewById(R.id.imageViewNotificationPreview7),
						(ImageView) findViewById(R.id.imageViewNotificationPreview8),
						(ImageView) findViewById(R.id.imageViewNotificationPreview9),
						(ImageView) findViewById(R.id.imageViewNotificationPreview10),
						(ImageView) findViewById(R.id.imageViewNotificationPreview11),
						(ImageView) findViewById(R.id.imageViewNotificationPreview12),
						(ImageView) findViewById(R.id.imageViewNotificationPreview13),
						(ImageView) findViewById(R.id.imageViewNotificationPreview14),
						(ImageView) findViewById(R.id.imageViewNotificationPreview15),
						(ImageView) findViewById(R.id.imageViewNotificationPreview16),
						(ImageView) findViewById(R.id.imageViewNotificationPreview17),
						(ImageView) findViewById(R.id.imageViewNotificationPreview18) };

				previewImages[img.index].setImageBitmap(img.bitmap);
			}
		}

		@Override
		protected final Object doInBackground(Object[] params) {
			new ConcurrentHashMap<String, String>();
			AppConstants.ensureLoaded();
			int counter = 0;

			new com.ixvadex.weatherlibrary.weatherapi.WeatherHelper();			
		
			// Previews are rendered only when cached weather exists for appWidgetId. Otherwise
			// nothing is published, previewImages stays null, and onPostExecute still wires up the
			// radio buttons.
			if (com.ixvadex.weatherlibrary.weatherapi.WeatherHelper.getCachedWeatherByAppWidgetId(SelectNotificationWeatherClockActivity.this, appWidgetId) != null) {
				for (int i = 0; i < 18; ++i) {
					Bitmap bitmap = null;
					
					// counter + 1 is the 1-based icon id, so the first pass renders icon 1 into
					// slot 0. The unit flags come from the inherited useMetric fields.
					bitmap = NotificationHelper2.getNotificationBitmapForIcon(SelectNotificationWeatherClockActivity.this,
							appWidgetId,
							counter + 1,
							null,
							useMetric,
							useMetricDistance,
							useMetricPressure); 
					// publishProgress hands each bitmap to onProgressUpdate on the UI thread, so
					// each preview appears as soon as it is rendered rather than after all 18.
					publishProgress(
								new NotificationPreview(counter, bitmap));

					counter++;
				}
			}

			// onPostExecute does not use this result.
			return null;
		}

	} 
}
