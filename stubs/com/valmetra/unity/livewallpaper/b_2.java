// Stand-in for the Unity live-wallpaper host's preview starter (a shrunk library, not served by any
// registry): opens Android's live-wallpaper preview of this app's wallpaper service.
package com.valmetra.unity.livewallpaper;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.service.wallpaper.WallpaperService;

import java.util.List;

/** Starts the wallpaper preview. */
public final class b_2 {
    private b_2() {
    }

    /** Previews the app's wallpaper service, or opens the chooser when it has none. */
    public static void a(Activity activity) {
        Intent intent = new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
        String packageName = activity.getPackageName();
        List<ResolveInfo> services = activity.getPackageManager().queryIntentServices(
                new Intent(WallpaperService.SERVICE_INTERFACE).setPackage(packageName), 0);
        if (!services.isEmpty()) {
            intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
            intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                    new ComponentName(packageName, services.get(0).serviceInfo.name));
        }
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // no wallpaper picker on this device
        }
    }
}
