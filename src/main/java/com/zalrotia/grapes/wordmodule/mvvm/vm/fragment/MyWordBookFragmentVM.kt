/*
 * This is a paged view model for a word list with three tabs. startLoadData clears dataList, then
 * asks WordFactory for the tab's total count and for one page at the current pageNumber; loadMore
 * moves to the next page. Each page's words are paired with translations and flagged with showDate
 * where the test day changes. They are appended to dataList, and only the new slice is posted to
 * dataLiveData. removeItems and addItemsToTop change dataList, redo the date flags over the whole
 * list, return a DiffUtil result against the earlier list and refresh sumLiveData.
 */
package com.zalrotia.grapes.wordmodule.mvvm.vm.fragment

import android.app.Application
import android.arch.lifecycle.MutableLiveData
import android.support.v7.util.DiffUtil
import com.zalrotia.grapes.common.util.DateTimeUtil
import com.zalrotia.grapes.mvvmmodule.mvvm.vm.BaseViewModel
import com.zalrotia.grapes.netcp._apis_.connect.NetStatusHelper
import com.zalrotia.grapes.usermodule._apis_.arouter.GradeApi
import com.zalrotia.grapes.wordmodule.bean.UserWordBean
import com.zalrotia.grapes.wordmodule.constants.WordState
import com.zalrotia.grapes.wordmodule.statistics.WordFactory
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class MyWordBookFragmentVM @Inject constructor(
        application: Application,
        netStatusHelper: NetStatusHelper,
        private val wordFactory: WordFactory,
        private val gradeApi: GradeApi
) :
        BaseViewModel(application, netStatusHelper) {
    /**
     * This flag is copied into each bean when a page is built, and again by addItemsToTop and
     * changeToEditState.
     */
    var isEditState = false
    /**
     * This holds every bean loaded so far across pages, and it is the list that removeItems and
     * addItemsToTop diff against.
     */
    private val dataList = arrayListOf<UserWordBean>()
    val dataLiveData = MutableLiveData<List<UserWordBean>>()
    val sumLiveData = MutableLiveData<Int>()

    /**
     * The page size also sets the query offset: at pageNumber 2 the offset is 200, so rows 200 to
     * 299 are requested.
     */
    val pageCount = 100
    private var pageNumber = 0

    /**
     * The lazy delegate reads gradeApi.groupId once, on the first translation lookup, and reuses
     * that value for every later word.
     */
    private val groupIdDelegate = lazy { gradeApi.groupId }
    private val getGroupIdValue: Int get() = groupIdDelegate.value

    fun startLoadData(position: Int) {
        dataList.clear()
        loadTotalCount(position)
        loadPage(position)
    }

    private fun loadPage(position: Int) {
        // This records the size of the latest page so the subscribe callback can cut exactly that
        // many beans off the end of dataList.
        var count = 0
        bindLifeCycle {
            wordFactory.getUserWordList(toFmLevel(position),
                    pageNumber * pageCount, pageCount)
                    .subscribeOn(Schedulers.io())
                    .flatMap { Observable.fromIterable(it) }
                    .concatMap {
                        // concatMap keeps the words in query order, which the date flags depend on
                        // because each bean is compared with the one before it.
                        wordFactory
                                .getTranslationOf(it.wordId, getGroupIdValue)
                                .map { translation -> Pair(it, translation) }
                    }
                    .map { UserWordBean(it.first, it.second.get()?.content ?: "", true, isEditState) }
                    .compose(createTransformer())
                    .toList()
                    .toObservable()
                    .doOnNext {
                        // This fixes the page seam. The transformer always shows the date on a
                        // page's first bean, but that bean hides it when its day matches the last
                        // bean already loaded.
                        if (dataList.isNotEmpty()) {
                            if (it.isNotEmpty()) {
                                val last = dataList.last().gpWord.wordLog.lastTestTime
                                val current = it[0].gpWord.wordLog.lastTestTime
                                it[0].showDate = !DateTimeUtil.isSameDay(last, current)
                            }
                        }
                    }
                    .doOnNext {
                        count = it.size
                        dataList.addAll(it)
                    }
                    .doOnError { it.printStackTrace() }
                    .subscribe({
                        // For example, if dataList held 100 beans and the page added 40, end is
                        // 100 and a copy of items 100 to 139 is posted.
                        val end = dataList.size - count
                        dataLiveData.postValue(dataList.subList(end, dataList.size).toList())
                    }, { })
        }
    }

    private fun loadTotalCount(position: Int) {
        bindLifeCycle {
            wordFactory
                    .getUserWordCount(toFmLevel(position))
                    .subscribeOn(Schedulers.io())
                    .subscribe({ sumLiveData.postValue(it.toInt()) }, { it.printStackTrace() })
        }
    }

    private fun scanWordList(): Observable<List<UserWordBean>> {
        // An empty list is emitted directly, with no date pass.
        return if (dataList.isEmpty()) {
            Observable.just(dataList)
        } else {
            Observable.fromIterable(dataList)
                    .subscribeOn(Schedulers.io())
                    .compose(createTransformer())
                    .toList()
                    .toObservable()
                    .doOnNext {
                        if (it.isNotEmpty()) {
                            it[0].showDate = true
                        }
                    }
        }
    }

    /**
     * Shows the date on every word whose test day differs from the word before it.
     */
    private fun createTransformer(): ObservableTransformer<UserWordBean, UserWordBean> {
        return ObservableTransformer { upstream ->
            Observable.defer {
                // The previous bean sits inside defer, so each subscription starts from null and
                // never compares against a bean from an earlier run.
                var previous: UserWordBean? = null
                upstream.doOnNext { bean ->
                    val last = previous
                    bean.showDate = last == null || !DateTimeUtil.isSameDay(
                            last.gpWord.wordLog.lastTestTime, bean.gpWord.wordLog.lastTestTime)
                    previous = bean
                }
            }
        }
    }

    /**
     * Maps the list tab position to the word level it shows.
     */
    private fun toFmLevel(position: Int): Int {
        // Any position other than 0, 1 or 2 falls back to the review level.
        return when (position) {
            0 -> WordState.REVIEW.value
            1 -> WordState.FAMILIAR.value
            2 -> WordState.TOO_EASY.value
            else -> WordState.REVIEW.value
        }
    }

    fun loadMore(position: Int) {
        pageNumber++
        loadPage(position)
    }

    /**
     * The selected beans' words are gathered into one list, so the factory gets a single batched
     * update. dataList is not touched here.
     */
    fun updateToUnFamiliar(list: Set<UserWordBean>): Observable<Boolean> {
        return Observable.fromIterable(list)
                .subscribeOn(Schedulers.io())
                .map { it.gpWord }
                .toList()
                .toObservable()
                .flatMap {
                    wordFactory.updateToUnFamiliar(it)
                }
    }

    fun removeItems(position: Int, list: Set<UserWordBean>): Observable<Pair<DiffUtil.DiffResult, List<UserWordBean>>> {
        // A snapshot is taken with doCopy before dataList changes, so the diff has the earlier
        // list to compare against.
        val oldList = this.dataList.map { it.doCopy() }.toList()
        // Removal matches beans by their equality, and the total count is then reloaded for the
        // tab.
        dataList.removeAll(list)
        loadTotalCount(position)
        return scanWordList()
                .subscribeOn(Schedulers.io())
                .map { newList ->
                    val diffResult = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                        override fun getOldListSize() = oldList.size

                        override fun getNewListSize() = newList.size

                        // Items match by wordId, while contents use bean equality, so a changed
                        // showDate or edit flag causes a rebind.
                        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                                oldList[oldItemPosition].gpWord.wordId == newList[newItemPosition].gpWord.wordId

                        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                                oldList[oldItemPosition] == newList[newItemPosition]
                    })
                    Pair(diffResult, newList.toList())
                }
    }

    fun addItemsToTop(position: Int, list: Set<UserWordBean>): Observable<Pair<DiffUtil.DiffResult, List<UserWordBean>>> {
        val oldList = this.dataList.map { it.doCopy() }.toList()
        // The given beans are inserted at the front of the list, in the set's iteration order.
        dataList.addAll(0, list)
        loadTotalCount(position)
        return Observable.fromIterable(dataList)
                .subscribeOn(Schedulers.io())
                .doOnNext {
                    // Added beans take on the current edit mode before the date pass runs over the
                    // whole list.
                    it.isEditState = isEditState
                }
                .compose(createTransformer())
                .toList()
                .toObservable()
                .doOnNext {
                    if (it.isNotEmpty()) {
                        it[0].showDate = true
                    }
                }
                .map { newList ->
                    val diffResult = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                        override fun getOldListSize() = oldList.size

                        override fun getNewListSize() = newList.size

                        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                                oldList[oldItemPosition].gpWord.wordId == newList[newItemPosition].gpWord.wordId

                        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                                oldList[oldItemPosition] == newList[newItemPosition]
                    })
                    Pair(diffResult, newList.toList())
                }
    }

    /**
     * This applies the current isEditState to every loaded bean and clears its selection. It
     * mutates the same objects and emits them as one list, with no scheduler set here.
     */
    fun changeToEditState(): Single<List<UserWordBean>> {
        return Observable
                .fromIterable(dataList)
                .doOnNext { bean ->
                    bean.isEditState = isEditState
                    bean.selected = false
                }
                .toList()
    }
}
