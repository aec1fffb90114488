/*
 * Draws a fill-in-the-blank slot inside text: the span's characters are replaced by an underline,
 * with spanText centred above it and cut with an ellipsis to fit. getSize computes the width and
 * stores it in underlineWidth, and draw then reads that stored value. The text colour comes from
 * focusChange, or from the right or wrong colour while showAnswerResult is set. The underline
 * always takes the same colour as the text, and onClick passes spanId and the span to
 * clickListener.
 */
package com.dalvimex.fillblankview

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ReplacementSpan
import android.widget.TextView

class UnderlineSpan(
    private val underlineFocusColor: Int,
    private val underlineUnFocusColor: Int,
    private val isFixedUnderlineWidth: Boolean
) : ReplacementSpan() {

    interface ClickSpanListener {
        fun onClick(textView: TextView, spanId: Int, span: UnderlineSpan)
    }

    var spanText: String = ""
    var spanId: Int = 0
    var clickListener: ClickSpanListener? = null
    var rightAnswers: String? = null
    var answerResult: Boolean = false

    var underlineWidth: Int = 80
    var rightColor: Int = Color.GREEN
    var wrongColor: Int = Color.RED
    var showAnswerResult: Boolean = false

    var startIndex: Int = -1
    var endIndex: Int = -1

    val underlineStrokeWidth: Float = 2.0f

    private var drawPaint: Paint = Paint()
    private val linePaint = Paint()

    init {
        drawPaint.color = underlineUnFocusColor
        linePaint.color = drawPaint.color
        linePaint.strokeWidth = underlineStrokeWidth
    }

    /**
     * Has an effect only when the span was built with isFixedUnderlineWidth; otherwise getSize
     * recomputes the width from rightAnswers on each measure.
     */
    fun setFixedWidth(fixedWidth: Int) {
        if (isFixedUnderlineWidth) {
            underlineWidth = fixedWidth
        }
    }

    /**
     * The value returned is the span's horizontal advance in the layout, and caching it lets draw
     * use the same width without the measuring Paint.
     */
    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        underlineWidth = getUnderlineWidth(paint)
        return underlineWidth
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        var textWidth = 0f
        val ellipsize = TextUtils.ellipsize(
            spanText,
            paint as TextPaint,
            underlineWidth.toFloat(), TextUtils.TruncateAt.END
        )
        textWidth = paint.measureText(ellipsize, 0, ellipsize.length)
        // For example, an underline 80 wide with text 50 wide starts the text 15 to the right of
        // x.
        val textOffsetX = (underlineWidth - textWidth) / 2
        if (showAnswerResult) {
            // This replaces the focus colour in drawPaint and stays there until focusChange is
            // called or the next draw.
            drawPaint.color = if (answerResult) rightColor else wrongColor
        }
        drawPaint.textSize = paint.textSize
        canvas.drawText(ellipsize, 0, ellipsize.length, x + textOffsetX, y.toFloat(), drawPaint)
        // Places the line at the font's lowest descent below the baseline, raised by the stroke
        // width.
        val baseLineY = y.toFloat() + paint.fontMetrics.bottom - underlineStrokeWidth
        linePaint.color = drawPaint.color
        canvas.drawLine(x, baseLineY, x + underlineWidth, baseLineY, linePaint)
    }

    // Without a fixed width, the underline fits the longest of the "/"-separated answers plus padding
    private fun getUnderlineWidth(paint: Paint): Int {
        return if (isFixedUnderlineWidth)
            this.underlineWidth
        else {
            if (rightAnswers == null || rightAnswers?.isEmpty() == true) {
                underlineWidth
            } else {
                val answers = rightAnswers?.split("/")
                // Picks the longest answer by character count, and a tie keeps the earlier one;
                // for example, "cat/horse" gives the width of "horse" plus 30.
                var maxLenText = answers?.get(0)
                for (i in answers!!.indices) {
                    val item = answers[i]
                    if (item.length > maxLenText!!.length) {
                        maxLenText = item
                    }
                }
                val maxLength = paint.measureText(maxLenText).toInt()
                maxLength + 30
            }
        }
    }

    fun onClick(textView: TextView) {
        clickListener?.onClick(textView, this.spanId, this)
    }

    /**
     * Only the paint changes here; the new colour shows at the next draw.
     */
    fun focusChange(onFocus: Boolean) {
        this.drawPaint.color = if (onFocus) this.underlineFocusColor else this.underlineUnFocusColor
    }
}
