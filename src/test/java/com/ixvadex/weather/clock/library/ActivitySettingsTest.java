/*
 * Opens the settings screen as the app does and follows its buttons into later screens. The static
 * start and click helpers build whatever activity an intent names and idle 1.5 s, so each test can
 * walk from screen to screen. The tests check that unit changes redraw the main screen, that a
 * theme choice restarts the app with a new glow colour, that the about screen links to the bundled
 * privacy page, and that provider choices are stored and used by the next city fetch. The local
 * weather server runs around each test.
 */
package com.ixvadex.weather.clock.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Checkable;
import android.widget.ImageView;

import com.ixvadex.weather.nature.R;
import com.ixvadex.weatherlibrary.weatherapi.Constants;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import testsupport.TestCities;
import weatherserver.WeatherStandInServer;

/**
 * Settings as the main screen's menu button opens it: units, notification, theme, the weather
 * provider screen and the about button.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ActivitySettingsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private WeatherStandInServer server;

    @Before
    public void setUp() throws Exception {
        server = TestCities.startServer(app);
    }

    @After
    public void tearDown() {
        TestCities.stop(server);
    }

    static Activity start(Intent intent) throws Exception {
        // The activity class is resolved from the intent's component name, so any started screen
        // can be built without naming it; asSubclass fails if the name is not an Activity.
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
        TestCities.idle(1500);
        return activity;
    }

    static Activity click(Activity activity, int id) throws Exception {
        activity.findViewById(id).performClick();
        // If the click started nothing, getNextStartedActivity returns null and start fails with a
        // NullPointerException, which makes the test fail at that step.
        return start(shadowOf(activity).getNextStartedActivity());
    }

    private static Bitmap drawn(Activity activity, int id) {
        // Reads the bitmap an ImageView currently shows; this fails with a ClassCastException if
        // the view holds a drawable other than a bitmap.
        return ((BitmapDrawable) ((ImageView) activity.findViewById(id)).getDrawable()).getBitmap();
    }

    @Test
    public void aUnitChangeIsStoredAndTheMainScreenDrawsTheOtherUnit() throws Exception {
        TestCities.addCity(app, "Istanbul", 41.01, 28.97);
        ActivityController<MainFragmentActivity> main = Robolectric.buildActivity(MainFragmentActivity.class).setup();
        TestCities.idle(3000);
        // Bitmaps drawn under the starting units, which are kept so they can be compared after the
        // switch to Celsius and millibars.
        Bitmap fahrenheit = drawn(main.get(), R.id.imageViewCurrentCondition);
        Bitmap mmHg = drawn(main.get(), R.id.imageViewMini2);

        Activity settings = click(main.get(), R.id.imageViewMenuButtonContainer);
        settings.findViewById(R.id.radioButtonCelcius).performClick();
        settings.findViewById(R.id.radioButtonMB).performClick();
        assertTrue(AppConstants.isUseMetricEnabled(app));
        assertTrue(AppConstants.isUnitMetricPressure(app));

        // The main screen redraws only when it comes back, so a pause and resume followed by a 3 s
        // idle stands in for returning from settings.
        main.pause().resume();
        TestCities.idle(3000);
        assertFalse(fahrenheit.sameAs(drawn(main.get(), R.id.imageViewCurrentCondition)));
        assertFalse(mmHg.sameAs(drawn(main.get(), R.id.imageViewMini2)));
    }

    @Test
    public void aThemeIsStoredAndTheAppRestartsInIt() throws Exception {
        Activity settings = start(new Intent(app, ActivitySettings.class));
        // The glow colour is read once before a theme is picked, so the final assertion checks the
        // value returned after an earlier read, not only a first load.
        ApplicationMain.getGlowColor(settings);
        settings.findViewById(R.id.linearLayoutChangeApplicationColor3).performClick();
        Intent restart = shadowOf(settings).getNextStartedActivity();
        assertEquals(MainFragmentActivity.class.getName(), restart.getComponent().getClassName());
        // CLEAR_TASK means the restart replaces the existing task, and the settings screen must
        // finish itself as well.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(settings.isFinishing());
        assertEquals(app.getResources().getInteger(R.integer.theme3_integerPrimaryGlowColor), ApplicationMain.getGlowColor(app));
    }

    @Test
    public void theAboutButtonOpensThePrivacyPage() throws Exception {
        Activity about = click(start(new Intent(app, ActivitySettings.class)), R.id.buttonAbout);
        ArrayList<View> privacyButton = new ArrayList<>();
        // The privacy button is found by its visible text, and only the first match is clicked.
        about.getWindow().getDecorView().findViewsWithText(privacyButton, "Privacy", View.FIND_VIEWS_WITH_TEXT);
        privacyButton.get(0).performClick();
        Activity privacy = start(shadowOf(about).getNextStartedActivity());
        // The page is the first child of the content view; its last loaded URL must be the bundled
        // asset.
        WebView page = (WebView) ((ViewGroup) privacy.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("file:///android_asset/privacy.html", shadowOf(page).getLastLoadedUrl());
        // open throws IOException if privacy.html is not packaged, so the test also fails when the
        // URL points at a missing file.
        app.getAssets().open("privacy.html").close();
    }

    @Test
    public void aProviderChoiceMakesTheNextFetchAskForThatProvidersFormat() throws Exception {
        Activity provider = click(start(new Intent(app, ActivitySettings.class)), R.id.buttonSelectProvider);
        int[] buttons = {R.id.styleTextRadioButtonActivityProvider1, R.id.styleTextRadioButtonActivityProvider2,
                R.id.styleTextRadioButtonActivityProviderAccu, R.id.styleTextRadioButtonActivityProvider4};
        // These are the stored provider ids for the four activity buttons in the same order, so
        // the first button stores 1 and the third stores 8.
        int[] ids = {1, 2, 8, 6};
        for (int i = 0; i < buttons.length; i++) {
            provider.findViewById(buttons[i]).performClick();
            assertEquals(ids[i], Constants.getWeatherProviderIdActivity(app));
            // After each click exactly one button, the one just clicked, may read as checked.
            for (int j = 0; j < buttons.length; j++) {
                assertEquals(i == j, ((Checkable) provider.findViewById(buttons[j])).isChecked());
            }
        }
        provider.findViewById(R.id.styleTextRadioButtonWidgetProvider2).performClick();
        provider.findViewById(R.id.styleTextCheckBoxActivityProviderGoogle).performClick();
        // The widget-side button and the Google checkbox are stored apart from the activity
        // choice: the remote id becomes 6 and the main-activity Google flag becomes true.
        assertEquals(6, Constants.getWeatherProviderIdForRemote(app));
        assertTrue(app.getSharedPreferences(AppConstants.SHARED_PREFERENCES_NAME, 0)
                .getBoolean("isGoogleEnabledForMainActivity", false));

        // A city added now is fetched after the choices above, and must record 6, the id of the
        // last activity provider clicked.
        assertEquals(6, TestCities.addCity(app, "Istanbul", 41.01, 28.97).getWeatherProviderId());
    }
}
