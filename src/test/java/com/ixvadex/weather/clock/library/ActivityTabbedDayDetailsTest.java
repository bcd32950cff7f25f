/*
 * Adds Rome through the local weather server and opens the day-details screen for day index 1. The
 * tests read the Details, Graph and Hourly fragments directly from the activity. The reflection
 * helper field reaches private state, namely a StyleTextImageView's text, a chart's renderer and
 * an adapter's bitmap cache, because those values are not exposed. The last test builds the
 * hour-slice adapter on its own for day 0 to check that a row rendered again after a cache
 * eviction matches the first rendering.
 */
package com.ixvadex.weather.clock.library;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.LruCache;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.ixvadex.weather.nature.R;
import com.ixvadex.weatherlibrary.weatherapi.GeoCellWeather;
import com.ixvadex.weatherlibrary.weatherapi.Hourly;
import com.ixvadex.widgetdesigncommonlibrary.StyleTextImageView;

import java.lang.reflect.Field;

import chartrenderer.ChartRenderer;
import org.achartengine.GraphicalView;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import se.emilsjolander.stickylistheaders.ExpandableStickyListHeadersListView;
import se.emilsjolander.stickylistheaders.WrapperView;
import testsupport.TestCities;
import weatherserver.WeatherStandInServer;

/** The day-details screen for a saved city's second day: its Details, Graph and Hourly tabs. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ActivityTabbedDayDetailsTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private WeatherStandInServer server;
    private GeoCellWeather weather;

    @Before
    public void setUp() throws Exception {
        server = TestCities.startServer(context);
        weather = TestCities.addCity(context, "Rome", 41.903, 12.496);
    }

    @After
    public void tearDown() {
        TestCities.stop(server);
    }

    private ActivityController<ActivityTabbedDayDetails> open() {
        // A day_id of 1 selects the second entry of getDays(), the same index the assertions read
        // from the stored weather.
        Intent intent = new Intent(context, ActivityTabbedDayDetails.class).putExtra("day_id", 1);
        ActivityController<ActivityTabbedDayDetails> controller =
                Robolectric.buildActivity(ActivityTabbedDayDetails.class, intent).setup();
        // The 3 s idle covers the fetch and the background drawing the tabs wait for.
        TestCities.idle(3000);
        return controller;
    }

    private static Object field(Object owner, Class<?> type, String name) throws Exception {
        // getDeclaredField finds the field only on the exact class given, not on its superclasses,
        // which is why each call names the class that declares the field.
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    private static Bitmap image(View view) {
        return ((BitmapDrawable) ((ImageView) view.findViewById(R.id.imageViewForZip)).getDrawable()).getBitmap();
    }

    @Test
    public void detailsTabDrawsTheDayAndRunsTheSunOnEveryOpening() throws Exception {
        // Opening twice, with a full destroy in between, checks that the second opening draws the
        // sun and text again rather than relying on state left by the first.
        for (int opening = 0; opening < 2; opening++) {
            ActivityController<ActivityTabbedDayDetails> controller = open();
            View page = controller.get().dayDetailsFragment.getView();
            // The sunrise time is shown with " am" appended to the stored value and kept in the
            // view's private text field.
            assertEquals(weather.getDays()[1].getSunrise() + " am",
                    field(page.findViewById(R.id.textViewSunrise), StyleTextImageView.class, "text"));
            assertNotNull(((ImageView) page.findViewById(R.id.imageViewDailyConditions)).getDrawable());
            assertNotNull(((ImageView) page.findViewById(R.id.imageViewMini9)).getDrawable());
            assertNotNull("sun drawn", ((ImageView) page.findViewById(R.id.imageViewSunriseSunsetAnimation)).getDrawable());
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void graphTemperatureChartSpansTheDaysMinimumToMaximum() throws Exception {
        ActivityController<ActivityTabbedDayDetails> controller = open();
        // A pause and resume rebuilds the graph tab, and the box must still hold one chart
        // afterwards, not one per resume.
        controller.pause().resume();
        TestCities.idle(1000);
        boolean celsius = AppConstants.isUseMetricEnabled(context);
        int min = Integer.MAX_VALUE;
        int max = Integer.MIN_VALUE;
        // Index 0 of getHourly24 is skipped and hours 1 to 24 are read, the range the chart is
        // expected to span.
        for (int hour = 1; hour <= 24; hour++) {
            Hourly hourly = weather.getDays()[1].getHourly24()[hour];
            // The value is parsed as a double and truncated toward zero by the int cast, so "-2.7"
            // counts as -2, matching whole-degree axis bounds.
            int t = (int) Double.parseDouble(celsius ? hourly.getTemperatureC() : hourly.getTemperatureF());
            min = Math.min(min, t);
            max = Math.max(max, t);
        }
        ViewGroup box = controller.get().dayGraphFragment.getView().findViewById(R.id.linearLayoutForChartTemperature);
        assertEquals("one chart after a second resume", 1, box.getChildCount());
        ChartRenderer chart = (ChartRenderer) field(box.getChildAt(0), GraphicalView.class, "renderer");
        // This guards against a flat day, where min equal to max would let the bounds checks pass
        // without showing a real range.
        assertTrue(min < max);
        assertEquals(min, chart.yAxisMin, 0);
        assertEquals(max, chart.yAxisMax, 0);
    }

    @Test
    public void hourlyTabListsTheDaysHoursAndHeaderTapExpandsItsRow() {
        ActivityTabbedDayDetails activity = open().get();
        activity.findViewById(R.id.imageButtonTabList).performClick();
        TestCities.idle(1000);
        ExpandableStickyListHeadersListView list = activity.hourlyDetailsFragment.listView;
        assertEquals(24, activity.hourlyDetailsFragment.adapter.getCount());
        // The child at index 1 of the wrapped list is the second hour's row, whose header and item
        // the sticky-header list keep apart.
        WrapperView row = (WrapperView) ((ViewGroup) list.getWrappedList()).getChildAt(1);
        Bitmap loading = image(row.getItem());
        // The item starts hidden under a collapsed header and shows a placeholder bitmap that is
        // kept for comparison.
        assertEquals(View.GONE, row.getItem().getVisibility());

        row.getHeader().performClick();
        TestCities.idle(1000);
        assertFalse(list.isHeaderCollapsed(1));
        assertEquals(View.VISIBLE, row.getItem().getVisibility());
        // Expanding must swap in a different bitmap object, the rendered hour, in place of the
        // placeholder.
        assertNotSame(loading, image(row.getItem()));
    }

    /** The day list's adapter (AdapterListViewHourSlicesForDayDetailsZip) after its cache dropped today's rows. */
    @Test
    public void todaysHourRowKeepsItsHourAfterAnEviction() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The last argument 0 picks today, and a plain Activity hosts the adapter so that no
        // day-details screen is involved.
        AdapterListViewHourSlicesForDayDetailsZip adapter = new AdapterListViewHourSlicesForDayDetailsZip(activity, weather, 0);
        TestCities.idle(2000);
        ListView parent = new ListView(activity);
        Bitmap rendered = image(adapter.getView(0, null, parent));
        ((LruCache<?, ?>) field(adapter, AdapterListViewHourSlicesForDayDetailsZip.class, "bitmapCache")).evictAll();
        Bitmap again = image(adapter.getView(0, null, parent));
        // After evictAll the row is rendered again into a new bitmap, which must have the same
        // pixels, so the hour is not lost with the cache entry.
        assertNotSame(rendered, again);
        assertTrue(rendered.sameAs(again));
    }
}
