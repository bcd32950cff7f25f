/*
 * Click handler that restores the main container's visibility on the activity and then dismisses
 * the dialog it was given. The same dialog is dismissed on every click.
 */
package com.ixvadex.weather.clock.library;

import android.app.Dialog;
import android.view.View;

final class DismissDialogClickListener2 implements View.OnClickListener {
    final ActivityMainAbstract activity;
    final Dialog dialog;

    DismissDialogClickListener2(final ActivityMainAbstract activity, final Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View view) {
        this.activity.setMainContainerVisible(true);
        this.dialog.dismiss();
    }
}
