// Stand-in for the chart library's point style (a renamed AChartEngine copy, not served by any
// registry). See org.achartengine.GraphicalView for the drawing.
package chartstyle;

/** Shape drawn at each point of a series. */
public enum PointShape {
    /**
     * Only CIRCLE exists here; AChartEngine's PointStyle also has X, TRIANGLE, SQUARE, DIAMOND and
     * POINT.
     */
    CIRCLE
}
