/*
 * When a dialog is dismissed, makes the main activity's container visible again, unless the
 * activity is already finishing.
 */
package com.ixvadex.weather.clock.library;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnDismissListener {
    final ActivityMainAbstract activity;

    DialogDismissListener(final ActivityMainAbstract activity) {
        this.activity = activity;
    }

    public final void onDismiss(final DialogInterface dialogInterface) {
        // A finishing activity is left as is, so its views are not changed while it closes.
        if (this.activity.isFinishing()) {
            return;
        }
        this.activity.setMainContainerVisible(true);
    }
}
