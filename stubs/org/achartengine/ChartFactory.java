// Stand-in for AChartEngine's ChartFactory (org.achartengine; the app uses a shrunk copy that no
// registry serves). Members keep the shrunk names the app calls.
package org.achartengine;

import android.content.Context;
import android.view.View;

import chartmodel.SeriesDataset;
import chartrenderer.ChartRenderer;

/** Makes chart views. */
public class ChartFactory {
    protected ChartFactory() {
    }

    /** getLineChartView. */
    public static View a(Context context, SeriesDataset dataset, ChartRenderer renderer) {
        return new GraphicalView(context, dataset, renderer);
    }
}
