// Stand-in for Google Awareness (com.google.android.gms:play-services-awareness, not served by any
// registry).
package com.google.android.gms.awareness;

import android.app.Activity;

/** Entry point to the Awareness clients. */
public final class Awareness {
    private Awareness() {
    }

    public static SnapshotClient getSnapshotClient(Activity activity) {
        return new SnapshotClient(activity);
    }
}
