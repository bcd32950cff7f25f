/*
 * LRU bitmap cache that measures each entry by its byte count in whole kilobytes.
 */
package com.ixvadex.weather.clock.library;

import android.graphics.Bitmap;
import android.util.LruCache;

class BitmapLruCache extends LruCache<String, Bitmap> {
    private final FragmentCityListZip fragment;

    BitmapLruCache(FragmentCityListZip fragment, int cacheSize) {
        super(cacheSize);
        this.fragment = fragment;
    }

    @Override
    protected int sizeOf(String k, Bitmap v) {
        // Integer division rounds down: a 100x100 ARGB_8888 bitmap is 40000 bytes and counts as
        // 39. The cacheSize passed in is therefore in kilobytes, and a bitmap under 1024 bytes
        // counts as 0.
        return v.getByteCount() / 1024;
    }
}
