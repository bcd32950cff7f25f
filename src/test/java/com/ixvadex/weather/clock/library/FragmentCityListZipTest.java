/*
 * Drives the saved-city list on the search screen with three cities saved. Deleting the first row
 * must shift the remaining cities up, and a row tap must select a city and close the screen. Saved
 * cities are addressed by negative ids, -1 for the first slot and -2 for the second, and the
 * assertions read them back through both WeatherHelper classes.
 */
package com.ixvadex.weather.clock.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.ListView;

import com.ixvadex.weather.nature.R;
import com.ixvadex.weatherlibrary.weatherapi.GeoCellWeather;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.TestCities;
import weatherserver.WeatherStandInServer;

/** The saved-city list on the search screen: the delete icon and a tap on a row. */
@RunWith(RobolectricTestRunner.class)
public class FragmentCityListZipTest {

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

    @Test
    public void deleteShiftsTheCitiesUpAndATapSelectsOne() {
        TestCities.addCity(app, "Rome", 41.903, 12.496);
        TestCities.addCity(app, "Paris", 48.857, 2.352);
        TestCities.addCity(app, "Cairo", 30.044, 31.236);
        ActivitySearch search = Robolectric.buildActivity(ActivitySearch.class).setup().get();
        TestCities.idle(1000);
        ListView list = search.findViewById(R.id.listViewLocationList);

        // Row 0 holds Rome, the first city added; after its deletion Paris must sit at -1 and
        // Cairo at -2, the selection must be -1, and the adapter must hold two rows.
        list.getChildAt(0).findViewById(R.id.imageViewDeleteCurrentCity).performClick();
        TestCities.idle(1000);
        ArrayList<GeoCellWeather> cities = WeatherHelper.getArrayListGeoCellWeather(app, false);
        assertEquals(2, cities.size());
        assertEquals("Paris", com.ixvadex.weatherlibrary.weatherapi.WeatherHelper.loadWeatherByAppWidgetId(app, -1).getLocationName());
        assertEquals("Cairo", com.ixvadex.weatherlibrary.weatherapi.WeatherHelper.loadWeatherByAppWidgetId(app, -2).getLocationName());
        assertEquals(-1, WeatherHelper.getSelectedWeatherId(app));
        assertEquals(2, list.getAdapter().getCount());

        // After the shift, row 1 holds Cairo, so the tap must select id -2 and finish the search
        // activity.
        shadowOf(list).performItemClick(1);
        assertEquals(-2, WeatherHelper.getSelectedWeatherId(app));
        assertTrue(search.isFinishing());
    }
}
