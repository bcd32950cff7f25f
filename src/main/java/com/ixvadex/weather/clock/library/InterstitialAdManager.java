/*
 * Holds the app-wide interstitial ad in a static field and offers static helpers to build ad
 * requests and show the ad. showInterstitialAd only shows an ad that is already loaded, and only
 * for users who are not ad-free; it never loads on demand. Reloading after each close is done by
 * InterstitialAdCloseListener. getInstance returns a lazily created singleton, although the
 * helpers themselves are static.
 */
package com.ixvadex.weather.clock.library;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.ixvadex.weather.nature.R;

public final class InterstitialAdManager
{
    private static InterstitialAdManager instance;
    /**
     * Package-visible so the close listener can reload it; showInterstitialAd checks it for null
     * before use.
     */
    static InterstitialAd                interstitialAd;

    public static InterstitialAdManager getInstance()
    {
        if (instance == null)
        {
            instance = new InterstitialAdManager();
        }

        return instance;
    }

    public static AdRequest buildAdRequest(Context context)
    {
        // Registers several device ids as test devices, two of them read from string resources,
        // then builds the request.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice(context.getString(R.string.admob_test_device_id_s6edge))
                .addTestDevice(context.getString(R.string.admob_test_device_id_s4))
                .addTestDevice("4B7EDE52F421D7F9269C1751B6E970AA")
                .addTestDevice("3FA2B86DA305123E2E09C14B7B99487D")
                .addTestDevice("1BC7E66623087C30A8DD9D0E25B6A157")
                .addTestDevice("377B6E9E522E4C6AB1F07BF531E97195")
                .addTestDevice("D41277287A6BEEE26034B36483D4AA0A")
                .build();

        return adRequest;

    }

    public static void showInterstitialAd(Context context)
    {
        // Ad-free users never see the ad, whether or not it is loaded.
        if ((!AppConstants.isAdFree(context)) && (interstitialAd != null))
        {
            // If the ad is not loaded yet, the call returns without showing or loading anything.
            if (interstitialAd.isLoaded())
            {
                interstitialAd.show();
            }
        }
    }
}
