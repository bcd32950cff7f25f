/*
 * Handles the result list of a forward geocoding search on the search screen and branches on its
 * size. A null or empty list only closes the progress dialog, and exactly one result is converted
 * and selected right away. Several results are converted, stored on the activity together with
 * their address labels, and offered in a dialog.
 */
package com.ixvadex.weather.clock.library;

import android.app.AlertDialog;
import android.view.WindowManager;

import com.ixvadex.geocoderlibrary.LocationGeocoder;
import com.ixvadex.geocoderlibrary.pojo.GeoCoderPoint;
import com.ixvadex.mobilerisecommonlibrary.CommonLibrary;
import com.ixvadex.weatherlibrary.weatherapi.GeoCellWeather;

import java.util.ArrayList;

final class GeoCoderResultCallback implements LocationGeocoder.GeoPointsListener {
    final ActivitySearch search;

    GeoCoderResultCallback(ActivitySearch search) {
        this.search = search;
    }

    @Override
    public final void onPointsLoaded(ArrayList<GeoCoderPoint> arrayList) {
        if (arrayList == null || arrayList.size() == 0) {
            ActivitySearch.dismissProgressDialog();
        } else if (arrayList.size() == 1) {
            GeoCoderPoint geoCoderPoint = arrayList.get(0);
            String tag = AppConstants.LOG_TAG;
            boolean logEnabled = CommonLibrary.isLogEnabled;
            GeoCellWeather createWeatherFromGeoPoint = WeatherHelper.toGeoCellWeather(geoCoderPoint);
            // A point found by text search is marked as not following the device location before
            // it is selected.
            createWeatherFromGeoPoint.setUseMyLocationEnabled(false);
            this.search.selectWeatherLocation(createWeatherFromGeoPoint);
        } else {
            this.search.geoCellWeathers = WeatherHelper.toGeoCellWeatherList(arrayList);
            ActivitySearch.dismissProgressDialog();
            this.search.addressItems = ActivitySearch.toAddressArray(this.search.geoCellWeathers);
            // The dialog is shown only while the activity is not finishing; a BadTokenException,
            // thrown when its window is already gone, is printed and the dialog is dropped.
            if (!this.search.isFinishing()) {
                try {
                    // setCancelable(false) keeps the back key from closing the list, so it is left
                    // by picking an item, which goes to the activity's dialogClickListener.
                    new AlertDialog.Builder(this.search).setCancelable(false).setTitle("Search Results").setItems(this.search.addressItems, this.search.dialogClickListener).create().show();
                } catch (WindowManager.BadTokenException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
