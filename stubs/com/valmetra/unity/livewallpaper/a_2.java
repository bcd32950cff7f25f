// Stand-in for the Unity live-wallpaper host's facade (a shrunk library, not served by any
// registry). The host forwards these events to the Unity scene; the stand-in has no scene, so they
// are dropped.
package com.valmetra.unity.livewallpaper;

/** Singleton the settings screen reports to. */
public final class a_2 {
    private static final a_2 INSTANCE = new a_2();

    private a_2() {
    }

    public static a_2 d() {
        return INSTANCE;
    }

    /** The settings screen is shown. */
    public void a() {
    }

    /** The preference with the given key changed. */
    public void a(String key) {
    }
}
