/*
 * Clears the search field on click and hides the clear button, reaching both through the text
 * watcher that created this listener.
 */
package com.ixvadex.weather.clock.library;

import android.view.View;

final class ClearButtonClickListener implements View.OnClickListener {
    final ClearButtonTextWatcher watcher;

    ClearButtonClickListener(ClearButtonTextWatcher clearButtonTextWatcher) {
        this.watcher = clearButtonTextWatcher;
    }

    @Override
    public final void onClick(View view) {
        this.watcher.search.searchTextView.setText("");
        this.watcher.button.setVisibility(View.INVISIBLE);
    }
}
