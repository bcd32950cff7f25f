/*
 * Checks that the selected saved city's weather reaches the Unity scene as messages logged in
 * UnityPlayer.sentMessages, each an array of object name, method name and argument. Each test
 * starts the weather server through TestCities, creates the wallpaper service and empties the
 * message log, so assertions see only that test's messages. Teardown destroys the service and
 * stops the server. The sent helper reduces the log to the last argument for each object and
 * method pair, and most assertions compare against that map.
 */
package com.ixvadex.weather.clock.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.service.wallpaper.WallpaperService;

import com.ixvadex.weatherlibrary.weatherapi.GeoCellWeather;
import com.unity3d.player.UnityPlayer;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import testsupport.TestCities;
import weatherserver.WeatherStandInServer;

/** The live wallpaper's Unity scene gets the selected city's weather through the host. */
@RunWith(RobolectricTestRunner.class)
public class ActivityUnityAbstractTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private WeatherStandInServer server;
    private ServiceController<LiveWallpaperServiceWithUnity> wallpaper;

    @Before
    public void setUp() throws Exception {
        server = TestCities.startServer(context);
        wallpaper = Robolectric.buildService(LiveWallpaperServiceWithUnity.class).create();
        // The log is cleared after the service is created, so messages sent during creation never
        // count in a test's assertions.
        UnityPlayer.sentMessages.clear();
    }

    @After
    public void tearDown() {
        wallpaper.destroy();
        TestCities.stop(server);
    }

    /** The scene's last message per "object method". */
    static Map<String, String> sent() {
        // Later entries overwrite earlier ones under the same key, so if setWindSpeed was sent
        // with 2 and then 5, only 5 remains under "WindZone setWindSpeed".
        Map<String, String> last = new HashMap<>();
        for (String[] message : UnityPlayer.sentMessages)
            last.put(message[0] + " " + message[1], message[2]);
        return last;
    }

    @Test
    public void theSelectedCitysWeatherGoesToTheNamedSceneObjects() {
        // Oslo is added first and Cairo last, and the assertions expect Cairo's values, so the
        // test relies on the most recently added city being the one applied.
        TestCities.addCity(context, "Oslo", 59.91, 10.75);
        GeoCellWeather cairo = TestCities.addCity(context, "Cairo", 30.04, 31.24);

        ActivityUnityAbstract.applyConfiguredWeather(context);
        Map<String, String> sent = sent();
        assertEquals("", sent.get("Main Camera soundOff"));
        assertEquals("" + cairo.getLatitude(), sent.get("ConfigurationCanvas setLatitude"));
        // The camera gets a cloud name and the canvas gets that name's index in this list, so
        // "cloudy" on the camera must pair with "2" on the canvas; a name outside the list gives
        // -1.
        int clouds = Arrays.asList("clear", "partly_cloudy", "cloudy", "very_cloudy")
                .indexOf(sent.get("Main Camera changeClouds"));
        assertEquals("" + clouds, sent.get("ConfigurationCanvas changeClouds"));
        assertEquals(sent.get("Main Camera changePrecipType"), sent.get("CreepyCatAnimations changePrecipType"));
        // The cast applies to the parsed float before the integer division, so 12.7 km/h becomes
        // 12, then 12 / 5 = 2, then plus 1 gives an expected "3".
        int wind = (int) Float.parseFloat(cairo.getCurrent().getWindSpeedKm()) / 5 + 1;
        assertEquals("" + wind, sent.get("WindZone setWindSpeed"));
    }

    @Test
    public void aVisibleWallpaperEngineDrawsAFrameAndAHiddenOneDoesNot() {
        GeoCellWeather city = TestCities.addCity(context, "Oslo", 59.91, 10.75);
        // The engine comes straight from the service instance, and its visibility is driven by
        // calling onVisibilityChanged directly.
        WallpaperService.Engine engine = wallpaper.get().onCreateEngine();
        engine.onVisibilityChanged(true);
        TestCities.idle(100);
        assertEquals("" + city.getLatitude(), sent().get("ConfigurationCanvas setLatitude"));

        engine.onVisibilityChanged(false);
        // The log is cleared only after hiding, so what follows holds just what the refresh
        // triggers; an empty log then shows the hidden engine sent nothing.
        UnityPlayer.sentMessages.clear();
        LiveWallpaperServiceWithUnity.refresh();
        TestCities.idle(100);
        assertTrue(UnityPlayer.sentMessages.isEmpty());
    }

    @Test
    public void withoutCityOrWindOrPlayerTheSceneGetsOnlyWhatIsKnown() {
        ActivityUnityAbstract.applyConfiguredWeather(context);
        assertEquals(1, UnityPlayer.sentMessages.size());  // no saved city: only the sound

        GeoCellWeather city = TestCities.addCity(context, "Oslo", 59.91, 10.75);
        // The literal string "null" as wind speed must still yield "1", the same as 0 / 5 + 1
        // under the formula above.
        city.getCurrent().setWindSpeedKm("null");
        ActivityUnityAbstract.applyWeather(context, city);
        assertEquals("1", sent().get("WindZone setWindSpeed"));

        // the wallpaper and the Unity activity closed: no player, nothing is sent
        wallpaper.destroy();
        Robolectric.buildActivity(UnityPlayerActivity.class).setup().destroy();
        // The log is cleared after both closes, so only the apply call below is judged.
        UnityPlayer.sentMessages.clear();
        ActivityUnityAbstract.applyConfiguredWeather(context);
        assertTrue(UnityPlayer.sentMessages.isEmpty());
    }
}
