// Stand-in for AChartEngine's chart view (org.achartengine; the app uses a copy that no registry
// serves): the one drawing of every chart the app makes.
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import chartmodel.SeriesDataset;
import chartmodel.TimeSeriesData;
import chartrenderer.ChartRenderer;
import chartrenderer.SeriesRenderer;
import chartstyle.PointShape;

/** A line chart: each series as a line through its points, with optional value labels. */
public class GraphicalView extends View {
    private final SeriesDataset dataset;
    private final ChartRenderer renderer;
    private final Paint paint = new Paint();

    GraphicalView(Context context, SeriesDataset dataset, ChartRenderer renderer) {
        super(context);
        this.dataset = dataset;
        this.renderer = renderer;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // No axes, grid, legend or title are drawn, unlike AChartEngine's line chart, which draws
        // axes and labels unless they are turned off.
        canvas.drawColor(renderer.backgroundColor);
        paint.setAntiAlias(renderer.antiAliasing);
        int[] m = renderer.margins;
        float left = m[1];
        float top = m[0];
        float width = getWidth() - m[1] - m[3];
        float height = getHeight() - m[0] - m[2];
        if (width <= 0 || height <= 0) {
            return;
        }
        double xMin = Double.MAX_VALUE, xMax = -Double.MAX_VALUE;
        double yMin = Double.MAX_VALUE, yMax = -Double.MAX_VALUE;
        for (int s = 0; s < dataset.getSeriesCount(); s++) {
            TimeSeriesData series = dataset.getSeriesAt(s);
            for (int i = 0; i < series.getItemCount(); i++) {
                xMin = Math.min(xMin, series.getX(i));
                xMax = Math.max(xMax, series.getX(i));
                yMin = Math.min(yMin, series.getY(i));
                yMax = Math.max(yMax, series.getY(i));
            }
        }
        if (!Double.isNaN(renderer.yAxisMin)) {
            yMin = renderer.yAxisMin;
        }
        if (!Double.isNaN(renderer.yAxisMax)) {
            yMax = renderer.yAxisMax;
        }
        for (int s = 0; s < dataset.getSeriesCount() && s < renderer.seriesRenderers.size(); s++) {
            TimeSeriesData series = dataset.getSeriesAt(s);
            SeriesRenderer r = renderer.seriesRenderers.get(s);
            int count = series.getItemCount();
            float[] xs = new float[count];
            float[] ys = new float[count];
            Path path = new Path();
            for (int i = 0; i < count; i++) {
                xs[i] = left + (xMax == xMin ? width / 2 : (float) ((series.getX(i) - xMin) / (xMax - xMin)) * width);
                ys[i] = top + (yMax == yMin ? height / 2 : (float) ((yMax - series.getY(i)) / (yMax - yMin)) * height);
                if (i == 0) {
                    path.moveTo(xs[i], ys[i]);
                } else {
                    path.lineTo(xs[i], ys[i]);
                }
            }
            paint.setColor(r.color);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(r.strokeWidth);
            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.FILL);
            float lastLabelX = -Float.MAX_VALUE;
            for (int i = 0; i < count; i++) {
                if (r.pointShape == PointShape.CIRCLE) {
                    canvas.drawCircle(xs[i], ys[i], r.pointSize, paint);
                }
                if (r.valueLabels && xs[i] - lastLabelX >= r.labelMargin) {
                    double y = series.getY(i);
                    String text = (r.format != null ? r.format.format(y) : String.valueOf(y)) + r.valueSuffix;
                    paint.setTypeface(r.typeface);
                    paint.setTextSize(r.labelTextSize);
                    paint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(text, xs[i], ys[i] - r.padding, paint);
                    lastLabelX = xs[i];
                }
            }
        }
    }
}
