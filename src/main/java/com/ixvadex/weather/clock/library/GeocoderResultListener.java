/*
 * Receives the address resolved for a device location and updates the search screen. The address
 * becomes the city title, the fetching-weather indicator is hidden, and an add button appears.
 * That button's listener turns the location and address into the chosen weather location. The
 * activity and location fields are package-visible because MyLocationClickListener reads them when
 * clicked.
 */
package com.ixvadex.weather.clock.library;

import android.graphics.drawable.Drawable;
import android.location.Location;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.ixvadex.geocoderlibrary.LocationGeocoder;
import com.ixvadex.weather.nature.R;
import com.ixvadex.widgetdesigncommonlibrary.StyleTextImageView;

final class GeocoderResultListener implements LocationGeocoder.AddressCallback {

  GeocoderResultListener(final ActivitySearch activity, final Location location) {
    this.activity = activity;
    this.location = location;
  }

  public final void onAddressResolved(final String address) {
    LinearLayout linearLayout = (LinearLayout) this.activity.findViewById(R.id.linearLayoutFetchingWeather);

    StyleTextImageView styleTextImageViewTitle = (StyleTextImageView) this.activity.findViewById(R.id.textViewCityName);
    styleTextImageViewTitle.setText(address);
    linearLayout.setVisibility(View.GONE);

    ImageButton imageButton = (ImageButton) this.activity.findViewById(R.id.imageButtonAddMyLocationCity);
    imageButton.setVisibility(View.VISIBLE);

    // The button image is a state-list drawable that WeatherHelper builds from the named asset
    // archive.
    Drawable drawable = WeatherHelper.getStateListDrawable(this.activity, "widget_button_next_configure.zip");
    imageButton.setImageDrawable(drawable);

    // A fresh listener is attached on each callback, so the button always carries the latest
    // resolved address.
    imageButton.setOnClickListener(new MyLocationClickListener(this, address));
  }

  /** Parent activity. */
  final ActivitySearch activity;

  /** Location to resolve. */
  final Location location;
}
