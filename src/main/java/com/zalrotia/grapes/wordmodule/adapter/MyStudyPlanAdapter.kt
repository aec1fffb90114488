/*
 * Binds study-plan rows in a RecyclerView and lets the user edit each plan in place. Each row's
 * layout comes from `bean.pattern`: type 1 is a manual row, showing only the book name, cover and
 * menu. Type 0 is an auto row, showing a daily count, a finish-date estimate, a push switch and a
 * button that opens a dialog to change the count. Every edit is written back into the same
 * `StudyPlanBean` and passed to `MyStudyPlanListener.onPlanUpdated`. The visible views are then
 * refreshed directly, without rebinding the row. The list is shared with `BaseQuickAdapter` as
 * `mData`, which `replaceAllData` and `clearAllData` change in place.
 */
package com.zalrotia.grapes.wordmodule.adapter

import com.zalrotia.grapes.common.constants.CommonUrl
import android.app.Activity
import android.support.constraint.Group
import android.support.v7.widget.SwitchCompat
import android.text.Spannable
import android.text.SpannableString
import android.text.format.DateFormat
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.signature.ObjectKey
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.util.MultiTypeDelegate
import com.zalrotia.grapes.common.util.DateTimeUtil
import com.zalrotia.grapes.thirdpartys.glide.GlideApp
import com.zalrotia.grapes.thirdpartys.umeng.EventTracker
import com.zalrotia.grapes.widgets.listener.GpDialogClickListener
import com.zalrotia.grapes.widgets.util.ColorResolver
import com.zalrotia.grapes.widgets.view.GpImageView
import com.zalrotia.grapes.widgets.view.GpTextView
import com.zalrotia.grapes.wordmodule.R
import com.zalrotia.grapes.wordmodule.bean.StudyPlanBean
import com.zalrotia.grapes.wordmodule.listener.MyStudyPlanListener
import com.zalrotia.grapes.wordmodule.mvvm.ui.dialog.SettingPlanDialog
import java.util.Date

class MyStudyPlanAdapter(list: MutableList<StudyPlanBean>,
                         private val listener: MyStudyPlanListener) :
        BaseQuickAdapter<StudyPlanBean, BaseViewHolder>(list) {
    init {
        // The view type is the bean's `pattern` value itself, so the types registered below must
        // use the same numbers as `pattern`.
        multiTypeDelegate = object : MultiTypeDelegate<StudyPlanBean>() {
            override fun getItemType(t: StudyPlanBean) = getPatternType(t)
            private fun getPatternType(bean: StudyPlanBean): Int {
                return bean.pattern
            }
        }
        // item type 1: manual pattern, 0: auto pattern
        multiTypeDelegate.registerItemType(1,
                R.layout.wordmodule_view_my_study_plan_manual)
        multiTypeDelegate.registerItemType(0,
                R.layout.wordmodule_view_my_study_plan_auto)
    }

    override fun convert(holder: BaseViewHolder?, item: StudyPlanBean?) {
        bindItem(holder, item)
    }

    protected fun bindItem(holder: BaseViewHolder?, bean: StudyPlanBean?) {
        if (holder == null || bean == null) {
            return
        }
        // Only types 1 and 0 are handled, so a row with any other type gets no binding here.
        when (holder.itemViewType) {
            1 -> {
                val itemView = holder.itemView
                bindManualPattern(itemView, bean)
            }
            0 -> {
                val itemView = holder.itemView
                bindAutoPattern(itemView, bean)
            }
        }
    }

    private fun bindAutoPattern(itemView: View, bean: StudyPlanBean) {
        val bookTv = itemView.findViewById<GpTextView>(R.id.autoPatternBookTv)
        bookTv.text = bean.categoryName
        val countTv = itemView.findViewById<GpTextView>(R.id.autoPatternCountTv)
        countTv.text = "${bean.autoMaxCount}"
        itemView.findViewById<GpTextView>(R.id.autoPatternFinishTv).text =
                "预计${DateTimeUtil.formatDateAfterDaysNeeded(bean.allCount - bean.learnCount, bean.autoMaxCount)}完成"
        val autoSwitch = itemView.findViewById<SwitchCompat>(R.id.autoPatternSwitch)
        // The listener is removed before `isChecked` is set, so a recycled row doesn't fire the
        // previous bean's listener and write this bean's state into that old bean.
        autoSwitch.setOnCheckedChangeListener(null)
        autoSwitch.isChecked = bean.autoPush
        val picView = itemView.findViewById<GpImageView>(R.id.autoPatternPic)
        loadBookImage(picView, bean.categoryParentId)
        updateAutoSwitch(itemView, bean.autoPush, bean.autoMaxCount)

        // A toggle writes `autoPush` back to the bean, reports it, shows or hides the switch
        // group, rebuilds the hint and logs the new state.
        autoSwitch.setOnCheckedChangeListener { button, isSwitch ->
            bean.autoPush = isSwitch
            listener.onPlanUpdated(bean)
            updateAutoSwitch(itemView, isSwitch, bean.autoMaxCount)
            EventTracker.track(itemView.context, mapOf("switch" to "$isSwitch"))
        }

        itemView.findViewById<GpTextView>(R.id.autoPatternChangeTv)
                .setOnClickListener {
                    // The dialog is built with an Activity, so the click does nothing when the
                    // adapter context is not one.
                    if (mContext !is Activity) return@setOnClickListener
                    // The unlearned count is captured when clicked, and the dialog's callback
                    // reuses it for the finish estimate.
                    val unlearnCount = bean.allCount - bean.learnCount
                    SettingPlanDialog(mContext as Activity,
                            bean.categoryName,
                            unlearnCount,
                            bean.allCount)
                            .setSureListener(object : GpDialogClickListener {
                                override fun onClick(vararg params: Any?) {
                                    if (params.isNotEmpty()) {
                                        // The chosen count is read from the first callback
                                        // argument as an `Int`, and an empty argument list changes
                                        // nothing.
                                        val intValue = params[0] as Int
                                        updateAutoCount(itemView, intValue, unlearnCount)
                                        bean.autoMaxCount = intValue
                                        listener.onPlanUpdated(bean)
                                        EventTracker.track(itemView.context, mapOf("pushCount" to intValue.toString()))
                                    }
                                }
                            })
                            .showDialog()
                }
        itemView.findViewById<GpTextView>(R.id.autoRightMenu).setOnClickListener {
            listener.onRightMenuClick(bean)
        }
    }

    /**
     * The cover URL is `BOOK_IMG_URL`, then the id, then `.jpg`. `DiskCacheStrategy.RESOURCE`
     * keeps only the decoded image on disk.
     */
    private fun loadBookImage(imageView: ImageView, categoryId: Long) {
        // the signature changes daily so the cached cover is refreshed once a day
        GlideApp.with(mContext)
                .load("${CommonUrl.BOOK_IMG_URL}$categoryId.jpg")
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .signature(ObjectKey(DateFormat.format("yyyyMMdd", Date())))
                .placeholder(R.drawable.wordmodule_book_default)
                .into(imageView)
    }

    /**
     * The switch group is `VISIBLE` only while auto push is on and `GONE` otherwise, and the hint
     * text follows the same flag.
     */
    private fun updateAutoSwitch(itemView: View, isAuto: Boolean, count: Int) {
        val group = itemView.findViewById<Group>(R.id.autoPatternSwitchGroup)
        group.visibility = if (isAuto) View.VISIBLE else View.GONE
        val hintTv = itemView.findViewById<GpTextView>(R.id.autoPatternHintTv)
        hintTv.text = buildAutoHint(isAuto, count)
    }

    /**
     * In the auto hint, the count starts at index 4, right after the four-character prefix. The
     * span covers indices 4 up to 4 plus the number of digits. For example, a count of 20 colours
     * indices 4 to 6, which is exactly "20".
     */
    private fun buildAutoHint(isAuto: Boolean, count: Int): CharSequence {
        if (!isAuto) return "手动设置每次任务中要学习的本书词汇数量"
        val sequence: CharSequence = "自动推送" + count + "个本书词汇到每次学习任务，可手动增减每次学习量"
        val string = SpannableString(sequence)
        val yellow = ColorResolver.resolveColor(mContext, R.color.yellow_text_color)
        string.setSpan(
                ForegroundColorSpan(yellow),
                4, count.toString().length + 4,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        return string
    }

    /**
     * Refreshes the count, finish estimate and hint of an already bound auto row after the dialog.
     * The hint is always built with auto on, since the change button is only used in auto rows.
     */
    private fun updateAutoCount(itemView: View, count: Int, unlearnCount: Int) {
        val countTv = itemView.findViewById<GpTextView>(R.id.autoPatternCountTv)
        countTv.text = "$count"
        val finishHint = "预计${DateTimeUtil.formatDateAfterDaysNeeded(unlearnCount, count)}完成"
        itemView.findViewById<GpTextView>(R.id.autoPatternFinishTv).text = finishHint
        itemView.findViewById<GpTextView>(R.id.autoPatternHintTv).text = buildAutoHint(true, count)
    }

    private fun bindManualPattern(itemView: View, bean: StudyPlanBean) {
        itemView.findViewById<GpTextView>(R.id.manualPatternBookTv).text = bean.categoryName
        itemView.findViewById<GpTextView>(R.id.manualRightMenu).setOnClickListener {
            listener.onRightMenuClick(bean)
        }
        val picView = itemView.findViewById<GpImageView>(R.id.manualPatternPic)
        loadBookImage(picView, bean.categoryParentId)
    }

    /**
     * The equality check skips clearing when `newData` equals `mData`. If `newData` were `mData`
     * itself, clearing first would empty both lists before `addAll`. Unlike `clearAllData`, this
     * does not notify the adapter.
     */
    fun replaceAllData(newData: List<StudyPlanBean>) {
        if (newData != mData) {
            mData.clear()
            mData.addAll(newData)
        }
    }

    /**
     * Empties the shared list and redraws every row at once.
     */
    fun clearAllData() {
        mData.clear()
        notifyDataSetChanged()
    }
}
