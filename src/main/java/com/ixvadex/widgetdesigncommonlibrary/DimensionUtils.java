/*
 * Scales a style-unit length by the screen density and a style's ratio, with a one-pixel floor for
 * positive values. toPixels is the ratio-1 case and turns dp into pixels.
 */
package com.ixvadex.widgetdesigncommonlibrary;

import android.content.Context;

/**
 * Converts the style units of a widget design into pixels of this screen.
 */
public final class DimensionUtils {

    private DimensionUtils() {
    }

    /**
     * value * density / ratio, rounded. A value of 1 or more never becomes 0, so loops that step
     * by a scaled value always move on.
     */
    public static int scaleDimension(Context context, int value, float ratio) {
        // Value 10, density 3 and ratio 2 give round(15.0) = 15. Value 1, density 0.75 and ratio 2
        // give round(0.375) = 0, which is then lifted to 1.
        int scaled = Math.round(value * context.getResources().getDisplayMetrics().density / ratio);
        return value >= 1 && scaled < 1 ? 1 : scaled;
    }

    /**
     * The same with the default style ratio 2.
     */
    public static int scaleDimension(Context context, int value) {
        return scaleDimension(context, value, 2);
    }

    public static int toPixels(Context context, int dp) {
        return scaleDimension(context, dp, 1);
    }
}
