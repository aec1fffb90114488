/*
 * Draws one book's progress as a bar. setBean stores the bean and requests a redraw. onDraw paints
 * the whole width in the unlearned color, then lays the three counts over it from left to right,
 * each taking its share of sum.
 */
package com.zalrotia.grapes.wordmodule.mvvm.ui.view.statistics

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.zalrotia.grapes.widgets.util.ColorResolver
import com.zalrotia.grapes.wordmodule.R
import com.zalrotia.grapes.wordmodule.bean.StatisticsBarBean

/**
 * One book of the plan as a bar: unfamiliar, familiar and too-easy words side by side, the rest of
 * the book's words (not learned yet) after them.
 */
class StatisticsBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var bean: StatisticsBarBean? = null

    fun setBean(bean: StatisticsBarBean?) {
        this.bean = bean
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        paint.color = ColorResolver.getColor(context, R.color.statistics_bar_unlearn)
        // This background is the unlearned part: whatever the three segments do not cover keeps
        // this color. With no bean, or a sum of 0, it is the only thing drawn.
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
        val bean = bean ?: return
        // Also prevents dividing by a zero sum below.
        if (bean.sum <= 0) return
        var left = 0f
        // With width 300, sum 100 and counts 20/30/10, red covers 0–60, the main color 60–150 and
        // the secondary color 150–180, leaving 180–300 unlearned. Clamping at width keeps counts
        // above sum inside the view.
        listOf(bean.unfamiliar to R.color.red, bean.familiar to R.color.app_main_color, bean.tooEasy to R.color.app_secondary_color)
            .forEach { (count, color) ->
                val right = (left + width * count.toFloat() / bean.sum).coerceAtMost(width.toFloat())
                paint.color = ColorResolver.getColor(context, color)
                canvas.drawRect(left, 0f, right, height.toFloat(), paint)
                left = right
            }
    }
}
