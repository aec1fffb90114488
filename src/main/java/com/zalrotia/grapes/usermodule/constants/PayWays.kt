package com.zalrotia.grapes.usermodule.constants

/**
 * 支付方式；id is what the server's order takes.
 */
enum class PayWays(val id: Int) {
    Alipay(1),
    WechatPay(2),
    QQPay(3)
}
