/*
 * Runs an Alipay payment for one order and reports the outcome through callbacks supplied by the
 * caller. pay wraps the order's payment info in an Observable, shows and hides a loading message
 * around it, and calls the SDK's payV2 with that info. parsePayResult then reads the status code
 * from the returned map and calls either payDone or loadError. The callbacks run on the background
 * thread, because the chain applies no observeOn.
 */
package com.zalrotia.grapes.usermodule.alipay

import android.app.Activity
import com.alipay.sdk.app.PayTask
import com.zalrotia.grapes.common.log.Logger
import com.zalrotia.grapes.common.rx.RxUtils
import com.zalrotia.grapes.usermodule.bean.order.AliPayOrder
import com.zalrotia.grapes.usermodule.bean.order.PayOrder
import com.zalrotia.grapes.usermodule.bean.order.PayResult
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

object AliPayHelper {
    fun pay(
        activity: Activity,
        order: AliPayOrder,
        showLoading: (message: String) -> Unit,
        hideLoading: () -> Unit,
        payDone: (order: PayOrder) -> Unit,
        loadError: (message: String) -> Unit
    ) {
        // subscribeOn covers the whole chain, so the blocking payV2 call runs on a fresh thread.
        Observable.just(order.payInfo)
            .compose(
                RxUtils.LoadingTransformer.withLoading(
                    { showLoading("支付中...") },
                    hideLoading
                )
            )
            .map { PayTask(activity).payV2(it, true) }
            .subscribeOn(Schedulers.newThread())
            .subscribe({

                parsePayResult(it, {
                    // Success passes the wrapped PayOrder, not the AliPayOrder itself.
                    payDone(order.order)
                }, loadError)

            }, {
                // Errors thrown inside the chain are only logged, and loadError is not called for
                // them.
                Logger.errorWithStackTrace(it)
            })
    }

    // Maps the Alipay result status code to success or an error message
    private fun parsePayResult(
        it: Map<String, String>,
        loadOk: () -> Unit,
        loadError: (message: String) -> Unit
    ) {
        val payResult = PayResult(it)
        val resultStatus = payResult.resultStatus
        // Codes 8000 and 6004 both report the order as still processing.
        when (resultStatus) {

            "9000" -> {
                loadOk()
            }

            "8000" -> {
                loadError("订单处理中...")
            }

            "4000" -> {

                loadError("支付失败")
            }

            "5000" -> {

                loadError("重复请求")
            }

            "6001" -> {

                loadError("支付取消")
            }

            "6002" -> {

                loadError("网络异常,请稍后再试")
            }

            "6004" -> {

                loadError("订单处理中...")
            }

            else -> {
                // Any status code not listed above falls through to this generic error message.
                loadError("支付异常,请稍后再试")
            }
        }

    }
}
