/*
 * Forwards Float dp and sp to pixel conversions in UiUtil.
 */
package com.zalrotia.grapes.common.dimension

import com.zalrotia.grapes.common.util.UiUtil

fun Float.dp2PxF(): Float = UiUtil.dip2pxF(this)

fun Float.dp2Px():Int = UiUtil.dip2px(this)

fun Float.sp2PxF(): Float = UiUtil.sp2pxF(this)
