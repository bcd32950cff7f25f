/*
 * A CheckBox whose background is drawn from widget designs instead of a standard button image.
 * From the styleName and altStyleName layout attributes it loads two designs and sizes both to the
 * layout's width and height. It then renders three bitmaps with different colours or effects and
 * combines them into a StateListDrawable keyed on the checked and pressed states. The
 * application's package name decides which colour changes are applied. Nothing is rendered in the
 * layout editor or when either attribute is missing.
 */
package com.ixvadex.widgetdesigncommonlibrary;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.StateSet;
import android.widget.CheckBox;

import com.ixvadex.weather.nature.R;
import com.ixvadex.widgetdesign.pojo.WidgetStyle;

public class StyleTextCheckBox extends CheckBox {
    /**
     * Static and shared by all instances; it is applied only outside the three package-name cases.
     */
    public static int defaultTextColor = 2132143243;
    WidgetBitmapRenderer helper;
    Context context;
    String text;
    String styleName;
    String altStyleName;
    private WidgetStyle widgetStyle;

    public StyleTextCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StyleTextCheckBox(Context context, AttributeSet attrs,
                             int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
        helper = new WidgetBitmapRenderer();

        // Stops before loading any assets when shown in the layout editor, leaving a plain
        // CheckBox.
        if (this.isInEditMode()) return;

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.styleTextCheckBox);
        if (a != null) {
            styleName = a.getString(R.styleable.styleTextCheckBox_styleName);
            altStyleName = a.getString(R.styleable.styleTextCheckBox_altStyleName);
            // -1 is returned when an attribute is absent, so the > 0 checks below skip unset
            // sizes.
            float maxWidth = a.getDimension(R.styleable.styleTextCheckBox_width, -1);
            float maxHeight = a.getDimension(R.styleable.styleTextCheckBox_height, -1);
            if ((styleName != null) && (altStyleName != null)) {
                context.getAssets();
                WidgetBitmapRenderer renderer = new WidgetBitmapRenderer();
                WidgetStyle style = WidgetBitmapRenderer.loadWidgetStyle(context, "main", styleName);
                widgetStyle = style;
                WidgetStyle altStyle = WidgetBitmapRenderer.loadWidgetStyle(context, "main", altStyleName);
                // Both styles take the layout's size before any state is rendered from them.
                if (maxWidth > 0) {
                    // Both designs are scaled with the first design's ratio, so both get the same
                    // pixel width.
                    int width = DimensionUtils.scaleDimension(context, (int) maxWidth, widgetStyle.getScaleWidgetRatio());
                    widgetStyle.setWidth(width);
                    WidgetStyleEditor.applyWidth(widgetStyle, width);
                    altStyle.setWidth(width);
                    WidgetStyleEditor.applyWidth(altStyle, width);
                }
                if (maxHeight > 0) {
                    int height = DimensionUtils.scaleDimension(context, (int) maxHeight, widgetStyle.getScaleWidgetRatio());
                    widgetStyle.setHeight(height);
                    WidgetStyleEditor.applyHeight(widgetStyle, height);
                    altStyle.setHeight(height);
                    WidgetStyleEditor.applyHeight(altStyle, height);
                }

                String packageName = context.getApplicationContext()
                        .getPackageName();
                if (packageName.contains("skyblue") || packageName.contains("live.animated") || packageName.contains("animated3d")) {
                    WidgetStyleEditor.replaceColor(altStyle, -16743216, -16198657);
                } else {
                    WidgetStyleEditor.setStyleTextColor(style, defaultTextColor);
                    WidgetStyleEditor.setStyleTextColor(altStyle, defaultTextColor);
                    WidgetStyleEditor.applyEffect(altStyle, 17);
                }
                // Rendered from altStyle, a separate object, so the later changes to style do not
                // affect it.
                Bitmap altBitmap = renderer.renderBitmap(context, altStyle);

                if (packageName.contains("skyblue") || packageName.contains("live.animated") || packageName.contains("animated3d")) {
                    // In the three packages, style is reloaded before each colour replacement, so
                    // each bitmap starts from the design as loaded; the widgetStyle field keeps
                    // the first loaded object. In other packages, applyEffect(25) and then
                    // applyEffect(5) are called on the same object, so the third render follows
                    // both calls.
                    style = WidgetBitmapRenderer.loadWidgetStyle(context, "main", styleName);
                    WidgetStyleEditor.replaceColor(style, -16743216, -17920);
                } else {
                    WidgetStyleEditor.applyEffect(style, 25);
                }
                Bitmap uncheckedBitmap = renderer.renderBitmap(context, style);

                if (packageName.contains("skyblue") || packageName.contains("live.animated") || packageName.contains("animated3d")) {
                    style = WidgetBitmapRenderer.loadWidgetStyle(context, "main", styleName);
                    WidgetStyleEditor.replaceColor(style, -16743216, -16743216);
                } else {
                    WidgetStyleEditor.applyEffect(style, 5);
                }
                Bitmap checkedBitmap = renderer.renderBitmap(context, style);

                BitmapDrawable altDrawable = new BitmapDrawable(
                        context.getResources(), altBitmap);
                BitmapDrawable uncheckedDrawable = new BitmapDrawable(
                        context.getResources(), uncheckedBitmap);
                BitmapDrawable checkedDrawable = new BitmapDrawable(
                        context.getResources(), checkedBitmap);
                StateListDrawable listDrawable = new StateListDrawable();
                // StateListDrawable uses the first matching entry, and a minus sign means the
                // state must be absent. Example: checked and not pressed shows the alternate
                // bitmap; pressed and unchecked shows the second bitmap; unchecked and not
                // pressed, or pressed and checked, fall through to the wildcard and show the
                // third.
                listDrawable.addState(
                        new int[]{
                                -android.R.attr.state_pressed,
                                android.R.attr.state_checked},
                        altDrawable);
                listDrawable.addState(
                        new int[]{
                                android.R.attr.state_pressed,
                                -android.R.attr.state_checked},
                        uncheckedDrawable);
                listDrawable.addState(
                        StateSet.WILD_CARD,
                        checkedDrawable);
                setBackground(listDrawable);

            }

            // Recycled after reading, whether or not any styles were loaded.
            a.recycle();
        }
    }

    /**
     * Returns the text field, not the text the CheckBox holds itself.
     */
    @Override
    public CharSequence getText() {
        return text;
    }

}
