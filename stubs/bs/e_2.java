// Stand-in for the shrunk copy of AChartEngine's XYMultipleSeriesRenderer (see
// chartrenderer.ChartRenderer).
package bs;

import chartrenderer.ChartRenderer;
import chartrenderer.SeriesRenderer;

/** ChartRenderer under its shrunk names. */
public final class e_2 extends ChartRenderer {
    public void a(SeriesRenderer renderer) {
        addSeriesRenderer(renderer);
    }

    public void s(int color) {
        setBackgroundColor(color);
    }

    public void e(boolean show) {
        setShowLegend(show);
    }

    public void d(double max) {
        setYAxisMax(max);
    }

    public void c(double min) {
        setYAxisMin(min);
    }

    public void p(int count) {
        setXLabels(count);
    }

    public void f(int top) {
        setMarginTop(top);
    }

    public void a(float size) {
        setAxisTextSize(size);
    }

    public void d(boolean show) {
        setShowGrid(show);
    }

    public void m() {
        setDefaults();
    }

    public void a(boolean x, boolean y) {
        setZoomEnabled(x, y);
    }

    public void x() {
        setShowAxes();
    }

    public void r() {
        setShowLabels();
    }

    public void z() {
        setAntiAliasing();
    }

    public void a(int[] margins) {
        setMargins(margins);
    }
}
