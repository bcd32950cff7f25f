/*
 * A RadioButton whose background is a StateListDrawable built from one widget design named by the
 * styleName attribute. The constructor loads the design and applies text, padding, width and
 * height. buildDrawable then has renderBitmaps draw three bitmaps from that same object.
 * createBitmapDrawables wraps them, and buildStateList maps them to the pressed,
 * checked-or-unfocused and default states. The three static colours are shared by every instance,
 * and the package name decides whether they replace colours in the design or effects are applied.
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
import android.widget.RadioButton;

import com.ixvadex.weather.nature.R;
import com.ixvadex.widgetdesign.pojo.WidgetStyle;

import java.util.Map;

public class StyleTextRadioButton extends RadioButton {
    /**
     * Static, so setNormalColor and setColors change the colours used by every instance built or
     * rebuilt afterwards.
     */
    public static int normalColor = 2132143243;
    public static int checkedColor = 2132143243;
    public static int pressedColor = 2132143243;
    WidgetBitmapRenderer helper;
    Context context;
    String styleName;
    private WidgetStyle widgetStyle;

    public StyleTextRadioButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StyleTextRadioButton(Context context, AttributeSet attrs,
                                int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
        helper = new WidgetBitmapRenderer();

        if (this.isInEditMode()) return;

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.styleText);
        if (a != null) {
            styleName = a.getString(R.styleable.styleText_styleName);
            String text = a.getString(R.styleable.styleText_text);
            float padding = a.getDimension(R.styleable.styleText_padding, -1);
            float maxWidth = a.getDimension(R.styleable.styleText_width, -1);
            float maxHeight = a.getDimension(R.styleable.styleText_height, -1);
            if (styleName != null) {
                context.getAssets();
                widgetStyle = WidgetBitmapRenderer.loadWidgetStyle(context, "main", styleName);

                if ((text != null) && !text.isEmpty()) {
                    WidgetStyleEditor.setStyleText(widgetStyle, text);
                }
                if (padding > 0) {
                    // Padding from the layout is scaled with the design's ratio, like width and
                    // height.
                    int padding_ = DimensionUtils.scaleDimension(context, (int) padding, widgetStyle.getScaleWidgetRatio());
                    WidgetStyleEditor.applyPadding(widgetStyle, padding_);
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
                // Background bitmaps are rendered from the widgetStyle field, with the changes above.
                setBackground(buildDrawable(context, widgetStyle));
            }

            a.recycle();
        }
    }

    /**
     * Expects three drawables in the order renderBitmaps returns them. Entries are tried in order
     * and the first match wins. Example: pressed and checked shows drawables[0]; checked but not
     * pressed shows drawables[1]; unchecked with the window unfocused also shows drawables[1];
     * unchecked and focused falls to drawables[2].
     */
    private static StateListDrawable buildStateList(BitmapDrawable[] drawables) {
        StateListDrawable listDrawable = new StateListDrawable();
        listDrawable.addState(
                new int[]{
                        android.R.attr.state_pressed},
                drawables[0]);
        listDrawable.addState(
                new int[]{
                        android.R.attr.state_checked},
                drawables[1]);
        listDrawable.addState(
                new int[]{
                        -android.R.attr.state_window_focused},
                drawables[1]);
        listDrawable.addState(
                StateSet.WILD_CARD,
                drawables[2]);
        return listDrawable;
    }

    private static BitmapDrawable[] createBitmapDrawables(Context context, WidgetStyle style, int primaryColor) {
        Bitmap[] bitmaps = renderBitmaps(context, style, primaryColor);
        BitmapDrawable[] drawables = new BitmapDrawable[3];

        // Each bitmap is wrapped with the context's resources so it is scaled for the screen
        // density.
        drawables[0] = new BitmapDrawable(context.getResources(), bitmaps[0]);
        drawables[1] = new BitmapDrawable(context.getResources(), bitmaps[1]);
        drawables[2] = new BitmapDrawable(context.getResources(), bitmaps[2]);
        return drawables;
    }

    /**
     * Returns the bitmaps ordered for buildStateList: [0] pressed, [1] checked and unfocused, [2]
     * default. The style's colour replacements are as they came in again afterwards.
     */
    private static Bitmap[] renderBitmaps(Context context, WidgetStyle style, int primaryColor) {
        WidgetBitmapRenderer helper = new WidgetBitmapRenderer();
        // Snapshot taken before any change; each later restoreColors call returns the style's
        // colours to this copy.
        Map<Integer, Integer> loadedColors = WidgetStyleEditor.copyColors(style);
        int regularColor = checkedColor;
        // Shadows the static field of the same name; it colours the bitmap used for the default
        // state.
        int pressedColor = StyleTextRadioButton.pressedColor;
        String packageName = context.getApplicationContext().getPackageName();
        if (packageName.contains("weather.clock.free") || packageName.contains("weatherriseclock") || packageName.contains("skyblue")
                || packageName.contains("live.animated") || packageName.contains("animated3d") || packageName.contains("nature")) {
            if (packageName.contains("weatherriseclock")) {
                WidgetStyleEditor.replaceColor(style, -16777215, checkedColor);
            }
            // Example for the listed packages, with checkedColor C and pressedColor P: the default
            // bitmap has -16743216 replaced by P, and the pressed bitmap has it replaced by
            // -17920. The checked bitmap has it replaced by C, or by black in the one package that
            // also swaps -16777215 for C.
            WidgetStyleEditor.replaceColor(style, -16743216, pressedColor);
        } else {
            // The primaryColor argument, which is normalColor from buildDrawable, is used only in
            // this branch.
            WidgetStyleEditor.setStyleTextColor(style, primaryColor);
            WidgetStyleEditor.applyEffect(style, 17);
        }
        Bitmap uncheckedBitmap = helper.renderBitmap(context, style);

        if (packageName.contains("weather.clock.free") || packageName.contains("weatherriseclock") || packageName.contains("skyblue")
                || packageName.contains("live.animated") || packageName.contains("animated3d") || packageName.contains("nature")) {
            // Back to the colours it came with, so these colours are not layered on the previous
            // state's changes. The else branch adds its effect to the same style object.
            WidgetStyleEditor.restoreColors(style, loadedColors);
            WidgetStyleEditor.replaceColor(style, -16743216, -17920);
        } else {
            // Outside the listed packages nothing is restored between renders. The second bitmap
            // therefore follows applyEffect(17) and applyEffect(25), and the third follows all
            // three effect calls.
            WidgetStyleEditor.applyEffect(style, 25);
        }
        Bitmap uncheckedAnimBitmap = helper.renderBitmap(context, style);

        if (packageName.contains("weather.clock.free") || packageName.contains("weatherriseclock") || packageName.contains("skyblue")
                || packageName.contains("live.animated") || packageName.contains("animated3d") || packageName.contains("nature")) {
            // Back to the colours it came with again. In this one package the regular colour becomes
            // black after the alternate colours are applied.
            WidgetStyleEditor.restoreColors(style, loadedColors);
            if (packageName.contains("weatherriseclock")) {
                WidgetStyleEditor.replaceColor(style, -16777215, checkedColor);
                regularColor = Color.BLACK;
            }
            WidgetStyleEditor.replaceColor(style, -16743216, regularColor);
        } else {
            WidgetStyleEditor.applyEffect(style, 5);
        }
        Bitmap checkedBitmap = helper.renderBitmap(context, style);
        // Restored after the last render, so the caller's style keeps its original colour map for
        // the next rebuild.
        WidgetStyleEditor.restoreColors(style, loadedColors);
        Bitmap bitmaps[] = new Bitmap[3];
        bitmaps[0] = uncheckedAnimBitmap;
        bitmaps[1] = checkedBitmap;
        bitmaps[2] = uncheckedBitmap;

        return bitmaps;
    }

    /**
     * Passes the static normalColor, so a change made through setNormalColor takes effect on the
     * next build.
     */
    private static StateListDrawable buildDrawable(Context context, WidgetStyle style) {
        BitmapDrawable[] drawables = createBitmapDrawables(context, style, normalColor);
        StateListDrawable listDrawable = buildStateList(drawables);
        return listDrawable;
    }

    /**
     * Changes the shared static, then rebuilds only this button's background; other instances keep
     * their drawables until rebuilt. Needs widgetStyle, which is null when styleName was missing.
     */
    public final void setNormalColor(int normalColor) {
        StyleTextRadioButton.normalColor = normalColor;
        setBackground(buildDrawable(context, widgetStyle));
    }

    /**
     * Sets both shared colours before one rebuild, so the three bitmaps use the new pair together.
     */
    public final void setColors(int checkedColor, int pressedColor) {
        StyleTextRadioButton.checkedColor = checkedColor;
        StyleTextRadioButton.pressedColor = pressedColor;
        setBackground(buildDrawable(context, widgetStyle));

    }
}
