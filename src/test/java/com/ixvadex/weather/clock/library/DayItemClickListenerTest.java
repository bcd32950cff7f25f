/*
 * Checks what tapping a day on the main screen does under different weather provider ids and ad
 * settings. Each test starts the weather server, adds Rome, and sets the provider id before
 * startMain builds the main activity. With provider 1, a day tile or the today button starts
 * ActivityTabbedDayDetails with a day_id extra. With provider 8, a tile shows a dialog instead.
 * The ad test toggles preference flags between clicks to see when a dialog appears.
 */
package com.ixvadex.weather.clock.library;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import com.ixvadex.weather.nature.R;
import com.ixvadex.weatherlibrary.weatherapi.Constants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import testsupport.TestCities;
import weatherserver.WeatherStandInServer;

/** Opening a day from the main screen: the 4-day tiles and the clock's "today" button. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DayItemClickListenerTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private WeatherStandInServer server;

    @Before
    public void setUp() throws Exception {
        server = TestCities.startServer(context);
        TestCities.addCity(context, "Rome", 41.903, 12.496);
    }

    @After
    public void tearDown() {
        TestCities.stop(server);
    }

    private Activity startMain() {
        Activity main = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
        // Started activities are cleared after the wait, so anything launched during startup is
        // dropped and getNextStartedActivity later returns only what a click started.
        TestCities.idle(3000);
        shadowOf(main).clearNextStartedActivities();
        return main;
    }

    @Test
    public void tileAndTodayButtonOpenDayDetails() {
        // The provider the city's weather was fetched with (TestCities), so a refresh keeps its shape.
        Constants.setWeatherProviderIdActivity(context, 1);
        Activity main = startMain();

        main.findViewById(R.id.imageViewDay1Condition).performClick();
        Intent day = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityTabbedDayDetails.class.getName(), day.getComponent().getClassName());
        // The first tile maps to day_id 1 and the today button to 0; -1 is only the default
        // returned when the extra is missing.
        assertEquals(1, day.getIntExtra("day_id", -1));

        main.findViewById(R.id.imageButtonTodayInformation).performClick();
        Intent today = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityTabbedDayDetails.class.getName(), today.getComponent().getClassName());
        assertEquals(0, today.getIntExtra("day_id", -1));
    }

    @Test
    public void theDayDetailsAdShowsItsPlaceholderUnlessProIsOwned() {
        Constants.setWeatherProviderIdActivity(context, 1);
        Activity main = startMain();
        // Both flags are written with commit after the screen is up, so they are stored
        // synchronously before the click reads them; with pro owned, no dialog appears even though
        // full day-details ads are on.
        context.getSharedPreferences(AppConstants.SHARED_PREFERENCES_NAME, 0).edit()
                .putBoolean("isActiveFullAdsDayDetails", true).putBoolean("is_pro_purchased", true).commit();
        main.findViewById(R.id.imageViewDay1Condition).performClick();
        assertNull(ShadowDialog.getLatestDialog());

        context.getSharedPreferences(AppConstants.SHARED_PREFERENCES_NAME, 0).edit()
                .putBoolean("is_pro_purchased", false).commit();
        main.findViewById(R.id.imageViewDay1Condition).performClick();
        // Only the pro flag changes here, with the ads flag still true, and that alone is enough
        // for the same click to show a dialog.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void providerEightShowsTheDayDialog() {
        Constants.setWeatherProviderIdActivity(context, 8);
        Activity main = startMain();

        main.findViewById(R.id.imageViewDay2Condition).performClick();
        // Provider 8 starts no activity; the dialog must be showing with a drawable in its image
        // view, and its yes button must close it.
        assertNull(shadowOf(main).getNextStartedActivity());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(((ImageView) dialog.findViewById(R.id.imageViewForWidgetZip)).getDrawable());
        dialog.findViewById(R.id.styleTextImageButtonYes).performClick();
        assertFalse(dialog.isShowing());
    }
}
