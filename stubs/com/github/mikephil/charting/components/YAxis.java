// Stand-in for MPAndroidChart (com.github.mikephil.charting; not served by any registry): only the
// members the app calls, written from its calls.
package com.github.mikephil.charting.components;

public class YAxis {
    /** Which y axis a data set is drawn against. */
    public enum AxisDependency {
        LEFT, RIGHT
    }
}
