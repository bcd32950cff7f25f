/*
 * An ImageView that shows a single bitmap rendered from a widget design named by the styleName
 * attribute. Before rendering, it sets the design's text colour, text, padding, width and height
 * from the layout. setText, setTextColor and refresh change the held style and render it again, so
 * each call produces a new bitmap.
 */
package com.ixvadex.widgetdesigncommonlibrary;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.ixvadex.weather.nature.R;
import com.ixvadex.widgetdesign.pojo.WidgetStyle;

public class StyleTextImageView extends ImageView {
    /**
     * Static and shared. setTextColor changes it for every instance created later.
     */
    public static int defaultTextColor = 2132143243;
    WidgetBitmapRenderer helper;
    Context context;
    String text;
    private WidgetStyle widgetStyle;

    public StyleTextImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StyleTextImageView(Context context, AttributeSet attrs,
                              int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
        helper = new WidgetBitmapRenderer();

        // In the layout editor nothing is loaded and the view stays empty.
        if (this.isInEditMode()) return;

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.styleText);
        if (a != null) {
            String styleName = a.getString(R.styleable.styleText_styleName);
            String text = a.getString(R.styleable.styleText_text);
            // -1 when absent; only positive values are applied below.
            float padding = a.getDimension(R.styleable.styleText_padding, -1);
            float maxWidth = a.getDimension(R.styleable.styleText_width, -1);
            float maxHeight = a.getDimension(R.styleable.styleText_height, -1);
            if (styleName != null) {
                context.getAssets();
                widgetStyle = WidgetBitmapRenderer.loadWidgetStyle(context, "main", styleName);
                // The colour is set before the optional text, so both apply to the single render
                // at the end.
                WidgetStyleEditor.setStyleTextColor(widgetStyle, defaultTextColor);
                if ((text != null) && !text.isEmpty()) {
                    WidgetStyleEditor.setStyleText(widgetStyle, text);
                }
                if (padding > 0) {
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
                // The only render in the constructor, made after all changes.
                setImageBitmap(helper.renderBitmap(context, widgetStyle));
            }

            a.recycle();
        }
    }

    /**
     * Needs the style loaded by the constructor; with no styleName attribute, widgetStyle is null.
     */
    public final void setText(String text) {
        this.text = text;
        WidgetStyleEditor.setStyleText(widgetStyle, this.text);
        setImageBitmap(helper.renderBitmap(context, widgetStyle));
    }

    /**
     * Applies to this view at once and, through the static field, to views created later; existing
     * views are not re-rendered.
     */
    public final void setTextColor(int color) {
        defaultTextColor = color;
        WidgetStyleEditor.setStyleTextColor(widgetStyle, defaultTextColor);
        setImageBitmap(helper.renderBitmap(context, widgetStyle));
    }

    /**
     * Renders the held style again without changing it.
     */
    public final void refresh() {
        setImageBitmap(helper.renderBitmap(context, widgetStyle));
    }

}
