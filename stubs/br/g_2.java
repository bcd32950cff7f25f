// Stand-in for the shrunk copy of AChartEngine's XYMultipleSeriesDataset (see chartmodel.SeriesDataset).
package br;

import chartmodel.SeriesDataset;
import chartmodel.TimeSeriesData;

/** SeriesDataset under its shrunk names. */
public final class g_2 extends SeriesDataset {
    /** addSeries. */
    public void a(TimeSeriesData series) {
        addSeries(series);
    }
}
