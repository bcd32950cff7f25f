// Stand-in for the chart library's dataset (a renamed AChartEngine XYMultipleSeriesDataset copy,
// not served by any registry).
package chartmodel;

import java.util.ArrayList;
import java.util.List;

/** The series of one chart. */
public class SeriesDataset {
    private final List<TimeSeriesData> series = new ArrayList<TimeSeriesData>();

    public void addSeries(TimeSeriesData data) {
        series.add(data);
    }

    public int getSeriesCount() {
        return series.size();
    }

    public TimeSeriesData getSeriesAt(int index) {
        return series.get(index);
    }
}
