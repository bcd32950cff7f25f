/*
 * Turns a hue angle in degrees into a 4x5 colour-matrix filter that mixes each pixel's red, green
 * and blue channels. Alpha passes through unchanged and there is no offset column.
 */
package com.ixvadex.weather.clock.library;

import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;

/**
 * Builds the colour filter that tints the app's bitmaps to the theme hue.
 */
public final class ColorFilterFactory {

    /**
     * Rotates the hue of every pixel by the given degrees, keeping its luminance (the usual
     * hue-rotate matrix); 0 leaves the colours as they are.
     */
    public static ColorFilter createHueColorFilter(int hue) {
        double angle = Math.toRadians(hue);
        float cos = (float) Math.cos(angle);
        float sin = (float) Math.sin(angle);
        // The three weights sum to 1 and each row's cos and sin terms cancel, so every row sums to
        // 1 and grey pixels stay grey at any angle.
        float lumR = 0.213f;
        float lumG = 0.715f;
        float lumB = 0.072f;
        // At hue 180, cos is -1 and sin is about 0, so the red row becomes -0.574, 1.43, 0.144:
        // red drops, green rises, and the row still sums to 1.
        float[] matrix = {
                lumR + cos * (1 - lumR) + sin * -lumR, lumG + cos * -lumG + sin * -lumG, lumB + cos * -lumB + sin * (1 - lumB), 0, 0,
                lumR + cos * -lumR + sin * 0.143f, lumG + cos * (1 - lumG) + sin * 0.140f, lumB + cos * -lumB + sin * -0.283f, 0, 0,
                lumR + cos * -lumR + sin * -(1 - lumR), lumG + cos * -lumG + sin * lumG, lumB + cos * (1 - lumB) + sin * lumB, 0, 0,
                0, 0, 0, 1, 0};
        return new ColorMatrixColorFilter(new ColorMatrix(matrix));
    }
}
