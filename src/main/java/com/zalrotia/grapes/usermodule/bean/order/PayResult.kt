/*
 * Picks payV2's three result fields out of its map; each is null if missing.
 */
package com.zalrotia.grapes.usermodule.bean.order

/**
 * 支付宝 payV2 的结果
 */
class PayResult(rawResult: Map<String, String>?) {
    val resultStatus: String? = rawResult?.get("resultStatus")
    val result: String? = rawResult?.get("result")
    val memo: String? = rawResult?.get("memo")
}
