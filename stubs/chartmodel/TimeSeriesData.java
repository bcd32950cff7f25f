// Stand-in for the chart library's series (a renamed AChartEngine XYSeries copy, not served by any
// registry). See org.achartengine.GraphicalView for the drawing.
package chartmodel;

import java.util.ArrayList;
import java.util.List;

/** One line of x/y points. */
public class TimeSeriesData {
    final List<double[]> points = new ArrayList<double[]>();

    /**
     * The title is dropped here, while AChartEngine's XYSeries keeps it.
     */
    public TimeSeriesData(String title) {
    }

    public void add(double x, double y) {
        points.add(new double[] {x, y});
    }

    public int getItemCount() {
        return points.size();
    }

    public double getX(int index) {
        return points.get(index)[0];
    }

    public double getY(int index) {
        return points.get(index)[1];
    }
}
