/*
 * Builds a screen for choosing which weather source feeds the app's own screens and which feeds
 * the widgets, with headings and dividers drawn as bitmaps rendered from zipped widget styles. All
 * the work happens in one pass of onCreate. It first sets the static colors shared by every
 * StyleTextRadioButton and StyleTextCheckBox, then inflates the layout. It reads the stored
 * provider ids to check the matching radio buttons and attaches listeners that receive the sibling
 * buttons. An intent extra marks a first start, which hides the ad container and some optional
 * rows.
 */
package com.ixvadex.weather.clock.library;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixvadex.weather.nature.R;
import com.ixvadex.weatherlibrary.weatherapi.Constants;
import com.ixvadex.weatherlibrary.weatherapi.WeatherHelper;
import com.ixvadex.widgetdesign.pojo.WidgetStyle;
import com.ixvadex.widgetdesigncommonlibrary.StyleTextCheckBox;
import com.ixvadex.widgetdesigncommonlibrary.StyleTextRadioButton;
import com.ixvadex.widgetdesigncommonlibrary.WidgetBitmapRenderer;
import com.ixvadex.widgetdesigncommonlibrary.WidgetStyleEditor;

public class ActivityProvider extends ActivityAbstractIxvadex {
	WeatherHelper weatherApiHelper = new WeatherHelper();
	/**
	 * Read from the launching intent's "isActivityProviderFirstStart" extra; it stays false when
	 * there is no intent or no such extra.
	 */
	private boolean isFirstStart = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		int intStyleTextBg = ApplicationMain.getSecondaryColor(this);
		int intStyleTextFg = ApplicationMain.getMainColor(this);
		int intStyleTextFgDisabled = com.ixvadex.weather.clock.library.WeatherHelper.getPrimaryMainColor(this);
		// These are static assignments, so they reach every StyleTextRadioButton in the process,
		// not only this screen's, and they are made before setContentView inflates this layout's
		// buttons.
		StyleTextRadioButton.normalColor=intStyleTextBg;
		StyleTextRadioButton.checkedColor=intStyleTextFg;
		StyleTextRadioButton.pressedColor=intStyleTextFgDisabled;
		// A static field as well, so the transparent default text color also applies beyond this
		// screen.
		StyleTextCheckBox.defaultTextColor=Color.TRANSPARENT;
		
		setContentView(R.layout.activity_provider);

		Intent intent = getIntent();
		if (intent != null) {
			isFirstStart = intent.getBooleanExtra(
					"isActivityProviderFirstStart", false);
		}

		WidgetBitmapRenderer widgetBitmapRenderer = new WidgetBitmapRenderer();

		// One style is loaded, recolored with the main text color and rendered once, and the same
		// bitmap is set on both upper divider views.
		WidgetStyle widgetStyle = WidgetBitmapRenderer.loadWidgetStyle(
				this, "main", "widget_icon_bottom_line.zip");


		int intStyleTextResourceIdTitles = MainFragmentActivity.getMainTextColor(this);
		WidgetStyleEditor.setStyleTextColor(widgetStyle, intStyleTextResourceIdTitles);
		Bitmap bitmap = widgetBitmapRenderer.renderBitmap(this, widgetStyle);
		
		ImageView imageVievUpperLine1 = (ImageView) findViewById(R.id.imageVievUpperLine1);
		ImageView imageVievUpperLine2 = (ImageView) findViewById(R.id.imageVievUpperLine2);
		
		imageVievUpperLine1.setImageBitmap(bitmap);
		imageVievUpperLine2.setImageBitmap(bitmap);

		AppConstants.getWidgetDimension();
		AppConstants.getWidgetDimension();
		AppConstants.getWidgetDimension();
		
		long startTime = System.currentTimeMillis();

		// Headings use the primary main color, unlike the dividers above, which use the main text
		// color.
		int intStyleTextResourceIdTitles2 = com.ixvadex.weather.clock.library.WeatherHelper.getPrimaryMainColor(this);
		ImageView textViewSettingsHeader = (ImageView) findViewById(R.id.imageViewProviderHeader);
		WidgetBitmapRenderer widgetBitmapRenderer2 = new WidgetBitmapRenderer();
		// applyStyledImage writes each view's tag text into the style before rendering, so the
		// titles style loaded next is rendered three times with three different texts.
		widgetStyle = WidgetBitmapRenderer.loadWidgetStyle(
				this, "main", "widget_text_settings_header_big.zip");
		WidgetStyleEditor.setStyleTextColor(widgetStyle, intStyleTextResourceIdTitles2);
		applyStyledImage(this, textViewSettingsHeader, widgetStyle, widgetBitmapRenderer2);
		widgetStyle = WidgetBitmapRenderer.loadWidgetStyle(
				this, "main", "widget_text_settings_titles.zip");
		WidgetStyleEditor.setStyleTextColor(widgetStyle, intStyleTextResourceIdTitles2);

		ImageView imageViewActivityTitle = (ImageView) findViewById(R.id.imageViewActivityTitle);
		ImageView imageViewWidgetsAndNotificationTitle = (ImageView) findViewById(R.id.imageViewWidgetsAndNotificationTitle);
		ImageView imageViewNextUpdate = (ImageView) findViewById(R.id.imageViewNextUpdate);
		
		applyStyledImage(this, imageViewNextUpdate, widgetStyle,	widgetBitmapRenderer2);
		applyStyledImage(this, imageViewActivityTitle, widgetStyle,	widgetBitmapRenderer2);
		applyStyledImage(this, imageViewWidgetsAndNotificationTitle, widgetStyle,	widgetBitmapRenderer2);

		
		final StyleTextRadioButton radiobutton1 = (StyleTextRadioButton) findViewById(R.id.styleTextRadioButtonActivityProvider1);
		final StyleTextRadioButton radiobutton2 = (StyleTextRadioButton) findViewById(R.id.styleTextRadioButtonActivityProvider2);
		final StyleTextRadioButton radiobutton4 = (StyleTextRadioButton) findViewById(R.id.styleTextRadioButtonActivityProvider4);
		final StyleTextRadioButton radiobutton6 = (StyleTextRadioButton) findViewById(R.id.styleTextRadioButtonActivityProviderAccu);

		// Stored ids map to buttons as 1 to radiobutton1, 2 to radiobutton2, 6 to radiobutton4 and
		// 8 to radiobutton6. For example, a stored 6 checks only the third button. Any other id
		// leaves all four as the layout set them.
		int providerNo = Constants.getWeatherProviderIdActivity(this);

		if (providerNo == 1) {
			radiobutton1.setChecked(true);
			radiobutton2.setChecked(false);
			radiobutton4.setChecked(false);
			radiobutton6.setChecked(false);	
		}

		else if (providerNo == 2) {

			radiobutton1.setChecked(false);
			radiobutton2.setChecked(true);
			radiobutton4.setChecked(false);
			radiobutton6.setChecked(false);
		}
		else if (providerNo == 6) {

			radiobutton1.setChecked(false);
			radiobutton2.setChecked(false);
			radiobutton4.setChecked(true);
			radiobutton6.setChecked(false);
		}
		
		else if (providerNo == 8) {

			radiobutton1.setChecked(false);
			radiobutton2.setChecked(false);
			radiobutton4.setChecked(false);
			radiobutton6.setChecked(true);
		}

		// Each listener gets this activity and all four buttons. The first two listeners get the
		// clicked button first, while the last two get the buttons in the same fixed order.
		radiobutton1.setOnClickListener(new ProviderOneClickListener(
				this,radiobutton1, radiobutton2, radiobutton4,radiobutton6));

		radiobutton2
				.setOnClickListener(new ProviderTwoClickListener(this,radiobutton2,
						radiobutton1, radiobutton4,radiobutton6));

		radiobutton4.setOnClickListener(new ProviderSixClickListener(this,radiobutton2,
				radiobutton1, radiobutton4,radiobutton6));

		radiobutton6.setOnClickListener(new ProviderEightClickListener(this,radiobutton2,
				radiobutton1, radiobutton4,radiobutton6));
		
		// One editor is created here and handed to the checked-change listener, which commits
		// through it later; the stored flag defaults to false when absent.
		SharedPreferences prefs = this.getSharedPreferences(AppConstants.SHARED_PREFERENCES_NAME,
				MODE_PRIVATE);

		SharedPreferences.Editor edit = prefs.edit();

		
		final StyleTextCheckBox styleTextCheckBoxActivityProviderGoogle = (StyleTextCheckBox) findViewById(R.id.styleTextCheckBoxActivityProviderGoogle);

		// Retrieve existing values and populate the UI
		boolean isGoogleEnabledForMainActivity = prefs.getBoolean(
				"isGoogleEnabledForMainActivity", false);
		styleTextCheckBoxActivityProviderGoogle.setChecked(isGoogleEnabledForMainActivity);

		// The checkbox carries both a click listener and a checked-change listener.
		styleTextCheckBoxActivityProviderGoogle.setOnClickListener(new NoOpProviderClickListener(this));
		
		styleTextCheckBoxActivityProviderGoogle
				.setOnCheckedChangeListener(new ProviderCheckChangeListener(this, edit));

		LinearLayout linearLayoutRadio6 = (LinearLayout) findViewById(R.id.linearLayoutRadio6);
		linearLayoutRadio6.setVisibility(View.GONE);		

		imageViewNextUpdate = (ImageView) findViewById(R.id.imageViewNextUpdate);
		imageViewNextUpdate.setVisibility(View.GONE);		

		final StyleTextRadioButton radiobutton1RemoteProvider = (StyleTextRadioButton) findViewById(R.id.styleTextRadioButtonWidgetProvider1);
		final StyleTextRadioButton radiobutton2RemoteProvider = (StyleTextRadioButton) findViewById(R.id.styleTextRadioButtonWidgetProvider2);
		final StyleTextRadioButton radiobutton3RemoteProvider = (StyleTextRadioButton) findViewById(R.id.styleTextRadioButtonWidgetProvider3);

		// The widget provider has its own stored id: 1 checks the first button, 6 checks the
		// second, and any other value leaves both unchanged. The third button is always disabled
		// below.
		int providerNoRemoteProvider = Constants
				.getWeatherProviderIdForRemote(this);

		if (providerNoRemoteProvider == 1) {
			radiobutton1RemoteProvider.setChecked(true);
			radiobutton2RemoteProvider.setChecked(false);
		}

		else if (providerNoRemoteProvider == 6) {
			radiobutton1RemoteProvider.setChecked(false);
			radiobutton2RemoteProvider.setChecked(true);
		}

		radiobutton1RemoteProvider
				.setOnClickListener(new FirstProviderClickListener(this,radiobutton1RemoteProvider,
						radiobutton2RemoteProvider));

		radiobutton2RemoteProvider
				.setOnClickListener(new SecondProviderClickListener(this,radiobutton2RemoteProvider,
						radiobutton1RemoteProvider));
		
		radiobutton3RemoteProvider.setEnabled(false);


		 // Milliseconds from startTime to here, covering the header rendering, the provider setup
		 // and the listener wiring.
		 long setFifthFragmentLayoutOperationTime = System.currentTimeMillis() - startTime;

		
		 String setFifthFragmentLayoutTestNo2 = "setFifthFragmentLayout operation time=" + setFifthFragmentLayoutOperationTime;

			trackScreen("screen_activity_provider");

			if(isFirstStart){
				ImageView imageViewNextUpdate2 = (ImageView) findViewById(R.id.imageViewNextUpdate);
				imageViewNextUpdate2.setVisibility(View.GONE);		
				
				LinearLayout linearLayoutRadio6_ = (LinearLayout) findViewById(R.id.linearLayoutRadio6);
				linearLayoutRadio6_.setVisibility(View.GONE);					
			}

			ImageButton imageButtonOk = (ImageButton) findViewById(R.id.imageButtonOk);
			LinearLayout linearLayoutForAd = (LinearLayout) findViewById(R.id.linearLayoutForAd);
			
			// The ad container is shown explicitly on a normal start and hidden only on a first
			// start.
			if (isFirstStart) {
				linearLayoutForAd.setVisibility(View.GONE);
			} else {
				linearLayoutForAd.setVisibility(View.VISIBLE);
			}			
			
			WidgetBitmapRenderer widgetBitmapRenderer4 = new WidgetBitmapRenderer();		
			
			// The OK button's state drawable is built around the platform's localized OK string.
			Drawable drawableButtonOk = com.ixvadex.weather.clock.library.WeatherHelper.getStateListDrawableWithColor(this,"widget_text_banner_no_ads.zip",this.getApplicationContext().getString(android.R.string.ok), "M");
			
			imageButtonOk.setImageDrawable(drawableButtonOk);

			imageButtonOk.setOnClickListener(new CloseActivityClickListener(this));			
	}

	/**
	 * Takes the text from the view's tag, which must be a String or the cast throws. It writes
	 * that text into the shared style and renders it into the view, so a caller reusing the style
	 * sees the last text written.
	 */
	private static void applyStyledImage(Activity activity, ImageView view,
			WidgetStyle widgetStyle, WidgetBitmapRenderer widgetBitmapRenderer) {
		String textToRender = (String) view.getTag();
		WidgetStyleEditor.setStyleText(widgetStyle, textToRender);

		Bitmap bitmap = widgetBitmapRenderer.renderBitmap(activity,
				widgetStyle);

		view.setImageBitmap(bitmap);
	}	
}
