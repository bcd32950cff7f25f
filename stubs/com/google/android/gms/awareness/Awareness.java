// Stand-in for Google Awareness (com.google.android.gms:play-services-awareness, not served by any
// registry). Members keep the shrunk names the app calls.
package com.google.android.gms.awareness;

import android.app.Activity;

/** Entry point to the Awareness clients. */
public final class Awareness {
    private Awareness() {
    }

    /** getSnapshotClient. */
    public static SnapshotClient a(Activity activity) {
        return new SnapshotClient(activity);
    }
}
