/*
 * Click handler that finishes the main activity and then dismisses the dialog it was given.
 */
package com.ixvadex.weather.clock.library;

import android.app.Dialog;
import android.view.View;

final class FinishAppClickListener implements View.OnClickListener {
    final ActivityMainAbstract activity;
    final Dialog dialog;

    FinishAppClickListener(final ActivityMainAbstract activity, final Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View view) {
        this.activity.finish();
        // Dismissing the dialog keeps its window from staying attached to an activity that is
        // finishing.
        this.dialog.dismiss();
    }
}
