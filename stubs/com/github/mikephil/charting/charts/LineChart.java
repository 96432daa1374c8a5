/*
 * Stand-in for MPAndroidChart's LineChart (not served by any registry here). It draws each data
 * set as a line in its colour across the x values, the y axis labels through their formatter in
 * the axis text colour, the enabled grid lines and a legend of the set labels. No zoom, touch,
 * highlighting or animation.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

public class LineChart extends View {
    private static final int LABEL_COUNT = 5;

    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private LineData data;
    private String description = "";

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        paint.setTextSize(12 * density);
    }

    public Legend getLegend() {
        return legend;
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
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * This stub ignores the flag. In MPAndroidChart it turns highlighting of the tapped value on
     * or off.
     */
    public void setHighlightPerTapEnabled(boolean enabled) {
    }

    /**
     * This stub ignores the flag. In MPAndroidChart it turns highlighting of values while dragging
     * on or off.
     */
    public void setHighlightPerDragEnabled(boolean enabled) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no data this stub draws nothing, whereas MPAndroidChart draws its no-data text.
        if (data == null) {
            return;
        }
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        int maxX = Math.max(1, data.getXVals().size() - 1);
        for (LineDataSet set : data.getDataSets()) {
            for (Entry e : set.getEntries()) {
                min = Math.min(min, e.getVal());
                max = Math.max(max, e.getVal());
                maxX = Math.max(maxX, e.getXIndex());
            }
        }
        if (min > max) {
            min = 0;
            max = 1;
        } else if (min == max) {
            max = min + 1;
        }

        float textHeight = paint.getTextSize();
        float labelWidth = 40 * density;
        float legendHeight = drawLegend(canvas);
        float left = labelWidth;
        float right = getWidth() - labelWidth;
        float top = textHeight;
        float bottom = getHeight() - legendHeight - textHeight;

        paint.setStrokeWidth(density);
        for (int i = 0; i < LABEL_COUNT; i++) {
            float value = min + (max - min) * i / (LABEL_COUNT - 1);
            float y = bottom - (bottom - top) * i / (LABEL_COUNT - 1);
            if (axisLeft.isDrawGridLinesEnabled() || axisRight.isDrawGridLinesEnabled()) {
                paint.setColor(Color.LTGRAY);
                canvas.drawLine(left, y, right, y, paint);
            }
            drawLabel(canvas, axisLeft, value, 0, y);
            drawLabel(canvas, axisRight, value, right + density * 4, y);
        }
        if (xAxis.isDrawGridLinesEnabled()) {
            paint.setColor(Color.LTGRAY);
            for (int x = 0; x <= maxX; x++) {
                float px = left + (right - left) * x / maxX;
                canvas.drawLine(px, top, px, bottom, paint);
            }
        }

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * density);
        for (LineDataSet set : data.getDataSets()) {
            Path path = new Path();
            boolean first = true;
            for (Entry e : set.getEntries()) {
                float px = left + (right - left) * e.getXIndex() / maxX;
                float py = bottom - (bottom - top) * (e.getVal() - min) / (max - min);
                if (first) {
                    path.moveTo(px, py);
                } else {
                    path.lineTo(px, py);
                }
                first = false;
            }
            paint.setColor(set.getColor());
            canvas.drawPath(path, paint);
        }
        paint.setStyle(Paint.Style.FILL);

        if (!description.isEmpty()) {
            paint.setColor(xAxis.getTextColor());
            canvas.drawText(description, right - paint.measureText(description), bottom + textHeight, paint);
        }
    }

    private void drawLabel(Canvas canvas, YAxis axis, float value, float x, float y) {
        if (axis.isDrawLabelsEnabled()) {
            paint.setColor(axis.getTextColor());
            canvas.drawText(axis.getFormattedLabel(value), x, y + paint.getTextSize() / 3, paint);
        }
    }

    /**
     * Draws the legend along the bottom edge, one colour square and label per data set, and
     * returns its height. It moves to a new line when a label would pass the right edge and word
     * wrap is on.
     */
    private float drawLegend(Canvas canvas) {
        float lineHeight = paint.getTextSize() * 1.5f;
        float box = paint.getTextSize();
        int lines = 1;
        float x = 0;
        float[] xs = new float[data.getDataSets().size()];
        int[] rows = new int[xs.length];
        for (int i = 0; i < xs.length; i++) {
            float width = box + 4 * density + paint.measureText(data.getDataSets().get(i).getLabel()) + 12 * density;
            if (legend.isWordWrapEnabled() && x > 0 && x + width > getWidth()) {
                lines++;
                x = 0;
            }
            xs[i] = x;
            rows[i] = lines;
            x += width;
        }
        float height = lines * lineHeight;
        for (int i = 0; i < xs.length; i++) {
            LineDataSet set = data.getDataSets().get(i);
            float baseline = getHeight() - height + rows[i] * lineHeight - lineHeight / 3;
            paint.setColor(set.getColor());
            canvas.drawRect(xs[i], baseline - box, xs[i] + box, baseline, paint);
            paint.setColor(xAxis.getTextColor());
            canvas.drawText(set.getLabel(), xs[i] + box + 4 * density, baseline, paint);
        }
        return height;
    }
}
