/*
 * List adapter for homework history. Each row shows the date range and then, depending on the
 * item's kind, one progress line for word homework or one clickable line per question type. A
 * click first writes the homework's stored result through the parse, flatten and check steps on an
 * io thread. Once that has finished, it opens the result screen for the chosen type. The
 * subscriptions go into the CompositeDisposable it is given.
 */
package com.zalrotia.grapes.homeworkmodule.adapter

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.zalrotia.grapes.homeworkmodule.R
import com.zalrotia.grapes.homeworkmodule._apis_.HomePageHomeworkData
import com.zalrotia.grapes.homeworkmodule.cache.HomeworkFactory
import com.zalrotia.grapes.homeworkmodule.util.ResultCheckMapper
import com.zalrotia.grapes.homeworkmodule.util.ResultFlattener
import com.zalrotia.grapes.homeworkmodule.util.ResultListParser
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The homework history: word homework with its word counts, question homework with one line per
 * question type; a type opens its result (the stored answers are put into the answer table first).
 */
class HomeworkRecordAdapter(
    data: MutableList<HomePageHomeworkData.Base>,
    private val gson: Gson,
    private val homeworkFactory: HomeworkFactory,
    private val disposables: CompositeDisposable
) : BaseQuickAdapter<HomePageHomeworkData.Base, BaseViewHolder>(R.layout.homeworkmodule_item_homework_record, data) {

    /**
     * One formatter per adapter, used only from convert when rows are bound.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)

    override fun convert(helper: BaseViewHolder, item: HomePageHomeworkData.Base) {
        val homework = item.homework
        // startTime and endTime are passed to Date as epoch milliseconds.
        helper.setText(R.id.recordTime, "${dateFormat.format(Date(homework.startTime))} ~ ${dateFormat.format(Date(homework.endTime))}")
        val container = helper.getView<LinearLayout>(R.id.recordItems)
        // Rows are recycled, so the lines from the previous item have to be removed first, or they
        // would pile up.
        container.removeAllViews()
        when (item) {
            is HomePageHomeworkData.HomeworkProgress -> {
                helper.setText(R.id.recordTitle, mContext.getString(R.string.homework_word))
                container.addView(line(mContext.getString(R.string.homework_word_progress,
                    item.hasNewCount, item.newCount, item.hasReviewCount, item.oldWordCount)))
            }
            is HomePageHomeworkData.BH -> {
                helper.setText(R.id.recordTitle, mContext.getString(R.string.homework_question))
                item.summaryItems.forEach { summary ->
                    val bean = summary.bHomeworkBean
                    // Done count over the number of ids in questionIds. For example, "3,5,8" with
                    // 2 done gives 2 of 3. A negative score, such as -1, shows as "-", and 85
                    // shows as "85".
                    container.addView(line(mContext.getString(R.string.homework_question_progress,
                        bean.title, summary.doneCount, bean.questionIdList().size,
                        if (summary.score >= 0) "${summary.score}" else "-")).apply {
                        setOnClickListener { openConclusion(item, bean.type, bean.questionIds, bean.title) }
                    })
                }
            }
            is HomePageHomeworkData.AH -> helper.setText(R.id.recordTitle, mContext.getString(R.string.homework_word))
        }
    }

    private fun line(text: String) = TextView(mContext).apply {
        this.text = text
        layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Padding is given in pixels, 8 above and 8 below.
        setPadding(0, 8, 0, 8)
    }

    private fun openConclusion(item: HomePageHomeworkData.BH, type: String, questionIds: String, title: String) {
        val homework = item.homework
        // With no stored result, true is emitted at once. Otherwise the result is parsed,
        // flattened and checked item by item. toList waits for all of them before emitting a
        // single true, so navigation comes only after every stored answer has been processed.
        val store = if (homework.result.isNullOrEmpty()) Observable.just(true) else
            Observable.just(homework).map(ResultListParser(gson)).flatMap(ResultFlattener)
                .flatMap(ResultCheckMapper(homework, homeworkFactory)).toList().toObservable().map { true }
        // Added to the given CompositeDisposable so that its owner can dispose the work. On error,
        // the exception is printed and no screen opens.
        disposables.add(store.subscribeOn(Schedulers.io()).subscribe({
            // toConclusion set to true asks ProcessActivity for the result view of this type,
            // identified by homeworkId.
            ARouter.getInstance().build("/homeworkmodule_arouter/ProcessActivity")
                .withString("type", type)
                .withString("questionIds", questionIds)
                .withString("title", title)
                .withLong("homeworkId", homework.id)
                .withBoolean("toConclusion", true)
                .navigation(mContext)
        }, { it.printStackTrace() }))
    }
}
