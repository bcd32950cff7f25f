// Stand-in for the Unity live-wallpaper host's settings hook (a shrunk library, not served by any
// registry). The host hands the settings request to the Unity scene; the stand-in has no scene.
package com.valmetra.unity.livewallpaper;

/** Singleton told when the wallpaper's settings are asked for. */
public final class WidgetStyleRenderer {
    private static final WidgetStyleRenderer INSTANCE = new WidgetStyleRenderer();

    private WidgetStyleRenderer() {
    }

    public static WidgetStyleRenderer getInstance() {
        return INSTANCE;
    }

    public void openSettings() {
    }
}
