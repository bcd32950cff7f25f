/*
 * Covers the live wallpaper's three screens under Robolectric. It reaches the wallpaper settings
 * screen through the first row of the settings entry, clicks five choices, and checks what the
 * scene receives through UnityPlayer.sentMessages once the screen pauses. A reopened screen must
 * show the same choices checked. The other tests check the preference screen's about toast and
 * finish-on-pause, and that the preview activity finishes right after it starts.
 */
package com.ixvadex.weather.clock.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.Preference;
import android.view.View;
import android.widget.RadioButton;

import com.ixvadex.weather.nature.R;
import com.unity3d.player.UnityPlayer;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import testsupport.TestCities;

/** The live wallpaper's screens: its settings, its preference screen and its preview. */
@RunWith(RobolectricTestRunner.class)
public class ActivitySettingsLWPTest {

    /**
     * These buttons are clicked in this order, and after a reopen each one must read as checked,
     * which shows every choice was stored and not only sent.
     */
    private static final int[] CHOICES = {R.id.radioButtonOffUseSelectedCity, R.id.radioButtonPrecipSnow,
            R.id.radioButtonCloudNone, R.id.radioButtonWindLow, R.id.radioButtonOn};

    @Test
    public void choicesAreStoredAndSentToTheSceneWhenTheScreenPauses() {
        // The wallpaper service is created before the screens and destroyed at the end, so the
        // settings are changed while the wallpaper exists.
        ServiceController<LiveWallpaperServiceWithUnity> wallpaper =
                Robolectric.buildService(LiveWallpaperServiceWithUnity.class).create();
        // The wallpaper's settings entry, then its first row.
        SettingsActivity entry = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        entry.getListView().performItemClick(null, 0, 0);
        Intent row = shadowOf(entry).getNextStartedActivity();
        assertEquals(ActivitySettingsLWP.class.getName(), row.getComponent().getClassName());
        ActivityController<ActivitySettingsLWP> screen = Robolectric.buildActivity(ActivitySettingsLWP.class, row).setup();
        Activity settings = screen.get();
        // The precipitation type group starts hidden and must become visible once the choices have
        // been clicked.
        assertEquals(View.INVISIBLE, settings.findViewById(R.id.radioGroupPrecipType).getVisibility());
        for (int id : CHOICES)
            settings.findViewById(id).performClick();
        assertEquals(View.VISIBLE, settings.findViewById(R.id.radioGroupPrecipType).getVisibility());
        // Messages sent while building and clicking are dropped, so the map below holds only what
        // the pause sends.
        UnityPlayer.sentMessages.clear();

        screen.pause();
        // Keys join the target object and method name, such as "Main Camera changePrecipType", and
        // each maps to the argument string that was sent.
        Map<String, String> sent = ActivityUnityAbstractTest.sent();
        assertEquals("", sent.get("Main Camera soundOn"));
        assertEquals("snow", sent.get("Main Camera changePrecipType"));
        assertEquals("0.1", sent.get("FullScreenSnowOverlay setAutoIntensityMultiplier"));
        assertEquals("clear", sent.get("Main Camera changeClouds"));
        assertEquals("0", sent.get("ConfigurationCanvas changeClouds"));
        assertEquals("2", sent.get("WindZone setWindSpeed"));

        Activity reopened = Robolectric.buildActivity(ActivitySettingsLWP.class).setup().get();
        for (int id : CHOICES)
            assertTrue(((RadioButton) reopened.findViewById(id)).isChecked());
        TestCities.idle(1000);  // the screens' icon tasks
        wallpaper.destroy();
    }

    @Test
    public void thePreferenceScreenShowsAboutAndClosesWhenLeft() {
        ActivityController<SettingsActivity> screen = Robolectric.buildActivity(SettingsActivity.class).setup();
        Preference about = screen.get().findPreference(screen.get().getString(R.string.pref_about_key));
        // The click listener is called directly with the preference instead of simulating a tap on
        // the list row.
        about.getOnPreferenceClickListener().onPreferenceClick(about);
        assertEquals(screen.get().getString(R.string.pref_about_toast), ShadowToast.getTextOfLatestToast());
        screen.pause();
        // Leaving the preference screen must finish it, so isFinishing is true right after pause.
        assertTrue(screen.get().isFinishing());
    }

    @Test
    public void thePreviewActivityHandsOffToTheHostAndCloses() {
        Activity activity = Robolectric.buildActivity(StartWallpaperPreviewActivity.class).setup().get();
        // setup runs the full start sequence, and by its end the activity has already asked to
        // finish.
        assertTrue(activity.isFinishing());
    }
}
