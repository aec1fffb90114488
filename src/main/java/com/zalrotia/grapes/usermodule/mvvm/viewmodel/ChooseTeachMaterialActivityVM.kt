/*
 * Reuses ChooseBookActivityVM for the teaching material screen. Dagger injects the dependencies,
 * and init sets the three that the base class reads. The four methods forward to the base's grade
 * hint, book list, selected book and selection step.
 */
package com.zalrotia.grapes.usermodule.mvvm.viewmodel

import android.app.Application
import com.zalrotia.grapes.dbcp._apis_.dao.DaoSession
import com.zalrotia.grapes.filecp.storage.UserPreference
import com.zalrotia.grapes.homemodule.repository.HomeRepository
import com.zalrotia.grapes.netcp._apis_.connect.NetStatusHelper
import com.zalrotia.grapes.usermodule._apis_.arouter.GradeApi
import com.zalrotia.grapes.usermodule.api.CommonService
import com.zalrotia.grapes.wordmodule.api2.DbHelperApi
import io.reactivex.Observable
import javax.inject.Inject

/**
 * 选择教材：ChooseBookActivityVM's logic under the names ChooseTeachMaterialActivity calls.
 */
class ChooseTeachMaterialActivityVM @Inject constructor(
    application: Application,
    netStatusHelper: NetStatusHelper,
    userPreference: UserPreference,
    daoSession: Observable<DaoSession>,
    commonService: CommonService,
    homeRepository: HomeRepository,
    dbHelperApi: DbHelperApi,
    gradeApi: GradeApi
) : ChooseBookActivityVM(application) {
    /**
     * Runs after ChooseBookActivityVM's constructor, so these properties are set only once the
     * base is built.
     */
    init {
        this.userPreference = userPreference
        this.daoSession = daoSession
        this.commonService = commonService
    }

    fun getHint(): String = getFormatGrade()

    fun getBooks() = initData()

    fun getBookId(): Long = getSelectedBookId()

    fun selectBook(bookId: Long) = toNext(bookId)
}
