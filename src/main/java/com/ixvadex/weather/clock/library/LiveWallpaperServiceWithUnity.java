/*
 * Runs the live wallpaper and keeps two process-wide statics: the UnityPlayer, created with the
 * service and cleared when it is destroyed, and the engine now on screen. Engines claim the
 * visible slot when shown and release it when hidden or destroyed, so refresh() from anywhere
 * reaches only a shown engine. Each draw is posted to the main thread as a
 * LiveWallpaperUpdateRunnable, and showing an engine also may start a weather fetch for the
 * my-location city.
 */
package com.ixvadex.weather.clock.library;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;

import com.ixvadex.weatherlibrary.weatherapi.FetchWeatherTask;
import com.ixvadex.weatherlibrary.weatherapi.GeoCellWeather;
import com.unity3d.player.UnityPlayer;

/**
 * The app's live wallpaper (res/xml/wallpaper.xml): the Unity scene, run by the host's UnityPlayer
 * while the service lives. A visible engine draws a frame by sending the scene the configured
 * weather; refresh() asks the visible engine for a new frame.
 */
public class LiveWallpaperServiceWithUnity extends WallpaperService {
    private static UnityPlayer unityPlayer;
    private static LiveEngine visibleEngine;

    /** True while the wallpaper service runs in this process. */
    public static boolean isServiceRunning(Context context) {
        // The context is not read. The answer rests only on the static player, which is set in
        // onCreate and cleared in onDestroy.
        return unityPlayer != null;
    }

    /** The wallpaper's player, or null when the service does not run. */
    public static UnityPlayer getUnityPlayer() {
        return unityPlayer;
    }

    /** Redraws the visible wallpaper, if there is one. */
    public static void refresh() {
        // Read once into a local, so the null check and the post use the same engine even if
        // visibleEngine is cleared in between.
        LiveEngine engine = visibleEngine;
        if (engine != null)
            engine.handler.post(new LiveWallpaperUpdateRunnable(engine));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        unityPlayer = new UnityPlayer(this);
    }

    @Override
    public void onDestroy() {
        unityPlayer = null;
        super.onDestroy();
    }

    @Override
    public Engine onCreateEngine() {
        return new LiveEngine();
    }

    /** One shown copy of the wallpaper (home screen or preview). */
    class LiveEngine extends Engine {
        final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void onVisibilityChanged(boolean visible) {
            if (visible) {
                // The last engine to become visible wins, for example when a preview and the home
                // screen both run.
                visibleEngine = this;
                refreshUseMyLocationWeather();
                // The first frame is posted rather than drawn inline, so it runs after this
                // callback returns.
                handler.post(new LiveWallpaperUpdateRunnable(this));
            } else if (visibleEngine == this) {
                visibleEngine = null;
            }
        }

        @Override
        public void onDestroy() {
            if (visibleEngine == this)
                visibleEngine = null;
            // Drops pending frame posts so that none runs against a destroyed engine.
            handler.removeCallbacksAndMessages(null);
            super.onDestroy();
        }

        /** Sends the scene the configured weather, time, sound and wind. */
        void drawFrame() {
            ActivityUnityAbstract.applyConfiguredWeather(getApplicationContext());
        }

        /** When the wallpaper shows the selected city, fetches the my-location city's weather if it is out of date. */
        private void refreshUseMyLocationWeather() {
            Context context = getApplicationContext();
            GeoCellWeather myLocationWeather = WeatherHelper.getMyLocationWeather(context);
            if (AppConstants.isLwpUseSelectedCity(context) && myLocationWeather != null)
                new FetchWeatherTask(context, new UseMyLocationWeatherListener(this,
                        new com.ixvadex.weatherlibrary.weatherapi.WeatherHelper(), context),
                        myLocationWeather, AppConstants.getFetchOptions(), true);
        }
    }
}
