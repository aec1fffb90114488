/*
 * Lists paid recharge options, each row showing a styled price, the product name and a buy button
 * whose clicks are passed on as a click on the whole row. convert hands each item to convertItem.
 * convertItem sets both texts, building the price with getPriceText, and subscribes to the
 * button's clicks through the shared click transformer.
 */
package com.zalrotia.grapes.usermodule.adapter

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalrotia.grapes.common.rx.RxUtils
import com.zalrotia.grapes.common.util.UiUtil
import com.zalrotia.grapes.usermodule.R
import com.zalrotia.grapes.usermodule.bean.RechargeMenuSingleItemBean
import com.zalrotia.grapes.widgets.util.ColorResolver
import com.zalrotia.grapes.widgets.view.GpButton
import com.zalrotia.grapes.widgets.view.GpTextView
import com.jakewharton.rxbinding2.view.RxView

class OpenPermissionWithMoneyAdapter(private val context: Context, list: List<RechargeMenuSingleItemBean>)
    : BaseQuickAdapter<RechargeMenuSingleItemBean, BaseViewHolder>(R.layout.usermodule_open_permission_with_money_item, list) {
    override fun convert(helper: BaseViewHolder, item: RechargeMenuSingleItemBean) {
        convertItem(helper, item)
    }

    protected fun convertItem(helper: BaseViewHolder, item: RechargeMenuSingleItemBean) {
        UiUtil.fixTextViewLeftAndSetText(helper.itemView.findViewById<GpTextView>(R.id.thePrice), getPriceText(item))
        UiUtil.fixTextViewLeftAndSetText(helper.itemView.findViewById<GpTextView>(R.id.desc), item.product_name)

        RxView.clicks(helper.itemView.findViewById<GpButton>(R.id.buy))
                .compose(RxUtils.LoadingTransformer.clickTransformer())
                .subscribe({
                    // Passing the click on to the row view means a tap on the buy button reaches
                    // any click listener set on the row itself.
                    helper.itemView.performClick()
                })
    }

    /**
     * Builds the sale price in the normal text colour at 1.2 times size. When it is cheaper, the
     * list price follows in the hint colour at 0.8 times size and struck through.
     */
    private fun getPriceText(bean: RechargeMenuSingleItemBean): CharSequence {
        // The spaces on both sides keep the sale price apart from the struck-out list price that
        // may follow it.
        val priceText1 = " ${bean.salePrice}" + "元 "
        val span1 = SpannableString(priceText1)
        // 主色调
        span1.setSpan(ForegroundColorSpan(ColorResolver.getColor(context, R.color.normal_text_color)), 0, span1.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        //修改第1个span的字体大小
        span1.setSpan(RelativeSizeSpan(1.2f), 0, span1.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)

        val priceText = "${bean.price}" + "元"
        val span2 = SpannableString(priceText)
        // 浅色提示字体
        span2.setSpan(ForegroundColorSpan(ColorResolver.getColor(context, R.color.normal_hint_text_color)), 0, span2.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        //修改第2个span的字体大小
        span2.setSpan(RelativeSizeSpan(0.8f), 0, span2.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        // 加中间横线
        span2.setSpan(StrikethroughSpan(), 0, span2.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        // Both prices must be non-null, or the !! throws. A sale price of 30 against a price of 50
        // appends the struck-out list price, while 50 against 50 appends an empty string, so only
        // the sale price shows.
        return TextUtils.concat(span1, if (bean.salePrice!! < bean.price!!) span2 else "")
    }
}
