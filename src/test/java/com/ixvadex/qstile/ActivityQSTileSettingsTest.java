/*
 * Adds Oslo through the local weather server, then drives the first quick-settings tile service,
 * the tile settings screen and the second tile service in one sequence. The tile label must start
 * with the current temperature in the unit chosen by the metric setting. After two radio buttons
 * are clicked, the stored icon ids must be 5 and 7, and a fresh onStartListening must redraw the
 * icon so that it matches QSTileHelper's bitmap for style 5. The last part checks that removing
 * the second tile clears its enabled flag, and that a click on it starts the main screen in a new
 * task.
 */
package com.ixvadex.qstile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.service.quicksettings.Tile;

import com.ixvadex.weather.clock.library.AppConstants;
import com.ixvadex.weather.clock.library.MainFragmentActivity;
import com.ixvadex.weather.clock.library.WeatherHelper;
import com.ixvadex.weather.nature.R;
import com.ixvadex.weatherlibrary.weatherapi.GeoCellWeather;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import testsupport.TestCities;
import weatherserver.WeatherStandInServer;

/**
 * The quick settings tiles show the selected city's weather with the icon style chosen on the
 * tile settings screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ActivityQSTileSettingsTest {

    /**
     * Taken at construction, which is safe because Robolectric has already set up the application
     * before each test instance is created.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private WeatherStandInServer server;
    private GeoCellWeather city;

    @Before
    public void addCity() throws Exception {
        server = TestCities.startServer(app);
        city = TestCities.addCity(app, "Oslo", 59.9, 10.7);
    }

    @After
    public void stopServer() {
        TestCities.stop(server);
    }

    private static Bitmap icon(Tile tile) {
        // The cast assumes the tile icon loads as a BitmapDrawable; any other drawable type fails
        // the test with a ClassCastException.
        return ((BitmapDrawable) tile.getIcon().loadDrawable(RuntimeEnvironment.getApplication())).getBitmap();
    }

    @Test
    public void tileShowsTheWeatherWithTheChosenIconAndOpensTheMainScreen() {
        TileService1 tile1 = Robolectric.buildService(TileService1.class).create().get();
        tile1.onStartListening();
        Tile tile = tile1.getQsTile();
        // The expected number follows the app's own unit setting, so the test holds whichever
        // default the preferences start with.
        int temperature = AppConstants.isUseMetricEnabled(app) ? city.getCurrent().getTempatureCelcius()
                : city.getCurrent().getTempatureFahrenheit();
        assertTrue(tile.getLabel().toString().startsWith(temperature + "° "));
        assertEquals(Tile.STATE_ACTIVE, tile.getState());
        // This is a snapshot of the icon before any style is chosen; the later sameAs check must
        // fail against it to prove the tile was redrawn.
        Bitmap defaultIcon = icon(tile);

        ActivityQSTileSettings settings = Robolectric.buildActivity(ActivityQSTileSettings.class, new Intent()
                .putExtra("selected_weather_appwidgetid", WeatherHelper.getSelectedWeatherId(app))).setup().get();
        settings.findViewById(R.id.radioButtonSelectedNotification5).performClick();
        settings.findViewById(R.id.radioButtonSelectedNotification2_7).performClick();
        // Clicking the radio button ending in 5 and the one ending in 2_7 must store 5 as the
        // first icon id and 7 as the second.
        assertEquals(5, QSTilePreferences.readIconId(app));
        assertEquals(7, QSTilePreferences.readIconId2(app));

        // The tile keeps its old icon until it listens again, so the listen is repeated before
        // comparing.
        tile1.onStartListening();
        assertFalse(icon(tile).sameAs(defaultIcon));
        assertTrue(icon(tile).sameAs(QSTileHelper.getQSTileBitmap(app, WeatherHelper.getSelectedWeatherId(app), 5,
                AppConstants.isUseMetricEnabled(app), AppConstants.isUnitMetricDistance(app), AppConstants.isUnitMetricPressure(app))));

        TileService2 tile2 = Robolectric.buildService(TileService2.class).create().get();
        tile2.onTileAdded();
        tile2.onTileRemoved();
        // getBoolean is given true as its default here, so a false result proves that
        // onTileRemoved wrote false rather than the key being missing.
        assertFalse(app.getSharedPreferences(AppConstants.SHARED_PREFERENCES_NAME, 0).getBoolean("is_quicktile2_enabled", true));
        tile2.onClick();
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainFragmentActivity.class.getName(), main.getComponent().getClassName());
        // The click starts the activity from a service context, and Android requires
        // FLAG_ACTIVITY_NEW_TASK for an activity started outside an activity.
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
