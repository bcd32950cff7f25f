/*
 * Turns a SeekBar into a styled control whose track and thumb are bitmaps rendered from widget
 * styles loaded from assets. The constructor reads XML attributes, loads the named style into the
 * style field and adjusts it (text colour, font, text size, width, height), all scaled by the
 * style's own ratio. It then builds a two-layer progress drawable from two renders of the
 * bottom-line style and a thumb from the circle thumb style, recolouring each with textColor. In
 * the layout editor, or when the named style cannot be loaded, the default SeekBar look remains.
 */
package com.ixvadex.widgetdesigncommonlibrary;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

import com.ixvadex.weather.nature.R;
import com.ixvadex.widgetdesign.pojo.WidgetStyle;

public class StyleTextSeekBar extends SeekBar {

    /**
     * The colour handed to every setStyleTextColor call in this class.
     */
    private static int textColor = 2132143243;
    private static int themeStyleId = 2132143243;
    private static int defaultStyleId = 2132143243;

    private WidgetStyle style;
    WidgetBitmapRenderer styleLoader;
    Context context;

    public StyleTextSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StyleTextSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        styleLoader = new WidgetBitmapRenderer();
        // The layout preview stops here, before any asset or style loading.
        if (isInEditMode()) return;

        TypedArray values = context.obtainStyledAttributes(attrs, R.styleable.StyleTextSeekBar);
        if (values != null) {
            String styleName = values.getString(R.styleable.StyleTextSeekBar_styleName);
            String fontName = values.getString(R.styleable.StyleTextSeekBar_fontName);
            // -1 marks an attribute that is absent; only positive dimensions are applied below.
            float textSize = values.getDimension(R.styleable.StyleTextSeekBar_textSize, -1);
            float width = values.getDimension(R.styleable.StyleTextSeekBar_width, -1);
            float height = values.getDimension(R.styleable.StyleTextSeekBar_height, -1);

            if (styleName != null) {
                context.getAssets();
                style = WidgetBitmapRenderer.loadWidgetStyle(context, "main", styleName);
                // If the first load returns null, it is tried once more with the same arguments; a
                // second null keeps the default SeekBar look.
                if (style == null) {
                    style = WidgetBitmapRenderer.loadWidgetStyle(context, "main", styleName);
                }
                if (style == null) {
                    values.recycle();
                    return;
                }

                String messagevalue = context.getApplicationContext().getPackageName();
                // The text colour override is skipped when the application package name contains
                // either listed fragment.
                if (!messagevalue.contains("skyblue") && !messagevalue.contains("live.animated") && !messagevalue.contains("live.animated")) {
                    WidgetStyleEditor.setStyleTextColor(style, textColor);
                }
                if (fontName != null && !fontName.isEmpty()) {
                    WidgetStyleEditor.setFontName(style, fontName);
                }

                if (textSize > 0) {
                    // getDimension returns pixels as a float; it is truncated to int, then scaled
                    // by the loaded style's ratio.
                    int textSizeY = (int) textSize;
                    textSizeY = DimensionUtils.scaleDimension(context, textSizeY, style.getScaleWidgetRatio());
                    WidgetStyleEditor.setTextSize(style, textSizeY);
                }

                if (width > 0) {
                    int widthY = (int) width;
                    widthY = DimensionUtils.scaleDimension(context, widthY, style.getScaleWidgetRatio());
                    // Width is set on the style and also passed to applyWidth; height below
                    // follows the same two steps.
                    style.setWidth(widthY);
                    WidgetStyleEditor.applyWidth(style, widthY);
                }

                if (height > 0) {
                    int heightY = (int) height;
                    heightY = DimensionUtils.scaleDimension(context, heightY, style.getScaleWidgetRatio());
                    style.setHeight(heightY);
                    WidgetStyleEditor.applyHeight(style, heightY);
                }


                context.getResources();
                // Each call renders the bottom-line style again, so the two layers get separate
                // bitmaps.
                Bitmap bitmap1 = createBottomLineBitmap();
                Bitmap bitmap2 = createBottomLineBitmap();
                BitmapDrawable bitmapDrawable1 = new BitmapDrawable(context.getResources(), bitmap1);
                BitmapDrawable bitmapDrawable2 = new BitmapDrawable(context.getResources(), bitmap2);


                LayerDrawable layerDrawable1 = new LayerDrawable(new Drawable[]{bitmapDrawable1, bitmapDrawable2});
                layerDrawable1.setId(0, android.R.id.background);
                layerDrawable1.setId(1, android.R.id.progress);
                // The drawable passed to setProgressDrawable is this second stack, which shares
                // both bitmap layers with the first and has no layer ids assigned here.
                LayerDrawable layerDrawable2 = new LayerDrawable(new Drawable[]{bitmapDrawable1, bitmapDrawable2});

                setProgressDrawable(layerDrawable2);
                WidgetBitmapRenderer renderer3 = new WidgetBitmapRenderer();
                // The thumb comes from a fixed asset style, independent of the styleName
                // attribute, and is recoloured the same way.
                WidgetStyle thumbStyle = WidgetBitmapRenderer.loadWidgetStyle(context, "main", "widget_thumb_circle.zip");
                WidgetStyleEditor.setStyleTextColor(thumbStyle, textColor);
                Bitmap bitmap3 = renderer3.renderBitmap(context, thumbStyle);
                setThumb(new BitmapDrawable(context.getResources(), bitmap3));

            }
            // The TypedArray is recycled on this path and on the early return above once it has
            // been read.
            values.recycle();
        }
    }


    /**
     * Uses the context field set by the constructor, so it must only be called after that
     * assignment.
     */
    private Bitmap createBottomLineBitmap() {
        WidgetBitmapRenderer renderer = new WidgetBitmapRenderer();
        WidgetStyle style = WidgetBitmapRenderer.loadWidgetStyle(context, "main", "widget_icon_bottom_line.zip");
        WidgetStyleEditor.setStyleTextColor(style, textColor);
        Bitmap bitmap = renderer.renderBitmap(context, style);
        return bitmap;

    }

}
