// Stand-in for Google Play services' DataBufferUtils (not served by any registry).
package com.google.android.gms.common.data;

import java.util.ArrayList;

/** Buffer helpers. */
public final class DataBufferUtils {
    private DataBufferUtils() {
    }

    /** Copies the items to a list and releases the buffer. */
    public static <T> ArrayList<T> freezeAndClose(DataBuffer<T> buffer) {
        ArrayList<T> list = new ArrayList<T>(buffer.getCount());
        for (int i = 0; i < buffer.getCount(); i++) {
            // Items go in as they are, while the real method adds each item's frozen copy.
            list.add(buffer.get(i));
        }
        buffer.release();
        return list;
    }
}
