/*
 * Shows a bottom sheet for picking one of three payment methods and confirming a charge of the
 * given amount. onCreate first inflates and styles the layout in initViews, then initClick wires
 * the views with RxBinding streams. changeCheckedBox keeps the three checkboxes mutually
 * exclusive, and tapping a method's label toggles its checkbox. The confirm button closes the
 * sheet and hands the chosen PayWays to the toRecharge callback.
 */
package com.zalrotia.grapes.usermodule.mvvm.ui.view

import android.app.Application
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.support.annotation.ColorRes
import android.support.design.widget.BottomSheetDialog
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.zalrotia.grapes.common.rx.RxUtils
import com.zalrotia.grapes.resource.iconfont.GpIcons
import com.zalrotia.grapes.usermodule.R
import com.zalrotia.grapes.usermodule.constants.PayWays
import com.zalrotia.grapes.webmodule._apis_.WebDispatcher
import com.zalrotia.grapes.widgets.util.ColorResolver
import com.zalrotia.grapes.widgets.view.GpCheckbox
import com.zalrotia.grapes.widgets.view.GpTextView
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxCompoundButton
import com.mikepenz.iconics.IconicsDrawable
import com.mikepenz.iconics.typeface.IIcon
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.usermodule_view_pay_way_items.*
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.wrapContent

class RechargeBottomSheetDialog(
    context: Context,
    private val money: Float?,
    private val toRecharge: (PayWays) -> Unit
) : BottomSheetDialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view has to exist before initClick subscribes to its views, so initViews
        // runs first.
        initViews()
        initClick()
    }

    private fun initViews() {
        setContentView(R.layout.usermodule_view_pay_way_items)
        window.setLayout(matchParent, wrapContent)
        // Setting the parent's background to 0, a fully transparent color, leaves only the
        // layout's own background visible.
        val p = rootView?.parent
        (p as View).backgroundColor = 0

        drawableLeft(alipayTxt, GpIcons.GP_ALIPAY, R.color.charge_alipay_color)
        drawableLeft(wechatPayTxt, GpIcons.GP_WECHAT, R.color.charge_wechat_pay_color)
        drawableLeft(qqpayTxt, GpIcons.GP_QQ, R.color.charge_qqpay_color)

        protocolTxt.text = SpannableString("《青禾充值及增值服务协议》").also {
            it.setSpan(
                ForegroundColorSpan(ColorResolver.getColor(context, R.color.green_btn_bg_color)),
                0,
                it.length,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
        }

        // Enlarge the amount that follows the 5-character prefix
        recharge.text = SpannableString("确认支付 $money 元").also {
            // The prefix before the amount is four characters plus a space, so the amount starts
            // at index 5. For money 12.5 the amount text is 12.5, length 4, so indexes 5 to 9 are
            // drawn 1.2 times larger.
            it.setSpan(
                RelativeSizeSpan(1.2f),
                5,
                5 + money.toString().length,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
        }
    }

    private fun initClick() {
        // throttleFirst passes the first tap and drops further taps for five seconds, so each
        // burst of taps opens the protocol page only once.
        RxView.clicks(protocolTxt).throttleFirst(5, TimeUnit.SECONDS)
            .subscribe {
                (ARouter.getInstance().build("/webmodule_arouter/WebDispatcher")
                    .navigation() as WebDispatcher?)
                    ?.dispatch(
                        context.applicationContext as Application,
                        "http://m.sample-app.example/app/protocol.html"
                    ) {}
            }

        // Every checked-state change of each box goes through changeCheckedBox, which decides the
        // states of the other boxes.
        RxCompoundButton.checkedChanges(alipayCheckbox).subscribe {
            changeCheckedBox(alipayCheckbox)
        }

        RxCompoundButton.checkedChanges(wechatPayCheckbox).subscribe {
            changeCheckedBox(wechatPayCheckbox)
        }

        RxCompoundButton.checkedChanges(qqpayCheckbox).subscribe {
            changeCheckedBox(qqpayCheckbox)
        }

        // Tapping a method's label clicks its checkbox, which toggles it and feeds the same
        // checked-change stream.
        RxView.clicks(alipayTxt).subscribe {
            alipayCheckbox.performClick()
        }

        RxView.clicks(wechatPayTxt).subscribe {
            wechatPayCheckbox.performClick()
        }

        RxView.clicks(qqpayTxt).subscribe {
            qqpayCheckbox.performClick()
        }

        RxView.clicks(recharge).compose(RxUtils.LoadingTransformer.clickTransformer())
            .subscribe {
                dismiss()
                // The first checked box wins, in Alipay, WeChat, QQ order; with no box checked,
                // the else branch yields QQPay.
                toRecharge(
                    if (alipayCheckbox.isChecked) PayWays.Alipay
                    else if (wechatPayCheckbox.isChecked) PayWays.WechatPay
                    else PayWays.QQPay
                )
            }
    }

    /**
     * Only a box that has just become checked acts here: it stays checked and the others are
     * cleared. Clearing them fires their own change events, but those arrive unchecked and return
     * without effect, so the calls do not loop.
     */
    private fun changeCheckedBox(target: GpCheckbox) {
        if (target.isChecked) {
            alipayCheckbox.isChecked = alipayCheckbox == target
            wechatPayCheckbox.isChecked = wechatPayCheckbox == target
            qqpayCheckbox.isChecked = qqpayCheckbox == target
        }
    }

    private fun drawableLeft(t: GpTextView?, icon: IIcon, @ColorRes color: Int) {
        // A null view is skipped. Otherwise the icon is tinted with the given color, sized to 30
        // dp and set as the left compound drawable.
        t?.setCompoundDrawables(
            IconicsDrawable(context, icon)
                .colorRes(color)
                .sizeDp(30) as Drawable, null, null, null
        )
    }
}
