/*
 * Shows recharge menu items, each with a name and a price, and highlights the item whose adapter
 * position matches a shared MutableLiveData. convert fills in the name through getItemName and the
 * price through getItemPrice. It then replaces that row's selection observer, so every bound row
 * reacts to the same selection value.
 */
package com.zalrotia.grapes.usermodule.adapter

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer
import android.content.Context
import android.graphics.Typeface
import android.support.constraint.ConstraintLayout
import android.text.Spannable
import android.text.SpannableString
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
import com.zalrotia.grapes.widgets.view.GpTextView

import org.jetbrains.anko.backgroundColor

/**
 * 充值价格、菜单菜格适配器
 */

class VipPayMenuAdapter(private val context: Context,
                        private val lifecycleOwner: LifecycleOwner,
                        list: List<RechargeMenuSingleItemBean>,
                        private val selectedItem: MutableLiveData<Int>,
                        private val zmdLeft: Float) : BaseQuickAdapter<RechargeMenuSingleItemBean, BaseViewHolder>(R.layout.usermodule_vippay_item, list) {

    /**
     * Holds one observer per view holder. When a recycled holder is bound again, its old observer
     * is removed first; otherwise stale observers would keep repainting the row.
     */
    private val observers = mutableMapOf<BaseViewHolder, Observer<Int>>()

    /** 构造字符内容 */
    private val zmdNotEnough: CharSequence by lazy {
        // Built once, on first use. The whole text is tinted with the sub-text color and shrunk to
        // 0.8 size.
        SpannableString(context.getString(R.string.zmd_not_enough))
                .apply {
                    setSpan(ForegroundColorSpan(ColorResolver.getColor(context, R.color.normal_sub_text_color)),
                            0, length,
                            Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                    setSpan(RelativeSizeSpan(0.8f), 0, length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                }
    }

    /** 设置单个菜单格的内容和事件 */
    override fun convert(helper: BaseViewHolder, item: RechargeMenuSingleItemBean) {
        // item 内容
        helper.itemView.findViewById<GpTextView>(R.id.itemName)
                .text = getItemName(item.product_name!!, item.salePrice!!.toFloat() > zmdLeft)
        // The name gets the not-enough suffix only when the sale price is greater than zmdLeft.
        // For example, a sale price of "30" against a zmdLeft of 20 adds the suffix.
        helper.itemView.findViewById<GpTextView>(R.id.itemPrice)
                .text = getItemPrice( item.price!!.toFloat() , item.salePrice!!.toFloat())

        // item 事件
        /* -------------------------------------------------------------------------------------------------
        | 说明：选择高亮时是高亮一整个菜单格，也就是布局。但观察者事件会在所有菜单格适配器内回调。
        |      所以需要便利所有菜单格内容进行状态设定。
        ------------------------------------------------------------------------------------------------- */
        observers.remove(helper)?.let { selectedItem.removeObserver(it) }
        // The observer reads adapterPosition each time it fires, not when it was created, so it
        // still holds after rows move. A null value, or any other position, gives the foreground
        // color; only the matching row gets the background color.
        val observer = Observer<Int> { integer ->
            // 根据菜单格选中情况，设置选中状态
            val background = if (integer == null || integer != helper.adapterPosition) {
                R.color.normal_foreground_color
            } else {
                R.color.normal_background_color
            }
            // 设置颜色
            helper.itemView.findViewById<ConstraintLayout>(R.id.itemLayout)
                    .backgroundColor = ColorResolver.getColor(context, background)
        }
        observers[helper] = observer
        // Observing through the lifecycle owner delivers the current selection as soon as the
        // owner is active, so a newly bound row shows the right color at once.
        selectedItem.observe(lifecycleOwner, observer)
    }

    /** 根据余额是否不足设定标题 */
    private fun getItemName(name: String, zmdLeftNotEnough: Boolean): CharSequence {
        return if (zmdLeftNotEnough) TextUtils.concat("$name  ", zmdNotEnough) else name
    }

    private fun getItemPrice(price: Float , salePrice: Float): CharSequence {
        // 现价
        val szPrice = SpannableString("${salePrice}豆").apply {
            // A Float prints with a decimal point, so 30f becomes "30.0豆". The last character is
            // shrunk, and everything before it is bold.
            setSpan(RelativeSizeSpan(0.8f),length - 1,length,Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            setSpan(StyleSpan(Typeface.BOLD),0,length - 1,Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        }
        // 原价
        return if (price > salePrice) {
            val szOriginPrice = SpannableString("\n${price}豆").apply {
                setSpan(ForegroundColorSpan(ColorResolver.getColor(context, R.color.normal_hint_text_color)), 0, length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                setSpan(RelativeSizeSpan(0.75f), 0, length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                setSpan(StrikethroughSpan(), 0, length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                setSpan(StyleSpan(Typeface.NORMAL), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            // concat keeps the spans of both parts.
            TextUtils.concat(szPrice, szOriginPrice)
        } else {
            szPrice
        }
    }
}
