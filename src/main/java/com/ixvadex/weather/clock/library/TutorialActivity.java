/*
 * Shows the tutorial layout over the app background and renders its two message strings as glowing
 * text bitmaps. Each message goes through createTextBitmap, which draws centred white text onto a
 * transparent 900 by 100 pixel bitmap several times with a growing shadow radius. The two results
 * are set on the layout's image views.
 */
package com.ixvadex.weather.clock.library;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixvadex.weather.nature.R;

public class TutorialActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tutorial_activity);

        LinearLayout linearLayoutHelpScreenImage = (LinearLayout) findViewById(R.id.linearLayoutHelpScreenImage);
        WeatherHelper.setBackgroundBitmap(getApplicationContext(), linearLayoutHelpScreenImage);

        String text1 = getString(R.string.tutorial_message_1);
        String text2 = getString(R.string.tutorial_message_2);
        Bitmap textBitmap1 = createTextBitmap(getApplicationContext(), text1);
        Bitmap textBitmap2 = createTextBitmap(getApplicationContext(), text2);
        ((ImageView) findViewById(R.id.imageViewTutorialText1)).setImageBitmap(textBitmap1);
        ((ImageView) findViewById(R.id.imageViewTutorialText2)).setImageBitmap(textBitmap2);
    }

    private static Bitmap createTextBitmap(Context context, String inputtext) {
        String fontName = "ARIAL.TTF";

        // The size is fixed and nothing measures or wraps the text, so a message wider than 900
        // pixels at size 40 is cut off at both edges.
        int bitmapWidth = 900;
        int bitmapHeight = 100;

        String text = inputtext;
        int textMaxHeight = 20;
        int textColor = Color.WHITE;
        int textShadowColor = 0xffffac51;
        float textSize = 40; //Just font size
        // With centre alignment, x = 900 / 2 = 450 marks the middle of the text. y = 65 is the
        // baseline, leaving 35 pixels below it for descenders within the 100-pixel height.
        float textXLocation = bitmapWidth / 2; //Location measured from left to right
        float textYLocation = 65; //Location measured from top to bottom

        Paint.Align textAlignment = Paint.Align.CENTER;

        // An ARGB_8888 bitmap starts fully transparent, so only the drawn text and its glow show
        // over the background.
        Bitmap alphaBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(alphaBitmap);

        Paint paint = new Paint();
        // The typeface is fetched by font file name through the shared TypefaceCache instance.
        Typeface typeface = loadTypeface(context, fontName);
        paint.setAntiAlias(true);
        paint.setSubpixelText(true);
        paint.setTypeface(typeface);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setTextSize(textSize);
        paint.setTextAlign(textAlignment);
        paint.setColor(textColor);

        canvas.drawText("", textXLocation, textYLocation, paint);

        // The passes use shadow radius 0, 2, 4 up to 18, ten draws in all; radius 0 draws no
        // shadow. Stacking the orange-tinted shadows of growing radius builds a soft glow, and
        // each pass redraws the white text on top.
        for (int i = 0; i < textMaxHeight; i += 2) {
            if (i > textMaxHeight) {
                break;
            }

            paint.setShadowLayer(i, 0f, 0.0f, textShadowColor);
            canvas.drawText(text, textXLocation, textYLocation, paint);
        }

        return alphaBitmap;
    }

    private static Typeface loadTypeface(Context context, String fontLocation) {
        return TypefaceCache.getInstance().getTypeface(context, fontLocation);
    }
}
