/*
 * Groups small app helpers: one debug switch copied under several names, a version code kept in
 * the caller's preferences, a store search for the maker's apps, a share intent and the installed
 * version code lookup. saveVersionCode stores the value of getVersionCode, and getSavedVersionCode
 * reads it back under the same key, so comparing the two tells a caller whether the installed
 * version changed since the last save. The caller owns the SharedPreferences passed in, so the key
 * lives in whichever file it chooses.
 */
package com.ixvadex.mobilerisecommonlibrary;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.ImageButton;

/**
 * The app's shared switches and version lookup. The debug flag is one value read under every name
 * the callers use; it is off.
 */
public final class CommonLibrary {

    /**
     * Every alias below is a compile-time constant copied from this one, so a guard on any of them
     * is false and the guarded code is dropped at compile time.
     */
    public static final boolean isDebug = false;
    public static final boolean a = isDebug;
    public static final boolean debug = isDebug;
    public static final boolean debugEnabled = isDebug;
    public static final boolean isDebugMode = isDebug;
    public static final boolean isLogEnabled = isDebug;
    public static final boolean shouldLog = isDebug;
    public static final boolean LOGGING = isDebug;

    /** Key of the version code saved by saveVersionCode. */
    private static final String KEY_VERSION_CODE = "key_saved_version_code";

    public CommonLibrary() {
    }

    /** The version code saved by saveVersionCode, or -1 when none was saved. */
    public static int getSavedVersionCode(SharedPreferences sharedPreferences) {
        // -1 differs from the 0 that getVersionCode gives on failure, so "never saved" stays
        // distinguishable from "saved while the package could not be read".
        return sharedPreferences.getInt(KEY_VERSION_CODE, -1);
    }

    public static void saveVersionCode(Context context, SharedPreferences sharedPreferences) {
        // apply() updates the in-memory values at once and writes the file in the background, so a
        // getSavedVersionCode call right after already sees the new code.
        sharedPreferences.edit().putInt(KEY_VERSION_CODE, getVersionCode(context)).apply();
    }

    /**
     * Action 0 opens the store's search for the other apps of this app's maker (the package prefix,
     * e.g. "com.maker").
     */
    public static void performAction(Activity activity, int action) {
        if (action == 0) {
            String packageName = activity.getPackageName();
            // The prefix ends before the second dot: for "com.maker.app" the first dot is at 3,
            // the next at 9, and substring(0, 9) keeps "com.maker". The package name needs at
            // least two dots for this cut.
            String maker = packageName.substring(0, packageName.indexOf('.', packageName.indexOf('.') + 1));
            // Any action other than 0 falls through and does nothing.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=" + maker)));
        }
    }

    /** Shares the app: a text with its store link, through the system chooser. */
    public void handleButtonClick(Activity activity, ImageButton button) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The subject is the app's label as the launcher shows it, read from the application info.
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getApplicationInfo().loadLabel(activity.getPackageManager()).toString());
        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        // A null chooser title leaves the system's default heading on the chooser.
        activity.startActivity(Intent.createChooser(intent, null));
    }

    /**
     * The installed package's version code, or 0 when the package cannot be read.
     */
    public static int getVersionCode(Context context) {
        try {
            // The lookup asks for this app's own package with no extra flags, and only the int
            // versionCode field is used.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * A second name for getVersionCode, with the same result and the same 0 on failure.
     */
    public static int getAppVersionCode(Context context) {
        return getVersionCode(context);
    }
}
