/*
 * Drives today's word selection. getPageDescriptor reads the saved plan, sorts it, adds each
 * book's extra data, fixes its auto count and looks up today's due reviews. It then stores the
 * books in plans, which updateStudyPlan edits and save writes back. newCount is the sum of count
 * over plans and is reposted after each change. save and homework both end in startToday, which
 * prepares the review words and records the selection time; only save also stores the plan and
 * adds new words. Both run on io with the DaoSession that WordFactory supplies.
 */
package com.zalrotia.grapes.wordmodule.mvvm.vm.activity

import android.app.Application
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import com.google.gson.Gson
import com.zalrotia.grapes.common.util.DateTimeUtil
import com.zalrotia.grapes.filecp.storage.FileManager
import com.zalrotia.grapes.filecp.storage.UserPreference
import com.zalrotia.grapes.mvvmmodule.mvvm.vm.BaseViewModel
import com.zalrotia.grapes.netcp._apis_.connect.NetStatusHelper
import com.zalrotia.grapes.usermodule._apis_.arouter.UserApi
import com.zalrotia.grapes.wordmodule.adapter.descriptor.SelectWordPageDescriptor
import com.zalrotia.grapes.wordmodule.api.CommonService
import com.zalrotia.grapes.wordmodule.bean.StudyPlanBean
import com.zalrotia.grapes.wordmodule.constants.Constants
import com.zalrotia.grapes.wordmodule.constants.PreferenceKey
import com.zalrotia.grapes.wordmodule.statistics.CategoryFactory
import com.zalrotia.grapes.wordmodule.statistics.WordFactory
import com.zalrotia.grapes.wordmodule.statistics.WordFactoryHelper
import com.zalrotia.grapes.wordmodule.util.StudyPlanUtil
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * Today's word selection: a page per plan book, the new and review counts, and saving the choice
 * (the plan file, today's new words in user_word_log and the selection time).
 */
class SelectWordVM @Inject constructor(application: Application,
                                       netStatusHelper: NetStatusHelper,
                                       private val fileManager: FileManager,
                                       private val gson: Gson,
                                       private val categoryFactory: CategoryFactory,
                                       private val wordFactory: WordFactory,
                                       private val commonService: CommonService,
                                       private val userApi: UserApi,
                                       private val userPreference: UserPreference)
    : BaseViewModel(application, netStatusHelper) {

    /**
     * Holds the books from the last getPageDescriptor. It is empty before that, so save would
     * store an empty list.
     */
    private val plans = mutableListOf<StudyPlanBean>()
    private val newCount = MutableLiveData<Int>()
    private val reviewCount = MutableLiveData<Int>()
    private val studyPlan = MutableLiveData<StudyPlanBean>()
    private val helper = WordFactoryHelper.instance

    fun newCount(): LiveData<Int> = newCount
    fun reviewCount(): LiveData<Int> = reviewCount
    fun studyPlan(): LiveData<StudyPlanBean> = studyPlan

    fun getPageDescriptor(color: Int): Observable<List<SelectWordPageDescriptor>> =
            Observable.fromCallable { StudyPlanUtil.getCurrentStudyPlan(fileManager, gson) }
                    .subscribeOn(Schedulers.io())
                    .flatMapIterable { it }
                    .compose(StudyPlanUtil.sortStudyPlan())
                    .compose(StudyPlanUtil.getStudyPlanBeanExtraData(categoryFactory, wordFactory))
                    .doOnNext { it.autoRealCount = Math.max(0, Math.min(it.autoMaxCount, it.allCount - it.learnCount)) }
                    .toList()
                    .toObservable()
                    .flatMap { list -> wordFactory.daoSession.map { list to helper.getTodayNeedReviewCount(it) } }
                    .map { (list, review) ->
                        plans.clear()
                        plans.addAll(list)
                        reviewCount.postValue(review)
                        postNewCount()
                        // Each tab shows the book name followed by its new-word count.
                        list.map { SelectWordPageDescriptor(it, tabTitle(it.categoryName, count(it), color)) }
                    }

    fun updateStudyPlan(bean: StudyPlanBean) {
        // Books are matched by categoryParentId. An unknown book leaves plans as it is, but the
        // count is still reposted.
        val i = plans.indexOfFirst { it.categoryParentId == bean.categoryParentId }
        if (i >= 0) plans[i] = bean
        postNewCount()
    }

    /** "书名 (12)" with the count in [color]; an earlier count in the text is replaced. */
    fun tabTitle(text: CharSequence?, count: Int, color: Int): CharSequence {
        // Strips a trailing " (n)" so counts don't stack: "Book (12)" with count 5 becomes "Book
        // (5)", and null text gives " (5)".
        val name = text?.toString()?.replace(Regex(" \\(\\d+\\)$"), "") ?: ""
        val builder = SpannableStringBuilder(name).append(" (")
        // The color span covers only the digits, not the brackets.
        val start = builder.length
        builder.append(count.toString())
        builder.setSpan(ForegroundColorSpan(color), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return builder.append(")")
    }

    /** Saves the plan and adds today's new words: the auto count of a book or its chosen words. */
    fun save(): Observable<Boolean> = wordFactory.daoSession
            .subscribeOn(Schedulers.io())
            .map { session ->
                StudyPlanUtil.saveStudyPlans(plans, fileManager, gson, commonService, userApi)
                plans.forEach {
                    // Auto books add autoRealCount words from the book, and manual books add the
                    // words in manualWordMap.
                    if (it.pattern == Constants.SELECT_WORD_PATTERN_AUTO) helper.addWordForStudy(session, it.categoryParentId, it.autoRealCount)
                    else helper.addWordForStudy(session, it.manualWordMap)
                }
                // After the new words are added, the review words are prepared and the time is
                // recorded.
                startToday(session)
            }

    /** Today is for the homework: no new words from the plan, only the due reviews. */
    fun homework(): Observable<Boolean> = wordFactory.daoSession
            .subscribeOn(Schedulers.io())
            .map { startToday(it) }

    private fun startToday(session: com.zalrotia.grapes.dbcp._apis_.dao.DaoSession): Boolean {
        helper.prepareReviewWord(session, false)
        // Records when today's selection was made.
        userPreference.setLong(PreferenceKey.LONG_SELECT_WORD_TIME, DateTimeUtil.getCurrentTimeMillis())
        return true
    }

    /**
     * An auto book counts autoRealCount and a manual book the number of words it has chosen. For
     * example, an auto book with 10 and a manual book with 3 give newCount 13.
     */
    private fun count(plan: StudyPlanBean) =
            if (plan.pattern == Constants.SELECT_WORD_PATTERN_AUTO) plan.autoRealCount else plan.manualWordMap.size

    private fun postNewCount() = newCount.postValue(plans.sumBy { count(it) })
}
