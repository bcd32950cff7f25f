// Stand-in for Google Play services' DataBuffer (com.google.android.gms:play-services-base, not
// served by any registry).
package com.google.android.gms.common.data;

import java.util.ArrayList;
import java.util.List;

/** A list of results that must be released after use. */
public class DataBuffer<T> {
    private final List<T> items;

    public DataBuffer(List<T> items) {
        this.items = new ArrayList<T>(items);
    }

    public int getCount() {
        return items.size();
    }

    public T get(int position) {
        return items.get(position);
    }

    public void release() {
        items.clear();
    }
}
