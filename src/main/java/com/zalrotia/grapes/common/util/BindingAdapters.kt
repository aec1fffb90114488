/*
 * Data binding adapters that set size or weight layout params from XML attributes. Each changes
 * the view's existing params and assigns them back so the view lays itself out again.
 */
package com.zalrotia.grapes.common.util

import android.databinding.BindingAdapter
import android.support.constraint.ConstraintLayout
import android.view.View
import android.widget.LinearLayout

/**
 * 设置 view 的高度
 */
@BindingAdapter("height")
fun setLayoutHeight(view: View, height: Float) {
    val params = view.layoutParams
    // The attribute value is in dp and is converted to pixels by UiUtil.dip2px.
    params.height = UiUtil.dip2px(height)
    view.layoutParams = params
}

/**
 * 设置 view 的宽度
 */
@BindingAdapter("width")
fun setLayoutWidth(view: View, width: Float) {
    val params = view.layoutParams
    params.width = UiUtil.dip2px(width)
    view.layoutParams = params
}

/**
 * 设置 ConstraintLayout 中 view 的水平权重
 */
@BindingAdapter("horizontal_weight")
fun setConstraintHorizontalWeight(view: View, weight: Float) {
    // Views whose params are not ConstraintLayout params are left unchanged.
    if (view.layoutParams is ConstraintLayout.LayoutParams) {
        val params = view.layoutParams as ConstraintLayout.LayoutParams
        params.horizontalWeight = weight
        view.layoutParams = params
    }
}

/**
 * 设置 LinearLayout 中 view 的权重，负值忽略
 */
@BindingAdapter("linear_weight")
fun setLinearLayoutWeight(view: View, weight: Float) {
    // Negative weights mean "leave as is"; zero is still applied.
    if (weight < 0) {
        return
    }
    if (view.layoutParams is LinearLayout.LayoutParams) {
        val params = view.layoutParams as LinearLayout.LayoutParams
        params.weight = weight
        view.layoutParams = params
    }
}
