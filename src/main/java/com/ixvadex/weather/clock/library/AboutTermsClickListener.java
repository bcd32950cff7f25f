package com.ixvadex.weather.clock.library;

import android.view.View;

/**
 * Click listener for the terms screen; a click currently does nothing.
 */
final class AboutTermsClickListener implements View.OnClickListener {

  /**
   * Create a listener.
   *
   * @param activity Parent activity.
   */
  AboutTermsClickListener(final AboutTermsActivity activity) {
    this.activity = activity;
  }

  public final void onClick(final View view) {
  }

  /** Parent activity. */
  private final AboutTermsActivity activity;
}
