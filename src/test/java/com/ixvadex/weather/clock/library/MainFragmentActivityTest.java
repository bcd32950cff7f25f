/*
 * Starts the main activity as the launcher would and checks the screen in five situations: no
 * saved city, one saved city, a city under provider id 6, a first start with a known device
 * location, and a manual refresh. Each test starts the weather server. start runs the full
 * activity setup and then idles before returning. assertStarts clicks a button and compares the
 * class of the next started activity. Views, the pager and fragments are reached through activity
 * fields such as viewPager, cityListFragment and bigIconFragment.
 */
package com.ixvadex.weather.clock.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixvadex.weather.nature.R;
import com.ixvadex.weatherlibrary.weatherapi.Constants;
import com.ixvadex.weatherlibrary.weatherapi.GeoCellWeather;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import se.emilsjolander.stickylistheaders.WrapperView;

import testsupport.TestCities;
import weatherserver.WeatherStandInServer;

/**
 * The main screen as the launcher starts it: the empty view, the pager with the city's pages, and
 * the refresh button.
 */
@RunWith(RobolectricTestRunner.class)
public class MainFragmentActivityTest {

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

    private MainFragmentActivity start(ActivityController<MainFragmentActivity> controller) {
        MainFragmentActivity activity = controller.setup().get();
        // Views are checked only after this wait, so content that loads after setup returns is
        // already in place.
        TestCities.idle(2000);
        return activity;
    }

    private static void assertStarts(MainFragmentActivity activity, View button, Class<?> started) {
        button.performClick();
        // getNextStartedActivity consumes one queued intent, so consecutive assertStarts calls
        // each check only their own click.
        assertEquals(started.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutCityShowsEmptyViewAndButtonsOpenSearchAndSettings() {
        // With location mode off, the first start has no device location to add, unlike
        // firstStartWithLocation, so the screen stays on its empty view.
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_OFF);
        ActivityController<MainFragmentActivity> controller = Robolectric.buildActivity(MainFragmentActivity.class);
        MainFragmentActivity activity = start(controller);
        assertTrue(app instanceof ApplicationMain);
        // inForeground is true after setup and becomes false after pause and stop below.
        assertTrue(ApplicationMain.inForeground);

        assertEquals(View.GONE, activity.findViewById(R.id.scrollViewMainContainer).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.emptyView).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linearLayoutEmptyViewAddLocation).getVisibility());
        ImageView addButton = activity.findViewById(R.id.imageviewAddButtonContainerInEmptyView);
        assertNotNull(addButton.getDrawable());
        assertStarts(activity, addButton, ActivitySearch.class);
        assertStarts(activity, activity.findViewById(R.id.imageViewSearchButtonContainer), ActivitySearch.class);
        assertStarts(activity, activity.findViewById(R.id.imageViewMenuButtonContainer), ActivitySettings.class);

        controller.pause().stop();
        assertFalse(ApplicationMain.inForeground);
    }

    @Test
    public void withCityThePagerShowsTheCityListTheBigIconPageAndTheDays() {
        TestCities.addCity(app, "Paris", 48.85, 2.35);
        MainFragmentActivity activity = start(Robolectric.buildActivity(MainFragmentActivity.class));

        assertEquals(View.VISIBLE, activity.findViewById(R.id.scrollViewMainContainer).getVisibility());
        // One saved city gives four pager pages and one row in the city list.
        assertEquals(4, activity.viewPager.getAdapter().getCount());
        assertEquals(1, activity.cityListFragment.listView.getAdapter().getCount());
        View page = activity.bigIconFragment.getView();
        // The "android:switcher:" tag prefix is the one a pager adapter gives the fragments it
        // adds, so the big-icon fragment must come from the pager.
        assertTrue(activity.bigIconFragment.getTag().startsWith("android:switcher:"));
        assertNotNull(((ImageView) page.findViewById(R.id.imageViewCurrentCondition)).getDrawable());
        assertNotNull(((ImageView) page.findViewById(R.id.imageViewMini9)).getDrawable());
        // The hourly strip must hold exactly 24 children.
        assertEquals(24, ((LinearLayout) page.findViewById(R.id.linearLayout24HoursHorizontal)).getChildCount());

        // Passing false moves to page 1 without animation; for this provider, root_frame then
        // holds a Fragment4DayZip.
        activity.viewPager.setCurrentItem(1, false);
        TestCities.idle(500);
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.root_frame) instanceof Fragment4DayZip);
    }

    @Test
    public void anAerisCityShowsTheTenDayListAndAHeaderTapExpandsItsDay() {
        // Provider id 6 is set before the city is added, and page 1 then holds a Fragment10DayZip
        // instead of the 4-day fragment.
        Constants.setWeatherProviderIdActivity(app, 6);
        TestCities.addCity(app, "Paris", 48.85, 2.35);
        MainFragmentActivity activity = start(Robolectric.buildActivity(MainFragmentActivity.class));
        activity.viewPager.setCurrentItem(1, false);
        TestCities.idle(1000);
        Fragment10DayZip days = (Fragment10DayZip) activity.getFragmentManager().findFragmentById(R.id.root_frame);
        assertEquals(7, days.adapter.getCount());

        // Child 1 of the wrapped list is a WrapperView that pairs a header with its day item. The
        // item starts hidden, and a header click must both un-collapse header 1 and make the item
        // visible.
        WrapperView day = (WrapperView) days.listView.getWrappedList().getChildAt(1);
        assertEquals(View.GONE, day.getItem().getVisibility());
        day.getHeader().performClick();
        TestCities.idle(200);
        assertFalse(days.listView.isHeaderCollapsed(1));
        assertEquals(View.VISIBLE, day.getItem().getVisibility());
    }

    @Test
    public void firstStartWithLocationAddsMyLocationAndShowsItsPagesOnReturn() {
        // Granting fine location and seeding a last known GPS fix at Paris coordinates with the
        // current time lets the first start add a city whose geo cell id is "mylocation".
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(48.85);
        location.setLongitude(2.35);
        location.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        ActivityController<MainFragmentActivity> controller = Robolectric.buildActivity(MainFragmentActivity.class);
        MainFragmentActivity activity = start(controller);
        // On this first start the activity launches ActivityProvider.
        assertEquals(ActivityProvider.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        TestCities.idle(3000); // the pager hint runs after the weather arrives
        // Pausing and resuming stands for coming back from ActivityProvider; after it, the empty
        // view must be gone and the list must hold the one location city.
        controller.pause().resume();
        TestCities.idle(2000);
        assertEquals(View.GONE, activity.findViewById(R.id.emptyView).getVisibility());
        assertEquals("mylocation", activity.currentWeather.getGeoCellId());
        assertEquals(1, activity.cityListFragment.listView.getAdapter().getCount());
    }

    @Test
    public void refreshButtonStoresANewFetchAndRedraws() {
        TestCities.addCity(app, "Paris", 48.85, 2.35);
        MainFragmentActivity activity = start(Robolectric.buildActivity(MainFragmentActivity.class));
        int id = WeatherHelper.getSelectedWeatherId(app);
        GeoCellWeather stored = com.ixvadex.weatherlibrary.weatherapi.WeatherHelper.getCachedWeatherByAppWidgetId(app, id);
        // A fetch time of 1 marks the cached weather as very old, so a stored fetch time within
        // the last 60000 ms after the refresh shows a new fetch was saved.
        stored.setFetchTime(1);
        com.ixvadex.weatherlibrary.weatherapi.WeatherHelper.saveGeoCellWeatherToPrefs(app, stored);
        // The drawable is captured before the click; assertNotSame then shows that a new drawable
        // object was set, not that the picture differs.
        Drawable before = ((ImageView) activity.bigIconFragment.getView().findViewById(R.id.imageViewCurrentCondition)).getDrawable();

        activity.findViewById(R.id.imageViewRefreshButtonContainer).performClick();
        TestCities.idle(3000);

        long fetchTime = com.ixvadex.weatherlibrary.weatherapi.WeatherHelper.getCachedWeatherByAppWidgetId(app, id).getFetchTime();
        assertTrue(fetchTime > System.currentTimeMillis() - 60000);
        assertNotSame(before, ((ImageView) activity.bigIconFragment.getView().findViewById(R.id.imageViewCurrentCondition)).getDrawable());
    }
}
