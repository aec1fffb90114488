/*
 * Loads pages of homework records for the current user token, turns each record into a home-page
 * item and posts the resulting list to dataLiveData. loadData fetches the current page; on success
 * it stores the total and passes the list to parseData. parseData converts type-1 records itself
 * and hands every other type to HomeworkUtil.saveBHomework. On failure, page is stepped back
 * (never below 1) and loadErrorLiveData receives true. loadMoreData advances page before loading,
 * and canLoadMore compares page with the stored total.
 */
package com.zalrotia.grapes.homeworkmodule.mvvm.vm.activity

import android.app.Application
import android.arch.lifecycle.MutableLiveData
import com.github.salomonbrys.kotson.fromJson
import com.google.gson.Gson
import com.zalrotia.grapes.dbcp._apis_.dao.TCacheHomework
import com.zalrotia.grapes.homeworkmodule._apis_.HomePageHomeworkData
import com.zalrotia.grapes.homeworkmodule.api.CommonService
import com.zalrotia.grapes.homeworkmodule.bean.AHomeworkBean
import com.zalrotia.grapes.homeworkmodule.bean.AHomeworkResultBean
import com.zalrotia.grapes.homeworkmodule.cache.HomeworkFactory
import com.zalrotia.grapes.homeworkmodule.util.HomeworkUtil
import com.zalrotia.grapes.mvvmmodule.mvvm.vm.BaseViewModel
import com.zalrotia.grapes.netcp._apis_.connect.NetStatusHelper
import com.zalrotia.grapes.usermodule._apis_.arouter.UserApi
import io.reactivex.Observable
import javax.inject.Inject

class HomeworkRecordVM @Inject constructor(
        application: Application,
        netStatusHelper: NetStatusHelper,
        private val commonService: CommonService,
        private val userApi: UserApi,
        val gson: Gson,
        val homeworkFactory: HomeworkFactory) : BaseViewModel(application, netStatusHelper) {

    private val pageSize = 20


    private var page = 1

    /**
     * Holds data.total from the last successful response; canLoadMore compares it with page, so it
     * is treated as a page count.
     */
    private var totalPage = -1

    val dataLiveData = MutableLiveData<List<HomePageHomeworkData.Base>>()

    val loadErrorLiveData = MutableLiveData<Boolean>()

    fun loadData() {
        bindLifeCycle {
            commonService.getHomeworkRecords(userApi.getToken(),
                    pageSize,
                    page)
                    .compose(loadingTransformer())
                    .subscribe({
                        if (it.success) {
                            totalPage = it.data.total
                            parseData(it.data.list)
                        } else {
                            // Undoes the increment made by loadMoreData so a retry asks for the
                            // same page again; page 1 is never decremented.
                            if (page > 1) page--
                            loadErrorLiveData.postValue(true)
                        }
                    }, {
                        it.printStackTrace()
                        if (page > 1) page--
                        loadErrorLiveData.postValue(true)
                    })
        }
    }

    fun loadMoreData(){
        // Page advances before the request is made. Example: on page 2 this makes it 3, and if
        // that call fails, the error path sets it back to 2.
        page++
        loadData()
    }

    // totalPage stays negative until the first page has been loaded
    fun canLoadMore() = totalPage < 0 || page < totalPage


    private fun parseData(list: List<TCacheHomework>) {
        bindLifeCycle {
            Observable.fromIterable(list)
                    .flatMap {
                        if (it.type == 1) {
                            parseAHomework(it)
                        } else {
                            parseBHomework(it)
                        }
                    }.toList()
                    .subscribe({
                        // toList emits one list with every converted record, and postValue
                        // replaces the previous value rather than appending to it; one failing
                        // record fails the whole page.
                        dataLiveData.postValue(it)
                    }, {
                        it.printStackTrace()
                        loadErrorLiveData.postValue(true)
                    })
        }
    }

    private fun parseAHomework(homework: TCacheHomework): Observable<out HomePageHomeworkData.Base> {
        val newWordIds = arrayListOf<Long>()
        return Observable.just(homework)
                .map {
                    gson.fromJson<AHomeworkBean>(it.content)
                }.doOnNext {
                    it.newWordDetails.map {
                        // wordIds is a comma-separated string, so "3,7,9" adds three ids; an empty
                        // or non-numeric piece makes toLong throw, which errors this record's
                        // stream.
                        newWordIds.addAll(it.wordIds.split(",").map {
                            it.toLong()
                        })
                    }
                }.map {
                    var resultBean:AHomeworkResultBean? = null
                    // An empty result string means there is no result to parse, so the new and
                    // review counts below fall back to 0.
                    if(homework.result.isNotEmpty()){
                        resultBean = gson.fromJson<AHomeworkResultBean>(homework.result)
                    }
                    // The new-word total is the number of ids collected across all newWordDetails
                    // entries, not a count taken from the content.
                    HomePageHomeworkData.HomeworkProgress(homework,
                            resultBean?.hasNewCount?:0,
                            newWordIds.size,
                            resultBean?.hasReviewCount?:0,
                            it.oldWordCount)
                }.doOnError { it.printStackTrace() }
    }

    private fun parseBHomework(homework: TCacheHomework):Observable<out HomePageHomeworkData.Base>{
        return HomeworkUtil.saveBHomework(homework,gson,homeworkFactory,false)
    }

}
