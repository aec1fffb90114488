/*
 * Builds the book-selection list: a cached book-list request keyed by grade and student id feeds
 * getBookList, which saves the lists, may append a custom name, and hands each list's items to
 * getUnits. getUnits sets each item's unit count and selected flag in place, and
 * ListParentSelector then returns the parent list bean, so the result holds the same beans with
 * updated items. Each step runs on the io scheduler.
 */
package com.zalrotia.grapes.wordmodule.mvvm.factory

import com.zalrotia.grapes.common.exception.ServerException
import com.zalrotia.grapes.filecp.storage.UserPreference
import com.zalrotia.grapes.usermodule._apis_.arouter.GradeApi
import com.zalrotia.grapes.usermodule._apis_.arouter.UserApi
import com.zalrotia.grapes.wordmodule.api.CommonCache
import com.zalrotia.grapes.wordmodule.api.CommonService
import com.zalrotia.grapes.wordmodule.bean.SelectBookBean
import com.zalrotia.grapes.wordmodule.bean.SelectBookListBean
import com.zalrotia.grapes.wordmodule.statistics.CategoryFactory
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import io.rx_cache2.DynamicKeyGroup
import javax.inject.Inject

class BrushSelectBookModel @Inject constructor(
    private val categoryFactory: CategoryFactory,
    private val userPreference: UserPreference,
    private val commonCache: CommonCache,
    private val commonService: CommonService,
    private val gradeApi: GradeApi,
    private val userApi: UserApi
) {

    fun getBookList(): io.reactivex.Observable<List<SelectBookListBean>> {
        // Volume id marked as selected in getUnits; -100L is used when nothing is stored.
        val selectCategoryId = userPreference.getLong("wordcp_fast_review_volume_id", -100L)
        val grade = gradeApi.getGrade()
        val userId = userApi.getStudentId()
        // The service gets the id as an Int, while the cache key uses the full Long value.
        return commonCache.getWordBookList(commonService.getWordBookList(grade, userId.toInt()), DynamicKeyGroup(grade, userId))
            .subscribeOn(Schedulers.io())
            .flatMap { bean ->
                if (bean.success) {
                    categoryFactory.saveBookList(bean.data)
                    Observable.fromIterable(bean.data)
                } else {
                    // A failed response ends the stream with this error, so toList emits no list.
                    Observable.error(ServerException(bean.message))
                }
            }
            .doOnNext {
                if (it.type == 10) {
                    // toFuture().get() blocks the io thread until the custom name loads. Example:
                    // name "A" with custom name "B" becomes "A(B)"; a null or empty custom name
                    // leaves it unchanged.
                    val personalBookName = categoryFactory.getCustomBookName(userId).toFuture().get()
                    it.name = if(personalBookName.isNullOrEmpty()) it.name else it.name + "($personalBookName)"
                }
            }
            .flatMap(
                { bean -> if (bean.items == null) Observable.just(bean)
                        else getUnits(bean.items!!, selectCategoryId)
                }, ListParentSelector
            )
            .toList()
            .toObservable()
    }

    /**
     * flatMap does not keep input order, so the emitted list can be reordered; getBookList ignores
     * it and relies only on the in-place changes.
     */
    private fun getUnits(items: List<SelectBookBean>, curFastReviewVolumeId: Long): io.reactivex.Observable<List<SelectBookBean>> {
        return Observable.fromIterable(items)
            .flatMap(
                { bean -> categoryFactory.getUnitCount(bean.getCategoryId(), bean.pattern() == 1) },
                { bean: SelectBookBean, units: Int ->
                    bean.brushUnit = SelectBookBean.BrushUnit(units, true)
                    // Only items whose categoryId equals the stored volume id are selected; the
                    // rest are set to false.
                    bean.selected = bean.categoryId == curFastReviewVolumeId
                    bean
                }
            )
            .toList()
            .toObservable()
    }

    // Keeps the parent list bean; the loaded units are applied to its items in place.
    object ListParentSelector: BiFunction<SelectBookListBean, Any, SelectBookListBean> {
        /**
         * The second argument, the unit list from getUnits, is ignored.
         */
        override fun apply(t1: SelectBookListBean, t2: Any): SelectBookListBean = keepParent(t1, t2)
        private fun keepParent(parent: SelectBookListBean, ignore: Any): SelectBookListBean {
            return parent
        }
    }

}
