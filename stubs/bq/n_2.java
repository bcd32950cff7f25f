// Stand-in for the shrunk copy of AChartEngine's PointStyle (see chartstyle.PointShape).
package bq;

import chartstyle.PointShape;

/** PointStyle under its shrunk name. */
public final class n_2 {
    public static final PointShape CIRCLE = PointShape.CIRCLE;

    private n_2() {
    }
}
