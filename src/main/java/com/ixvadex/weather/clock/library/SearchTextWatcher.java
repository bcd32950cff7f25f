/*
 * Checks the network before each change to the search field. When there is no connection it shows
 * a network-error toast and pulls focus away from the field. The other two callbacks do nothing.
 */
package com.ixvadex.weather.clock.library;

import android.text.Editable;
import android.text.TextWatcher;

final class SearchTextWatcher implements TextWatcher {
    final ActivitySearch search;

    SearchTextWatcher(ActivitySearch search) {
        this.search = search;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        if (!WeatherHelper.isNetworkConnected(this.search)) {
            StyledToast.Message.make(this.search, "Network error, please try again..", StyledToast.Style.ALERT).show();
            // Turning focusable off clears the field's focus, so typing stops; turning it back on
            // lets the field take focus again on the next tap.
            this.search.searchTextView.setFocusableInTouchMode(false);
            this.search.searchTextView.setFocusable(false);
            this.search.searchTextView.setFocusableInTouchMode(true);
            this.search.searchTextView.setFocusable(true);
        }
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }
}
