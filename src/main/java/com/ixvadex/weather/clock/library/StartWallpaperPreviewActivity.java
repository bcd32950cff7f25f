/*
 * Activity with no screen of its own: it passes itself to the live-wallpaper library's b_2.a and
 * finishes at once.
 */
package com.ixvadex.weather.clock.library;

import android.app.Activity;
import android.os.Bundle;

public class StartWallpaperPreviewActivity extends Activity {
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        com.valmetra.unity.livewallpaper.b_2.a(this);
        finish();
    }
}
