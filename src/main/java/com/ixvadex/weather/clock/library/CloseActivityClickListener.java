/*
 * Click listener that closes the provider-choice activity it was given by calling finish on it; it
 * holds no other state.
 */
package com.ixvadex.weather.clock.library;

import android.view.View;

import com.ixvadex.mobilerisecommonlibrary.CommonLibrary;

final class CloseActivityClickListener implements View.OnClickListener {

  /**
   * Create a listener.
   *
   * @param activity Parent activity.
   */
  CloseActivityClickListener(final ActivityProvider activity) {
    this.activity = activity;
  }

  public final void onClick(final View view) {
    String logTag = AppConstants.LOG_TAG;

    if (CommonLibrary.isDebug) {
    }

    // Finishing removes the activity from the back stack, so the click works as a close button.
    this.activity.finish();
  }

  /** Parent activity. */
  private final ActivityProvider activity;
}
