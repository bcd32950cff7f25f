/*
 * Long-click handler for city rows that only logs the position when logging is enabled.
 */
package com.ixvadex.weather.clock.library;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.ixvadex.mobilerisecommonlibrary.CommonLibrary;

class CityItemLongClickListener implements AdapterView.OnItemLongClickListener {
    private final FragmentCityListZip fragment;

    CityItemLongClickListener(FragmentCityListZip fragment) {
        this.fragment = fragment;
    }

    // This listener is called when someone long-clicks on a list item
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View v, int position, long id) {
        if (CommonLibrary.isLogEnabled)
            Log.d(AppConstants.LOG_TAG,
                    "MainFragment setOnItemLongClickListener position=" + position);

        // Returning false leaves the long click unconsumed, so the list view keeps its default
        // long-press handling.
        return false;
    }
}
