/*
 * Shows a chart marker whose text is the highlighted entry's attached data object, placed over the
 * point. MPAndroidChart calls refreshContent with the highlighted entry and then getOffset to
 * position the marker.
 */
package com.zalrotia.grapes.wordmodule.mvvm.ui.view.statistics

import android.content.Context
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import com.zalrotia.grapes.widgets.view.GpTextView
import com.zalrotia.grapes.wordmodule.R

class StatisticsMarkerView(context: Context) : MarkerView(context, R.layout.wordmodule_view_statistics_marker) {

    override fun refreshContent(entry: Entry?, highlight: Highlight?) {
        // A null entry keeps the previous text, but the base refresh still runs.
        if (null != entry) {
            val tv = findViewById<GpTextView>(R.id.statisticsMarkerTv)
            tv.text = entry.data.toString()
        }
        super.refreshContent(entry, highlight)
    }

    // Centers the marker horizontally and places it just above the highlighted point
    override fun getOffset(): MPPointF {
        // For a 100×40 marker the offset is (-50, -47), which leaves a 7px gap.
        val mOffset2 = MPPointF.getInstance((-width / 2).toFloat(), (-height.toFloat() - 7))
        return mOffset2
    }
}
