/*
 * Binds each UserPermission in the list to a row showing its name, intro, image, a status hint
 * with a coloured background, a remaining-days line and an action button. The status comes from
 * three checks in order: isTrying, then isEnable, then whether end is above zero. Tapping the
 * introduction link opens a confirm dialog with the item's desc. Tapping the action button passes
 * the item's id to the openVip consumer supplied by the caller and then records a tracking event.
 */
package com.zalrotia.grapes.homemodule.adapter

import android.content.Context
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalrotia.grapes.common.util.DateTimeUtil
import com.zalrotia.grapes.homemodule.R
import com.zalrotia.grapes.thirdpartys.glide.GlideApp
import com.zalrotia.grapes.thirdpartys.umeng.EventTracker
import com.zalrotia.grapes.usermodule._apis_.permission.UserPermission
import com.zalrotia.grapes.widgets.callback.DialogActionWrapper
import com.zalrotia.grapes.widgets.util.ColorResolver
import com.zalrotia.grapes.widgets.view.ConfirmDialog
import com.zalrotia.grapes.widgets.view.GpButton
import com.zalrotia.grapes.widgets.view.GpImageView
import com.zalrotia.grapes.widgets.view.GpTextView
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable
import io.reactivex.functions.Consumer

/**
 * openVip receives the id of the tapped row's permission; the adapter itself does not open
 * anything.
 */
class PaymentExpandAdapter(val context: Context, list: MutableList<UserPermission>, private val openVip: Consumer<Long>) :
        BaseQuickAdapter<UserPermission, BaseViewHolder>(R.layout.homemodule_activity_paymentexpand_item, list) {

    override fun convert(helper: BaseViewHolder?, item: UserPermission) {
        bindPermission(helper, item)
    }

    /**
     * Sets the hint text and background, the remaining-days line and the button label, then
     * attaches both click handlers to the row.
     */
    protected fun bindPermission(helper: BaseViewHolder?, item: UserPermission) {
        if (helper == null) return
        helper?.itemView?.findViewById<GpTextView>(R.id.name)?.setText(item.name)
        helper?.itemView?.findViewById<GpTextView>(R.id.description)?.setText(item.intro)
        GlideApp.with(context).load(item.imgUrl).into(helper.itemView.findViewById<GpImageView>(R.id.img))
        // isTrying is checked before isEnable, so a trial item gets the trial labels even when
        // isEnable is also true.
        if (item.isTrying) {
            helper?.itemView?.findViewById<GpTextView>(R.id.hintTxt)?.setText("试用中")
            helper?.itemView?.findViewById<GpTextView>(R.id.hintTxt)?.background = ColorResolver.resolveDrawable(context, R.drawable.homemodule_home_payment_expand_hint_green_bg)
            // The remaining-days count is measured from the current Beijing timestamp to item.end
            // by DateTimeUtil.getDaysBetween.
            helper?.itemView?.findViewById<GpTextView>(R.id.daysLeft)?.text = "${DateTimeUtil.getDaysBetween(DateTimeUtil.getBeijingTimestamp(), item.end)}天后到期"
            helper?.itemView?.findViewById<GpButton>(R.id.btn)?.text = "开通"
        } else {
            if (item.isEnable) {
                helper?.itemView?.findViewById<GpTextView>(R.id.hintTxt)?.setText("已开通")
                helper?.itemView?.findViewById<GpTextView>(R.id.hintTxt)?.background = ColorResolver.resolveDrawable(context, R.drawable.homemodule_home_payment_expand_hint_green_bg)
                helper?.itemView?.findViewById<GpTextView>(R.id.daysLeft)?.text = "${DateTimeUtil.getDaysBetween(DateTimeUtil.getBeijingTimestamp(), item.end)}天后到期"
                helper?.itemView?.findViewById<GpButton>(R.id.btn)?.text = "续费"
            } else {
                // Among disabled items, an end of zero or less is shown as never opened, and any
                // positive end is shown as expired. In both cases the remaining-days line is
                // hidden.
                if (item.end <= 0) {
                    helper?.itemView?.findViewById<GpTextView>(R.id.hintTxt)?.setText("未开通")
                    helper?.itemView?.findViewById<GpTextView>(R.id.hintTxt)?.background = ColorResolver.resolveDrawable(context, R.drawable.homemodule_home_payment_expand_hint_gray_bg)
                    helper?.itemView?.findViewById<GpTextView>(R.id.daysLeft)?.visibility = View.GONE
                    helper?.itemView?.findViewById<GpButton>(R.id.btn)?.text = "开通"
                } else {
                    helper?.itemView?.findViewById<GpTextView>(R.id.hintTxt)?.setText("已过期")
                    helper?.itemView?.findViewById<GpTextView>(R.id.hintTxt)?.background = ColorResolver.resolveDrawable(context, R.drawable.homemodule_home_payment_expand_hint_gray_bg)
                    helper?.itemView?.findViewById<GpTextView>(R.id.daysLeft)?.visibility = View.GONE
                    helper?.itemView?.findViewById<GpButton>(R.id.btn)?.text = "开通"
                }
            }
        }
        // Each click opens a new cancelable dialog titled with the literal below, using item.desc
        // as its body. A null desc is shown as an empty string.
        RxView.clicks(helper?.itemView?.findViewById<GpTextView>(R.id.moreIntroduce)!!)
                .subscribe{
                    ConfirmDialog.Builder()
                            .withDesc(item.desc.orEmpty())
                            .withTitle("介绍")
                            .withCancelable(true)
                            .withConfirmTxt("确定")
                            .withCallback(DialogActionWrapper({ }))
                            .build(context)
                            .show()
                }
        // Observable.just emits the id to openVip and then completes. Because of that order, the
        // tracking event is recorded after openVip has run. The event name ends with the button's
        // current label, which is the one set by the status branches above.
        helper?.itemView?.findViewById<GpButton>(R.id.btn)?.setOnClickListener {
            Observable.just(item.id)
                    .doOnComplete {
                        EventTracker.track(helper.itemView.context, "学习扩展包-${helper.itemView.findViewById<GpButton>(R.id.btn).text}")
                    }
                    .subscribe(openVip)
        }
    }
}
