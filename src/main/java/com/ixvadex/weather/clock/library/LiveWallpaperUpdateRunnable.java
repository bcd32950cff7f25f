/*
 * Draws one live wallpaper frame each time it runs, by calling the engine's drawFrame.
 */
package com.ixvadex.weather.clock.library;

class LiveWallpaperUpdateRunnable implements Runnable {
    private final LiveWallpaperServiceWithUnity.LiveEngine helper;

    LiveWallpaperUpdateRunnable(LiveWallpaperServiceWithUnity.LiveEngine helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        helper.drawFrame();
    }
}
