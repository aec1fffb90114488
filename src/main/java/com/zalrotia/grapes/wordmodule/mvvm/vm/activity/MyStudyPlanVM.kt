/*
 * Keeps the user's study plan for the plan screen. load reads the saved plan on an io thread,
 * sorts it, fills in each book's extra data, then stores the list in current and posts it to
 * plans. The two edits, onPlanUpdated for one changed book and changeBooks for a new selection,
 * both end in save. save renumbers the list, writes it through StudyPlanUtil.saveStudyPlans and
 * then calls load again, so current and the LiveData are refreshed from what was written.
 * selectedBookIds reads current to hand the selection to the book picker, and changeBooks reuses
 * current's entries for books already in the plan.
 */
package com.zalrotia.grapes.wordmodule.mvvm.vm.activity

import android.app.Application
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.zalrotia.grapes.common.log.Logger
import com.zalrotia.grapes.mvvmmodule.mvvm.vm.BaseViewModel
import com.zalrotia.grapes.netcp._apis_.connect.NetStatusHelper
import com.zalrotia.grapes.usermodule._apis_.arouter.UserApi
import com.zalrotia.grapes.wordmodule.api.CommonService
import com.zalrotia.grapes.wordmodule.bean.SelectBookBean
import com.zalrotia.grapes.wordmodule.bean.StudyPlanBean
import com.zalrotia.grapes.wordmodule.mvvm.factory.MyStudyPlanModel
import com.zalrotia.grapes.wordmodule.statistics.WordFactory
import com.zalrotia.grapes.wordmodule.util.StudyPlanUtil
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * The books of the study plan with their counts; card changes and a new book selection are saved
 * to the plan file and the server.
 */
class MyStudyPlanVM @Inject constructor(application: Application,
                                        netStatusHelper: NetStatusHelper,
                                        private val model: MyStudyPlanModel,
                                        private val wordFactory: WordFactory,
                                        private val gson: Gson,
                                        private val commonService: CommonService,
                                        private val userApi: UserApi)
    : BaseViewModel(application, netStatusHelper) {

    /**
     * Filled with postValue from the io subscription in load; observers get the sorted list with
     * its extra data.
     */
    private val plans = MutableLiveData<List<StudyPlanBean>>()
    /**
     * Empty until the first load finishes, so selectedBookIds returns an empty string before then.
     */
    private var current = listOf<StudyPlanBean>()

    fun plansLiveData(): LiveData<List<StudyPlanBean>> = plans

    fun load() = doByLifecycle {
        Observable.fromCallable { StudyPlanUtil.getCurrentStudyPlan(model.fileManager, gson) }
                .subscribeOn(Schedulers.io())
                .flatMapIterable { it }
                .compose(StudyPlanUtil.sortStudyPlan())
                .compose(StudyPlanUtil.getStudyPlanBeanExtraData(model.categoryFactory, wordFactory))
                .toList()
                .subscribe({ current = it; plans.postValue(it) }, { Logger.errorWithStackTrace(it) })
    }

    /**
     * Replaces the entry whose categoryParentId matches bean and keeps its position; if no entry
     * matches, the list is saved unchanged and bean is not added.
     */
    fun onPlanUpdated(bean: StudyPlanBean) = save(current.map { if (it.categoryParentId == bean.categoryParentId) bean else it })

    /** Comma-joined category ids of the plan, as SelectBookActivity takes them. */
    fun selectedBookIds() = current.joinToString(",") { it.categoryParentId.toString() }

    /** The books chosen in SelectBookActivity: kept ones stay as they are, new ones are downloaded. */
    fun changeBooks(selectBooks: String?) {
        // Splits on commas and drops parts that are not numbers, e.g. "12, x,34" gives [12, 34];
        // null input returns before any work.
        val ids = selectBooks?.split(',')?.mapNotNull { it.trim().toLongOrNull() } ?: return
        // An empty id list, e.g. from "" or ",,", leaves the plan as it is instead of saving an
        // empty one.
        if (ids.isEmpty()) return
        doByLifecycle {
            // concatMap keeps the order of ids, so the saved index follows the picker's order. A
            // book already in current is reused with its settings, and only the others are
            // downloaded, one after another. Books in current but missing from ids are left out of
            // the saved list. If any download fails, nothing is saved and a toast is shown.
            Observable.fromIterable(ids)
                    .concatMap { id ->
                        current.firstOrNull { it.categoryParentId == id }?.let { Observable.just(it) }
                                ?: model.downloadBook(SelectBookBean().apply { categoryId = id })
                    }
                    .toList()
                    .toObservable()
                    .compose(loadingTransformer())
                    .subscribe({ save(it) }, { Logger.errorWithStackTrace(it); toast("下载词书失败") })
        }
    }

    private fun save(list: List<StudyPlanBean>) {
        // Each index is rewritten from the list position before saving, e.g. a selection [34, 12]
        // saves 34 with index 0 and 12 with index 1.
        list.forEachIndexed { i, plan -> plan.index = i }
        doByLifecycle {
            // The write runs on io. On success load re-reads the file so the screen shows what was
            // stored; a failure is only logged and the screen keeps the old list.
            Observable.fromCallable { StudyPlanUtil.saveStudyPlans(list, model.fileManager, gson, commonService, userApi); true }
                    .subscribeOn(Schedulers.io())
                    .subscribe({ load() }, { Logger.errorWithStackTrace(it) })
        }
    }
}
