/*
 * Base activity that sets the app style and, unless the app is ad-free, initializes the Mobile Ads
 * SDK and starts loading an interstitial. The interstitial is kept in a static field of
 * InterstitialAdManager. The optional top and bottom banners are set by subclasses; this class
 * only pauses, resumes and destroys them alongside the activity lifecycle. buildAdRequest produces
 * a request in which the listed devices receive test ads.
 */
package com.ixvadex.weather.clock.library;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.ixvadex.mobilerisecommonlibrary.CommonLibrary;
import com.ixvadex.weather.nature.R;

public class FragmentActivityAbstractAds extends FragmentActivity {
    /**
     * Both banners stay null unless a subclass assigns them, and every lifecycle method skips a
     * null banner.
     */
    AdView topAdView;
    AdView bottomAdView;
    public boolean adsShown= false;
    public boolean interstitialLoaded= false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppConstants.getSecondaryTextColor();
        // Runs on every creation, whether or not ads are enabled.
        WeatherHelper.setAppStyleId(this, 6);

        if (!AppConstants.isAdFree(getApplicationContext())) {
            MobileAds.initialize(this, getString(R.string.admob_app_id));

            InterstitialAdManager.getInstance();
            // Replaces the shared static interstitial on each onCreate, so the most recently
            // created activity owns it.
            InterstitialAdManager.interstitialAd = new InterstitialAd(this);//Initialize an interstitial ad
            InterstitialAdManager.interstitialAd.setAdUnitId(getString(R.string.admob_interstitial_home));//Set unit id of the interstitial ad
            AdRequest adRequestInterstitial= InterstitialAdManager.buildAdRequest(FragmentActivityAbstractAds.this);
            InterstitialAdManager.interstitialAd.loadAd(adRequestInterstitial);//Load the interstitial ad
            // The close listener is attached after loadAd has been called and receives this
            // activity.
            InterstitialAdManager.interstitialAd.setAdListener(new InterstitialAdCloseListener(FragmentActivityAbstractAds.this));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        // Banners are paused before super.onPause and resumed after super.onResume, mirroring each
        // other.
        if (topAdView != null) {
            topAdView.pause();
            String tag = AppConstants.LOG_TAG;
            boolean debug = CommonLibrary.debugEnabled;
        }
        if (bottomAdView != null) {
            bottomAdView.pause();
            String tag = AppConstants.LOG_TAG;
            boolean debug = CommonLibrary.debugEnabled;
        }
        super.onPause();
    }

    @Override
    protected void onResume() {

        super.onResume();

        if (topAdView != null) {
            topAdView.resume();
            String tag = AppConstants.LOG_TAG;
            boolean debug = CommonLibrary.debugEnabled;

        }
        if (bottomAdView != null) {
            bottomAdView.resume();
            String tag = AppConstants.LOG_TAG;
            boolean debug = CommonLibrary.debugEnabled;

        }
    }

    @Override
    public void onDestroy() {
        // Banners are released before the activity itself is destroyed.
        if (topAdView != null) {
            topAdView.destroy();
        }
        if (bottomAdView != null) {
            bottomAdView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Builds a new request on every call. Each id, whether a literal or from a string resource, is
     * registered so that device gets test ads.
     */
    public final AdRequest buildAdRequest() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice(getApplicationContext().getString(R.string.admob_test_device_id_s6edge))
                .addTestDevice(getApplicationContext().getString(R.string.admob_test_device_id_s4))
                .addTestDevice("4B7EDE52F421D7F9269C1751B6E970AA")
                .addTestDevice("3FA2B86DA305123E2E09C14B7B99487D")
                .addTestDevice("1BC7E66623087C30A8DD9D0E25B6A157")
                .addTestDevice("377B6E9E522E4C6AB1F07BF531E97195")
                .addTestDevice("D41277287A6BEEE26034B36483D4AA0A")
                .build();
        return adRequest;
    }

    /**
     * Empty here; subclasses can override it to run their own ad setup.
     */
    public void onAdsHook() {

    }
}
