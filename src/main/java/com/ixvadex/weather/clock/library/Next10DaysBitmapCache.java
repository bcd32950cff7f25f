package com.ixvadex.weather.clock.library;

import android.graphics.Bitmap;
import android.util.LruCache;

final class Next10DaysBitmapCache extends LruCache<String, Bitmap>
{
    final AdapterListViewNext10Days adapter;

    Next10DaysBitmapCache(AdapterListViewNext10Days adapter, int maxSize)
    {
        super(maxSize);
        this.adapter = adapter;
    }

    @Override
    protected final int sizeOf(String key, Bitmap value)
    {
        // The cache size will be measured in kilobytes rather than
        // number of items.
        return value.getByteCount() / 1024;
    }
}
