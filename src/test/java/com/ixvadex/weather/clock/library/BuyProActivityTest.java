/*
 * Exercises buying pro from the main screen's remove-ads banner and checks that ad visibility
 * follows what BillingHelper reports as owned. The buying test confirms in the purchase dialog and
 * expects the activity to finish while the app stays not ad-free. The owned test injects the
 * premium SKU before any screen starts. Teardown resets the injected ownership to null so no
 * purchase carries into the next test.
 */
package com.ixvadex.weather.clock.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.ixvadex.inapppaymentv3library.util.BillingHelper;
import com.ixvadex.weather.nature.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.TestCities;
import weatherserver.WeatherStandInServer;

/**
 * Buying pro from the main screen's remove-ads banner, and where an owned purchase removes the ads.
 */
@RunWith(RobolectricTestRunner.class)
public class BuyProActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private WeatherStandInServer server;

    @Before
    public void setUp() throws Exception {
        server = TestCities.startServer(app);
    }

    @After
    public void tearDown() {
        TestCities.stop(server);
        BillingHelper.setOwnedForTest(null);
    }

    /**
     * Starts a fresh main screen and opens settings from its menu button, then checks three places
     * against one expected value: the banner button, the settings ad slot (shown and holding an
     * AdView as its first child), and the buy-pro container.
     */
    private void assertAdsShown(boolean shown) throws Exception {
        Activity main = ActivitySettingsTest.start(new Intent(app, MainFragmentActivity.class));
        assertEquals(shown, main.findViewById(R.id.ImageButtonBannerRemoveAds).isShown());
        Activity settings = ActivitySettingsTest.click(main, R.id.imageViewMenuButtonContainer);
        ViewGroup ad = settings.findViewById(R.id.linearLayoutForAd);
        assertEquals(shown, ad.isShown() && ad.getChildAt(0) instanceof AdView);
        assertEquals(shown, settings.findViewById(R.id.linearLayoutSettingsBuyProContainer).isShown());
    }

    @Test
    public void buyingThroughTheStandInLeavesTheAdsInPlace() throws Exception {
        Activity main = ActivitySettingsTest.start(new Intent(app, MainFragmentActivity.class));
        // The banner click is expected to start BuyProActivity, whose dialog field gives the yes
        // button to press.
        BuyProActivity buy = (BuyProActivity) ActivitySettingsTest.click(main, R.id.ImageButtonBannerRemoveAds);
        buy.dialog.findViewById(R.id.styleTextImageButtonYes).performClick();
        assertTrue(buy.isFinishing());
        assertFalse(AppConstants.isAdFree(app));
        assertAdsShown(true);
    }

    @Test
    public void anOwnedPurchaseRemovesTheAds() throws Exception {
        // Ownership is set before assertAdsShown starts any activity, so every screen is built
        // with the purchase already owned.
        BillingHelper.setOwnedForTest(AppConstants.getPremiumSku());
        assertAdsShown(false);
        assertTrue(AppConstants.isAdFree(app));
    }
}
