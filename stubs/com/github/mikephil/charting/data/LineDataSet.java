// Stand-in for MPAndroidChart (com.github.mikephil.charting; not served by any registry): only the
// members the app calls, written from its calls.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;

import java.util.ArrayList;
import java.util.List;

/** The points of one line of a line chart, with how the line and its points are drawn. */
public class LineDataSet {
    private final List<Entry> entries;
    private final String label;
    private boolean drawCircleHole = true;
    private int circleColor;
    private int circleHoleColor;
    private float circleRadius = 4f;
    private float circleHoleRadius = 2f;
    /**
     * Only stored in this stub, since its chart draws no highlight lines, whereas the library uses
     * this setting for the dash of the highlight line.
     */
    private boolean dashedHighlightLine = true;
    /**
     * The stub chart ignores this and scales every set on one shared range, unlike the library,
     * which draws each set against the left or right y axis.
     */
    private YAxis.AxisDependency axisDependency = YAxis.AxisDependency.LEFT;
    private int color;
    private float lineWidth = 1f;
    private float formLineWidth = 1f;

    public LineDataSet(List<Entry> entries, String label) {
        this.entries = entries == null ? new ArrayList<Entry>() : entries;
        this.label = label;
    }

    public void setDrawCircleHole(boolean enabled) {
        drawCircleHole = enabled;
    }

    public void setCircleColor(int color) {
        circleColor = color;
    }

    public void setCircleColorHole(int color) {
        circleHoleColor = color;
    }

    public void setCircleRadius(float radius) {
        circleRadius = radius;
    }

    public void setCircleHoleRadius(float radius) {
        circleHoleRadius = radius;
    }

    public void disableDashedHighlightLine() {
        dashedHighlightLine = false;
    }

    public YAxis.AxisDependency getAxisDependency() {
        return axisDependency;
    }

    public void setAxisDependency(YAxis.AxisDependency dependency) {
        axisDependency = dependency;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(float width) {
        lineWidth = width;
    }

    public float getFormLineWidth() {
        return formLineWidth;
    }

    public void setFormLineWidth(float width) {
        formLineWidth = width;
    }

    public int getEntryCount() {
        return entries.size();
    }

    public Entry getEntryForIndex(int index) {
        return entries.get(index);
    }

    public boolean isDrawCircleHoleEnabled() {
        return drawCircleHole;
    }

    public int getCircleColor(int index) {
        return circleColor;
    }

    public int getCircleHoleColor() {
        return circleHoleColor;
    }

    public float getCircleRadius() {
        return circleRadius;
    }

    public float getCircleHoleRadius() {
        return circleHoleRadius;
    }
}
