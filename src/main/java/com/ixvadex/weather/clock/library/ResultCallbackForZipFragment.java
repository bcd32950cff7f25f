/*
 * Forwards an id change to FragmentCityListZip.refreshCities, passing the same context and weather
 * selection through unchanged.
 */
package com.ixvadex.weather.clock.library;

import android.content.Context;

class ResultCallbackForZipFragment implements ContextIdListener {
    private final FragmentCityListZip fragment;

    ResultCallbackForZipFragment(FragmentCityListZip fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onIdChanged(Context context, int weatherSelection) {
        fragment.refreshCities(context, weatherSelection);
    }
}
