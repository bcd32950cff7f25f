/*
 * Loads one local page into a WebView built in code. pageUrl is an instance field read in
 * onCreate, so a subclass such as ActivityLegal can point the same screen at another asset by
 * setting it in its constructor.
 */
package com.ixvadex.weather.clock.library;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows the privacy page that ships with the app (an asset) in a WebView, with a progress
 * dialog while it loads.
 */
public class ActivityPrivacy extends Activity {

    /** The page shown. */
    String pageUrl = "file:///android_asset/privacy.html";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.setWebViewClient(new ProgressWebViewClient(this));
        setContentView(webView);
        // The client is set before loadUrl, so it sees the load from its start.
        webView.loadUrl(pageUrl);
    }
}
