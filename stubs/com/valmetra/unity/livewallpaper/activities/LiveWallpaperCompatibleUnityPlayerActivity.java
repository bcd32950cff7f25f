// Stand-in for the Unity live-wallpaper host's base activity (a shrunk library, not served by any
// registry). Members keep the shrunk names the app calls.
package com.valmetra.unity.livewallpaper.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.SurfaceView;

import com.unity3d.player.UnityPlayer;

/**
 * Activity that shows the Unity scene: onCreate makes the player and asks c() for the surface to
 * render into (c() also sets the content view).
 */
public class LiveWallpaperCompatibleUnityPlayerActivity extends Activity {
    private static UnityPlayer unityPlayer;

    /** Resource ids of the host library. */
    public static final class a_2 {
        public static int a;
    }

    public static final class b_2 {
        public static int a;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        unityPlayer = new UnityPlayer(this);
        c();
    }

    @Override
    protected void onDestroy() {
        unityPlayer = null;
        super.onDestroy();
    }

    /** Makes the surface the scene is rendered into, as the whole content view. */
    protected SurfaceView c() {
        SurfaceView surfaceView = new SurfaceView(this);
        setContentView(surfaceView);
        return surfaceView;
    }

    /** The player of the activity now shown, or null. */
    protected static UnityPlayer f() {
        return unityPlayer;
    }
}
