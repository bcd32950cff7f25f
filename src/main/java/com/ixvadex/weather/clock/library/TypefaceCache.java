/*
 * Process-wide cache of typefaces loaded from the app's assets, keyed by asset path. A single
 * instance is created in the static initializer and returned by getInstance, but the public
 * constructor also allows separate caches.
 */
package com.ixvadex.weather.clock.library;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

public final class TypefaceCache
{
    private static TypefaceCache instance;
    private HashMap<String, Typeface> typefaceCache;
    
    static {
        TypefaceCache.instance = new TypefaceCache();
    }
    
    public TypefaceCache() {
        this.typefaceCache = new HashMap<String, Typeface>();
    }
    
    public static TypefaceCache getInstance() {
        return TypefaceCache.instance;
    }
    
    public final Typeface getTypeface(final Context context, String fontPath) {
        // A path without "fonts/" anywhere gets that prefix, e.g. "clock.ttf" becomes
        // "fonts/clock.ttf", so both forms share one cache entry.
        if (!fontPath.contains("fonts/")) {
            fontPath = "fonts/".concat(String.valueOf(fontPath));
        }
        Typeface typeface;
        if ((typeface = this.typefaceCache.get(fontPath)) == null) {
            typeface = Typeface.createFromAsset(context.getResources().getAssets(), fontPath);
            this.typefaceCache.put(fontPath, typeface);
        }
        return typeface;
    }
}
