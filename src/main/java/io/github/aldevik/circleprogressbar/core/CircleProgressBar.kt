/*
 * The icon is sized through padding: the inset is half of (1 − pauseSizePercent) of the shorter
 * side, recomputed on every size change and by setPauseSizePercent. The ring is drawn over the
 * image in onDraw inside the largest centred square, and while indeterminate each draw posts the
 * next frame, which keeps the spin running.
 */
package io.github.aldevik.circleprogressbar.core

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.ImageView

/**
 * An image (the start/pause/done icon, drawn at [setPauseSizePercent] of the view) inside a
 * progress ring: a thin background circle and a highlight arc for progress / max. While waiting
 * (startIndeterminate) a quarter arc turns until stopIndeterminate or setProgress.
 * Process gravity 1 starts the arc at 12 o'clock, 0 at 3 o'clock.
 */
class CircleProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ImageView(context, attrs) {
    var max = 100
    private var progress = 0
    private var pauseSizePercent = 1f
    private var processGravity = 0
    private var indeterminate = false
    private var spinAngle = 0f
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; color = Color.LTGRAY; strokeWidth = 1f }
    private val highlightPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; color = Color.BLUE; strokeWidth = 4f }
    private val oval = RectF()

    init {
        scaleType = ScaleType.FIT_CENTER
    }

    fun setPauseSizePercent(percent: Float) {
        pauseSizePercent = percent
        // A 200×100 view with percent 0.6 gets (0.4 × 100 / 2) = 20 px on every side; before the
        // first layout width and height are 0, so the inset stays 0 until onSizeChanged recomputes
        // it.
        val inset = ((1f - pauseSizePercent) * minOf(width, height) / 2).toInt()
        setPadding(inset, inset, inset, inset)
        requestLayout()
    }

    fun setProcessHighlightColor(color: Int) {
        highlightPaint.color = color
        invalidate()
    }

    fun setProcessBackgroundColor(color: Int) {
        backgroundPaint.color = color
        invalidate()
    }

    fun setProcessBackgroundStrokeWidth(width: Float) {
        backgroundPaint.strokeWidth = width
        invalidate()
    }

    fun setProcessHighlightStrokeWidth(width: Float) {
        highlightPaint.strokeWidth = width
        invalidate()
    }

    fun setProcessGravity(gravity: Int) {
        processGravity = gravity
        invalidate()
    }

    fun setRoundCorner(round: Boolean) {
        highlightPaint.strokeCap = if (round) Paint.Cap.ROUND else Paint.Cap.BUTT
        invalidate()
    }

    fun setProgress(value: Int) {
        indeterminate = false
        // Also ends the spin; values are clamped, so 150 with max 100 draws a full ring and −5
        // draws none.
        progress = value.coerceIn(0, max)
        invalidate()
    }

    fun getProgress(): Int = progress

    fun startIndeterminate() {
        indeterminate = true
        postInvalidateOnAnimation()
    }

    fun stopIndeterminate() {
        indeterminate = false
        invalidate()
    }

    fun isIndeterminate(): Boolean = indeterminate

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val inset = ((1f - pauseSizePercent) * minOf(w, h) / 2).toInt()
        setPadding(inset, inset, inset, inset)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // A stroke is centred on the oval's edge, so insetting by half the wider stroke keeps both
        // rings inside the square.
        val stroke = maxOf(backgroundPaint.strokeWidth, highlightPaint.strokeWidth) / 2
        val size = minOf(width, height).toFloat()
        oval.set((width - size) / 2 + stroke, (height - size) / 2 + stroke, (width + size) / 2 - stroke, (height + size) / 2 - stroke)
        canvas.drawOval(oval, backgroundPaint)
        val start = if (processGravity == 1) -90f else 0f
        if (indeterminate) {
            canvas.drawArc(oval, start + spinAngle, 90f, false, highlightPaint)
            // 6° per frame means a full turn takes 60 frames; clearing indeterminate ends the loop
            // because no further frame is posted.
            spinAngle = (spinAngle + 6f) % 360f
            postInvalidateOnAnimation()
        } else if (max > 0 && progress > 0) {
            canvas.drawArc(oval, start, 360f * progress / max, false, highlightPaint)
        }
    }
}
