/*
 * Opens ActivityLegal from the about screen, adding FLAG_ACTIVITY_NEW_TASK to the intent's flags.
 */
package com.ixvadex.weather.clock.library;

import android.content.Intent;
import android.view.View;

class OpenLegalClickListener implements View.OnClickListener
{
    private final AboutTermsActivity activity;

    OpenLegalClickListener(AboutTermsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View buttonView)
    {
        Intent serviceIntent = new Intent(activity, ActivityLegal.class);
        // addFlags combines this flag with any already set, unlike the setFlags used elsewhere in
        // the package.
        serviceIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        activity.startActivity(serviceIntent);
    }
}
