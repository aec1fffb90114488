// Stand-in for MPAndroidChart (com.github.mikephil.charting; not served by any registry): only the
// members the app calls, written from its calls.
package com.github.mikephil.charting.data;

import java.util.Arrays;
import java.util.List;

/** The lines a line chart shows. */
public class LineData {
    private final List<LineDataSet> dataSets;

    public LineData(LineDataSet... dataSets) {
        this.dataSets = Arrays.asList(dataSets);
    }

    public List<LineDataSet> getDataSets() {
        return dataSets;
    }
}
