/*
 * Selects a city row in AdapterCityListZip: it derives a negative weather id from the row
 * position, stores it as the selected id and notifies the adapter's listener with the same id.
 */
package com.ixvadex.weather.clock.library;

import android.view.View;

final class CityZipClickListener implements View.OnClickListener
{
    final AdapterCityListZip adapter;
    final int                position;

    CityZipClickListener(AdapterCityListZip adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v)
    {
        // Offsets by one before negating, so position 0 gives -1 and position 3 gives -4; zero is
        // never produced.
        int negatedPositionID = -(position + 1);
        WeatherHelper.setSelectedWeatherId(adapter.getContext(), negatedPositionID);
        adapter.listener.onIdChanged(adapter.getContext(), negatedPositionID);
    }
}
