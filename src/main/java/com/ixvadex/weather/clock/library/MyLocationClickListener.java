/*
 * When the add button is clicked, builds a GeoCellWeather for the device's own location and hands
 * it to the search activity's selectWeatherLocation. Latitude and longitude come from the location
 * held by the parent GeocoderResultListener, and the name is the address that listener resolved.
 */
package com.ixvadex.weather.clock.library;

import android.view.View;

import com.ixvadex.weatherlibrary.weatherapi.GeoCellWeather;
import com.ixvadex.weatherlibrary.weatherapi.WorldWeatherOnline.GeoHashEncoder;

final class MyLocationClickListener implements View.OnClickListener {

    MyLocationClickListener(final GeocoderResultListener parentListener, String cityName) {
        this.parentListener = parentListener;
        this.cityName = cityName;
    }

    @Override
    public final void onClick(final View view) {
        // The same geohash string is stored both as the geo cell and as the geo cell for the
        // location name.
        String lastOnEarthLocationGeoCell = GeoHashEncoder.encode(parentListener.location.getLatitude(), parentListener.location.getLongitude());
        GeoCellWeather geoCellWeather = new GeoCellWeather();
        geoCellWeather.setLatitude(parentListener.location.getLatitude());
        geoCellWeather.setLongitude(parentListener.location.getLongitude());
        geoCellWeather.setLocationName(cityName);
        geoCellWeather.setUseMyLocationEnabled(true);
        geoCellWeather.setGeoCell(lastOnEarthLocationGeoCell);
        geoCellWeather.setGeoCellForLocationName(lastOnEarthLocationGeoCell);
        // The fixed id "mylocation", together with the use-my-location flag, marks this entry as
        // the device location. City picks from the search list instead set that flag to false.
        geoCellWeather.setGeoCellId("mylocation");
        parentListener.activity.selectWeatherLocation(geoCellWeather);
    }

    private final GeocoderResultListener parentListener;
    private final String cityName;
}
