/*
 * Builds a catalogue row as two lines in one span-styled text. The first line is the name. The
 * second, smaller line lists the state, the last-opened mark, the VIP mark and an optional score.
 * setState rebuilds the whole text each time and widens the right padding to keep room at the end
 * of the row.
 */
package com.zalrotia.grapes.listenmodule.mvvm.ui.view.base

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import com.zalrotia.grapes.common.util.UiUtil
import com.zalrotia.grapes.listenmodule.R
import com.zalrotia.grapes.widgets.util.ColorResolver
import com.zalrotia.grapes.widgets.view.GpTextView

/**
 * A catalogue row's text: the name, its state (not started / learning / finished, "last" when it
 * was the last one opened, VIP) and the score "left / right"; rightReserve keeps room at the end
 * for the download button.
 */
class GpCatalogueItemTextView(context: Context?) : GpTextView(context) {

    /**
     * Picks the first mark and the colour of the second line: only Finished uses the main colour.
     */
    enum class ProcessState { UnStart, Learning, Finished }

    init {
        // 16dp on every side. setState later replaces only the right side.
        val padding = UiUtil.dip2px(16f)
        setPadding(padding, padding, padding, padding)
    }

    fun setState(txt: String, state: ProcessState, showVipOnlyIcon: Boolean, isLastSelected: Boolean,
                 duringOnlineActivity: Boolean, scoreLeft: String?, scoreRight: String?,
                 distanceRight: Float, rightReserve: Int) {
        val context = context
        val text = SpannableStringBuilder(txt)
        // The state mark is always present, so the second line is never empty.
        val marks = mutableListOf(context.getString(when (state) {
            ProcessState.UnStart -> R.string.listenmodule_state_un_start
            ProcessState.Learning -> R.string.listenmodule_state_learning
            ProcessState.Finished -> R.string.listenmodule_finished
        }))
        if (isLastSelected) marks.add(context.getString(R.string.listenmodule_last_selected))
        if (showVipOnlyIcon) marks.add(context.getString(if (duringOnlineActivity) R.string.listenmodule_vip_free else R.string.listenmodule_vip))
        // Empty or null parts are dropped: "80" and "100" give "80 / 100", only "80" gives "80",
        // and neither gives no score.
        val score = listOfNotNull(scoreLeft?.takeIf { it.isNotEmpty() }, scoreRight?.takeIf { it.isNotEmpty() }).joinToString(" / ")
        // The score follows the marks after two spaces and is omitted when empty.
        val second = "\n" + marks.joinToString(" ") + if (score.isEmpty()) "" else "  $score"
        val start = text.length
        text.append(second)
        // Both spans cover only the second line, from just before the newline to the end, so the
        // name keeps its normal size and colour.
        text.setSpan(RelativeSizeSpan(0.8f), start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        text.setSpan(ForegroundColorSpan(ColorResolver.getColor(context,
            if (state == ProcessState.Finished) R.color.app_main_color else R.color.normal_sub_text_color)),
            start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        this.text = text
        // Right padding becomes distanceRight plus rightReserve, truncated: 12.5 and 40 give 52.
        // The other three sides keep their current values.
        setPadding(paddingLeft, paddingTop, (distanceRight + rightReserve).toInt(), paddingBottom)
    }
}
