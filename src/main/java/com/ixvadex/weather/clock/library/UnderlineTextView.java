/*
 * TextView that draws a solid bar along its bottom edge in the view's default text color. The bar
 * is 3 dp tall, converted to pixels in the constructor. setPadding adds that height to the bottom
 * padding, so the text is laid out above the bar.
 */
package com.ixvadex.weather.clock.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

public class UnderlineTextView extends TextView {

    private final Paint underlinePaint = new Paint();
    private int underlineHeight = 0;

    public UnderlineTextView(Context context, AttributeSet attributeSet, int defaultStyle) {
        super(context, attributeSet, defaultStyle);
        // Example: on a screen with density 2.0, 3 dp becomes 6 pixels, and the cast truncates any
        // fractional result.
        this.underlineHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, this.getResources().getDisplayMetrics() );
    }

    public UnderlineTextView(Context context, AttributeSet paramAttributeSet) {
        this(context, paramAttributeSet, 0);
    }

    public void setPadding(int left, int top, int right, int bottom) {
        super.setPadding(left, top, right, bottom + this.underlineHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        this.underlinePaint.setColor(getTextColors().getDefaultColor());
        // The rectangle spans the full width, from getHeight() - underlineHeight down to
        // getHeight(). It is drawn after super.onDraw, so it paints over anything the text view
        // drew in that strip.
        canvas.drawRect(0, getHeight() - this.underlineHeight, getWidth(), getHeight(), this.underlinePaint);
    }
}
