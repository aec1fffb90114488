/*
 * Runs a purchase in two calls: startPay asks the server for an order and launches the chosen pay
 * method with it, and queryOrder later asks the server whether that order was paid. Results reach
 * the caller only through the lambdas passed in, with showLoading and hideLoading wrapped around
 * each request.
 */
package com.zalrotia.grapes.usermodule.alipay

import android.app.Activity
import com.zalrotia.grapes.common.log.Logger
import com.zalrotia.grapes.usermodule.api.CommonService
import com.zalrotia.grapes.usermodule.bean.RechargeMenuSingleItemBean
import com.zalrotia.grapes.usermodule.bean.order.AliPayOrder
import com.zalrotia.grapes.usermodule.bean.order.PayOrder
import com.zalrotia.grapes.usermodule.constants.Constants
import com.zalrotia.grapes.usermodule.constants.PayWays
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.mobileqq.openpay.api.OpenApiFactory
import com.tencent.mobileqq.openpay.data.pay.PayApi
import io.reactivex.schedulers.Schedulers

/**
 * 支付流程：the server creates the order, the pay app is called with it; whether it was paid is
 * only ever learned by asking the server (queryOrder), never from the pay app's answer.
 */
object PayFlowLauncher {

    /**
     * Only the Alipay branch passes payDone on. For the other two ways, the caller learns the
     * outcome by keeping the order from orderCreated and calling queryOrder with it.
     */
    fun startPay(
        activity: Activity,
        commonService: CommonService,
        token: String,
        payWay: PayWays,
        item: RechargeMenuSingleItemBean,
        showLoading: (message: String) -> Unit,
        hideLoading: () -> Unit,
        error: (message: String) -> Unit,
        payDone: () -> Unit,
        orderCreated: (order: PayOrder) -> Unit
    ) {
        showLoading("正在创建订单...")
        commonService.createOrder(token, item.id, payWay.id)
            .subscribeOn(Schedulers.io())
            .subscribe({ bean ->
                hideLoading()
                // A refused order reaches error with the server's message, and orderCreated is not
                // called.
                if (!bean.success) {
                    error(bean.message)
                    return@subscribe
                }
                val order = bean.data
                // orderCreated runs before any pay app opens, so the caller already holds the
                // order for queryOrder.
                orderCreated(order)
                // With no params map, every WeChat or QQ field read from it is null.
                val params = order.params ?: emptyMap()
                // The WeChat and QQ branches read their request fields from params by fixed key
                // names.
                when (payWay) {
                    PayWays.Alipay -> AliPayHelper.pay(activity, AliPayOrder(order.payInfo ?: "", order),
                        showLoading, hideLoading, { payDone() }, error)
                    PayWays.WechatPay -> {
                        val req = PayReq().apply {
                            appId = Constants.WECHAT_APP_ID
                            partnerId = params["partnerId"]
                            prepayId = params["prepayId"]
                            nonceStr = params["nonceStr"]
                            timeStamp = params["timeStamp"]
                            packageValue = params["packageValue"]
                            sign = params["sign"]
                        }
                        if (!WXAPIFactory.createWXAPI(activity, Constants.WECHAT_APP_ID).sendReq(req)) error("请先安装微信")
                    }
                    PayWays.QQPay -> {
                        val api = PayApi().apply {
                            appId = Constants.QQ_APP_ID
                            serialNumber = order.orderNo
                            callbackScheme = "qwallet" + Constants.QQ_APP_ID
                            tokenId = params["tokenId"]
                            nonce = params["nonce"]
                            // Seconds, not ms, from the device clock: 1,234,567 ms gives 1,234.
                            timeStamp = System.currentTimeMillis() / 1000
                            bargainorId = params["bargainorId"]
                            sig = params["sig"]
                            sigType = "HMAC-SHA1"
                        }
                        if (!OpenApiFactory.getInstance(activity, Constants.QQ_APP_ID).execApi(api)) error("请先安装QQ")
                    }
                }
            }, {
                // Any request failure is logged with its stack trace and shown as a fixed message,
                // not as the exception's text.
                Logger.errorWithStackTrace(it)
                hideLoading()
                error("创建订单失败")
            })
    }

    fun queryOrder(
        activity: Activity,
        commonService: CommonService,
        token: String,
        order: PayOrder,
        showLoading: (message: String) -> Unit,
        hideLoading: () -> Unit,
        error: (message: String) -> Unit,
        payDone: () -> Unit
    ) {
        showLoading("正在查询订单...")
        commonService.queryOrder(token, order.orderNo)
            .subscribeOn(Schedulers.io())
            .subscribe({
                hideLoading()
                // payDone needs both success and a true data; otherwise the server's message is
                // shown, or 订单未支付 when that message is empty. For example, success true, data
                // false and message "" give 订单未支付.
                if (it.success && it.data) payDone() else error(if (it.message.isEmpty()) "订单未支付" else it.message)
            }, {
                Logger.errorWithStackTrace(it)
                hideLoading()
                error("查询订单失败")
            })
    }
}
