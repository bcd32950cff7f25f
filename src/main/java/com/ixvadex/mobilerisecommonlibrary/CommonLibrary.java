package com.ixvadex.mobilerisecommonlibrary;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The app's shared switches and version lookup. The debug flag is one value read under every name
 * the callers use; it is off.
 */
public final class CommonLibrary {

    public static final boolean isDebug = false;
    public static final boolean a = isDebug;
    public static final boolean debug = isDebug;
    public static final boolean debugEnabled = isDebug;
    public static final boolean isDebugMode = isDebug;
    public static final boolean isLogEnabled = isDebug;
    public static final boolean shouldLog = isDebug;
    public static final boolean LOGGING = isDebug;

    private CommonLibrary() {
    }

    /**
     * The installed package's version code, or 0 when the package cannot be read.
     */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static int getAppVersionCode(Context context) {
        return getVersionCode(context);
    }
}
