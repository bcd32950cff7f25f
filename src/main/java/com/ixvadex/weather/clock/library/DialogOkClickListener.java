/*
 * Button listener with an empty body. Pressing the button just closes the dialog through
 * AlertDialog's own dismissal.
 */
package com.ixvadex.weather.clock.library;

import android.content.DialogInterface;

class DialogOkClickListener implements DialogInterface.OnClickListener {
    private final FragmentCityListZip fragment;

    DialogOkClickListener(FragmentCityListZip fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
