package com.zalrotia.grapes.usermodule.bean.order

/**
 * 服务器创建的订单：payInfo is Alipay's order string, params the WeChat / QQ request fields.
 */
data class PayOrder(
    val orderNo: String,
    val payWay: Int,
    val payInfo: String?,
    val params: Map<String, String>?
)
