/*
 * Fetches weather through FetchWeatherTask from a local WeatherStandInServer, once for each
 * provider format. setUp reloads the shared city list, starts the server, and points the
 * weather.server property at it. fetch() sets the provider, builds the task with a callback, and
 * polls the main looper until either the weather or an error arrives. assertFilled then checks the
 * parsed result and that it was saved. Other tests make providers fail on the server to check the
 * fallback, or edit a raw feed before parsing it.
 */
package com.ixvadex.weatherlibrary.weatherapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;


import app.weather.DarkSkyWeatherFiller;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixvadex.weatherlibrary.weatherapi.WorldWeatherOnline.GeoHashEncoder;

import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import weatherserver.WeatherStandInServer;

/**
 * Fetches through FetchWeatherTask from the stand-in server, one test per provider format.
 */
@RunWith(RobolectricTestRunner.class)
public class FetchWeatherTaskTest {

    private Context context;
    private WeatherStandInServer server;
    /**
     * Written by onJsonReceived and checked in fetch(). JUnit creates a new instance for each
     * test, so it starts out null.
     */
    private String error;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // Reloads the shared list of saved cities before any fetch.
        SingletonGeoCellWeather.getInstance().reLoadArrayListGeoCellWeather(context, false);
        server = WeatherStandInServer.start(0);
        System.setProperty("weather.server", server.getBaseUrl());
    }

    @After
    public void tearDown() {
        // Clears the property so that no later test sends requests to this server after it has
        // stopped.
        System.clearProperty("weather.server");
        server.stop();
    }

    private GeoCellWeather place(String id) {
        return place(id, "Istanbul", 41.01, 28.97);
    }

    private GeoCellWeather place(String id, String name, double latitude, double longitude) {
        GeoCellWeather place = new GeoCellWeather();
        place.setGeoCellId(id);
        place.setLatitude(latitude);
        place.setLongitude(longitude);
        // The geocell is derived from the same coordinates that are stored on the place.
        place.setGeoCell(GeoHashEncoder.encode(latitude, longitude));
        place.setLocationName(name);
        // Maps the place to id -1, the mapping that is not tied to a widget.
        WeatherHelper.addListAppWidgetId(place, -1);
        return place;
    }

    private GeoCellWeather fetch(int providerId, GeoCellWeather place) throws InterruptedException {
        Constants.setWeatherProviderIdActivity(context, providerId);
        // A one-element array, because the anonymous callback cannot assign a local variable.
        final GeoCellWeather[] received = new GeoCellWeather[1];
        // The test only constructs the task and expects the callback to run, so the constructor
        // alone must start the fetch.
        new FetchWeatherTask(context, new WeatherCallback() {
            public void onWeatherReceived(GeoCellWeather weatherResult) {
                received[0] = weatherResult;
            }

            public void onJsonReceived(String wholeJsonWeather) {
                error = wholeJsonWeather;
            }
        }, place, "1", false);
        // Polls at most 400 times with a 25 ms sleep, about 10 seconds. Each idle runs the main
        // looper so that callbacks posted to it can fire.
        for (int i = 0; i < 400 && received[0] == null && error == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNull(error);
        return received[0];
    }

    private GeoCellWeather assertFilled(int providerId, int parsedAs) throws InterruptedException {
        GeoCellWeather weather = fetch(providerId, place("cell" + providerId));
        // The parser used can differ from the provider that was asked. Provider 4, for example, is
        // parsed as provider 2.
        assertEquals(parsedAs, weather.getWeatherProviderId());
        assertFalse(weather.isDownWeatherProviderForMain());
        assertNotNull(weather.getCurrent().getCondition());
        assertTrue(weather.getDays().length >= 5);
        Hourly[] today = weather.getDays()[0].getHourly24();
        // The last hourly entry of today must be filled, not only the first.
        assertNotNull(today[today.length - 1].getTemperatureC());
        assertNotNull(WeatherHelper.loadGeoCellWeather(context, "cell" + providerId));
        return weather;
    }

    @Test
    public void worldWeatherOnline() throws Exception {
        assertFilled(1, 1);
    }

    @Test
    public void darkSkyFillsEveryDayThatTheFeedCovers() throws Exception {
        GeoCellWeather weather = assertFilled(2, 2);
        assertFalse(weather.getMinutely().isEmpty());
        // Day 1 must hold at least 25 hourly entries, with index 24 filled.
        assertNotNull(weather.getDays()[1].getHourly24()[24]);
        // Day names come from the days' epoch seconds: five days, five weekdays.
        Set<Object> dayNames = new HashSet<>();
        for (Day day : weather.getDays()) {
            // dayName is private, so it is read through reflection. The set keeps distinct names
            // only, so 5 means no two days share a name.
            dayNames.add(ReflectionHelpers.getField(day, "dayName"));
        }
        assertEquals(5, dayNames.size());
    }

    @Test
    public void darkSkyReadsACalmHourWithoutWindBearing() throws Exception {
        // Fetches provider 2's raw JSON, removes windBearing from the current conditions, and
        // parses it directly. The missing bearing must come out as "N".
        JsonObject feed = JsonParser.parseString(new WeatherJsonToObject()
                .getJsonStringFromUrl(2, "41.01", "28.97", "1", false, false)).getAsJsonObject();
        feed.getAsJsonObject("currently").remove("windBearing");
        GeoCellWeather weather = DarkSkyWeatherFiller.fillWeather(context, place("calm"), feed.toString());
        assertEquals("N", weather.getCurrent().getWindDir());
    }

    @Test
    public void providerFourIsParsedAsDarkSky() throws Exception {
        assertFilled(4, 2);
    }

    @Test
    public void wunderGroundReadsItsSnakeCaseKeys() throws Exception {
        assertFilled(3, 3);
        // "+0100" is one hour, as "+0200" is two.
        assertEquals("1", fetch(3, place("berlin", "Berlin", 52.52, 13.40)).getTimeZoneOffset());
    }

    @Test
    public void aeris() throws Exception {
        assertFilled(6, 6);
    }

    @Test
    public void accuWeatherReadsItsCapitalisedKeys() throws Exception {
        assertFilled(8, 8);
    }

    @Test
    public void aFailedProviderFallsBackToWorldWeatherOnline() throws Exception {
        server.failProvider(2);
        // The failed provider 2 falls back to provider 1, and the result is flagged as coming from
        // a fallback.
        GeoCellWeather weather = fetch(2, place("fallback"));
        assertEquals(1, weather.getWeatherProviderId());
        assertTrue(weather.isDownWeatherProviderForMain());
    }

    @Test
    public void whenEveryProviderFailsTheRefreshStaysRequested() throws Exception {
        server.failProvider(1);
        server.failProvider(2);
        GeoCellWeather place = place("down");
        // With both providers failing, the manual refresh flag must stay set and no days may be
        // filled.
        place.setRefreshRequestedManually(true);
        fetch(1, place);
        assertTrue(place.isRefreshRequestedManually());
        assertNull(place.getDays());
    }

}
