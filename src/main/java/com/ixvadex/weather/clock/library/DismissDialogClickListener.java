/*
 * Close button handler for a Fragment4DayZip dialog. It dismisses the dialog and then shows the
 * main container of the MainFragmentActivity again.
 */
package com.ixvadex.weather.clock.library;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
    private final Fragment4DayZip fragment;
    private final Dialog dialog;
    private final Activity activity;

    DismissDialogClickListener(Fragment4DayZip fragment, Dialog dialog, Activity activity) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The activity must be a MainFragmentActivity, because the cast on the next line fails for
        // any other type.
        dialog.dismiss();
        ((MainFragmentActivity) activity).setMainContainerVisible(true);
    }
}
