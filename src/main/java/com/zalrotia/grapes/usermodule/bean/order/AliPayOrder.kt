/*
 * Pairs Alipay's order string with the server-created order it pays for.
 */
package com.zalrotia.grapes.usermodule.bean.order

data class AliPayOrder(val payInfo: String, val order: PayOrder)
