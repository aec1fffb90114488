/*
 * Lists recharge options as a name-and-price label with a checkbox on each row. The checked row
 * follows a shared MutableLiveData that holds the selected adapter position. On every bind,
 * convertItem sets the label from getPriceText, removes the observer it registered earlier for the
 * same view holder, and registers a new one tied to the given lifecycle owner. Keeping one
 * observer per holder stops older observers from toggling a recycled holder's checkbox after it is
 * rebound.
 */
package com.zalrotia.grapes.usermodule.adapter

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer
import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalrotia.grapes.usermodule.R
import com.zalrotia.grapes.usermodule.bean.RechargeMenuSingleItemBean
import com.zalrotia.grapes.widgets.util.ColorResolver
import com.zalrotia.grapes.widgets.view.GpCheckbox
import com.zalrotia.grapes.widgets.view.GpTextView
import java.util.WeakHashMap

class RechargeMenuAdapter(private val context: Context,
                          private val lifecycleOwner: LifecycleOwner,
                          list: List<RechargeMenuSingleItemBean>,
                          private val selectedItem: MutableLiveData<Int>)
    : BaseQuickAdapter<RechargeMenuSingleItemBean, BaseViewHolder>(R.layout.usermodule_recharge_item, list) {
    /**
     * Weak keys let an entry go away once its holder is no longer referenced elsewhere. The
     * observer itself stays registered with the LiveData until it is removed or the owner is
     * destroyed.
     */
    private val checkObservers = WeakHashMap<BaseViewHolder, Observer<Int>>()

    override fun convert(helper: BaseViewHolder, item: RechargeMenuSingleItemBean) {
        convertItem(helper, item)
    }

    protected fun convertItem(helper: BaseViewHolder, item: RechargeMenuSingleItemBean) {
        helper.itemView.findViewById<GpTextView>(R.id.rechargeItemName).text = getPriceText(item)

        checkObservers[helper]?.let { selectedItem.removeObserver(it) }
        val observer = Observer<Int> {
            // The position is read each time a value is emitted, not at bind time, so a row is
            // checked only while the selected value equals its current adapter position. A null
            // value unchecks every observed row.
            helper.itemView.findViewById<GpCheckbox>(R.id.rechargeItemCheckbox).isChecked = it != null && it == helper.adapterPosition
        }
        checkObservers[helper] = observer
        // If the owner is active and a value is already set, LiveData delivers it to the new
        // observer, so the newly bound row gets its checked state at once.
        selectedItem.observe(lifecycleOwner, observer)
    }

    private fun getPriceText(bean: RechargeMenuSingleItemBean): CharSequence {
        val priceText1 = " ${bean.salePrice}" + "元 "
        val span1 = SpannableString(priceText1)
        // 主色调
        span1.setSpan(ForegroundColorSpan(ColorResolver.getColor(context, R.color.yellow_text_color)), 0, span1.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        //修改第1个span的字体大小
        span1.setSpan(RelativeSizeSpan(1.2f), 0, span1.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        // 设置span字体的样式
        span1.setSpan(StyleSpan(Typeface.BOLD), 0, span1.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)

        val priceText = "${bean.price}" + "元"
        val span2 = SpannableString(priceText)
        // 浅色提示字体
        span2.setSpan(ForegroundColorSpan(ColorResolver.getColor(context, R.color.normal_hint_text_color)), 0, span2.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        //修改第2个span的字体大小
        span2.setSpan(RelativeSizeSpan(0.8f), 0, span2.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        // 加中间横线
        span2.setSpan(StrikethroughSpan(), 0, span2.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        // Prefixes the product name and " = ". The sale price is bold, yellow and 1.2 times size.
        // As before, a sale price of 30 against 50 appends the struck-out list price, while equal
        // prices append nothing. Both prices must be non-null, or the !! throws.
        return TextUtils.concat("${bean.product_name} = ", span1, if (bean.salePrice!! < bean.price!!) span2 else "")
    }
}
