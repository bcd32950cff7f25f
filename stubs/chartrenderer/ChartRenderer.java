// Stand-in for the chart library's chart renderer (a renamed AChartEngine XYMultipleSeriesRenderer
// copy, not served by any registry). See org.achartengine.GraphicalView for the drawing.
package chartrenderer;

import java.util.ArrayList;
import java.util.List;

/**
 * How a chart is drawn. The chart has no legend, grid, axes, axis labels or zoom, so the setters
 * for those have no effect.
 */
public class ChartRenderer {
    public final List<SeriesRenderer> seriesRenderers = new ArrayList<SeriesRenderer>();
    public int backgroundColor;
    public double yAxisMin = Double.NaN;
    public double yAxisMax = Double.NaN;
    /** Top, left, bottom, right, in pixels. */
    public int[] margins = {20, 30, 10, 20};
    public boolean antiAliasing;

    public void addSeriesRenderer(SeriesRenderer renderer) {
        seriesRenderers.add(renderer);
    }

    public void setBackgroundColor(int color) {
        backgroundColor = color;
    }

    public void setShowLegend(boolean show) {
    }

    public void setYAxisMin(double min) {
        yAxisMin = min;
    }

    public void setYAxisMax(double max) {
        yAxisMax = max;
    }

    public void setXLabels(int count) {
    }

    public void setMarginTop(int top) {
        margins[0] = top;
    }

    public void setAxisTextSize(float size) {
    }

    public void setShowGrid(boolean show) {
    }

    public void setDefaults() {
    }

    public void setZoomEnabled(boolean x, boolean y) {
    }

    public void setShowAxes() {
    }

    public void setShowLabels() {
    }

    /**
     * This takes no argument and always turns anti-aliasing on, while AChartEngine's
     * setAntialiasing takes a flag.
     */
    public void setAntiAliasing() {
        antiAliasing = true;
    }

    public void setMargins(int[] margins) {
        this.margins = margins;
    }
}
