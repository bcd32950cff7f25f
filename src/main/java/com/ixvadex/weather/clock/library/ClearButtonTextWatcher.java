/*
 * Shows the clear button of the search screen while the field holds text and hides it when the
 * field is empty. On each change it attaches a fresh ClearButtonClickListener that points back to
 * this watcher, so a click clears the field through the same search and button references.
 */
package com.ixvadex.weather.clock.library;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageButton;

final class ClearButtonTextWatcher implements TextWatcher {
    final ActivitySearch search;
    final ImageButton button;

    ClearButtonTextWatcher(ActivitySearch search, ImageButton imageButton) {
        this.search = search;
        this.button = imageButton;
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        if (charSequence.length() == 0) {
            // INVISIBLE keeps the button's space in the layout.
            this.button.setVisibility(View.INVISIBLE);
        } else {
            this.button.setVisibility(View.VISIBLE);
        }
        charSequence.toString();
        // The listener is replaced on every text change, so the one attached last is what a click
        // runs.
        this.button.setOnClickListener(new ClearButtonClickListener(this));
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
