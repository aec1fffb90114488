/*
 * Pages through the grade group's past papers and merges each page with the locally stored mock
 * logs before posting it. loadCatalogue advances page only after a page arrives, so a failed call
 * can simply be repeated for the same page. selectExamMock stores the chosen id, which the next
 * loadCatalogue uses to flag that paper's row. selectItem refreshes a single row from its log when
 * the user comes back.
 */
package com.zalrotia.grapes.listenmodule.mvvm.vm.activity

import android.app.Application
import android.arch.lifecycle.MutableLiveData
import com.zalrotia.grapes.filecp.storage.UserPreference
import com.zalrotia.grapes.listenmodule.api.CommonCache
import com.zalrotia.grapes.listenmodule.api.CommonService
import com.zalrotia.grapes.listenmodule.bean.ExamMockCatalogueBean
import com.zalrotia.grapes.listenmodule.constants.PreferenceKey
import com.zalrotia.grapes.listenmodule.db.ListenFactory
import com.zalrotia.grapes.mvvmmodule.mvvm.vm.BaseViewModel
import com.zalrotia.grapes.netcp._apis_.connect.NetStatusHelper
import com.zalrotia.grapes.usermodule._apis_.arouter.GradeApi
import com.liulishuo.okdownload.core.cause.EndCause
import io.rx_cache2.DynamicKey
import javax.inject.Inject

/**
 * The past papers of the user's grade group, page by page, each with the user's mock log (score,
 * saved answers) and the paper opened last marked.
 */
class ExamMockCatalogueActivityVM @Inject constructor(
    application: Application,
    netStatusHelper: NetStatusHelper,
    private val commonService: CommonService,
    private val commonCache: CommonCache,
    private val gradeApi: GradeApi,
    private val userPreference: UserPreference,
    private val listenFactory: ListenFactory
) : BaseViewModel(application, netStatusHelper) {

    /**
     * Each post holds only the newly loaded page, not all pages so far; null means the load
     * failed.
     */
    private val catalogueLiveData = MutableLiveData<List<ExamMockCatalogueBean>?>()
    /**
     * The refreshed bean together with the adapter position that was passed to selectItem.
     */
    private val itemChangeLiveData = MutableLiveData<Pair<ExamMockCatalogueBean, Int>>()
    /**
     * Last page loaded; it is 0 before the first load, so the first call asks for page 1.
     */
    private var page = 0

    fun catalogueLiveData() = catalogueLiveData

    fun itemChangeLiveData() = itemChangeLiveData

    /** Loads the next page; null is posted when it fails, an empty list when there is no more. */
    fun loadCatalogue() {
        val grade = gradeApi.getGroupId()
        val nextPage = page + 1
        bindLifeCycle {
            // The cache key joins grade and page, e.g. group 3 page 2 gives "3:2", so each grade's
            // pages are cached apart.
            commonCache.getExamMockCatalogue(commonService.getExamMockCatalogue(grade, nextPage), DynamicKey("$grade:$nextPage"))
                .toObservable()
                .flatMap { bean ->
                    val list = if (bean.success) bean.data else throw IllegalStateException("papers not loaded")
                    // One log query covers the whole page; an unsuccessful response has already
                    // thrown above and ends in the error branch.
                    listenFactory.getExamMockUserCatalogue(list.map { it.id }.toMutableList()).map { logs ->
                        val lastSelected = userPreference.getLong(PreferenceKey.LONG_EXAM_MOCK_CATALOGUE_LAST_SELECTED_ID, -1L)
                        // Beans are changed in place; papers with no log keep the score and answer
                        // they came with.
                        list.forEach { paper ->
                            logs.find { it.paperId == paper.id }?.let {
                                paper.userScore = it.score
                                paper.userAnswer = it.userAnswer
                            }
                            // Reset on every row, so only the paper last passed to selectExamMock
                            // is flagged; the default -1 flags none.
                            paper.lastSelected = paper.id == lastSelected
                        }
                        list
                    }
                }
                .subscribe({
                    // Moved only on success, so a failed page is asked for again on the next call.
                    page = nextPage
                    catalogueLiveData.postValue(it)
                }, {
                    it.printStackTrace()
                    catalogueLiveData.postValue(null)
                })
        }
    }

    /** Back from a paper: its row shows the mock log as it is now. */
    fun selectItem(bean: ExamMockCatalogueBean?, index: Int) {
        // Nothing is queried or posted for a null bean.
        bean ?: return
        bindLifeCycle {
            // When no log exists, get() gives null and both fields are cleared, so the row shows
            // the paper as not taken.
            listenFactory.getExamMockUserCatalogue(bean.id).subscribe({ log ->
                bean.userScore = log.get()?.score
                bean.userAnswer = log.get()?.userAnswer
                itemChangeLiveData.postValue(bean to index)
            }, { it.printStackTrace() })
        }
    }

    fun selectExamMock(id: Long?) {
        id ?: return
        // Read back by the next loadCatalogue to set lastSelected.
        userPreference.setLong(PreferenceKey.LONG_EXAM_MOCK_CATALOGUE_LAST_SELECTED_ID, id)
    }

    fun onDownloadEnd(id: Long, endCause: EndCause) {
        // A cancelled download does not count as a failure and shows nothing.
        if (endCause != EndCause.COMPLETED && endCause != EndCause.CANCELED) {
            showToast("下载失败")
        }
    }
}
