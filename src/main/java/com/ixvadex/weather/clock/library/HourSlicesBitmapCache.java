/*
 * LRU bitmap cache for AdapterListViewHourSlicesForDayDetailsZip, keyed by Integer; entries are
 * weighed in kilobytes, so the limit passed in must be in kilobytes too.
 */
package com.ixvadex.weather.clock.library;

import android.graphics.Bitmap;
import android.util.LruCache;

final class HourSlicesBitmapCache extends LruCache<Integer, Bitmap>
{
    final AdapterListViewHourSlicesForDayDetailsZip adapter;

    HourSlicesBitmapCache(AdapterListViewHourSlicesForDayDetailsZip adapter, int maxSize)
    {
        // maxSize is a kilobyte budget because sizeOf returns kilobytes; 4096 holds about 4 MB of
        // bitmaps.
        super(maxSize);
        this.adapter = adapter;
    }

    /**
     * Integer division rounds down, so a bitmap under 1024 bytes weighs 0.
     */
    @Override
    protected final int sizeOf(Integer key, Bitmap value)
    {
        // The cache size will be measured in kilobytes rather than
        // number of items.
        return value.getByteCount() / 1024;
    }
}
