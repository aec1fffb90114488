/*
 * Builds the list of word books a student can choose from, fetched through the cache keyed by
 * grade and student id and run on the IO scheduler. A successful response is stored via
 * categoryFactory and flattened into single books, while a failed one ends the stream. Books are
 * then filtered and renamed by the firstTime flag and their type. On later selections each child
 * item also gets its unlearned word count and a selected flag taken from the current study plans.
 * The books are gathered back into one list at the end.
 */
package com.zalrotia.grapes.wordmodule.mvvm.factory

import com.google.gson.Gson
import com.zalrotia.grapes.common.exception.ServerException
import com.zalrotia.grapes.filecp.storage.FileManager
import com.zalrotia.grapes.usermodule._apis_.arouter.GradeApi
import com.zalrotia.grapes.usermodule._apis_.arouter.UserApi
import com.zalrotia.grapes.wordmodule.api.CommonCache
import com.zalrotia.grapes.wordmodule.api.CommonService
import com.zalrotia.grapes.wordmodule.bean.SelectBookBean
import com.zalrotia.grapes.wordmodule.bean.SelectBookListBean
import com.zalrotia.grapes.wordmodule.statistics.CategoryFactory
import com.zalrotia.grapes.wordmodule.util.StudyPlanUtil
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import io.rx_cache2.DynamicKeyGroup
import javax.inject.Inject

class SelectBookModel @Inject constructor(
    private val categoryFactory: CategoryFactory,
    private val gson: Gson,
    private val commonCache: CommonCache,
    private val commonService: CommonService,
    private val fileManager: FileManager,
    private val gradeApi: GradeApi,
    private val userApi: UserApi
) {
    /**
     * firstTime changes two steps: when true, type 40 books are dropped and items are left as they
     * are; when false, every book passes and its items are filled in.
     */
    fun getBookList(firstTime: Boolean): Observable<List<SelectBookListBean>> = StudyPlanUtil.getCurrentStudyPlan(fileManager, gson)
        .let { studyPlans ->
            val grade = gradeApi.getGrade()
            val studentId = userApi.getStudentId()
            commonCache.getWordBookList(
                commonService.getWordBookList(grade, studentId.toInt()),
                DynamicKeyGroup(grade, studentId)
            ).subscribeOn(Schedulers.io())
                .flatMap(Function { selectBookListBean ->
                    if (selectBookListBean.success) {
                        // The whole data list is saved before any book is emitted; a failed
                        // response becomes a ServerException carrying the server message.
                        categoryFactory.saveBookList(selectBookListBean.data)
                        Observable.fromIterable(selectBookListBean.data)
                    } else Observable.error(ServerException(selectBookListBean.message))
                })
                // books of type 40 are left out on the first selection
                .filter { item -> if (firstTime) item.type != 40 else true }
                .doOnNext {
                    // type 10 entries get the stored suffix appended in parentheses
                    if (it.type == 10) {
                        // toFuture().get() blocks the worker thread for each type 10 book; a null
                        // or empty suffix keeps the name, so a book named Book with suffix X
                        // becomes Book(X).
                        it.name = categoryFactory.getBookNameSuffix(studentId).toFuture().get().let { name ->
                            if (name.isNullOrEmpty()) it.name
                            else it.name + "($name)"
                        }
                    }
                }
                .flatMap(Function { selectBookListBean ->
                    if (selectBookListBean.items != null && firstTime.not()) {
                        // The inner stream ends in a single list, and the result selector returns
                        // the outer book, so each book is still emitted once, with its items
                        // changed in place; a book with three items waits for three counts, then
                        // emits once.
                        Observable.fromIterable(selectBookListBean.items)
                            .flatMap(
                                Function<SelectBookBean, Observable<Int>> { selectBookBean ->
                                    categoryFactory.getUnlearnCount(selectBookBean.categoryId)
                                },
                                BiFunction { selectBookBean: SelectBookBean, unlearnCount ->
                                    selectBookBean.unlearnCount = unlearnCount
                                    return@BiFunction selectBookBean
                                }
                            )
                            .doOnNext { selectBook ->
                                selectBook.selected = studyPlans.any {
                                    // An item is selected when any current study plan has its
                                    // categoryId as categoryParentId.
                                    it.categoryParentId == selectBook.categoryId
                                }
                            }
                            .toList()
                            .toObservable()
                    } else Observable.just(selectBookListBean)
                }, BiFunction { isBean: SelectBookListBean, _: Any -> isBean })
                .toList()
                .toObservable()

        }

}
