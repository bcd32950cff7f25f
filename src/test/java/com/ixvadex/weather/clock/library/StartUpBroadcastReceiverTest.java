/*
 * Checks what the boot broadcast does to the foreground service that shows the weather
 * notification. Each test first starts a WeatherStandInServer through TestCities and adds one
 * city. The first test turns the notification setting on, boots, and builds the service from the
 * intent the boot receiver started. It then checks that the service posts notification 234567 as a
 * foreground notification, registers its broadcast receivers, and posts a new notification object
 * after a minute tick and after an update-all start. The second test leaves the setting off and
 * expects no service and no notification.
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


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.TestCities;
import weatherserver.WeatherStandInServer;

/**
 * Boot starts the foreground service, which holds the notification and refreshes it on the
 * minute tick and on UPDATE_ALL_REMOTE_VIEWS.
 */
@RunWith(RobolectricTestRunner.class)
public class StartUpBroadcastReceiverTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private WeatherStandInServer server;

    @Before
    public void addCity() throws Exception {
        // The server must be running before the city is added, and the city gives the service some
        // weather to show. The server is kept in a field so that the @After method can stop it.
        server = TestCities.startServer(app);
        TestCities.addCity(app, "Oslo", 59.9, 10.7);
    }

    @After
    public void stopServer() {
        TestCities.stop(server);
    }

    /**
     * Returns null until something is posted under id 234567, which the second test relies on.
     */
    private Notification posted() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(234567);
    }

    @Test
    public void bootStartsTheForegroundServiceThatKeepsTheNotificationFresh() {
        // Without this setting the boot receiver starts nothing, as the second test shows.
        WeatherHelper.setNotificationEnabled(app, true);
        new StartUpBroadcastReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(ServiceForegroundForRemoteViewsV26.class.getName(), started.getComponent().getClassName());

        // Only create() runs, so onCreate alone must call startForeground and post the
        // notification.
        ServiceForegroundForRemoteViewsV26 service = Robolectric.buildService(ServiceForegroundForRemoteViewsV26.class, started).create().get();
        assertEquals(234567, shadowOf(service).getLastForegroundNotificationId());
        assertTrue((posted().flags & Notification.FLAG_FOREGROUND_SERVICE) != 0);
        for (String action : new String[]{Intent.ACTION_USER_PRESENT, Intent.ACTION_SCREEN_OFF, Intent.ACTION_TIME_TICK, Intent.ACTION_BATTERY_CHANGED}) {
            assertTrue(action, shadowOf(app).hasReceiverForIntent(new Intent(action)));
        }

        // assertNotSame compares object identity, so this check passes only if a new Notification
        // was posted, not if the same one was changed in place.
        Notification before = posted();
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        TestCities.idle(100);
        assertNotSame(before, posted());

        before = posted();
        service.onStartCommand(new Intent(app, ServiceForegroundForRemoteViewsV26.class).putExtra("UPDATE_ALL_REMOTE_VIEWS", true), 0, 2);
        // The update runs asynchronously, so this loop polls up to 50 times, idling 100 each time,
        // and stops as soon as a different Notification object is posted.
        for (int i = 0; i < 50 && posted() == before; i++) {
            TestCities.idle(100);
        }
        assertNotSame(before, posted());
        // Registered again on that start, the minute tick still reaches the service once.
        assertEquals(1, shadowOf(app).getReceiversForIntent(new Intent(Intent.ACTION_TIME_TICK)).size());
    }

    @Test
    public void bootStartsNothingWithoutNotificationOrWidgets() {
        // The notification setting is left at its default here, and no widget has been created.
        new StartUpBroadcastReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertNull(shadowOf(app).getNextStartedService());
        assertNull(posted());
    }
}
