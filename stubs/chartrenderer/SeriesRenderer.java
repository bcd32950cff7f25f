// Stand-in for the chart library's series renderer (a renamed AChartEngine XYSeriesRenderer copy,
// not served by any registry). See org.achartengine.GraphicalView for the drawing.
package chartrenderer;

import android.graphics.Color;
import android.graphics.Typeface;

import java.text.NumberFormat;

import chartstyle.PointShape;

/** How one series is drawn. setAxisColor and setDefaults have no effect: no axes are drawn. */
public class SeriesRenderer {
    public float strokeWidth = 1f;
    public int color = Color.BLUE;
    public PointShape pointShape;
    public float pointSize = 3f;
    public Typeface typeface;
    public boolean valueLabels;
    public float labelTextSize = 10f;
    /** Gap between a point and its value label. */
    public int padding;
    /** Least horizontal distance between two value labels. */
    public int labelMargin;
    public NumberFormat format;
    /** Text put after each value label, such as a unit. */
    public String valueSuffix = "";

    public void setStrokeWidth(float width) {
        strokeWidth = width;
    }

    /** Colour of the line, points and labels. */
    public void setFillColor(int color) {
        this.color = color;
    }

    public void setAxisColor(int color) {
    }

    public void setDefaults() {
    }

    public void setPointShape(PointShape shape) {
        pointShape = shape;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    public void setPointSize(float size) {
        pointSize = size;
    }

    public void enableValueLabels() {
        valueLabels = true;
    }

    public void setLabelTextSize(float size) {
        labelTextSize = size;
    }

    public void setPadding(int padding) {
        this.padding = padding;
    }

    public void setLabelMargin(int margin) {
        labelMargin = margin;
    }

    public void setFormat(NumberFormat format) {
        this.format = format;
    }
}
