/*
 * Subclass of the library's live-wallpaper-compatible player activity that overrides three hooks:
 * c delegates to the superclass, while a and b return static values held in the parent's nested
 * classes.
 */
package com.ixvadex.weather.clock.library;

import android.view.SurfaceView;

import com.valmetra.unity.livewallpaper.activities.LiveWallpaperCompatibleUnityPlayerActivity;

public class UnityPlayerActivity extends LiveWallpaperCompatibleUnityPlayerActivity {
    protected final SurfaceView c() {
        return super.c();
    }

    protected final int a() {
        return LiveWallpaperCompatibleUnityPlayerActivity.b_2.a;
    }

    protected final int b() {
        return LiveWallpaperCompatibleUnityPlayerActivity.a_2.a;
    }
}
