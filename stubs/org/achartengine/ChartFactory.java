// Stand-in for AChartEngine's ChartFactory (org.achartengine; the app uses a copy that no registry
// serves).
package org.achartengine;

import android.content.Context;
import android.view.View;

import chartmodel.SeriesDataset;
import chartrenderer.ChartRenderer;

/** Makes chart views. */
public class ChartFactory {
    protected ChartFactory() {
    }

    public static View getLineChartView(Context context, SeriesDataset dataset, ChartRenderer renderer) {
        return new GraphicalView(context, dataset, renderer);
    }
}
