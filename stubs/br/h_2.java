// Stand-in for the shrunk copy of AChartEngine's XYSeries (see chartmodel.TimeSeriesData).
package br;

import chartmodel.TimeSeriesData;

/** TimeSeriesData under its shrunk names. */
public final class h_2 extends TimeSeriesData {
    public h_2(String title) {
        super(title);
    }

    /** add. */
    public void a(double x, double y) {
        add(x, y);
    }
}
