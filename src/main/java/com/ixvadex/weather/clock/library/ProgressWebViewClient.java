/*
 * Web view client for the privacy activity that keeps link navigation in the same web view and
 * shows a "Loading..." progress dialog during loading. The dialog is created on the first resource
 * load and dropped when the page finishes, so a later page creates a new one.
 */
package com.ixvadex.weather.clock.library;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class ProgressWebViewClient extends WebViewClient {
    ProgressDialog progressDialog;
    final ActivityPrivacy Owner;

    ProgressWebViewClient(final ActivityPrivacy owner) {
        this.Owner = owner;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(final WebView webView, final String url) {
        // The URL is loaded in this web view and false is returned, so links don't leave it.
        webView.loadUrl(url);
        return false;
    }

    @Override
    public final void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public final void onLoadResource(final WebView webView, final String s) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(Owner);
            progressDialog.setMessage("Loading...");
            progressDialog.show();
        }
    }

    @Override
    public final void onPageFinished(final WebView view, final String url) {
        // The catch covers a page that finishes before any resource load created the dialog, when
        // progressDialog is still null.
        try {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
