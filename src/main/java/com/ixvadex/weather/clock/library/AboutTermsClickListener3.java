/*
 * Holds an AboutTermsActivity reference, but its click handler is empty, so any view it is
 * attached to does nothing when clicked.
 */
package com.ixvadex.weather.clock.library;

import android.view.View;

final class AboutTermsClickListener3 implements View.OnClickListener
{
    final AboutTermsActivity activity;

    AboutTermsClickListener3(AboutTermsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
    }

}
