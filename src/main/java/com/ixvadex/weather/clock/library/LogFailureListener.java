/*
 * Failure handler for a task started by the main activity; it prints the exception's stack trace,
 * and the log tag and debug flag reads after it change nothing.
 */
package com.ixvadex.weather.clock.library;

import com.google.android.gms.tasks.OnFailureListener;
import com.ixvadex.mobilerisecommonlibrary.CommonLibrary;

final class LogFailureListener implements OnFailureListener {
    final ActivityMainAbstract Owner;

    LogFailureListener(final ActivityMainAbstract owner) {
        this.Owner = owner;
    }

    @Override
    public final void onFailure(final Exception ex) {
        ex.printStackTrace();
        String logTag = AppConstants.LOG_TAG;
        boolean debug = CommonLibrary.isDebug;
    }
}
