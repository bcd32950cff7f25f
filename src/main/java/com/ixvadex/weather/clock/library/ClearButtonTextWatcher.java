package com.ixvadex.weather.clock.library;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ImageButton;

/**
 * Shows the clear button only while the field holds text, and binds the click that empties it.
 */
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
            // 4 is View.INVISIBLE, so the button keeps its space in the layout; 0 is View.VISIBLE.
            this.button.setVisibility(4);
        } else {
            this.button.setVisibility(0);
        }
        charSequence.toString();
        // A fresh listener is set on every change; each one behaves the same, so only the latest
        // matters.
        this.button.setOnClickListener(new ClearButtonClickListener(this));
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
