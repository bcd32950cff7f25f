/*
 * Drives the city search screen against the local weather server in three ways: typed search, a
 * picked autocomplete prediction, and the my-location button. Each path must end with the screen
 * finishing with RESULT_OK and the selected weather id pointing at a cached city with the expected
 * name or coordinates. Two tests swap in a Geocoder shadow whose name lookup always throws, so any
 * matches they see do not come from getFromLocationName. Every step idles the main looper for a
 * fixed time so that background fetches can post their results.
 */
package com.ixvadex.weather.clock.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.inputmethod.CompletionInfo;

import com.ixvadex.weather.nature.R;
import com.ixvadex.weatherlibrary.weatherapi.GeoCellWeather;

import java.io.IOException;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import testsupport.TestCities;
import weatherserver.WeatherStandInServer;

/** The search screen: typed search, autocomplete and my location, each adding and selecting a city. */
@RunWith(RobolectricTestRunner.class)
public class ActivitySearchTest {

    /** A device without a geocoder service (Robolectric's never answers a name search on SDK 35). */
    @Implements(Geocoder.class)
    public static class ShadowNoGeocoderService {
        @Implementation
        protected List<Address> getFromLocationName(String name, int max) throws IOException {
            // Every name lookup fails in the same way a device without the service reports it.
            throw new IOException("Service not Available");
        }
    }

    private Application app;
    private WeatherStandInServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = TestCities.startServer(app);
    }

    @After
    public void tearDown() {
        TestCities.stop(server);
    }

    private ActivitySearch open(Intent intent) {
        // The intent may be null when the screen is opened directly rather than from the main
        // screen. The 500 ms idle lets start-up tasks post before the test types anything.
        ActivitySearch search = Robolectric.buildActivity(ActivitySearch.class, intent).setup().get();
        TestCities.idle(500);
        return search;
    }

    private static void search(ActivitySearch search, String text) {
        search.searchTextView.setText(text);
        // The text is set first and then the button is clicked; the 1 s idle gives the search task
        // time to finish and to show a result, a choice or nothing.
        search.findViewById(R.id.buttonSearch).performClick();
        TestCities.idle(1000);
    }

    /** Waits for the weather fetch; returns the city the search screen selected when it closed. */
    private GeoCellWeather selectedOnFinish(ActivitySearch search) {
        // Polls up to 100 times at 100 ms, about 10 s in all, and stops as soon as the screen is
        // finishing; a slower fetch falls through to the result-code assertion and fails there.
        for (int i = 0; i < 100 && !search.isFinishing(); i++) {
            TestCities.idle(100);
        }
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        // This WeatherHelper is the weather library's class, spelled out in full because the same
        // simple name in this package refers to the app's helper that supplies the selected id.
        return com.ixvadex.weatherlibrary.weatherapi.WeatherHelper.getCachedWeatherByAppWidgetId(app,
                WeatherHelper.getSelectedWeatherId(app));
    }

    @Test
    @Config(shadows = ShadowNoGeocoderService.class)
    public void typedSearchFromTheMainScreenAddsAndSelectsTheCity() {
        // Rome is stored beforehand, so after Berlin is added the city list must hold exactly two
        // entries.
        TestCities.addCity(app, "Rome", 41.903, 12.496);
        MainFragmentActivity main = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
        TestCities.idle(2000);
        main.findViewById(R.id.imageViewSearchButtonContainer).performClick();
        // The captured intent both opens the search screen and later serves as the key for
        // delivering its result back to the main screen.
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        ActivitySearch search = open(intent);

        search(search, "");
        // An empty query must start no lookup at all, so findGeoCellTask stays null.
        assertNull(search.findGeoCellTask);
        search(search, "Atlantis");
        // A name with no match must leave the screen open instead of finishing with a result.
        assertFalse(search.isFinishing());
        search(search, "Berlin");
        GeoCellWeather city = selectedOnFinish(search);
        assertEquals("Berlin", city.getLocationName());
        assertNotNull(city.getCurrent());
        assertEquals(2, WeatherHelper.getArrayListGeoCellWeather(app, false).size());

        // The search screen's result intent is handed back to the main screen by hand, and the
        // main screen must then show Berlin as its current weather.
        shadowOf(main).receiveResult(intent, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        assertEquals("Berlin", main.currentWeather.getLocationName());
    }

    @Test
    @Config(shadows = ShadowNoGeocoderService.class)
    public void severalMatchesOpenTheChoiceAndThePickedOneIsAdded() {
        ActivitySearch search = open(null);
        search(search, "London");
        AlertDialog choice = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // "London" yields two matches, so a list dialog appears instead of an immediate pick, and
        // no progress dialog may still be showing over it.
        assertEquals(2, choice.getListView().getCount());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog instanceof ProgressDialog && dialog.isShowing());
        }
        shadowOf(choice).clickOnItem(1);
        // Item 1 is the second match, the one at latitude 42.984 (within 0.001), which shows that
        // the picked entry is the one added rather than the first.
        assertEquals(42.984, selectedOnFinish(search).getLatitude(), 0.001);
    }

    @Test
    public void pickedPredictionIsAdded() {
        ActivitySearch search = open(null);
        // Three typed letters are enough to ask for predictions; the idles let the suggestions
        // load and the drop-down show.
        search.searchTextView.setText("Tok");
        TestCities.idle(1000);
        search.searchTextView.showDropDown();
        TestCities.idle(300);
        // Committing the completion at position 0 picks the first prediction, which must be Tokyo.
        search.searchTextView.onCommitCompletion(new CompletionInfo(0, 0, null));
        assertEquals("Tokyo", selectedOnFinish(search).getLocationName());
    }

    @Test
    public void myLocationAddsTheDeviceCity() {
        // Fine location permission and an enabled network provider with a fresh last known fix at
        // 48.2, 16.37 give the screen a device position without any real location updates.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(48.2);
        location.setLongitude(16.37);
        location.setTime(System.currentTimeMillis());
        shadowOf(locationManager).setLocationEnabled(true);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(locationManager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, location);
        ActivitySearch search = open(null);
        View add = search.findViewById(R.id.imageButtonAddMyLocationCity);
        // The add button appears only once the location has been resolved, so the test polls up to
        // 50 times at 100 ms before clicking it.
        for (int i = 0; i < 50 && add.getVisibility() != View.VISIBLE; i++) {
            TestCities.idle(100);
        }

        add.performClick();
        GeoCellWeather city = selectedOnFinish(search);
        assertEquals("Vienna", city.getLocationName());
        // A city added from the device position must carry the use-my-location flag, not only the
        // resolved name.
        assertTrue(city.isUseMyLocationEnabled());
    }
}
