/*
 * An ImageButton whose image is drawn from a widget design named by the styleName layout
 * attribute. The constructor loads the design and optionally sets its text colour, text, padding,
 * width and height. buildStateDrawable then renders a regular and a pressed bitmap from that same
 * object and puts its colours back. setMainColor repeats the rendering with a new colour. The four
 * static colours are shared by all instances, and the package name decides whether colours are
 * replaced or a text colour and effects are applied.
 */
package com.ixvadex.widgetdesigncommonlibrary;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.StateSet;
import android.widget.ImageButton;

import com.ixvadex.weather.nature.R;
import com.ixvadex.widgetdesign.pojo.WidgetStyle;

import java.util.Map;

public class StyleTextImageButton extends ImageButton {
    /**
     * Every static colour starts at 2132143243, and the code compares against that value to tell
     * whether one has been changed.
     */
    public static int mainColor = 2132143243;
    public static int primaryColor = 2132143243;
    public static int secondaryColor = 2132143243;
    public static int accentColor = 2132143243;
    WidgetBitmapRenderer helper;
    Context context;
    private WidgetStyle widgetStyle;

    public StyleTextImageButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StyleTextImageButton(Context context, AttributeSet attrs,
                                int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
        helper = new WidgetBitmapRenderer();

        if (this.isInEditMode()) return;

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.styleText);
        if (a != null) {
            String styleName = a.getString(R.styleable.styleText_styleName);
            String text = a.getString(R.styleable.styleText_text);
            // -1 when absent, so each > 0 test below leaves that setting untouched.
            float padding = a.getDimension(R.styleable.styleText_padding, -1);
            float maxWidth = a.getDimension(R.styleable.styleText_width, -1);
            float maxHeight = a.getDimension(R.styleable.styleText_height, -1);
            if (styleName != null) {
                context.getAssets();
                widgetStyle = WidgetBitmapRenderer.loadWidgetStyle(context, "main", styleName);
                if (widgetStyle == null) {
                    widgetStyle = WidgetBitmapRenderer.loadWidgetStyle(context, "main", styleName);
                }

                String packageName = context.getApplicationContext()
                        .getPackageName();
                // The text colour is set here only outside the listed packages; inside them,
                // colours are replaced at render time instead.
                if (!(packageName.contains("skyblue") || packageName.contains("live.animated") || packageName.contains("animated3d") || packageName.contains("nature")
                        || packageName.contains("weather.clock.free") || packageName.contains("weatherriseclock"))) {
                    WidgetStyleEditor.setStyleTextColor(widgetStyle, mainColor);
                }
                // An empty text attribute is treated like a missing one, and setStyleText is not
                // called.
                if ((text != null) && !text.isEmpty()) {
                    WidgetStyleEditor.setStyleText(widgetStyle, text);
                }
                if (padding > 0) {
                    // Layout dimensions are scaled with the design's ratio before being applied.
                    WidgetStyleEditor.applyPadding(widgetStyle, DimensionUtils.scaleDimension(context, (int) padding, widgetStyle.getScaleWidgetRatio()));
                }
                if (maxWidth > 0) {
                    int width = DimensionUtils.scaleDimension(context, (int) maxWidth, widgetStyle.getScaleWidgetRatio());
                    widgetStyle.setWidth(width);
                    WidgetStyleEditor.applyWidth(widgetStyle, width);
                }
                if (maxHeight > 0) {
                    int height = DimensionUtils.scaleDimension(context, (int) maxHeight, widgetStyle.getScaleWidgetRatio());
                    widgetStyle.setHeight(height);
                    WidgetStyleEditor.applyHeight(widgetStyle, height);
                }
                setImageDrawable(buildStateDrawable(context, widgetStyle, mainColor));
            }

            a.recycle();
        }
    }

    /**
     * Builds both button images from the same style object. Its colour replacements are put back
     * afterwards, so a later redraw starts from the style as it was passed in.
     */
    private static StateListDrawable buildStateDrawable(Context context, WidgetStyle style, int mainColor) {
        WidgetBitmapRenderer renderer = new WidgetBitmapRenderer();
        // Snapshot taken before any change, so restoreColors at the end can return the style to
        // this state.
        Map<Integer, Integer> passedColors = WidgetStyleEditor.copyColors(style);
        int pressedColor = primaryColor;
        int regularColor = secondaryColor;
        String packageName = context.getApplicationContext()
                .getPackageName();
        // In this package the pressed colour becomes black, and the accent colour is swapped in
        // only if it was changed from its initial value.
        if (packageName.contains("weatherriseclock")) {
            pressedColor = Color.BLACK;
            if (accentColor != 2132143243) {
                WidgetStyleEditor.replaceColor(style, -16777215, accentColor);
            }
        }
        if (packageName.contains("skyblue") || packageName.contains("live.animated") || packageName.contains("animated3d") || packageName.contains("nature")
                || packageName.contains("weather.clock.free") || packageName.contains("weatherriseclock")) {
            // Example for the listed packages, with primaryColor P and secondaryColor S both
            // changed: the regular bitmap has -16743216 replaced by S, then the pressed bitmap has
            // S replaced by P. With primaryColor unchanged, neither replacement happens and both
            // bitmaps are rendered from the same colours.
            if (primaryColor != 2132143243) {
                WidgetStyleEditor.replaceColor(style, -16743216, regularColor);
            }
        } else {
            // The mainColor argument is used only in this branch; setMainColor passes its new
            // colour in this way.
            WidgetStyleEditor.setStyleTextColor(style, mainColor);
            WidgetStyleEditor.applyEffect(style, 14);
        }
        Bitmap regularMainBmp = renderer.renderBitmap(context, style);

        if (packageName.contains("skyblue") || packageName.contains("live.animated") || packageName.contains("animated3d") || packageName.contains("nature")
                || packageName.contains("weather.clock.free") || packageName.contains("weatherriseclock")) {
            if (primaryColor != 2132143243) {
                WidgetStyleEditor.replaceColor(style, regularColor, pressedColor);
            }
        } else {
            // Called on the object that already had applyEffect(14), so the pressed bitmap follows
            // both calls.
            WidgetStyleEditor.applyEffect(style, 35);
        }
        Bitmap depressedMainBmp = renderer.renderBitmap(context, style);
        WidgetStyleEditor.restoreColors(style, passedColors);

        StateListDrawable actionButtonImageDrawable = new StateListDrawable();
        // Order matters because the first matching entry wins: pressed shows the second bitmap,
        // and every other state shows the first.
        actionButtonImageDrawable.addState(
                new int[]{
                        android.R.attr.state_pressed},
                new BitmapDrawable(context.getResources(), depressedMainBmp));
        actionButtonImageDrawable.addState(
                StateSet.WILD_CARD,
                new BitmapDrawable(context.getResources(), regularMainBmp));
        return actionButtonImageDrawable;
    }

    /**
     * Updates the static field, so instances created later use it too, then re-renders this button
     * only. Requires a loaded style: widgetStyle is null when styleName was missing.
     */
    public final void setMainColor(int color) {
        mainColor = color;
        // refresh
        setImageDrawable(buildStateDrawable(context, widgetStyle, color));
    }

}
