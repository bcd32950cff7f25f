/*
 * Returns the given colour unchanged when its HSV brightness already reaches the limit percentage,
 * or the same hue, saturation and alpha at exactly that brightness.
 */
package theme;

import android.graphics.Color;

/**
 * The theme colour the app draws with: the given theme colour, lifted so that its brightness is
 * at least the limit (a percentage, ApplicationMain.getLimit()) and text in it stays readable on
 * the dark background. Alpha and hue are kept.
 */
public final class ThemeColorCalculator {

    public static int getThemeColor(int color, int limit) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        // For example a limit of 50 turns a colour of brightness 0.3 into brightness 0.5.
        if (hsv[2] * 100 >= limit) {
            return color;
        }
        // The hsv array carries no alpha, so the source colour's alpha is passed to HSVToColor
        // separately to keep translucent theme colours translucent.
        hsv[2] = limit / 100f;
        return Color.HSVToColor(Color.alpha(color), hsv);
    }
}
