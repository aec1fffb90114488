/*
 * Saves a newly chosen grade and then decides where the screen goes next. The previous grade id is
 * read before the new one is saved, so that if a book was already selected, GradeAndBookUtil can
 * compare the two grades. It then yields the book id to keep, which is stored and saved together
 * with the grade. Finally, the flow either hides loading or routes to the home screen, depending
 * on hasSelectGrade.
 */
package com.zalrotia.grapes.usermodule.mvvm.viewmodel

import android.app.Application
import com.zalrotia.grapes.filecp.storage.UserPreference
import com.zalrotia.grapes.homemodule.repository.HomeRepository
import com.zalrotia.grapes.mvvmmodule.mvvm.vm.BaseViewModel
import com.zalrotia.grapes.netcp._apis_.connect.NetStatusHelper
import com.zalrotia.grapes.usermodule._apis_.arouter.GradeApi
import com.zalrotia.grapes.usermodule.api.CommonService
import com.zalrotia.grapes.usermodule.grade.GradeAndBookUtil
import com.zalrotia.grapes.usermodule.grade.GradeIdConverter
import com.zalrotia.grapes.usermodule.grade.UserUtil.hasSelectBook
import com.zalrotia.grapes.wordmodule.api2.DbHelperApi
import javax.inject.Inject

/**
 * 选择年级的viewmodel
 *
 */
class ChooseGradeActivityVM @Inject constructor(
    application: Application,
    private val netStatusHelper: NetStatusHelper,

    private val userPreference: UserPreference,
    private val commonService: CommonService,
    private val homeDispatcher: HomeRepository,
    private val dbHelperApi: DbHelperApi,
    private val gradeApi: GradeApi
) : BaseViewModel(application, netStatusHelper) {

    /**
     * Computed once on first read and cached afterwards; if that first read happens inside toNext,
     * it runs after saveGrade has already been called.
     */
    val hasSelectGrade: Boolean by lazy {
        gradeApi.hasSelectGrade()
    }

    fun toNext(newGradeId: Int) {
        // Must be read before saveGrade overwrites the stored grade, otherwise the book check
        // would compare the new grade with itself.
        val originGradeId = GradeIdConverter.getGradeId(userPreference)
        GradeIdConverter.saveGrade(userPreference, commonService, netStatusHelper, newGradeId)

        if (hasSelectBook(userPreference)) {
            bindLifeCycle {
                // Runs only when a book is already chosen; the emitted value is the book id to use
                // under the old and new grade.
                GradeAndBookUtil.checkChangeBookWhenGradeChanged(
                    userPreference,
                    dbHelperApi,
                    originGradeId,
                    newGradeId
                ).subscribe {
                    with(userPreference) {
                        // The book id is written first so that saveGradeAndBook below reads the
                        // updated book.
                        setLong("usermodule_book_id", it)
                    }
                    GradeAndBookUtil.saveGradeAndBook(
                        commonService, userPreference, gradeApi
                    )
                }
            }
        }

        // Callers that already had a grade stay on the current flow; a first-time selection goes
        // on to home instead.
        if (hasSelectGrade) {
            hideLoading()
        } else {
            homeDispatcher.toHome()

        }
    }
}
