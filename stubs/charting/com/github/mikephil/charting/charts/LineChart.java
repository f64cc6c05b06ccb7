// Small stand-in for MPAndroidChart's LineChart: draws each data set as a line scaled to the view; a touch selects the nearest entry for the marker.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class LineChart extends Chart {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final RectF content = new RectF();
    private final float[] yMin = new float[2];
    private final float[] yMax = new float[2];
    private float xMin;
    private float xMax;
    private LineData data;
    private Highlight highlight;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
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

    public LineData getData() {
        return data;
    }

    public void setData(LineData data) {
        this.data = data;
        highlight = null;
        invalidate();
    }

    private static int side(ILineDataSet set) {
        return set.getAxisDependency() == YAxis.AxisDependency.RIGHT ? 1 : 0;
    }

    private boolean computeBounds() {
        if (data == null) return false;
        xMin = Float.MAX_VALUE;
        xMax = -Float.MAX_VALUE;
        boolean[] has = new boolean[2];
        for (int s = 0; s < 2; s++) {
            yMin[s] = Float.MAX_VALUE;
            yMax[s] = -Float.MAX_VALUE;
        }
        for (ILineDataSet set : data.getDataSets()) {
            int s = side(set);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMin[s] = Math.min(yMin[s], e.getY());
                yMax[s] = Math.max(yMax[s], e.getY());
                has[s] = true;
            }
        }
        if (!has[0] && !has[1]) return false;
        for (int s = 0; s < 2; s++) {
            if (!has[s]) {
                yMin[s] = yMin[1 - s];
                yMax[s] = yMax[1 - s];
            }
            if (yMax[s] == yMin[s]) {
                yMin[s] -= 1f;
                yMax[s] += 1f;
            }
        }
        if (xMax == xMin) {
            xMin -= 1f;
            xMax += 1f;
        }
        return true;
    }

    private float px(float x) {
        return content.left + (x - xMin) / (xMax - xMin) * content.width();
    }

    private float py(float y, int s) {
        return content.bottom - (y - yMin[s]) / (yMax[s] - yMin[s]) * content.height();
    }

    /**
     * Splits the range into four equal steps starting at the minimum, whereas the library rounds
     * tick spacing to readable intervals and by default pads each y axis 10% above and below its
     * data.
     */
    private static List<Float> ticks(float min, float max, AxisBase axis) {
        float step = (max - min) / 4f;
        if (axis.isGranularityEnabled() && step < axis.getGranularity()) step = axis.getGranularity();
        List<Float> values = new ArrayList<>();
        for (int i = 0; i <= 10 && min + i * step <= max + step * 1e-4f; i++) values.add(min + i * step);
        return values;
    }

    private List<String> labels(AxisBase axis, List<Float> values) {
        List<String> out = new ArrayList<>();
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) return out;
        float step = values.size() > 1 ? values.get(1) - values.get(0) : 1f;
        for (float v : values) {
            String label = axis.getFormattedLabel(v, step);
            out.add(label != null ? label : "");
        }
        return out;
    }

    private float widest(List<String> labels) {
        float w = 0f;
        for (String label : labels) w = Math.max(w, paint.measureText(label) + dp(4));
        return w;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!computeBounds()) {
            content.setEmpty();
            drawNoData(canvas);
            return;
        }
        paint.setTextSize(dp(10));
        List<Float> leftTicks = ticks(yMin[0], yMax[0], axisLeft);
        List<Float> rightTicks = ticks(yMin[1], yMax[1], axisRight);
        List<Float> xTicks = ticks(xMin, xMax, xAxis);
        List<String> leftLabels = labels(axisLeft, leftTicks);
        List<String> rightLabels = labels(axisRight, rightTicks);
        List<String> xLabels = labels(xAxis, xTicks);
        float textH = dp(12);
        boolean xTop = xAxis.getPosition() != XAxis.XAxisPosition.BOTTOM;
        boolean xBottom = xAxis.getPosition() != XAxis.XAxisPosition.TOP;
        float xLabelH = xLabels.isEmpty() ? 0f : textH;
        List<String> setLabels = new ArrayList<>();
        List<Integer> setColors = new ArrayList<>();
        for (ILineDataSet set : data.getDataSets()) {
            setLabels.add(set.getLabel());
            setColors.add(set.getColor());
        }
        content.set(getPaddingLeft() + dp(4) + widest(leftLabels),
                getPaddingTop() + dp(4) + (xTop ? xLabelH : 0f),
                getWidth() - getPaddingRight() - dp(4) - widest(rightLabels),
                getHeight() - getPaddingBottom() - dp(4) - (xBottom ? xLabelH : 0f) - legendHeight(setLabels));
        if (content.width() <= 0f || content.height() <= 0f) return;

        drawYAxis(canvas, axisLeft, 0, leftTicks, leftLabels, content.left);
        drawYAxis(canvas, axisRight, 1, rightTicks, rightLabels, content.right);
        if (xAxis.isEnabled()) {
            paint.setStrokeWidth(dp(0.5f));
            for (int i = 0; i < xTicks.size(); i++) {
                float x = px(xTicks.get(i));
                if (xAxis.isDrawGridLinesEnabled()) {
                    paint.setColor(Color.LTGRAY);
                    canvas.drawLine(x, content.top, x, content.bottom, paint);
                }
                if (!xLabels.isEmpty()) {
                    paint.setColor(Color.DKGRAY);
                    paint.setTextAlign(Paint.Align.CENTER);
                    if (xTop) canvas.drawText(xLabels.get(i), x, content.top - dp(3), paint);
                    if (xBottom) canvas.drawText(xLabels.get(i), x, content.bottom + dp(11), paint);
                }
            }
            if (xAxis.isDrawAxisLineEnabled()) {
                paint.setColor(Color.GRAY);
                if (xTop) canvas.drawLine(content.left, content.top, content.right, content.top, paint);
                if (xBottom) canvas.drawLine(content.left, content.bottom, content.right, content.bottom, paint);
            }
        }

        for (ILineDataSet set : data.getDataSets()) drawDataSet(canvas, set);

        if (highlight != null && highlight.getDataSetIndex() < data.getDataSets().size()) {
            ILineDataSet set = data.getDataSets().get(highlight.getDataSetIndex());
            float x = px(highlight.getX());
            float y = py(highlight.getY(), side(set));
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(1f));
            paint.setColor(set.getHighLightColor());
            // Draws only a vertical highlight line, whereas the library's line data sets also draw
            // a horizontal one by default.
            canvas.drawLine(x, content.top, x, content.bottom, paint);
            paint.setStyle(Paint.Style.FILL);
            IMarker marker = getMarker();
            if (marker != null) marker.draw(canvas, x, y);
        }
        drawLegend(canvas, setLabels, setColors);
    }

    private void drawYAxis(Canvas canvas, YAxis axis, int s, List<Float> values, List<String> labels, float edge) {
        if (!axis.isEnabled()) return;
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(dp(0.5f));
        for (int i = 0; i < values.size(); i++) {
            float y = py(values.get(i), s);
            if (axis.isDrawGridLinesEnabled()) {
                paint.setColor(Color.LTGRAY);
                canvas.drawLine(content.left, y, content.right, y, paint);
            }
            if (!labels.isEmpty()) {
                paint.setColor(Color.DKGRAY);
                paint.setTextAlign(s == 0 ? Paint.Align.RIGHT : Paint.Align.LEFT);
                canvas.drawText(labels.get(i), s == 0 ? edge - dp(2) : edge + dp(2), y + dp(3), paint);
            }
        }
        if (axis.isDrawAxisLineEnabled()) {
            paint.setColor(Color.GRAY);
            canvas.drawLine(edge, content.top, edge, content.bottom, paint);
        }
    }

    private void drawDataSet(Canvas canvas, ILineDataSet set) {
        int n = set.getEntryCount();
        if (n == 0) return;
        int s = side(set);
        float[] xs = new float[n];
        float[] ys = new float[n];
        for (int i = 0; i < n; i++) {
            Entry e = set.getEntryForIndex(i);
            xs[i] = px(e.getX());
            ys[i] = py(e.getY(), s);
        }
        Path path = new Path();
        path.moveTo(xs[0], ys[0]);
        for (int i = 1; i < n; i++) {
            LineDataSet.Mode mode = set.getMode();
            if (mode == LineDataSet.Mode.STEPPED) {
                path.lineTo(xs[i], ys[i - 1]);
                path.lineTo(xs[i], ys[i]);
            } else if (mode == LineDataSet.Mode.HORIZONTAL_BEZIER) {
                float mid = (xs[i - 1] + xs[i]) / 2f;
                path.cubicTo(mid, ys[i - 1], mid, ys[i], xs[i], ys[i]);
            } else if (mode == LineDataSet.Mode.CUBIC_BEZIER) {
                int before = Math.max(0, i - 2);
                int after = Math.min(n - 1, i + 1);
                path.cubicTo(xs[i - 1] + (xs[i] - xs[before]) * 0.2f, ys[i - 1] + (ys[i] - ys[before]) * 0.2f,
                        xs[i] - (xs[after] - xs[i - 1]) * 0.2f, ys[i] - (ys[after] - ys[i - 1]) * 0.2f, xs[i], ys[i]);
            } else {
                path.lineTo(xs[i], ys[i]);
            }
        }
        if (set.isDrawFilledEnabled()) {
            Path fill = new Path(path);
            fill.lineTo(xs[n - 1], content.bottom);
            fill.lineTo(xs[0], content.bottom);
            fill.close();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.getFillColor());
            // The fill alpha is fixed at 85; the library uses the data set's fill alpha, which
            // starts at 85 but can be changed.
            paint.setAlpha(85);
            canvas.drawPath(fill, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(set.getLineWidth()));
        paint.setColor(set.getColor());
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < n; i++) {
            if (set.isDrawCirclesEnabled()) {
                paint.setColor(set.getCircleColor());
                canvas.drawCircle(xs[i], ys[i], dp(set.getCircleRadius()), paint);
            }
            if (set.isDrawValuesEnabled()) {
                paint.setColor(Color.DKGRAY);
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(Utils.formatNumber(set.getEntryForIndex(i).getY(), 2, true), xs[i], ys[i] - dp(5), paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        IMarker marker = getMarker();
        int action = event.getActionMasked();
        // Highlights an entry only on down or move, and only while a marker is set, whereas the
        // library highlights on a tap whether or not a marker is set.
        if (marker != null && (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE)
                && !content.isEmpty() && computeBounds()) {
            selectNearest(marker, event.getX(), event.getY());
        }
        boolean handled = super.onTouchEvent(event);
        return handled || marker != null;
    }

    private void selectNearest(IMarker marker, float tx, float ty) {
        Entry best = null;
        int bestSet = -1;
        float bestDx = Float.MAX_VALUE;
        float bestDy = Float.MAX_VALUE;
        List<ILineDataSet> sets = data.getDataSets();
        for (int s = 0; s < sets.size(); s++) {
            ILineDataSet set = sets.get(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float dx = Math.abs(px(e.getX()) - tx);
                float dy = Math.abs(py(e.getY(), side(set)) - ty);
                if (dx < bestDx || (dx == bestDx && dy < bestDy)) {
                    best = e;
                    bestSet = s;
                    bestDx = dx;
                    bestDy = dy;
                }
            }
        }
        if (best == null) return;
        highlight = new Highlight(best.getX(), best.getY(), bestSet);
        marker.refreshContent(best, highlight);
        invalidate();
    }
}
