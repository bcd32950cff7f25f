package com.ixvadex.weather.clock.library;

import android.content.DialogInterface;

import com.ixvadex.mobilerisecommonlibrary.CommonLibrary;
import com.ixvadex.weatherlibrary.weatherapi.GeoCellWeather;

/**
 * Picks a city from the list of matches in the chooser dialog.
 */
final class CityChoiceDialogListener implements DialogInterface.OnClickListener {

    /**
     * Save the specified parent activity for future reference.
     *
     * @param activity Parent activity to save for future reference.
     */
    CityChoiceDialogListener(final ActivitySearch activity) {
        this.activity = activity;
    }

    /**
     * Dismiss the dialog and select the user's city choice.
     *
     * @param dialog The dialog being dismissed.
     * @param which  The index of the selected city choice.
     */
    @Override
    public final void onClick(final DialogInterface dialog,
                              final int which) {
        // Closing the dialog may fail if it is already gone; the error is ignored so the selection
        // still happens.
        try {
            ActivitySearch.dismissProgressDialog();
            this.activity.removeDialog(6);
        } catch (Exception exception) {
        }

        // The geo-cell lookup is cancelled before selecting, so a late result cannot replace the
        // choice.
        this.activity.cancelFindGeoCellTask();

        // which indexes geoCellWeathers directly, so the dialog items must be in that list's
        // order.
        GeoCellWeather geoCellWeather = this.activity.geoCellWeathers.get(which);

        String logTag = AppConstants.LOG_TAG;

        if (CommonLibrary.isDebug) {
        }

        // A city chosen from the list is a fixed location, not the device location.
        geoCellWeather.setUseMyLocationEnabled(false);
        this.activity.selectWeatherLocation(geoCellWeather);
    }

    /** Parent activity to this dialog listener. */
    private final ActivitySearch activity;
}
