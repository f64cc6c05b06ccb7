// Small stand-in for MPAndroidChart's PieChart: draws slices by value in the data set's colours, with an optional hole; a tap toggles a slice's highlight.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class PieChart extends Chart {
    private static final float START_ANGLE = 270f;
    private PieData data;
    private float dragDecelerationFrictionCoef = 0.9f;
    private float entryLabelTextSize = 13f;
    private int entryLabelColor = Color.WHITE;
    private boolean usePercentValues;
    private boolean drawHoleEnabled = true;
    private int holeColor = Color.WHITE;
    private boolean highlightPerTapEnabled = true;
    private float holeRadius = 50f;
    private float transparentCircleRadius = 55f;
    private int selected = -1;
    private float centerX;
    private float centerY;
    private float radius;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PieData getData() {
        return data;
    }

    public void setData(PieData data) {
        this.data = data;
        selected = -1;
        invalidate();
    }

    public float getDragDecelerationFrictionCoef() {
        return dragDecelerationFrictionCoef;
    }

    /**
     * The coefficient is only stored, because this stub never rotates on drag, unlike the
     * library's pie chart, which rotates by default and uses this coefficient to slow the spin.
     */
    public void setDragDecelerationFrictionCoef(float coef) {
        dragDecelerationFrictionCoef = coef;
    }

    public void setEntryLabelTextSize(float size) {
        entryLabelTextSize = size;
        invalidate();
    }

    public void setEntryLabelColor(int color) {
        entryLabelColor = color;
        invalidate();
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
        invalidate();
    }

    public boolean isDrawHoleEnabled() {
        return drawHoleEnabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHoleEnabled = enabled;
        invalidate();
    }

    public void setHoleColor(int color) {
        holeColor = color;
        invalidate();
    }

    public boolean isHighlightPerTapEnabled() {
        return highlightPerTapEnabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTapEnabled = enabled;
    }

    public float getHoleRadius() {
        return holeRadius;
    }

    public void setHoleRadius(float percent) {
        holeRadius = percent;
        invalidate();
    }

    public float getTransparentCircleRadius() {
        return transparentCircleRadius;
    }

    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
        invalidate();
    }

    private float total(PieDataSet set) {
        float sum = 0f;
        for (PieEntry e : set.getEntries()) sum += Math.max(0f, e.getValue());
        return sum;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        PieDataSet set = data != null ? data.getDataSet() : null;
        float total = set != null ? total(set) : 0f;
        if (total <= 0f) {
            radius = 0f;
            drawNoData(canvas);
            return;
        }
        List<String> labels = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        for (int i = 0; i < set.getEntryCount(); i++) {
            labels.add(set.getEntryForIndex(i).getLabel());
            colors.add(set.getColor(i));
        }
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom() - legendHeight(labels);
        radius = Math.min(w, h) / 2f - dp(8);
        if (radius <= 0f) return;
        centerX = getPaddingLeft() + w / 2f;
        centerY = getPaddingTop() + h / 2f;

        paint.setStyle(Paint.Style.FILL);
        float angle = START_ANGLE;
        for (int i = 0; i < set.getEntryCount(); i++) {
            float sweep = Math.max(0f, set.getEntryForIndex(i).getValue()) / total * 360f;
            // The selected slice is moved 6 dp outward, whereas the library draws it with a radius
            // enlarged by the data set's selection shift.
            float shift = i == selected ? dp(6) : 0f;
            double mid = Math.toRadians(angle + sweep / 2f);
            float cx = centerX + (float) Math.cos(mid) * shift;
            float cy = centerY + (float) Math.sin(mid) * shift;
            paint.setColor(set.getColor(i));
            canvas.drawArc(new RectF(cx - radius, cy - radius, cx + radius, cy + radius), angle, sweep, true, paint);
            angle += sweep;
        }
        if (drawHoleEnabled) {
            if (transparentCircleRadius > holeRadius) {
                paint.setColor(holeColor);
                paint.setAlpha(100);
                canvas.drawCircle(centerX, centerY, radius * transparentCircleRadius / 100f, paint);
            }
            paint.setColor(holeColor);
            canvas.drawCircle(centerX, centerY, radius * holeRadius / 100f, paint);
        }

        float labelRadius = drawHoleEnabled ? radius * (1f + holeRadius / 100f) / 2f : radius * 0.65f;
        paint.setTextSize(dp(entryLabelTextSize));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(entryLabelColor);
        angle = START_ANGLE;
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry e = set.getEntryForIndex(i);
            float sweep = Math.max(0f, e.getValue()) / total * 360f;
            double mid = Math.toRadians(angle + sweep / 2f);
            float x = centerX + (float) Math.cos(mid) * labelRadius;
            float y = centerY + (float) Math.sin(mid) * labelRadius;
            if (e.getLabel() != null && !e.getLabel().isEmpty()) canvas.drawText(e.getLabel(), x, y, paint);
            if (set.isDrawValuesEnabled()) {
                String value = usePercentValues
                        ? Utils.formatNumber(e.getValue() / total * 100f, 1, false) + " %"
                        : Utils.formatNumber(e.getValue(), 1, true);
                canvas.drawText(value, x, y + paint.getTextSize(), paint);
            }
            angle += sweep;
        }
        drawLegend(canvas, labels, colors);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (highlightPerTapEnabled && event.getActionMasked() == MotionEvent.ACTION_DOWN && radius > 0f) {
            selectAt(event.getX(), event.getY());
        }
        return super.onTouchEvent(event);
    }

    private void selectAt(float x, float y) {
        PieDataSet set = data != null ? data.getDataSet() : null;
        float total = set != null ? total(set) : 0f;
        if (total <= 0f) return;
        double dist = Math.hypot(x - centerX, y - centerY);
        if (dist > radius || (drawHoleEnabled && dist < radius * holeRadius / 100f)) return;
        float touchAngle = (float) Math.toDegrees(Math.atan2(y - centerY, x - centerX));
        float rel = ((touchAngle - START_ANGLE) % 360f + 360f) % 360f;
        float angle = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            angle += Math.max(0f, set.getEntryForIndex(i).getValue()) / total * 360f;
            if (rel <= angle) {
                selected = selected == i ? -1 : i;
                invalidate();
                return;
            }
        }
    }
}
