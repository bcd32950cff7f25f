package com.ixvadex.weather.clock.library;

import android.view.View;

import com.ixvadex.weatherlibrary.weatherapi.Constants;
import com.ixvadex.widgetdesigncommonlibrary.StyleTextRadioButton;

/**
 * Stores provider id 6 as the chosen weather provider.
 */
final class SecondProviderClickListener implements View.OnClickListener {

  /**
   * Create a listener.
   *
   * @param activity Parent activity.
   */
  SecondProviderClickListener(final ActivityProvider activity,
                              StyleTextRadioButton firstProviderButton, StyleTextRadioButton secondProviderButton) {
    this.activity = activity;
    this.firstProviderButton = firstProviderButton;
    this.secondProviderButton = secondProviderButton;
  }

  public final void onClick(final View view) {
    // This also checks the first button and clears the second, as the first-provider listener
    // does.
    firstProviderButton.setChecked(true);
    secondProviderButton.setChecked(false);
    Constants.setWeatherProviderIdForRemote(activity, 6);
  }

  /** Parent activity. */
  private final ActivityProvider activity;
  StyleTextRadioButton firstProviderButton;
  StyleTextRadioButton secondProviderButton;

}
