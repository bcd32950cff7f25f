/*
 * Drives the notification settings screen, opened for the selected city with notifications
 * enabled, and reads back what is posted under id 234567 through the notification manager shadow.
 * openScreen polls in 100-step waits, up to 100 times, until both the radio buttons and the list
 * adapter exist. One test installs a shadow that holds the first background-thread post, to check
 * that Off wins over a redraw queued by On. Another test registers three sensors, feeds each one
 * reading, and checks that the listeners go away and the notification is reposted.
 */
package com.ixvadex.weather.clock.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Icon;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ixvadex.notificationlibrary.NotificationHelper;
import com.ixvadex.notificationlibrary.NotificationHelper2;
import com.ixvadex.notificationlibrary.SelectNotificationActivity;
import com.ixvadex.weather.clock.library.widget.WidgetAdvancedConfigureFragmentActivity;
import com.ixvadex.weather.nature.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowSensor;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import testsupport.TestCities;
import weatherserver.WeatherStandInServer;

/**
 * The notification screen as opened from settings: on/dismissable/off, style and icon choice,
 * and a sensor style fed by the device's sensors.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SelectNotificationWeatherClockActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private WeatherStandInServer server;
    private SelectNotificationWeatherClockActivity activity;

    @Before
    public void openScreen() throws Exception {
        server = TestCities.startServer(app);
        TestCities.addCity(app, "Oslo", 59.9, 10.7);
        activity = Robolectric.buildActivity(SelectNotificationWeatherClockActivity.class,
                new Intent().putExtra("selected_weather_appwidgetid", WeatherHelper.getSelectedWeatherId(app))
                        .putExtra("is_notification_enabled", true)).setup().get();
        // The loop stops as soon as both fields are set, or after 100 rounds.
        for (int i = 0; i < 100 && (activity.radioButtons == null || activity.listView.getAdapter() == null); i++) {
            TestCities.idle(100);
        }
    }

    @After
    public void stopServer() {
        TestCities.stop(server);
    }

    private Notification posted() {
        // Returns null when nothing is posted under this id, which is how the tests check that the
        // notification was removed.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(234567);
    }

    /** Holds the first post from a background thread until the test releases it. */
    @Implements(NotificationManager.class)
    public static class ShadowHeldNotificationManager extends ShadowNotificationManager {
        /**
         * Both latches start at 1: reached trips on the first held post, and release lets that
         * post continue; once reached is at 0, later posts pass straight through.
         */
        static final CountDownLatch reached = new CountDownLatch(1);
        static final CountDownLatch release = new CountDownLatch(1);

        @Implementation
        protected void notify(int id, Notification notification) {
            // Only posts from a thread other than the main looper are held, so the test's own
            // clicks on the main thread are never blocked.
            if (Looper.myLooper() != Looper.getMainLooper() && reached.getCount() > 0) {
                reached.countDown();
                try {
                    // The wait is capped at 20 seconds, and on timeout the post still goes through
                    // to the shadow.
                    release.await(20, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    // An interrupt fails the test instead of letting the post continue.
                    throw new AssertionError(e);
                }
            }
            super.notify(id, notification);
        }
    }

    @Test
    @Config(shadows = ShadowHeldNotificationManager.class)
    public void onDismissableOffButtonsPostAndRemoveTheNotification() throws Exception {
        activity.findViewById(R.id.radioButtonOn).performClick();
        // On also queues a redraw in the background: it posts only after Off has run.
        assertTrue(ShadowHeldNotificationManager.reached.await(20, TimeUnit.SECONDS));
        Notification on = posted();
        // On must post a notification that is ongoing and cannot be cleared, with exactly those
        // two flags set, and with a bitmap small icon.
        assertEquals(Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR, on.flags);
        assertEquals(Icon.TYPE_BITMAP, on.getSmallIcon().getType());
        assertEquals(app.getString(R.string.notification_click_launch_activity),
                shadowOf(on.contentIntent).getSavedIntent().getComponent().getClassName());
        // The remote view is inflated and its bitmap compared with one built by
        // NotificationHelper2 for style 1 and the current unit settings, so the drawn content is
        // checked, not just that an image is present.
        ImageView content = on.contentView.apply(app, new FrameLayout(app)).findViewById(R.id.notification_image);
        assertTrue(((BitmapDrawable) content.getDrawable()).getBitmap().sameAs(NotificationHelper2.getNotificationBitmapForWidget(
                app, WeatherHelper.getSelectedWeatherId(app), 1, null, AppConstants.isUseMetricEnabled(app),
                AppConstants.isUnitMetricDistance(app), AppConstants.isUnitMetricPressure(app))));

        activity.findViewById(R.id.radioButtonDismissable).performClick();
        // Dismissable must clear both flags on the reposted notification.
        assertEquals(0, posted().flags & (Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR));

        activity.findViewById(R.id.radioButtonOff).performClick();
        // Off removes the notification at once; the held background post is then released and work
        // settles, and the notification must still be absent, so the late redraw does not bring it
        // back.
        assertNull(posted());
        ShadowHeldNotificationManager.release.countDown();
        TestCities.settle();
        assertNull(posted());
    }

    @Test
    public void choosingStyleOrIconStoresItAndRepostsTheNotification() {
        activity.findViewById(R.id.radioButtonOn).performClick();
        Notification before = posted();
        // No sensor on this device, so the sensor style (3) is refused.
        assertEquals(2, SelectNotificationActivity.notificationItems.size());
        // position picks whichever of the two items has style id 2, and 1 - position is the other
        // one, so the test does not depend on their order.
        int position = SelectNotificationActivity.notificationItems.get(0).getId() == 2 ? 0 : 1;
        // Picking a style must store it, repost a new notification and finish the screen.
        activity.listView.performItemClick(null, position, position);
        assertEquals(2, NotificationHelper.getSelectedNotificationId(app));
        assertNotSame(before, posted());
        assertTrue(activity.isFinishing());

        before = posted();
        activity.findViewById(R.id.radioButtonSelectedNotification3).performClick();
        assertEquals(3, NotificationHelper.getSelectedNotificationIconId(app));
        assertNotSame(before, posted());

        // The edit button must open the widget configure screen in edit mode, carrying the icon id
        // 3 chosen just before.
        activity.findViewById(R.id.buttonEditNotificationIcon).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(WidgetAdvancedConfigureFragmentActivity.class.getName(), edit.getComponent().getClassName());
        assertTrue(edit.getBooleanExtra("isEditMode", false));
        assertEquals(3, edit.getIntExtra("notificationIconId", -1));

        // Off, then a style: the style is stored and no notification comes back.
        activity.findViewById(R.id.radioButtonOff).performClick();
        // After Off, choosing the other style must still store its id while posting nothing.
        activity.listView.performItemClick(null, 1 - position, 1 - position);
        assertEquals(SelectNotificationActivity.notificationItems.get(1 - position).getId(), NotificationHelper.getSelectedNotificationId(app));
        assertNull(posted());
    }

    @Test
    public void sensorStyleWaitsForOneReadingOfEachSensor() {
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        int[] types = {Sensor.TYPE_AMBIENT_TEMPERATURE, Sensor.TYPE_RELATIVE_HUMIDITY, Sensor.TYPE_PRESSURE};
        for (int type : types) {
            shadowOf(sensors).addSensor(ShadowSensor.newInstance(type));
        }
        // The static reading times and the scheduled flag are reset so state left by earlier runs
        // cannot satisfy the wait for readings.
        SensorRefreshManager.thermoTime = SensorRefreshManager.humidityTime = SensorRefreshManager.pressureTime = 0;
        SensorRefreshManager.scheduled = false;
        activity.findViewById(R.id.radioButtonOn).performClick();
        // Style 3 is stored directly after On, so updateNotification below must register one
        // listener per sensor type.
        NotificationHelper.setSelectedNotificationId(app, 3);

        NotificationUpdater.updateNotification(app);
        Notification before = posted();
        assertEquals(3, shadowOf(sensors).getListeners().size());
        for (int type : types) {
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(sensors.getDefaultSensor(type)).setValues(new float[]{21.6f}).build());
        }
        // Each event carries 21.6 and thermoValue must read 21, so the reading is cut to its
        // integer part rather than rounded.
        assertEquals(21, SensorRefreshManager.thermoValue);
        // Once all three sensors have reported, every listener must be unregistered and a new
        // notification posted.
        assertEquals(0, shadowOf(sensors).getListeners().size());
        assertNotSame(before, posted());
    }
}
