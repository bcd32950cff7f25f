package com.ixvadex.weather.clock.library;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvadex.mobilerisecommonlibrary.CommonLibrary;
import com.ixvadex.weather.nature.R;

/**
 * About and terms page, opened from settings: the app's name, version and description, and the
 * buttons to the privacy page (ActivityPrivacy) and the legal page (ActivityLegal).
 */
public class AboutTermsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Builds the page in code rather than from a layout: each view gets its own click listener
        // class, given this activity, and the views are stacked in one vertical layout.
        TextView title = new TextView(this);
        // The title is the app name followed by the numeric version code; when the package cannot
        // be read, getVersionCode gives 0, so the title then ends in " 0".
        title.setText(getString(R.string.app_name) + " " + CommonLibrary.getVersionCode(this));
        title.setOnClickListener(new AboutTermsClickListener(this));

        TextView about = new TextView(this);
        about.setText(R.string.pref_about_toast);
        about.setOnClickListener(new AboutTermsClickListener3(this));

        Button privacy = new Button(this);
        // The button labels are fixed English text, not string resources, so they stay in English
        // in every locale.
        privacy.setText("Privacy policy");
        privacy.setOnClickListener(new PrivacyClickListener(this));

        Button legal = new Button(this);
        legal.setText("Legal");
        legal.setOnClickListener(new OpenLegalClickListener(this));

        // The order of the addView calls is the order on screen, top to bottom, with the title
        // first.
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(title);
        layout.addView(about);
        layout.addView(privacy);
        layout.addView(legal);
        setContentView(layout);
    }
}
