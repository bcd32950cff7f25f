// Stand-in for the shrunk copy of AChartEngine's XYSeriesRenderer (see chartrenderer.SeriesRenderer).
package bs;

import android.graphics.Typeface;

import java.text.NumberFormat;

import chartrenderer.SeriesRenderer;
import chartstyle.PointShape;

/** SeriesRenderer under its shrunk names. */
public final class f_2 extends SeriesRenderer {
    public void b(float width) {
        setStrokeWidth(width);
    }

    public void a(int color) {
        setFillColor(color);
    }

    public void b(int color) {
        setAxisColor(color);
    }

    /** Text put after each value label. */
    public void a(String suffix) {
        valueSuffix = suffix;
    }

    public void l() {
        setDefaults();
    }

    public void a(Typeface typeface) {
        setTypeface(typeface);
    }

    public void a(PointShape shape) {
        setPointShape(shape);
    }

    public void a(float size) {
        setPointSize(size);
    }

    public void C() {
        enableValueLabels();
    }

    public void a(NumberFormat format) {
        setFormat(format);
    }

    public void c(float size) {
        setLabelTextSize(size);
    }

    public void d(int padding) {
        setPadding(padding);
    }

    public void c(int margin) {
        setLabelMargin(margin);
    }
}
