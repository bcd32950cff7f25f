/*
 * Draws one frame of the sunrise animation. Each run renders the sun bitmap onto a new bitmap the
 * size of the sunrise container and shows it in sunriseAnimationView. The sun's position comes
 * from bezierPoint at parameter t = animationFrame / 150.
 */
package com.ixvadex.weather.clock.library;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.widget.LinearLayout;

import com.ixvadex.weather.nature.R;

class SunriseDrawRunnable implements Runnable {
    private final FragmentDayDetails fragment;

    SunriseDrawRunnable(FragmentDayDetails fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.getView() == null) {
            return;
        }
        LinearLayout linearLayoutSunriseSunsetContainer = (LinearLayout) fragment.getView()
                .findViewById(R.id.linearLayoutSunriseSunsetContainer);

        int width = linearLayoutSunriseSunsetContainer.getWidth();
        int height = linearLayoutSunriseSunsetContainer.getHeight();
        // A zero width or height means the container is not laid out yet, and createBitmap rejects
        // non-positive sizes. The method returns before the frame counter advances.
        if (width <= 0) {
            return;
        }

        if (height <= 0) {
            return;
        }

        Bitmap bgBitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        // The counter advances only after those checks pass, so frame 75 gives t = 75 / 150.0F =
        // 0.5. The float literal keeps the division from truncating to 0.
        fragment.animationFrame++;
        Canvas canvas = new Canvas(bgBitmap);
        // The sun moves along the curve over 150 frames
        Point drawPoint = FragmentDayDetails.bezierPoint(fragment.animationFrame / 150.0F,
                fragment.startPoint, fragment.peakPoint, fragment.endPoint);
        Paint transparentPaint = new Paint();
        canvas.drawBitmap(fragment.sunBitmap, drawPoint.x, drawPoint.y,
                transparentPaint);
        // A new bitmap replaces the shown image on every frame; no bitmap is reused between
        // frames.
        fragment.sunriseAnimationView.setImageBitmap(bgBitmap);
    }
}
