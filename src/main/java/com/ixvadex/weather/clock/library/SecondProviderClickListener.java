/*
 * Click handler for the second of two provider radio buttons. It checks its own button, unchecks
 * the first one, and stores provider id 6 through Constants.setWeatherProviderIdForRemote, with
 * the activity as context.
 */
package com.ixvadex.weather.clock.library;

import android.view.View;

import com.ixvadex.weatherlibrary.weatherapi.Constants;
import com.ixvadex.widgetdesigncommonlibrary.StyleTextRadioButton;

final class SecondProviderClickListener implements View.OnClickListener {

  /**
   * Create a listener.
   *
   * @param activity Parent activity.
   */
  SecondProviderClickListener(final ActivityProvider activity,
                              StyleTextRadioButton secondProviderButton, StyleTextRadioButton firstProviderButton) {
    this.activity = activity;
    this.secondProviderButton = secondProviderButton;
    this.firstProviderButton = firstProviderButton;
  }

  public final void onClick(final View view) {
    // The checked states are set by hand, mirroring FirstProviderClickListener, so exactly one of
    // the two buttons ends up checked after either click.
    secondProviderButton.setChecked(true);
    firstProviderButton.setChecked(false);
    Constants.setWeatherProviderIdForRemote(activity, 6);
  }

  /** Parent activity. */
  private final ActivityProvider activity;
  StyleTextRadioButton secondProviderButton;
  StyleTextRadioButton firstProviderButton;

}
