/*
 * Renders one FontObject's text into an android.graphics.Picture sized to the object's scaled
 * width and height, and returns null when there is no text to draw. renderFontPicture sets up a
 * single Paint and runs it through a fixed order of passes: an optional digit-masked base text,
 * the main fill, stacked shadow passes for glow, then an outline. Each pass changes that shared
 * Paint (colour, style, shadow), so later passes inherit what earlier ones leave behind. Text goes
 * straight or along a circle depending on the font's radius, and without a base colour it is first
 * shortened by fitTextToWidth. A rotation angle other than -1 re-records the finished picture
 * rotated about its centre.
 */
package com.ixvadex.widgetdesigncommonlibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Picture;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.Typeface;
import android.os.Build;

import com.ixvadex.weather.clock.library.TypefaceCache;
import com.ixvadex.widgetdesign.pojo.FontObject;

/**
 * Utility class to draw image model {@link FontObject} to
 * {@link android.graphics.Picture} with.
 */
final public class FontBitmapRenderer {

    /**
     * Drawing asked type of fontObject item and text to picture
     *
     * @param context   Context is needed for calculate dimension and cache
     *                  Typeface
     * @param fontItem  font text object is going to render into bitmap
     * @param itemStyle layer zie info in order to rescale {@link FontObject} size
     * @return Picture includes Text with given '* fontItem'
     */
    public static Picture renderFontPicture(Context context, FontObject fontItem, float itemStyle) {
        // Null font, null text or empty text all yield a null Picture, so callers must handle null
        // instead of an empty image.
        if (fontItem == null || fontItem.getItemText() == null || fontItem.getItemText().equals((""))) {
            return null;
        }
        String fontSymbol = fontItem.getItemText();

        Picture pictureObject = new Picture();
        Paint paintObject = new Paint();
        paintObject.setAntiAlias(true);


        Typeface typeFace;
        if (fontItem.getFontName() != null) {
            // The font name is resolved under the "fonts/" prefix through TypefaceCache; with no
            // name the Paint keeps its default typeface.
            String fontname = "fonts/" + fontItem.getFontName();
            typeFace = TypefaceCache.getInstance().getTypeface(context, fontname);
            paintObject.setTypeface(typeFace);
        }

        int textSize = fontItem.getSizeText();
        // The raw size is scaled by itemStyle, the same factor applied to the box size, margins
        // and tolerance below, so text and box grow together.
        textSize = DimensionUtils.scaleDimension(context, textSize, itemStyle);
        paintObject.setTextSize(textSize);
        paintObject.setUnderlineText(false);
        paintObject.setTextAlign(fontItem.getAlign());
        Rect fontBound = new Rect();
        float xFont;
        float yFont;
        int fontGlow = 0;

        // A non-zero base colour builds a copy of the text with every digit replaced by '#', for
        // example "12:45" becomes "##:##". It is stored on fontItem (the object is modified) and
        // measured instead of the text. Width fitting is skipped on this path.
        if (fontItem.getColorBase() != 0) {


            String baseText = fontItem.getItemText().replaceAll("\\d", "#");
            fontItem.setBaseText(baseText);
            int baseTextLength = baseText.length();

            paintObject.getTextBounds(baseText, 0, baseTextLength, fontBound);
        } else {
            // Without a base colour the text may come back shortened, possibly ending in "...",
            // before it is measured and drawn.
            fontSymbol = fitTextToWidth(context, fontItem, itemStyle, paintObject, fontSymbol, fontSymbol);

            paintObject.getTextBounds(fontSymbol, 0, fontSymbol.length(), fontBound);
        }

        // fontGlow is still 0 here, so this value is 0 and drops out of the x formula below.
        int heightFixedSizeGlow = fontGlow;
        fontGlow = DimensionUtils.scaleDimension(context, fontItem.getSizeGlow());
        int additionalTolerance = DimensionUtils.scaleDimension(context, fontItem.getAdditionalTolerance(), itemStyle);
        int fixedWidth = additionalTolerance + DimensionUtils.scaleDimension(context, fontItem.getWidth(), itemStyle);
        int fixedHeight = additionalTolerance + DimensionUtils.scaleDimension(context, fontItem.getHeight(), itemStyle);
        // Both sizes are clamped to at least 1 so the recording always has a positive size; for
        // example a width of 0 with a tolerance of -2 becomes 1.
        fixedHeight = fixedHeight > 0 ? fixedHeight : 1;
        fixedWidth = fixedWidth > 0 ? fixedWidth : 1;

        Canvas canvas = pictureObject.beginRecording(fixedWidth, fixedHeight);

        canvas.clipRect(0, 0, fixedWidth, fixedHeight, Region.Op.INTERSECT);

        // Integer arithmetic puts the anchor at the floored horizontal centre: width 201 with glow
        // 10 gives (201 - 20) / 2 + 10 = 100. The Paint's text align decides how the text sits
        // around this point.
        xFont = (fixedWidth - (fontGlow + heightFixedSizeGlow) * 2) / 2 + fontGlow + heightFixedSizeGlow;
        xFont = xFont + DimensionUtils.scaleDimension(context, fontItem.getChangeInnerMarginX(), itemStyle);

        // The baseline sits at two thirds of the height, truncated: a height of 91 gives 60.
        yFont = (int) (fixedHeight / 1.5);
        yFont += DimensionUtils.scaleDimension(context, fontItem.getChangeInnerMarginY(), itemStyle);

        // The base text is drawn before the main text so the main colour covers it wherever the
        // glyphs overlap.
        if (fontItem.getColorBase() != 0) {
            paintObject.setColor(fontItem.getColorBase());
            canvas.drawText(fontItem.getBaseText(), xFont, yFont, paintObject);
        }

        paintObject.setColor(fontItem.getColorMain());

        drawTextWithGlow(context, canvas, paintObject, fontItem, fontSymbol, xFont, yFont);

        // Each glow pass redraws the text with a larger shadow radius, offset by the glow
        // direction. For example, a glow of 6 with an interval of 2 draws radii 0, 2 and 4.
        if (fontGlow > 0) {
            int fontGlowContinuity = Math.max(1, DimensionUtils.scaleDimension(context, fontItem.getGlowInterval()));
            int fontGlowX = DimensionUtils.scaleDimension(context, fontItem.getGlowDirectionX(), itemStyle);
            int fontGlowY = DimensionUtils.scaleDimension(context, fontItem.getGlowDirectionY(), itemStyle);
            // The interval is at least 1, or this loop would never end.
            for (int i = 0; i < fontGlow; i += fontGlowContinuity) {
                paintObject.setShadowLayer(i, fontGlowX, fontGlowY, fontItem.getColorGlow());
                drawTextWithGlow(context, canvas, paintObject, fontItem, fontSymbol, xFont, yFont);

            }

            // The shadow is cleared so the outline pass below starts without one.
            paintObject.setShadowLayer(0, 0, 0, 0);
        }


        // The outline comes last so it lies on top of the fill and glow.
        drawStrokedText(context, canvas, paintObject, fontItem, fontSymbol, xFont, yFont);

        pictureObject.endRecording();

        Picture finalPictue = pictureObject;
        // -1 means no rotation. Any other angle replays the recorded picture into a new one of the
        // same size, rotated about its centre.
        if (fontItem.getRotateIn() != -1) {
            float angle = fontItem.getRotateIn();

            int width = pictureObject.getWidth();
            int height = pictureObject.getHeight();

            Picture newPicture = new Picture();
            canvas = newPicture.beginRecording(width, height);

            canvas.save();

            canvas.rotate(angle, width / 2, height / 2);

            pictureObject.draw(canvas);

            canvas.restore();

            newPicture.endRecording();
            finalPictue = newPicture;
        }

        return finalPictue;
    }

    /**
     * Shared by the main pass and each glow pass, so both follow the same straight or circular
     * layout.
     */
    private static void drawTextWithGlow(Context context, Canvas canvas, Paint paintObject, FontObject fontItem, String fontSymbol, float xFont, float yFont) {
        if (fontItem.getRadius() != null && fontItem.getRadius() != 0) {
            drawTextOnCircle(context, canvas, paintObject, fontItem, fontSymbol, xFont, yFont);
        } else {
            canvas.drawText(fontSymbol, xFont, yFont, paintObject);
        }
    }

    /**
     * The circle is centred on the text anchor (xFont, yFont), so the text wraps around that point
     * instead of starting from it. Setting FILL_AND_STROKE here changes the shared Paint for every
     * later pass.
     */
    private static void drawTextOnCircle(Context context, Canvas canvas, Paint paintObject, FontObject fontItem, String fontSymbol, float xFont, float yFont) {
        if (fontItem.getRadius() == null)
            return;
        int radius = fontItem.getRadius();
        radius = DimensionUtils.scaleDimension(context, radius);
        Path.Direction direction = Path.Direction.CW;
        paintObject.setStyle(Paint.Style.FILL_AND_STROKE);
        paintObject.setAntiAlias(true);

        // Only the exact string "CCW" reverses the direction; null or any other value keeps
        // clockwise.
        if (fontItem.getDirection() != null && fontItem.getDirection().equals("CCW")) {
            direction = Path.Direction.CCW;
        }

        final Path path = new Path();
        path.addCircle(xFont, yFont, radius, direction);
        int hOffset = 0;
        int vOffset = 0;
        hOffset = DimensionUtils.scaleDimension(context, hOffset);
        vOffset = DimensionUtils.scaleDimension(context, vOffset);

        canvas.drawTextOnPath(fontSymbol, path, hOffset, vOffset, paintObject);
    }

    /**
     * A scaled stroke size of 0 or less draws nothing. The outline is drawn with drawText, so it
     * follows the straight layout even when the text was placed on a circle.
     */
    private static void drawStrokedText(Context context, Canvas canvas, Paint paintObject, FontObject fontItem, String fontSymbol, float xFont, float yFont) {
        int heightFixedSizeGlow;
        heightFixedSizeGlow =
                fontItem.getSizeStroke() != null ? fontItem.getSizeStroke() : 0;
        heightFixedSizeGlow = DimensionUtils.scaleDimension(context, heightFixedSizeGlow);

        if (heightFixedSizeGlow <= 0) return;

        // API 19 and 20 draw the stroke as a series of shadow layers instead
        if (Build.VERSION.SDK_INT != 19 && Build.VERSION.SDK_INT != 20) {
            // Without a stroke colour the outline keeps the main colour still set on the Paint.
            if (fontItem.getColorStroke() != null) {
                paintObject.setColor(fontItem.getColorStroke());
            }

            int strokeJoin = 0, strokeCap = 0;
            if (fontItem.getStrokeCap() != null) {
                strokeCap = fontItem.getStrokeCap();
            }
            if (fontItem.getStrokeJoin() != null) {
                strokeJoin = fontItem.getStrokeJoin();
            }

            // Join codes map 1 to BEVEL, 2 to MITER and 3 to ROUND, and any other positive code
            // also gives ROUND. Cap codes map 1 to BUTT, 2 to ROUND and 3 to SQUARE, and other
            // positive codes give BUTT. A code of 0 or less leaves the Paint's current setting.
            if (strokeJoin > 0) {
                Paint.Join join = Paint.Join.ROUND;
                if (strokeJoin == 1) {
                    join = Paint.Join.BEVEL;
                } else if (strokeJoin == 2) {
                    join = Paint.Join.MITER;
                } else if (strokeJoin == 3) {
                    join = Paint.Join.ROUND;
                }
                paintObject.setStrokeJoin(join);
            }
            if (strokeCap > 0) {
                Paint.Cap cap = Paint.Cap.BUTT;
                if (strokeCap == 1) {
                    cap = Paint.Cap.BUTT;
                } else if (strokeCap == 2) {
                    cap = Paint.Cap.ROUND;
                } else if (strokeCap == 3) {
                    cap = Paint.Cap.SQUARE;
                }
                paintObject.setStrokeCap(cap);
            }

            paintObject.setStrokeWidth(heightFixedSizeGlow);
            paintObject.setStyle(Paint.Style.STROKE);


            canvas.drawText(fontSymbol, xFont, yFont, paintObject);
        } else {
            // On these API levels the outline is built from shadow layers around the text, growing
            // in scaled one-unit steps up to the stroke size, in white unless a stroke colour is
            // set.
            int fontGlowContinuity = DimensionUtils.scaleDimension(context, 1);
            int fontGlowColor = Color.WHITE;
            if (fontItem.getColorStroke() != null) {
                fontGlowColor = fontItem.getColorStroke();
            }
            for (int i = 0; i < heightFixedSizeGlow; i += fontGlowContinuity) {

                paintObject.setShadowLayer(i, 0, 0, fontGlowColor);
                canvas.drawText(fontSymbol, xFont, yFont, paintObject);

            }
        }
    }

    /**
     * Callers pass the same string as fontSymbol and baseText; fontSymbol is the original and
     * baseText the working candidate. A candidate that is too wide loses 3 characters. A candidate
     * that fits is returned as is if it was never cut, or with "..." if that still fits; otherwise
     * it loses 2 characters and the loop tries again. For example "Wednesday" becomes "Wednes"; if
     * "Wednes..." is too wide it becomes "Wedn" and stops at 4 characters, without dots.
     */
    private static String fitTextToWidth(Context context, FontObject fontItem, float itemStyle, Paint paintObject, String fontSymbol, String baseText) {
        while (fontSymbol.length() > 4) {
            if (baseText.length() <= 4) {
                break;
            }

            if (!fitsWithinWidth(context, fontItem, itemStyle, paintObject, baseText)) {

                baseText = baseText.substring(0, baseText.length() - 3);

                continue;
            }
            if (fontSymbol.equals(baseText)) {
                break;
            }

            String newTextWithDot = baseText + "...";
            if (fitsWithinWidth(context, fontItem, itemStyle, paintObject, newTextWithDot)) {
                baseText = newTextWithDot;
                break;
            }

            baseText = baseText.substring(0, baseText.length() - 2);
            continue;
        }
        return baseText;
    }

    /**
     * The measured ink width plus the scaled glow size must be strictly below the scaled box
     * width; 90 plus 10 against 100 does not fit. The additional tolerance added to the box is not
     * counted here.
     */
    private static boolean fitsWithinWidth(Context context, FontObject fontItem, float itemStyle, Paint paintObject, String baseText) {
        Rect bounds = new Rect();
        paintObject.getTextBounds(baseText, 0, baseText.length(), bounds);
        int widthText = bounds.width();

        int widthFixedSize = DimensionUtils.scaleDimension(context, fontItem.getWidth(), itemStyle);
        int widthFixedSizeGlow = DimensionUtils.scaleDimension(context, fontItem.getSizeGlow());
        widthText += widthFixedSizeGlow;
        if (widthText >= widthFixedSize)
            return false;
        return true;
    }
}
