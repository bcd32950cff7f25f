/*
 * Dismiss listener that makes the main container of the hosting MainFragmentActivity visible again
 * whenever the dialog closes, whatever the reason for the dismissal.
 */
package com.ixvadex.weather.clock.library;

import android.app.Activity;
import android.content.DialogInterface;

class ActivityRefreshOnDismissListener implements DialogInterface.OnDismissListener {
    private final Fragment4DayZip fragment;
    private final Activity activity;

    ActivityRefreshOnDismissListener(Fragment4DayZip fragment, Activity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    /**
     * The stored activity must be a MainFragmentActivity, because the cast below throws
     * ClassCastException for any other activity.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        ((MainFragmentActivity) activity).setMainContainerVisible(true);
    }
}
