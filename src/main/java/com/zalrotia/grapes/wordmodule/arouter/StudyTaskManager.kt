/*
 * An ARouter-registered word-task service: init injects its fields from the Application context
 * and must precede other calls. After that, the service hands daily-task work to StudyTaskHelper
 * and reads a stored time from UserPreference.
 */
package com.zalrotia.grapes.wordmodule.arouter

import android.app.Application
import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.zalrotia.grapes.common.di.module.CommonVmModule
import com.zalrotia.grapes.dbcp._apis_.dao.DaoSession
import com.zalrotia.grapes.filecp.storage.UserPreference
import com.zalrotia.grapes.mvvmmodule.mvvm.base.BaseViewModel2
import com.zalrotia.grapes.wordmodule._apis_.arouter.StudyTaskManagerApi
import com.zalrotia.grapes.wordmodule.api.CommonService
import com.zalrotia.grapes.wordmodule.statistics.WordFactory
import com.zalrotia.grapes.wordmodule.util.StudyTaskHelper
import github.hurshi.daggervminjector.extension.DaggerVM
import io.reactivex.Observable
import javax.inject.Inject

/**
 * 单词计划管理器
 */
@github.hurshi.daggervminjector.annotation.BindVMModule(module = BaseViewModel2::class, scope = CommonVmModule::class)
@Route(path = "/wordmodule_arouter/StudyTaskManager")
class StudyTaskManager : StudyTaskManagerApi, DaggerVM {

    @Inject
    lateinit var userPreference: UserPreference

    @Inject
    lateinit var wordFactory: WordFactory

    @Inject
    lateinit var commonService: CommonService

    override fun init(context: Context?) {
        // A null context fails the cast to Application, so no fields get injected.
        github.hurshi.daggervminjector.extension.AndroidDaggerVMInjection.inject(context?.applicationContext as Application, this)
    }

    /**
     * run makes wordFactory the receiver, so this passes it to the helper. This method does not
     * subscribe to the returned Observable; the caller does.
     */
    override fun deleteWordOnNewDay(): Observable<Boolean> = wordFactory.run {
        StudyTaskHelper.deleteWordOnNewDayAndScanWordInfo(this, userPreference)
    }

    /**
     * Uses the caller's session and runs synchronously on the calling thread.
     */
    override fun isTodayTaskFinish(daoSession: DaoSession): Boolean = StudyTaskHelper.isTodayTaskFinish(daoSession)

    override fun getSelectWordTime(): Long {
        // Returns whatever long is stored under this key; nothing in this class writes it.
        return userPreference.getLong("wordcp_select_word_time")
    }
}
