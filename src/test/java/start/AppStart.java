/*
 * Starts the app under Robolectric and saves a screenshot of the first screen. It starts a
 * WeatherStandInServer and points the weather.server property at it. It then resolves either the
 * launcher activity or the class named by start.activity, and builds that activity. After letting
 * the looper run for a while, it draws the decor view into a bitmap and writes it as a PNG.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

import weatherserver.WeatherStandInServer;

/**
 * Starts the program with Robolectric as its host: starts the stand-in weather server, launches
 * the manifest's launcher activity (or the activity named by -Dstart.activity), and saves a
 * screenshot of its window to target/start.png. Run: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        // Frames run only as far as the host moves its clock, so the clock's endless second-hand
        // animation doesn't keep the host busy forever.
        ShadowChoreographer.setPaused(true);
        WeatherStandInServer server = WeatherStandInServer.start(0);
        System.setProperty("weather.server", server.getBaseUrl());
        Application app = RuntimeEnvironment.getApplication();
        String name = System.getProperty("start.activity");
        // With no start.activity property set, the app's launcher intent is used.
        Intent intent = name == null
                ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent().setClassName(app, name);
        Class<? extends Activity> activityClass =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(activityClass, intent).setup().get();
        // Twenty rounds of a 100 ms real sleep plus a 100 ms looper advance. The sleep gives the
        // server's responses real time to arrive, and idleFor moves the paused frame clock and
        // runs posted work.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        View window = activity.getWindow().getDecorView();
        // The size comes from the decor view after layout. A zero width or height would make
        // createBitmap throw.
        Bitmap screenshot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(screenshot));
        // Relative to the basedir property, or to the working directory if it is missing. The
        // parent directories are created first.
        File file = new File(System.getProperty("basedir", "."), "../target/start.png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 does not change the output.
            screenshot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Started " + activityClass.getName() + "; screenshot: " + file.getCanonicalPath());
        server.stop();
    }
}
