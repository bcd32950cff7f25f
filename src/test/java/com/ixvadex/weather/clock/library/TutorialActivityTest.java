/*
 * Checks that the tutorial screen and the icon test screen inflate and draw real pixels. The
 * native graphics mode renders real images, and drawn() tests them by looking for any pixel that
 * is not fully transparent.
 */
package com.ixvadex.weather.clock.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixvadex.weather.nature.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The help screen and the screen of all weather icons open and draw. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TutorialActivityTest {

    /** True when some pixel of the drawable's bitmap is not transparent. */
    private static boolean drawn(Drawable drawable) {
        // Throws ClassCastException if the view's drawable is not a BitmapDrawable, so the checked
        // views must hold bitmap images.
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        for (int pixel : pixels)
            if (pixel >>> 24 != 0)
                return true;
        return false;
    }

    @Test
    public void theHelpScreenAndTheIconScreenDraw() {
        // setup() runs create, start and resume, so the layouts are inflated before their views
        // are looked up.
        Activity tutorial = Robolectric.buildActivity(TutorialActivity.class).setup().get();
        assertTrue(drawn(tutorial.findViewById(R.id.linearLayoutHelpScreenImage).getBackground()));
        assertTrue(drawn(((ImageView) tutorial.findViewById(R.id.imageViewTutorialText1)).getDrawable()));
        assertTrue(drawn(((ImageView) tutorial.findViewById(R.id.imageViewTutorialText2)).getDrawable()));

        Activity icons = Robolectric.buildActivity(ActivityTestIcons.class).setup().get();
        ViewGroup rows = icons.findViewById(R.id.linearLayoutForWeatherTestgenel);
        // The icon screen must build 48 rows, and the last row, at index 47, must hold two images
        // that both draw.
        assertEquals(48, rows.getChildCount());
        ViewGroup last = (ViewGroup) rows.getChildAt(47);
        assertTrue(drawn(((ImageView) last.getChildAt(0)).getDrawable()));
        assertTrue(drawn(((ImageView) last.getChildAt(1)).getDrawable()));
    }
}
