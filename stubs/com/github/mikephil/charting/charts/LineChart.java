// Stand-in for MPAndroidChart (com.github.mikephil.charting; not served by any registry): only the
// members the app calls, written from its calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

/**
 * Draws each data set as a polyline through its entries, scaled to the view, with a circle on
 * every point; a touch highlights the nearest point and shows the marker above it.
 */
public class LineChart extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;
    private MarkerView marker;
    private Entry highlighted;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(LineData data) {
        this.data = data;
        highlighted = null;
        invalidate();
    }

    public LineData getData() {
        return data;
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    /**
     * Unlike MPAndroidChart, which draws axes, grid, legend and description and lets the user zoom
     * and drag, this stub draws none of those and scales all sets together from y = 0 up to the
     * largest y.
     */
    private float[] bounds() {
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, maxY = 0f;
        for (LineDataSet set : data.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                minX = Math.min(minX, e.getX());
                maxX = Math.max(maxX, e.getX());
                maxY = Math.max(maxY, e.getY());
            }
        }
        return new float[]{minX, maxX == minX ? minX + 1 : maxX, maxY == 0f ? 1f : maxY};
    }

    private float px(Entry e, float[] b) {
        float pad = getWidth() * 0.05f;
        return pad + (e.getX() - b[0]) / (b[1] - b[0]) * (getWidth() - 2 * pad);
    }

    private float py(Entry e, float[] b) {
        float pad = getHeight() * 0.1f;
        return getHeight() - pad - e.getY() / b[2] * (getHeight() - 2 * pad);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) return;
        float[] b = bounds();
        for (LineDataSet set : data.getDataSets()) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(set.getColor());
            paint.setStrokeWidth(set.getLineWidth() * getResources().getDisplayMetrics().density);
            for (int i = 1; i < set.getEntryCount(); i++) {
                Entry a = set.getEntryForIndex(i - 1), c = set.getEntryForIndex(i);
                canvas.drawLine(px(a, b), py(a, b), px(c, b), py(c, b), paint);
            }
            paint.setStyle(Paint.Style.FILL);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                paint.setColor(set.getCircleColor(i));
                // The radius is drawn as raw pixels here, whereas the library converts a circle
                // radius that is set into pixels from dp.
                canvas.drawCircle(px(e, b), py(e, b), set.getCircleRadius(), paint);
                if (set.isDrawCircleHoleEnabled()) {
                    paint.setColor(set.getCircleHoleColor());
                    canvas.drawCircle(px(e, b), py(e, b), set.getCircleHoleRadius(), paint);
                }
            }
        }
        if (highlighted != null && marker != null) {
            marker.refreshContent(highlighted, null);
            marker.draw(canvas, px(highlighted, b), py(highlighted, b));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data == null || event.getAction() != MotionEvent.ACTION_UP) return true;
        float[] b = bounds();
        float best = Float.MAX_VALUE;
        for (LineDataSet set : data.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float d = Math.abs(px(e, b) - event.getX());
                if (d < best) {
                    best = d;
                    highlighted = e;
                }
            }
        }
        invalidate();
        return true;
    }
}
