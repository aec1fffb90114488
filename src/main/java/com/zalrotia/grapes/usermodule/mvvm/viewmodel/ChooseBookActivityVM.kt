/*
 * Backs the screen for choosing a textbook: it loads the current grade's books from the database
 * as display beans and records the user's pick in preferences. toNext saves the chosen id; on a
 * first-ever pick it also seeds default study plans and hands the preferences to the home
 * dispatcher. It then saves grade and book and finishes. Other modules' services are looked up
 * through ARouter on each call.
 */
package com.zalrotia.grapes.usermodule.mvvm.viewmodel

import android.app.Application
import com.alibaba.android.arouter.launcher.ARouter
import com.zalrotia.grapes.common.di.module.CommonVmModule
import com.zalrotia.grapes.dbcp._apis_.dao.DaoSession
import com.zalrotia.grapes.filecp.storage.UserPreference
import com.zalrotia.grapes.homemodule._apis_.HomeDispatcher
import com.zalrotia.grapes.mvvmmodule.mvvm.vm.BaseViewModel
import com.zalrotia.grapes.usermodule._apis_.arouter.GradeApi
import com.zalrotia.grapes.usermodule.api.CommonService
import com.zalrotia.grapes.usermodule.bean.ChooseBookBean
import com.zalrotia.grapes.usermodule.mvvm.di.AtyLifecycleInjectorModule
import com.zalrotia.grapes.usermodule.grade.GradeAndBookUtil
import com.zalrotia.grapes.usermodule.grade.UserUtil as SyncPolicy
import com.zalrotia.grapes.widgets.util.BookCoverHelper
import com.zalrotia.grapes.wordmodule._apis_.arouter.DBHelperApi
import com.zalrotia.grapes.wordmodule._apis_.arouter.StudyPlanApi
import github.hurshi.daggervminjector.annotation.BindVMModule
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

@BindVMModule(module = AtyLifecycleInjectorModule::class, scope = CommonVmModule::class)
open class ChooseBookActivityVM @Inject constructor(application: Application) : BaseViewModel(application) {

    @Inject
    lateinit var userPreference: UserPreference
    /**
     * The session arrives as a stream: the plan seeding in toNext and the book query in initData
     * each subscribe to it on the io scheduler.
     */
    @Inject
    lateinit var daoSession: Observable<DaoSession>
    @Inject
    lateinit var commonService: CommonService

    fun toNext(bookId: Long) {
        val defaultBookId = userPreference.getLong("usermodule_book_id", -1L)
        // no book stored yet: this is the first selection
        val needInit = defaultBookId <= 0

        // This must run after the read above, because needInit depends on the value stored before
        // this overwrite.
        userPreference.setLong("usermodule_book_id", bookId)
        // The plan seeding runs asynchronously, and nothing waits for it before the grade-and-book
        // save and finish below.
        if (needInit) {
            //初始化所有计划
            daoSession.subscribeOn(Schedulers.io())
                    .subscribe { daoSession ->
                        ARouter.getInstance().navigation(StudyPlanApi::class.java).
                                addDefaultStudyPlanByBookIdAndGrade(daoSession)
                    }
            //初始化各个模块
            ARouter.getInstance().build("/homemodule_arouter/HomeDispatcher").navigation()?.let {
                // navigation returns nullable, so let skips this when the route gives nothing; a
                // non-HomeDispatcher result would fail the cast.
                val dispatcher = it as HomeDispatcher
                dispatcher.setUserPreference(userPreference)
            }
        }
        // This runs on every pick, not only the first.
        GradeAndBookUtil.saveGradeAndBook(commonService, userPreference, ARouter.getInstance().navigation(GradeApi::class.java))
        finish()
    }

    fun initData(): Observable<List<ChooseBookBean>> {
        // The grade is read once, when initData is called, not when the stream is subscribed.
        val grade = ARouter.getInstance().navigation(GradeApi::class.java).grade
        // Each book is flattened and mapped, then gathered back so subscribers get one list.
        return daoSession
                .map { daoSession ->
                    ARouter.getInstance().navigation(DBHelperApi::class.java).
                            getAllBookByGroupId(daoSession, grade)
                }
                .subscribeOn(Schedulers.io())
                .concatMap { Observable.fromIterable(it) }
                .map { category ->
                    val coverResId = BookCoverHelper.getCoverResId(getApplication<Application>(), "usermodule_book_${category.id}")
                    val introduce = category.introduce
                    // A book with no introduce still appears, with empty range and publisher text.
                    if (introduce == null) {
                        ChooseBookBean(category.id, coverResId, category.name, "", "")
                    } else {
                        ChooseBookBean(category.id, coverResId, category.name,
                                introduce.range, introduce.publisher)
                    }
                }
                .toList()
                .toObservable()
    }

    fun getFormatGrade(): String {
        return ARouter.getInstance().navigation(GradeApi::class.java).formattedGrade
    }

    fun getSelectedBookId(): Long {
        return SyncPolicy.getBookId(userPreference)
    }

}
