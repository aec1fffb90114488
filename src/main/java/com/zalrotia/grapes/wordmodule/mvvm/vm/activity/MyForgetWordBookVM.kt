/*
 * Loads the user's forgotten-word log in pages of pageCount entries, joins each entry with its
 * word and its translation for the current group, and publishes each newly fetched page through
 * dataLiveData. onCreate clears the accumulated dataList and loads page 0, and loadMore advances
 * pageIndex before loading the next page. Every page is appended to dataList, and only the newly
 * added tail is posted.
 */
package com.zalrotia.grapes.wordmodule.mvvm.vm.activity

import android.app.Application
import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.OnLifecycleEvent
import com.zalrotia.grapes.common.log.Logger
import com.zalrotia.grapes.common.util.DateTimeUtil
import com.zalrotia.grapes.mvvmmodule.mvvm.vm.BaseViewModel
import com.zalrotia.grapes.netcp._apis_.connect.NetStatusHelper
import com.zalrotia.grapes.usermodule._apis_.arouter.GradeApi
import com.zalrotia.grapes.wordmodule.bean.UserForgetWordBean
import com.zalrotia.grapes.wordmodule.statistics.WordFactory
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.rxkotlin.zipWith
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class MyForgetWordBookVM : BaseViewModel {

    private var pageIndex = 0
    val pageCount = 100
    /**
     * Resolved from gradeApi on first use, which is the first translation lookup.
     */
    private val groupId: Int by lazy { gradeApi.getGroupId() }//词库
    private val dataList = mutableListOf<UserForgetWordBean>()

    //最新获取到的数据
    val dataLiveData = MutableLiveData<List<UserForgetWordBean>>()

    private val wordFactory: WordFactory
    private val gradeApi: GradeApi

    @Inject
    constructor(application: Application, netStatusHelper: NetStatusHelper, wordFactory: WordFactory, gradeApi: GradeApi) : super(application, netStatusHelper) {
        this.wordFactory = wordFactory
        this.gradeApi = gradeApi
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        dataList.clear()
        loadData()
    }

    fun loadMore() {
        // The offset is pageIndex * pageCount, so pageIndex 2 requests entries from 200.
        pageIndex++
        loadData()
    }

    private fun loadData() {
        // Holds the size of the page just appended so the subscriber posts only that tail; with
        // 100 items held and 40 new, it posts subList(100, 140).
        var count = 0
        bindLifeCycle {
            return@bindLifeCycle wordFactory
                .getForgetWordList(pageIndex * pageCount, pageCount)
                .subscribeOn(Schedulers.io())
                .flatMap { Logger.debug("===>获取数据个数:${it.size}"); Observable.fromIterable(it) }
                .concatMap { wrongLog ->
                    wordFactory.getWord(wrongLog.wordId)
                        .zipWith(wordFactory.getWordTranslation(wrongLog.wordId, groupId))
                        .map {
                            UserForgetWordBean(
                                wrongLog.wordId, it.first.lemma
                                , it.second.get()?.content ?: ""
                                , true, wrongLog
                            )
                        }
                }
                .compose(scanWordListTransformer())
                .toList()
                .toObservable()
                .doOnNext { count = it.size; it.run { dataList.addAll(it) } }
                .doOnError { Logger.errorWithStackTrace(it) }
                .subscribe({ dataLiveData.postValue(dataList.subList(dataList.size - count, dataList.size).toList()) }, { })
        }
    }

    private fun scanWordListTransformer(): ObservableTransformer<UserForgetWordBean, UserForgetWordBean> = ObservableTransformer {
        // scan emits each page's first item unchanged, so its showDate keeps the true set at
        // construction; each later item compares its test day with the item before it.
        return@ObservableTransformer it.scan { t1: UserForgetWordBean, t2: UserForgetWordBean ->
            t2.apply {
                showDate = !DateTimeUtil.isSameDay(t1.data.lastTestTime, t2.data.lastTestTime)
            }
        }
    }

}
