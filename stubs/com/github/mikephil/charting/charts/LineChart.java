// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, served only outside Maven Central):
// the members that the app calls. It draws the lines it is given plainly, with the labels of its
// axes, over the part of the x range that it shows; it does not scroll or zoom by touch.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineChart extends View {
    private final Legend legend = new Legend();
    private final Description description = new Description();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;
    private float visibleXRangeMaximum = Float.MAX_VALUE;
    private float visibleXRangeMinimum;
    /** The x value at the left edge of the view, or NaN for the lowest x of the data. */
    private float lowestVisibleX = Float.NaN;
    /**
     * These three flags are only stored and never read here, whereas in MPAndroidChart they govern
     * Y-axis pinch scaling and highlighting on tap and drag.
     */
    private boolean scaleYEnabled = true;
    private boolean highlightPerTapEnabled = true;
    private boolean highlightPerDragEnabled = true;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Legend getLegend() {
        return legend;
    }

    public Description getDescription() {
        return description;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setScaleYEnabled(boolean enabled) {
        scaleYEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTapEnabled = enabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        highlightPerDragEnabled = enabled;
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    public LineData getData() {
        return data;
    }

    public void setVisibleXRangeMaximum(float maxXRange) {
        visibleXRangeMaximum = maxXRange;
    }

    public void setVisibleXRangeMinimum(float minXRange) {
        visibleXRangeMinimum = minXRange;
    }

    /** Moves the left edge of the shown part to the x value. */
    public void moveViewToX(float xValue) {
        lowestVisibleX = xValue;
        invalidate();
    }

    /** The shown part of the x range: its lowest value and its width. */
    public float[] getVisibleXRange() {
        final float xMin = data.getXMin();
        final float xMax = data.getXMax();
        final float range = Math.max(Math.min(Math.max(xMax - xMin, visibleXRangeMinimum), visibleXRangeMaximum), 1f);
        final float left = Float.isNaN(lowestVisibleX) ? xMin
                : Math.max(xMin, Math.min(lowestVisibleX, Math.max(xMin, xMax - range)));
        return new float[]{left, range};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final float dp = getResources().getDisplayMetrics().density;
        paint.setTextSize(12 * dp);
        paint.setStyle(Paint.Style.FILL);
        if (data == null || data.getDataSets().isEmpty()) {
            paint.setColor(Color.rgb(247, 189, 51));
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        final boolean labelsOnTop = xAxis.getPosition() != XAxis.XAxisPosition.BOTTOM
                && xAxis.getPosition() != XAxis.XAxisPosition.BOTTOM_INSIDE;
        final RectF content = new RectF(48 * dp, (labelsOnTop ? 24 : 8) * dp, getWidth() - 16 * dp, getHeight() - 24 * dp);
        final float[] visible = getVisibleXRange();
        final float xStart = visible[0];
        final float xRange = visible[1];
        // The y axis starts at 0 unless a custom minimum is set, whereas MPAndroidChart by default
        // derives the minimum from the data.
        final float yMin = axisLeft.isAxisMinCustom() ? axisLeft.getAxisMinimum() : 0f;
        final float yStep = step(data.getYMax() - yMin, 5, axisLeft.getGranularity());
        final float yMax = Math.max(yMin + yStep, (float) Math.ceil((data.getYMax() - yMin) / yStep) * yStep + yMin);

        // left axis: a label and a faint line at each step
        paint.setTextAlign(Paint.Align.RIGHT);
        // Only the left axis is drawn. The right axis, the legend and the description are kept but
        // never drawn, unlike MPAndroidChart, which draws them when they are enabled.
        for (float v = yMin; v <= yMax + yStep / 2; v += yStep) {
            final float y = content.bottom - (v - yMin) / (yMax - yMin) * content.height();
            paint.setColor(Color.LTGRAY);
            canvas.drawLine(content.left, y, content.right, y, paint);
            if (axisLeft.isEnabled()) {
                paint.setColor(axisLeft.getTextColor());
                canvas.drawText(axisLeft.getValueFormatter().getAxisLabel(v, axisLeft), content.left - 4 * dp, y + 4 * dp, paint);
            }
        }

        // x axis: labels below (and above, unless only below is asked for)
        if (xAxis.isEnabled()) {
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setColor(xAxis.getTextColor());
            final float xStep = step(xRange, Math.max(2, (int) (content.width() / (90 * dp))), xAxis.getGranularity());
            for (float v = (float) Math.ceil(xStart / xStep) * xStep; v <= xStart + xRange; v += xStep) {
                final float x = content.left + (v - xStart) / xRange * content.width();
                final String label = xAxis.getValueFormatter().getAxisLabel(v, xAxis);
                canvas.drawText(label, x, content.bottom + 16 * dp, paint);
                // With XAxisPosition.TOP this stub draws the labels both below and above, while
                // MPAndroidChart draws them only on top.
                if (labelsOnTop) {
                    canvas.drawText(label, x, content.top - 6 * dp, paint);
                }
            }
        }

        // the lines
        final int save = canvas.save();
        canvas.clipRect(content);
        paint.setStyle(Paint.Style.STROKE);
        for (ILineDataSet set : data.getDataSets()) {
            if (!set.isVisible() || set.getEntries().isEmpty()) {
                continue;
            }
            final Path path = new Path();
            boolean first = true;
            for (Entry entry : set.getEntries()) {
                final float x = content.left + (entry.getX() - xStart) / xRange * content.width();
                final float y = content.bottom - (entry.getY() - yMin) / (yMax - yMin) * content.height();
                if (first) {
                    path.moveTo(x, y);
                    first = false;
                } else {
                    path.lineTo(x, y);
                }
            }
            paint.setColor(set.getColor());
            paint.setStrokeWidth(set.getLineWidth());
            canvas.drawPath(path, paint);
        }
        canvas.restoreToCount(save);
        paint.setStrokeWidth(dp);
        paint.setColor(Color.GRAY);
        canvas.drawRect(content, paint);
    }

    /** A step between labels: about range / count, at least the granularity and a multiple of it. */
    private static float step(float range, int count, float granularity) {
        final float g = granularity > 0 ? granularity : 1f;
        return Math.max(g, (float) Math.ceil(range / count / g) * g);
    }
}
