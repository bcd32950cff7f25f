/*
 * Screen where the user picks the weather location for a widget before advanced configuration.
 * onCreate reads the widget id, styles the header images and the next button, and seeds the static
 * location ids from the currently selected weather id. The next button's listener leads to
 * bindLocationAndOpenAdvancedConfigure. That method attaches the chosen location's weather record
 * to the widget and starts the advanced configuration screen with request code 156. An OK result
 * from that screen reaches finishWithSuitableWidget, which returns the widget id to the caller,
 * rebuilds the widget and closes. geoPointSourceId is static, so setGeoPointSourceId and every
 * instance share it.
 */
package com.ixvadex.weather.clock.library.widget;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixvadex.weather.clock.library.ActivityAbstractIxvadex;
import com.ixvadex.weather.clock.library.AppConstants;
import com.ixvadex.weather.clock.library.ApplicationMain;
import com.ixvadex.weather.clock.library.ColorFilterFactory;
import com.ixvadex.weather.clock.library.FragmentCityListZip;
import com.ixvadex.weather.clock.library.MainFragmentActivity;
import com.ixvadex.weather.clock.library.WeatherHelper;
import com.ixvadex.weather.nature.R;
import com.ixvadex.weatherlibrary.weatherapi.GeoCellWeather;
import com.ixvadex.weatherlibrary.weatherapi.SingletonGeoCellWeather;
import com.ixvadex.widgetdesign.pojo.WidgetStyle;
import com.ixvadex.widgetdesigncommonlibrary.WidgetBitmapRenderer;
import com.ixvadex.widgetdesigncommonlibrary.WidgetStyleEditor;

public class WidgetLocationConfigureActivity extends
        ActivityAbstractIxvadex {

    SharedPreferences preferences;
    SharedPreferences.Editor preferencesEditor;

    /**
     * Location source used by bindLocationAndOpenAdvancedConfigure when attaching weather to the
     * widget; changed through setGeoPointSourceId and onActivityResult.
     */
    static int geoPointSourceId;
    public static int selectedGeoPointSourceId;
    /**
     * Read from the "widgetId" extra in onCreate, with -1 when missing, then overwritten by
     * onResume whenever the intent has extras.
     */
    int widgetId;
    WeatherHelper helper = new WeatherHelper();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.widget_location_configure_activity);

        cityListFragment = ((FragmentCityListZip) getFragmentManager()
                .findFragmentById(R.id.fragmentCityList));

        Intent thisIntent = this.getIntent();

        widgetId = thisIntent.getIntExtra("widgetId", -1);

        AppConstants.getSettings();
        AppConstants.getSettings();
        AppConstants.getSettings();

        // The widget type is appended so each widget type is logged as its own screen name.
        trackScreen("screen_WidgetLocation_type_"
                + WidgetAdvancedConfigureFragmentActivity.getWidgetType(
                        getApplicationContext(), widgetId));

        preferences = getSharedPreferences(AppConstants.SHARED_PREFERENCES_NAME,
                MODE_PRIVATE);
        preferencesEditor = preferences.edit();

        final int orijinalGeoPointSourceId = WeatherHelper
                .getSelectedWeatherId(getApplicationContext());
        LocationConfigureClickListener locationConfigureClickListener = new LocationConfigureClickListener(
                this);

        // Both statics start from the weather id selected at the time this screen opens.
        geoPointSourceId = orijinalGeoPointSourceId;
        selectedGeoPointSourceId = orijinalGeoPointSourceId;

        ImageButton b = (ImageButton) findViewById(R.id.buttonWidgetToNextConfigureActivity);
        b.setImageDrawable(WeatherHelper.getStateListDrawable(this,
                "widget_button_next_configure.zip"));
        b.setOnClickListener(locationConfigureClickListener);

        WidgetStyle widgetStyle;
        int primaryGlowColor = WeatherHelper.getPrimaryGlowColor(this);
        ImageView img = (ImageView) findViewById(R.id.imageViewProviderHeader);
        WidgetBitmapRenderer widgetBitmapRenderer = new WidgetBitmapRenderer();
        widgetStyle = WidgetBitmapRenderer.loadWidgetStyle(this, "main",
                "widget_text_settings_titles.zip");
        WidgetStyleEditor.setGlowColor(widgetStyle, primaryGlowColor);
        // The header text is taken from the image view's tag, which must be a String for this
        // cast.
        WidgetStyleEditor.setStyleText(widgetStyle, (String) img.getTag());
        img.setImageBitmap(widgetBitmapRenderer.renderBitmap(this, widgetStyle));

        img = (ImageView) findViewById(R.id.imageViewWeatherProvider);
        AppConstants.isUseMetricEnabled(this);

        widgetBitmapRenderer = new WidgetBitmapRenderer();
        widgetStyle = WidgetBitmapRenderer.loadWidgetStyle(this, "main",
                "widget_text_provider_for_remote.zip");

        AppConstants.getSettings();
        AppConstants.getSettings();
        AppConstants.getDefaults();

        int textGlowSize = 0;

        int textColor = -16743216;

        int textGlowColor = WeatherHelper.getColorPrimaryAccent(this);

        WidgetStyleEditor.setGlowColor(widgetStyle, textGlowSize);
        WidgetStyleEditor.replaceColor(widgetStyle, textColor, textGlowColor);
        img.setImageBitmap(widgetBitmapRenderer.renderBitmap(this, widgetStyle));

        // This is the same next button set up above, so the hue filter tints the state list
        // drawable assigned to it there.
        ImageButton imageButtonService = (ImageButton) findViewById(R.id.buttonWidgetToNextConfigureActivity);
        int primaryHue = WeatherHelper.getPrimaryHue(this);
        imageButtonService.getDrawable().setColorFilter(
                ColorFilterFactory
                        .createHueColorFilter(primaryHue));
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Logs a Firebase Analytics event named after the screen with category "screen". Any exception
     * is printed and swallowed, so a logging failure never stops the screen.
     */
    @Override
    public final void trackScreen(String name) {

        try {
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "screen");
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, name);

            firebaseAnalytics.logEvent(name, bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onResume() {

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // If the intent has extras but no "appWidgetId" key, widgetId becomes -1. The id 0
            // closes the screen, and super.onResume is still called afterwards.
            widgetId = extras.getInt("appWidgetId", -1);
        }

        if (widgetId == 0) {
            this.finish();
        }

        super.onResume();
    }

    /**
     * Updates both this class's id and the singleton's copy, so the two always hold the same
     * source.
     */
    public static void setGeoPointSourceId(int desiredlocationId) {
        geoPointSourceId = desiredlocationId;
        SingletonGeoCellWeather.orijinalGeoPointSourceId = geoPointSourceId;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Cancelled or failed results are ignored; super is still called for every result.
        if (resultCode == RESULT_OK) {

            // 156 is the request code of the advanced configuration screen
            if (requestCode == 156) {

                // The advanced configuration screen must return data with a "widgetId" extra; that
                // id is used to finish.
                Bundle extras = data.getExtras();
                int widgetIdReceived = extras.getInt("widgetId");

                finishWithSuitableWidget(this.getApplicationContext(),
                        widgetIdReceived);
            } else if (requestCode == MainFragmentActivity.activityRequestCode) {
                // Returning from the main screen may have changed the selected location, so the id
                // is re-read and the city list rebuilt, but only if its fragment is attached.
                geoPointSourceId = WeatherHelper
                        .getSelectedWeatherId(getApplicationContext());

                if (cityListFragment != null && cityListFragment.isAdded()) {
                    cityListFragment.setupLayout(this);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Found in onCreate from the layout; it may be null, which onActivityResult checks.
     */
    FragmentCityListZip cityListFragment;

    private void finishWithSuitableWidget(Context applicationContext,
            int mAppWidgetId) {

        applicationContext = getApplicationContext();
        // Return the widget id to the caller
        Intent resultData = new Intent();
        resultData.putExtra("appWidgetId", mAppWidgetId);

        // The result is set before finish so the caller receives the widget id.
        setResult(RESULT_OK, resultData);

        // Forces a full layout rebuild so the widget shows its new configuration at once, then
        // starts the one-minute alarm.
        WidgetAbstract.setWidgetLayouts(applicationContext, mAppWidgetId, true);

        WeatherHelper.startOneMinuteAlarm(applicationContext);

        finish();

    }

    // Binds the selected location to the widget and opens the advanced configuration
    static void bindLocationAndOpenAdvancedConfigure(WidgetLocationConfigureActivity activity) {
        // When the count is 0, nothing is bound and the advanced screen is not opened.
        if (WeatherHelper.getNegatedWeatherCount(activity.getApplicationContext()) != 0) {
            Context applicationContext = activity.getApplicationContext();
            int sourceId = geoPointSourceId;
            new com.ixvadex.weatherlibrary.weatherapi.WeatherHelper();
            GeoCellWeather weather = com.ixvadex.weatherlibrary.weatherapi.WeatherHelper.loadWeatherByAppWidgetId(applicationContext, sourceId);
            if (weather != null) {
                // The widget id is added to the weather record before the record is saved, so the
                // stored copy includes it along with the saved cell-id mapping.
                com.ixvadex.weatherlibrary.weatherapi.WeatherHelper.addListAppWidgetId(weather, activity.widgetId);
                com.ixvadex.weatherlibrary.weatherapi.WeatherHelper.saveGeoCellIdForAppWidgetId(applicationContext, activity.widgetId,
                        weather.getGeoCellId());
                com.ixvadex.weatherlibrary.weatherapi.WeatherHelper.saveGeoCellWeatherToPrefs(applicationContext, weather);
            }
            // The advanced screen opens even when no weather record was found; both extras carry
            // the same id, and request code 156 routes its result back to onActivityResult.
            Intent intent = new Intent(activity, WidgetAdvancedConfigureFragmentActivity.class);
            intent.putExtra("widgetId", activity.widgetId);
            intent.putExtra("appWidgetId", activity.widgetId);
            activity.startActivityForResult(intent, 156);
        }
    }

}
