/*
 * Shared Robolectric setup. startServer reloads the singleton city list, starts a
 * WeatherStandInServer and publishes its base URL in the weather.server property, and stop undoes
 * both. idle alternates real sleeps, which let background threads run, with advancing the paused
 * main looper by the same step. settle builds on idle to wait out shared background work. addCity
 * ties a city to a new id, fetches its weather, then saves and selects the result.
 */
package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Looper;

import com.ixvadex.geocoderlibrary.pojo.GeoCoderPoint;
import com.ixvadex.weatherlibrary.weatherapi.FetchWeatherTask;
import com.ixvadex.weatherlibrary.weatherapi.GeoCellWeather;
import com.ixvadex.weatherlibrary.weatherapi.SingletonGeoCellWeather;
import com.ixvadex.weatherlibrary.weatherapi.WeatherCallback;
import com.ixvadex.weatherlibrary.weatherapi.WeatherHelper;

import java.io.IOException;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.util.ReflectionHelpers;

import weatherserver.WeatherStandInServer;

/**
 * Setup shared by the app's tests: the stand-in weather server, and cities saved the way the
 * search screen saves them.
 */
public final class TestCities {

    private TestCities() {
    }

    /**
     * Starts the stand-in server and points the app at it. Frames run only as far as idle(...)
     * moves the clock, so endless view animations (the clock's second hand) can't hang a test.
     */
    public static WeatherStandInServer startServer(Context context) throws IOException {
        // Settling first lets work left by the previous test finish before the shared city list is
        // reloaded, so that work cannot write into the fresh list.
        settle();
        ShadowChoreographer.setPaused(true);
        SingletonGeoCellWeather.getInstance().reLoadArrayListGeoCellWeather(context, false);
        WeatherStandInServer server = WeatherStandInServer.start(0);
        System.setProperty("weather.server", server.getBaseUrl());
        return server;
    }

    /** Lets the last test's background work end, then stops the server. */
    public static void stop(WeatherStandInServer server) {
        // Settling before the stop lets fetches still in flight reach a running server.
        settle();
        server.stop();
        System.clearProperty("weather.server");
    }

    /**
     * Waits for the background work screens start (city list loads, weather fetches, notification
     * redraws): it writes statics that tests share (the city list, the fetch queue, the posted
     * notification).
     */
    public static void settle() {
        idle(300);
        // The private static map is read by reflection, so renaming that field in FetchWeatherTask
        // breaks this only at run time, not at compile time.
        Map<?, ?> fetchQueue = ReflectionHelpers.getStaticField(FetchWeatherTask.class, "concurrentSkipListMapWeatherTask");
        // A fetch left running blocks later ones.
        for (int i = 0; i < 200 && (!fetchQueue.isEmpty()
                || (Boolean) ReflectionHelpers.getStaticField(FetchWeatherTask.class, "isWeatherTaskInProcess")); i++) {
            // The map is the live object, while the Boolean flag is read again each round. After
            // 200 rounds of 50 ms, about 10 s, settle gives up without failing.
            idle(50);
        }
        // Then the tasks already queued on the serial AsyncTask executor (notification redraws).
        CountDownLatch serialIdle = new CountDownLatch(1);
        // The serial executor runs tasks one at a time in submission order, so this countDown runs
        // only after every task queued before it.
        AsyncTask.SERIAL_EXECUTOR.execute(serialIdle::countDown);
        for (int i = 0; i < 200 && serialIdle.getCount() > 0; i++) {
            idle(50);
        }
    }

    /** Lets background tasks finish and runs the main looper for about that long. */
    public static void idle(long millis) {
        // Time is rounded up to 50 ms steps: idle(120) takes three steps, 150 ms in all, and
        // idle(0) or any negative value does nothing.
        for (long waited = 0; waited < millis; waited += 50) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /**
     * Adds a city under the next free negative id, fetches its weather from the stand-in server,
     * saves it and selects it, as ActivitySearch and its weather listener do.
     */
    public static GeoCellWeather addCity(Context context, String name, double latitude, double longitude) {
        GeoCoderPoint point = new GeoCoderPoint(latitude, longitude);
        point.setLocationName(name);
        GeoCellWeather city = com.ixvadex.weather.clock.library.WeatherHelper.toGeoCellWeather(point);
        int id = com.ixvadex.weather.clock.library.WeatherHelper.getFirstIndex(context);
        WeatherHelper.addListAppWidgetId(city, id);
        WeatherHelper.saveGeoCellIdForAppWidgetId(context, id, city.getGeoCellId());
        // A one-element array lets the anonymous callback store the result, because it can capture
        // only effectively final locals.
        final GeoCellWeather[] received = new GeoCellWeather[1];
        new FetchWeatherTask(context, new WeatherCallback() {
            public void onWeatherReceived(GeoCellWeather weatherResult) {
                received[0] = weatherResult;
            }

            public void onJsonReceived(String wholeJsonWeather) {
                // Only a parsed result is expected, so a raw JSON callback fails the test.
                throw new AssertionError(wholeJsonWeather);
            }
        }, city, "1", false);
        for (int i = 0; i < 200 && received[0] == null; i++) {
            idle(50);
        }
        // The fetched object, not city, is the one saved and returned.
        WeatherHelper.saveGeoCellWeatherToPrefs(context, received[0]);
        com.ixvadex.weather.clock.library.WeatherHelper.setSelectedWeatherId(context, id);
        return received[0];
    }
}
