/*
 * Shared base for several screens: subclasses call trackScreen with their screen name, and
 * loadBottomBannerAd with the container that should hold the banner. The static trackScreen needs
 * only an Activity, so screens outside this hierarchy can use it too.
 */
package com.ixvadex.weather.clock.library;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Base of the settings, provider and search screens: screen tracking and the bottom banner ad.
 */
public abstract class ActivityAbstractIxvadex extends Activity {

    public void trackScreen(String name) {
        // The instance form passes this activity to the static form below.
        trackScreen(this, name);
    }

    /**
     * Logs the screen as an analytics event named after it; a failing analytics call is ignored.
     */
    public static void trackScreen(Activity activity, String name) {
        try {
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(activity);
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "screen");
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, name);
            // The same name serves as the event name and as the item name, and the category is
            // always "screen".
            firebaseAnalytics.logEvent(name, bundle);
        } catch (Exception e) {
            // Catching every Exception keeps a tracking failure from breaking the screen; the
            // trace is only printed.
            e.printStackTrace();
        }
    }

    /**
     * Puts a smart banner into the container and loads it. Callers skip this for ad-free users.
     */
    void loadBottomBannerAd(LinearLayout container) {
        AdView adView = new AdView(this);
        // SMART_BANNER fits its width to the screen, so the container needs no fixed width.
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdListener(new AbstractAdListener(this));
        container.addView(adView);
        // The banner is added to the container before the request starts, so it holds its place in
        // the layout while the ad loads; the request comes from the same builder as the
        // interstitial's.
        adView.loadAd(InterstitialAdManager.buildAdRequest(this));
    }
}
