// Stand-in for the shrunk copy of AChartEngine's ChartFactory (see ChartFactory).
package org.achartengine;

/** ChartFactory under its shrunk name. */
public final class a_2 extends ChartFactory {
    private a_2() {
    }
}
