/*
 * Drives home-screen widgets through the same screens and broadcasts the launcher and the user
 * would use. placeWidget creates a 4x2 widget, adds two cities, picks the first city on the
 * location screen, and opens the design screen from the intent that screen started. add() then
 * taps the design screen's add button and passes its result back to the location screen. Because
 * placeWidget fills the location, design and next fields, it must run before add(). Control
 * broadcasts are sent by building the widget's PendingIntent, resolving its receivers from the
 * manifest, and calling each receiver's onReceive directly.
 */
package com.ixvadex.weather.clock.library.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.ListView;
import android.widget.SeekBar;

import com.ixvadex.weather.clock.library.AppConstants;
import com.ixvadex.weather.clock.library.MainFragmentActivity;
import com.ixvadex.weather.clock.library.WeatherHelper;
import com.ixvadex.weather.nature.R;
import com.ixvadex.weatherlibrary.weatherapi.Constants;
import com.ixvadex.weatherlibrary.weatherapi.FetchWeatherTask;
import com.ixvadex.weatherlibrary.weatherapi.GeoCellWeather;
import com.ixvadex.widgetdesign.pojo.FontObject;
import com.ixvadex.widgetdesign.pojo.WidgetStyle;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import testsupport.TestCities;
import weatherserver.WeatherStandInServer;

/**
 * Home-screen widgets as the launcher and the user drive them: add through the two set-up
 * screens, refresh, edit from the main screen, delete, and the six sizes of the manifest.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetAbstractTest {

    private final Context ctx = RuntimeEnvironment.getApplication();
    private WeatherStandInServer server;
    /**
     * Set by placeWidget and read by add(); the test methods never change them directly.
     */
    private WidgetLocationConfigureActivity location;
    private WidgetAdvancedConfigureFragmentActivity design;
    private Intent next;

    @Before
    public void startServer() throws Exception {
        server = TestCities.startServer(ctx);
    }

    @After
    public void stopServer() {
        TestCities.stop(server);
    }

    /** The launcher places a 4x2 widget; the user picks the first of two cities and goes on. */
    private int placeWidget() {
        // The shadow only records the provider class and layout for this widget. The real
        // configuration happens on the screens that follow.
        int id = shadowOf(AppWidgetManager.getInstance(ctx)).createWidget(WidgetWeatherClockTwoFour.class,
                R.layout.widget_generic_base);
        TestCities.addCity(ctx, "Ankara", 39.9, 32.8);
        TestCities.addCity(ctx, "Izmir", 38.4, 27.1);
        // The "appWidgetId" extra carries the id from the configure intent.
        location = Robolectric.buildActivity(WidgetLocationConfigureActivity.class,
                new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra("appWidgetId", id)).setup().get();
        ((ListView) location.findViewById(R.id.listViewLocationList)).performItemClick(null, 0, 0);
        TestCities.idle(200);
        location.findViewById(R.id.buttonWidgetToNextConfigureActivity).performClick();
        // The started intent opens the design screen and also serves as the request intent when
        // the result is passed back in add().
        next = shadowOf(location).getNextStartedActivity();
        open(next);
        return id;
    }

    private void open(Intent intent) {
        design = Robolectric.buildActivity(WidgetAdvancedConfigureFragmentActivity.class, intent).setup().get();
        ((Gallery) design.findViewById(R.id.galleryForNextGenItems)).setSelection(1);
        TestCities.idle(100);
    }

    /** Taps add and hands the design screen's result back to the city screen. */
    private void add() {
        design.findViewById(R.id.addToWidgetButton).performClick();
        // Passes the design screen's result code and intent to the location screen, as the system
        // would when the design screen finishes.
        shadowOf(location).receiveResult(next, shadowOf(design).getResultCode(), shadowOf(design).getResultIntent());
    }

    private GeoCellWeather city(int id) {
        // Uses the weatherlibrary WeatherHelper, not the clock library one imported above. It
        // returns null once the widget's city mapping is gone.
        return com.ixvadex.weatherlibrary.weatherapi.WeatherHelper.loadWeatherByAppWidgetId(ctx, id);
    }

    private static FontObject font(WidgetStyle style, int index) {
        // Reads the given text of the style's first layer. Index 0 is the clock text and index 2
        // is the temperature, according to the assertions below.
        return style.getListLayerObject().get(0).getListFontObject().get(index);
    }

    /** The PNG behind the uri the widget's RemoteViews set, served by the app's file provider. */
    private Bitmap widgetImage(int id) throws Exception {
        // The background ImageView gets its image through a uri. ImageView has no public getter
        // for that uri, so it is read from the private mUri field.
        Uri uri = ReflectionHelpers.getField(shadowOf(AppWidgetManager.getInstance(ctx)).getViewFor(id)
                .findViewById(R.id.imageViewForBackground), "mUri");
        // The uri's authority must resolve to a content provider declared by the app.
        assertNotNull(ctx.getPackageManager().resolveContentProvider(uri.getAuthority(), 0));
        // The image file is named by the uri's last path segment inside the files directory, so
        // decoding it proves the PNG was really written.
        byte[] png = Files.readAllBytes(new File(ctx.getFilesDir(), uri.getLastPathSegment()).toPath());
        return BitmapFactory.decodeByteArray(png, 0, png.length);
    }

    /** The receivers the manifest matches a widget's control broadcast to. */
    private List<ResolveInfo> receivers(Intent control) {
        return ctx.getPackageManager().queryBroadcastReceivers(control, 0);
    }

    private static void deliver(ResolveInfo receiver, Context ctx, Intent intent) throws Exception {
        ((BroadcastReceiver) Class.forName(receiver.activityInfo.name).newInstance()).onReceive(ctx, intent);
    }

    @Test
    public void addingDrawsTheChosenCityInTheChosenDesign() throws Exception {
        int id = placeWidget();
        ((Gallery) design.findViewById(R.id.galleryForColor)).performItemClick(null, 3, 3);
        ((Gallery) design.findViewById(R.id.galleryForNextGenItems)).setSelection(0);
        TestCities.idle(100);
        ((SeekBar) design.findViewById(R.id.seekBarForOpacity)).setProgress(100);
        add();

        assertEquals(Activity.RESULT_OK, shadowOf(location).getResultCode());
        assertEquals(id, shadowOf(location).getResultIntent().getIntExtra("appWidgetId", -1));
        WidgetStyle saved = WeatherHelper.getSavedWidgetStyle(ctx, id);
        assertEquals(100, saved.getListLayerObject().get(0).getListImageObject().get(0).getOpacity());
        assertEquals(0xFF11BCEC, font(saved, 0).getColorMain());
        assertEquals("Ankara", city(id).getLocationName());
        assertNotNull(widgetImage(id));
    }

    @Test
    public void refreshControlRedrawsWithTheWidgetProvidersNewWeather() throws Exception {
        // The app screens use provider 2 and widgets use provider 1. This lets the test tell the
        // widget's forecast apart from the app's.
        Constants.setWeatherProviderIdActivity(ctx, 2);
        Constants.setWeatherProviderIdForRemote(ctx, 1);
        int id = placeWidget();
        add();
        TestCities.settle();
        // An hour later the weather has changed, and the widget's weather has expired.
        server.warm(10);
        GeoCellWeather city = city(id);
        // A fetch time of 0 makes the widget's weather look expired, so the refresh must fetch it
        // again instead of reusing it.
        city.setFetchTimeForRemote(0);
        com.ixvadex.weatherlibrary.weatherapi.WeatherHelper.saveGeoCellWeatherToPrefs(ctx, city);
        // Kept to show two things: the widget's new temperature rose by more than 10, and the
        // app's own temperature did not change.
        int appTemperature = city.getCurrent().getTempatureFahrenheit();

        // Reads the intent that the widget's refresh button would fire, without sending the
        // PendingIntent.
        Intent refresh = shadowOf(WidgetHelper.makeControlPendingIntent(ctx, "refresh", id)).getSavedIntent();
        // Every size receives the broadcast, as a real broadcast would reach it. Only the provider
        // that owns the id should redraw it.
        for (ResolveInfo receiver : receivers(refresh)) {
            deliver(receiver, ctx, refresh);
        }
        TestCities.settle();
        city = city(id);
        assertEquals(1, city.getWeatherProviderIdForRemote());
        assertTrue(city.getCurrentForRemote().getTempatureFahrenheit() > appTemperature + 10);
        // latestWidgetStates keeps, per widget id, the last style that was drawn, with its texts
        // already filled in.
        WidgetStyle drawn = WidgetAbstract.latestWidgetStates.get(id).getStyle();
        assertEquals(city.getCurrentForRemote().getTempatureFahrenheit() + "°", font(drawn, 2).getItemText());
        assertEquals(appTemperature, city.getCurrent().getTempatureFahrenheit());
        assertNotNull(widgetImage(id));
    }

    @Test
    public void widgetTextFollowsTheUnitSettingsAndTheSystemClock() {
        // Widgets use the app's provider, so they draw the city's current weather.
        Constants.setWeatherProviderIdForRemote(ctx, Constants.getWeatherProviderIdActivity(ctx));
        int id = placeWidget();
        add();
        // "12" selects the 12-hour system clock, so the clock text must end in AM or PM.
        Settings.System.putString(ctx.getContentResolver(), Settings.System.TIME_12_24, "12");
        AppConstants.setUseMetricEnabled(ctx, true);
        AppConstants.setUnitMetricDistance(ctx, true);

        // Redraws the widget immediately, so the unit and clock settings changed just above are
        // read now.
        WidgetAbstract.setWidgetLayouts(ctx, id, true);
        WidgetStyle drawn = WidgetAbstract.latestWidgetStates.get(id).getStyle();
        assertTrue(font(drawn, 0).getItemText(), font(drawn, 0).getItemText().matches(".* [AP]M"));
        assertEquals(city(id).getCurrent().getTempatureCelcius() + "°", font(drawn, 2).getItemText());
    }

    @Test
    public void deletingDropsOnlyTheWidgetsCityMapping() {
        int id = placeWidget();
        add();
        new WidgetWeatherClockTwoFour().onReceive(ctx,
                new Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED).putExtra("appWidgetId", id));

        // The widget's own mapping is removed, but the city stays stored under id -1, the mapping
        // that is not tied to a widget.
        assertNull(city(id));
        assertEquals("Ankara", city(-1).getLocationName());
    }

    @Test
    public void editFromTheCityListSavesTheDialogsColour() {
        int id = placeWidget();
        add();
        MainFragmentActivity main = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
        TestCities.idle(500);
        // Drains the activities the main screen started on its own, so the next started activity
        // read is the one the edit button opens.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the main screen started on its own (the location permission request)
        }
        main.findViewById(R.id.imageViewWidgetButtonContainer).performClick();
        open(shadowOf(main).getNextStartedActivity());
        design.findViewById(R.id.buttonAdvanced).performClick();
        design.findViewById(R.id.buttonMainColor).performClick();
        // The colour dialog's content view holds rows of swatches. The test picks row 0, column 2,
        // and later compares that swatch's background colour.
        ViewGroup swatches = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        View swatch = ((ViewGroup) swatches.getChildAt(0)).getChildAt(2);
        swatch.performClick();
        design.findViewById(R.id.addToWidgetButton).performClick();

        // When the design screen is opened from the main screen, add finishes it and saves the
        // style directly, with no result passed back to a location screen.
        assertTrue(design.isFinishing());
        assertEquals(((ColorDrawable) swatch.getBackground()).getColor(),
                font(WeatherHelper.getSavedWidgetStyle(ctx, id), 0).getColorMain());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void everySizeIsRegisteredAndHandlesOnlyItsOwnWidgets() throws Exception {
        Class<?>[] sizes = {WidgetWeatherClockOneFour.class, WidgetWeatherClockTwoFour.class, WidgetWeatherClockThreeThree.class,
                WidgetWeatherClockFourFour.class, WidgetWeatherClockTwoTwo.class, WidgetWeatherClockOneOne.class};
        // The type codes expected from getWidgetType, in the same order as sizes.
        int[] types = {41, 42, 33, 44, 22, 11};
        // The android resource namespace, which getAttributeValue needs to find attributes written
        // as android:configure and android:initialLayout.
        String android = "http://schemas.android.com/apk/res/android";
        for (int i = 0; i < sizes.length; i++) {
            int id = shadowOf(AppWidgetManager.getInstance(ctx)).createWidget(
                    (Class<? extends AppWidgetProvider>) sizes[i], R.layout.widget_generic_base);
            // Looks up the provider's appwidget-provider XML through the receiver's meta-data in
            // the manifest.
            XmlResourceParser xml = ctx.getResources().getXml(ctx.getPackageManager().getReceiverInfo(
                    new ComponentName(ctx, sizes[i]), PackageManager.GET_META_DATA).metaData.getInt(AppWidgetManager.META_DATA_APPWIDGET_PROVIDER));
            // Moves to the first start tag, which is the root element holding the configure and
            // initialLayout attributes.
            while (xml.next() != XmlResourceParser.START_TAG) {
            }
            assertEquals(WidgetLocationConfigureActivity.class.getName(), xml.getAttributeValue(android, "configure"));
            assertEquals(R.layout.widget_generic_base, xml.getAttributeResourceValue(android, "initialLayout", 0));
            assertEquals(types[i], WidgetAdvancedConfigureFragmentActivity.getWidgetType(ctx, id));

            Intent shortcut = shadowOf(WidgetHelper.makeControlPendingIntent(ctx, "shortcut", id)).getSavedIntent();
            // All six receivers match the same control intent, so each one must check that the id
            // belongs to it.
            assertEquals(sizes.length, receivers(shortcut).size());
            for (ResolveInfo receiver : receivers(shortcut)) {
                deliver(receiver, ctx, shortcut);
                Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                // Only the receiver of this widget's own size may start an activity marked
                // is_caming_from_widget. The other five must start nothing.
                assertEquals(receiver.activityInfo.name, receiver.activityInfo.name.equals(sizes[i].getName()),
                        started != null && started.getBooleanExtra("is_caming_from_widget", false));
            }
        }
        // One widget of each size was created in the loop, so six ids are expected.
        assertEquals(sizes.length, WidgetHelper.getAllWidgetIds(ctx).length);
    }
}
