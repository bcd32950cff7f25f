package com.ixvadex.weather.clock.library;

/**
 * Shows the legal page that ships with the app (an asset), the same way as the privacy page.
 */
public class ActivityLegal extends ActivityPrivacy {

    public ActivityLegal() {
        pageUrl = "file:///android_asset/legal.html";
    }
}
