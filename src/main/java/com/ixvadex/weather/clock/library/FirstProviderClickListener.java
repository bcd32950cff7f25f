/*
 * Click handler for the first of two provider radio buttons. It checks its own button, unchecks
 * the other one, and stores provider id 1 through Constants.setWeatherProviderIdForRemote, with
 * the activity as context.
 */
package com.ixvadex.weather.clock.library;

import android.view.View;

import com.ixvadex.weatherlibrary.weatherapi.Constants;
import com.ixvadex.widgetdesigncommonlibrary.StyleTextRadioButton;

final class FirstProviderClickListener implements View.OnClickListener {

  /**
   * Create a listener.
   *
   * @param activity Parent activity.
   */
  FirstProviderClickListener(final ActivityProvider activity,
                             StyleTextRadioButton firstProviderButton, StyleTextRadioButton secondProviderButton) {
    this.activity = activity;
    this.firstProviderButton = firstProviderButton;
    this.secondProviderButton = secondProviderButton;

  }

  public final void onClick(final View view) {
    // Both buttons are set by hand, so they act as an exclusive pair without a shared radio group.
    // SecondProviderClickListener mirrors this, with the buttons swapped and id 6.
    firstProviderButton.setChecked(true);
    secondProviderButton.setChecked(false);
    Constants.setWeatherProviderIdForRemote(activity, 1);
  }

  /** Parent activity. */
  private final ActivityProvider activity;
  StyleTextRadioButton firstProviderButton;
  StyleTextRadioButton secondProviderButton;
}
