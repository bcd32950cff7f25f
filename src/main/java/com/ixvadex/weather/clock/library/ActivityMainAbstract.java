/*
 * Runs the shared start-up of the main screen in a fixed order: super.onCreate builds the content
 * first, then ads are set up only for users without the pro purchase, then billing starts and
 * remote config is fetched. Billing answers through onSetupFinished, which asks for the inventory;
 * remote config answers through listener classes, and updateBillingVariables stores its ad
 * switches in the app's preferences. The billing helper is a static field shared by every
 * instance; onDestroy sets it to null, and onSetupFinished checks for null before querying.
 */
package com.ixvadex.weather.clock.library;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ixvadex.inapppaymentv3library.util.BillingHelper;
import com.ixvadex.inapppaymentv3library.util.BillingResult;
import com.ixvadex.mobilerisecommonlibrary.CommonLibrary;
import com.ixvadex.weather.nature.R;

/**
 * Base of the main screen, on the Unity scene activity whose onCreate sets activity_main (through
 * c()). It sets up the ads (start interstitial, remove-ads button), checks the pro purchase, reads
 * the ad switches from remote config, asks before Back leaves the app, and shows or hides the
 * parts of activity_main.
 */
public abstract class ActivityMainAbstract extends ActivityUnityAbstract implements BillingHelper.OnSetupFinishedListener {

    /**
     * Static, so it is reachable without this instance and holds the helper of the most recently
     * created main screen until onDestroy clears it.
     */
    static BillingHelper billingHelper;

    FirebaseRemoteConfig remoteConfig;
    boolean startInterstitialShown;
    boolean startInterstitialMissed;
    /**
     * Assigned before super.onCreate, so it is already set if anything reached from the
     * superclass's onCreate reads it.
     */
    Context activityContext;

    public abstract void setupContent();

    /**
     * Called from onCreate for ad-free users only, after super.onCreate, so the views of
     * activity_main already exist.
     */
    public abstract void hideRemoveAdsButton();

    /**
     * Called from onCreate only for users with ads, after the start interstitial has been created
     * and its load requested.
     */
    protected abstract void onAdsInit();

    public abstract void requestLocationUpdates();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        activityContext = this;
        // super.onCreate sets activity_main, so the hooks called below, and the findViewById calls
        // of this class, need it done first.
        super.onCreate(savedInstanceState);

        // The branch is chosen once per creation from the stored purchase flag.
        if (AppConstants.isAdFree(getApplicationContext())) {
            hideRemoveAdsButton();
        } else {
            MobileAds.initialize(this, getString(R.string.admob_app_id));
            // The interstitial lives in a static field of InterstitialAdManager, so other screens
            // reach the same ad object; each creation of this screen replaces it with a new one.
            InterstitialAdManager.interstitialAd = new InterstitialAd(this);
            InterstitialAdManager.interstitialAd.setAdUnitId(getString(R.string.admob_interstitial_home));
            InterstitialAdManager.interstitialAd.loadAd(InterstitialAdManager.buildAdRequest(this));
            onAdsInit();
        }

        // Billing runs for every user, ad-free or not; startSetup reports back through
        // onSetupFinished on this activity.
        billingHelper = new BillingHelper(this, AppConstants.billingPublicKey);
        billingHelper.initialize();
        billingHelper.startSetup(this);

        remoteConfig = FirebaseRemoteConfig.getInstance();
        // fetch(3600) accepts values cached within the last 3600 seconds, one hour, before going
        // to the network; success and failure each go to their own listener.
        remoteConfig.fetch(3600).addOnSuccessListener(new RemoteConfigFetchListener(this)).addOnFailureListener(new LogFailureListener(this));
    }

    @Override
    public void onSetupFinished(BillingResult result) {
        // On failure nothing more happens; logError prints only when CommonLibrary.isDebug is on,
        // and it is off.
        if (result.isFailure()) {
            logError("onSetupFinished", " Problem setting up in-app billing: " + result);
            return;
        }
        // A setup result that arrives after onDestroy finds null here and is dropped without
        // querying the inventory.
        if (billingHelper != null) {
            billingHelper.queryInventoryAsync(new InventoryQueryListener2(this));
        }
    }

    @Override
    public void onDestroy() {
        // Clearing the shared field makes a late onSetupFinished skip its query.
        billingHelper = null;
        super.onDestroy();
    }

    /**
     * Asks before leaving the app, unless the user ticked "Don't show again".
     */
    @Override
    public void onBackPressed() {
        SharedPreferences prefs = getSharedPreferences(AppConstants.SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
        // Once this key is true, Back finishes at once without the dialog; with the default false
        // the dialog is shown.
        if (prefs.getBoolean("is_leave_app_dont_show_again_checked", false)) {
            finish();
            return;
        }
        // The weather content is hidden before the dialog opens, so only the dialog stands over
        // the background.
        setMainContainerVisible(false);
        Dialog dialog = new Dialog(this);
        dialog.setTitle("Leave the app?");
        CheckBox dontShowAgain = new CheckBox(this);
        dontShowAgain.setText("Don't show again");
        dontShowAgain.setOnCheckedChangeListener(new DontShowAgainCheckListener(this, prefs.edit()));
        Button leaveButton = new Button(this);
        leaveButton.setText(android.R.string.ok);
        leaveButton.setOnClickListener(new FinishAppClickListener(this, dialog));
        Button stayButton = new Button(this);
        stayButton.setText(android.R.string.cancel);
        stayButton.setOnClickListener(new DismissDialogClickListener2(this, dialog));
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(dontShowAgain);
        layout.addView(leaveButton);
        layout.addView(stayButton);
        dialog.setContentView(layout);
        // A dismiss listener runs however the dialog closes, through either button or otherwise,
        // so every way out goes through this one listener.
        dialog.setOnDismissListener(new DialogDismissListener(this));
        dialog.show();
    }

    /**
     * Shows or hides the weather content (the fragments), for example behind a dialog.
     */
    public void setMainContainerVisible(boolean visible) {
        // INVISIBLE keeps the container's space in the layout, so nothing around it moves while it
        // is hidden.
        findViewById(R.id.linearLayoutMainActivityContainer).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Ends the start-up loading screen of the start interstitial and shows the main content.
     */
    void hideLoadingScreen() {
        // GONE removes the loading image from the layout entirely, and the main container takes
        // its place.
        findViewById(R.id.imageViewContainerLoading).setVisibility(View.GONE);
        findViewById(R.id.relativeLayoutMainContainerSecondCore).setVisibility(View.VISIBLE);
    }

    /**
     * Stores the full-screen ad switches that remote config gives ("true" turns one on); the
     * screens read them from the preferences.
     */
    void updateBillingVariables() {
        SharedPreferences.Editor editor = getSharedPreferences(AppConstants.SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE).edit();
        // Each key is read from remote config and stored under the same name; only "true", in any
        // case, stores true, so "TRUE" gives true while "1", an empty value or a missing key gives
        // false.
        for (String key : new String[] {"isActiveFullAdsStartApp", "isActiveFullAdsSettings", "isActiveFullAdsDayDetails"}) {
            editor.putBoolean(key, Boolean.parseBoolean(remoteConfig.getString(key, "configns:firebase")));
        }
        // One apply() writes all three switches together.
        editor.apply();
    }

    static void logError(String tag, String logMessage) {
        // CommonLibrary.isDebug is a compile-time false, so these logs never print in this build.
        if (CommonLibrary.isDebug) {
            Log.e(AppConstants.LOG_TAG, tag + logMessage);
        }
    }
}
