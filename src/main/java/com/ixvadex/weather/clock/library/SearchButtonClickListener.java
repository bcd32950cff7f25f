/*
 * Starts a text geocoding search from the search screen's button. The suggestion drop-down is
 * closed and a toast is shown when there is no network. Otherwise a non-empty query is sent to a
 * LocationGeocoder, whose results go to a GeoCoderResultCallback.
 */
package com.ixvadex.weather.clock.library;

import android.view.View;

import com.ixvadex.geocoderlibrary.LocationGeocoder;

final class SearchButtonClickListener implements View.OnClickListener {
    final ActivitySearch search;

    SearchButtonClickListener(ActivitySearch search) {
        this.search = search;
    }

    @Override
    public final void onClick(View view) {
        this.search.searchTextView.dismissDropDown();
        if (WeatherHelper.isNetworkConnected(this.search)) {
            String query = this.search.searchTextView.getText().toString();
            // An empty query does nothing: no toast, no search.
            if (query != null && query.length() > 0) {
                ActivitySearch activitySearch = this.search;
                LocationGeocoder geocoder = new LocationGeocoder(activitySearch, query);
                geocoder.pointsListener = new GeoCoderResultCallback(activitySearch);
                (activitySearch.findGeoCellTask = geocoder.new ForwardGeocodeTask()).execute(new Integer[]{Integer.valueOf(1)});
                return;
            }
            return;
        }
        StyledToast.Message.make(this.search, "Network error, please try again..", StyledToast.Style.ALERT).show();
    }
}
