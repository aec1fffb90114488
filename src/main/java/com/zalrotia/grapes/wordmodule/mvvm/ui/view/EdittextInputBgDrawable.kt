package com.zalrotia.grapes.wordmodule.mvvm.ui.view

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

class EdittextInputBgDrawable
/**
 * param :- emptyLength 空格长度
 * A line - paddingTopBottom 文字离上面线的距离 - A line + fillColor 要填充的颜色 - B line +paddingTopBottom  - B line - C line B线到底下一条线的距离 + bottomLineHeight 底线高度 + bottomLineColor 底线颜色 - C line
 *
 */
(private val emptyLength: Float, private val paddingTopBottom: Float, private val bottomLineHeight: Float, private val fillColor: Int) : Drawable() {
	private val mPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
	private var bottomLineColor: Int = Color.BLACK

	override fun draw(canvas: Canvas) {
		// 先绘制填充的地方
		mPaint.color = fillColor
		// Fill starts emptyLength from the left and leaves paddingTopBottom above and below, e.g.
		// bottom 100 and padding 10 fill y 10 to 90.
		canvas.drawRect(RectF(emptyLength, paddingTopBottom, bounds.right.toFloat(), bounds.bottom - paddingTopBottom), mPaint)
		// 绘制底线
		mPaint.color = bottomLineColor
		// Drawn after the fill so the line stays on top where they overlap.
		canvas.drawRect(RectF(0f, bounds.bottom - bottomLineHeight, bounds.right.toFloat(), bounds.bottom.toFloat()), mPaint)
	}

	override fun setAlpha(alpha: Int) {
		mPaint.alpha = alpha
		invalidateSelf()
	}

	override fun setColorFilter(colorFilter: ColorFilter?) {
		mPaint.colorFilter = colorFilter
	}

	override fun getOpacity(): Int {
		return PixelFormat.UNKNOWN
	}

}
