/*
 * Implements DBHelperApi as an ARouter provider reachable at a fixed route path. ARouter calls
 * init, which fills daoSessionObservable through Dagger injection. Most query methods read through
 * the DaoSession the caller passes and return synchronously by delegating to the WordFactoryHelper
 * or CategoryFactoryHelper singletons. Only getNewBookIdByNewGroupIdAndOldBookId reads through the
 * injected observable, so init must run before that call.
 */
package com.zalrotia.grapes.wordmodule.arouter

import android.app.Application
import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.zalrotia.grapes.common.di.module.CommonVmModule
import com.zalrotia.grapes.dbcp._apis_.dao.DaoSession
import com.zalrotia.grapes.dbcp._apis_.dao.TGpCategory
import com.zalrotia.grapes.mvvmmodule.mvvm.base.BaseViewModel2
import com.zalrotia.grapes.wordmodule._apis_.arouter.DBHelperApi
import com.zalrotia.grapes.wordmodule.statistics.CategoryFactoryHelper
import com.zalrotia.grapes.wordmodule.statistics.WordFactoryHelper
import github.hurshi.daggervminjector.annotation.BindVMModule
import github.hurshi.daggervminjector.extension.DaggerVM
import github.hurshi.daggervminjector.extension.AndroidDaggerVMInjection
import io.reactivex.Observable
import javax.inject.Inject

/**
 * The generated injection wiring uses CommonVmModule, which fills daoSessionObservable when
 * AndroidDaggerVMInjection.inject runs.
 */
@BindVMModule(module = BaseViewModel2::class, scope = CommonVmModule::class)
@Route(path = "/wordmodule_init/wordmoduleDBHelperImpl")
class DBHelperImpl : DBHelperApi, DaggerVM {
    /**
     * lateinit: reading this before init has injected it throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var daoSessionObservable: Observable<DaoSession>

    /**
     * A null context makes the cast to Application fail, so init needs a non-null context whose
     * applicationContext is the Application.
     */
    override fun init(context: Context?) {
        AndroidDaggerVMInjection.inject(context?.applicationContext as Application, this)
    }

    override fun getAllLearnedWordCount(daoSession: DaoSession): Int {
        return WordFactoryHelper.instance.getAllLearnedWordCount(daoSession)
    }

    override fun getTodayHasLearnNewWordCount(daoSession: DaoSession): Int {
        return WordFactoryHelper.instance.getTodayNeedStudyNewCount(daoSession)
    }

    override fun getTodayHasReviewWordCount(daoSession: DaoSession): Int {
        return WordFactoryHelper.instance.getTodayHasReviewWordCount(daoSession)
    }

    override fun getCategoryName(daoSession: DaoSession, categoryId: Long): String {
        return CategoryFactoryHelper.instance.getCategoryName(daoSession, categoryId)
    }

    override fun getAllBookByGroupId(daoSession: DaoSession, groupId: Int): List<TGpCategory> {
        return CategoryFactoryHelper.instance.getAllBookByGroupId(daoSession, groupId)
    }

    /**
     * The map is lazy, so no lookup happens until someone subscribes. After that, one book id is
     * emitted for each DaoSession the injected observable emits, on whatever thread it emits from.
     */
    override fun getNewBookIdByNewGroupIdAndOldBookId(newGroupId: Int, oldBookId: Long): Observable<Long> {
        return daoSessionObservable
                .map {
                    CategoryFactoryHelper.instance.getNewBookIdByNewGroupIdAndOldBookId(it, newGroupId, oldBookId)
                }
    }

    override fun getTodayNeedReviewCount(daoSession: DaoSession): Int {
        return WordFactoryHelper.instance.getTodayReviewedWordCount(daoSession)
    }

    override fun getTodayNeedStudyNewCount(daoSession: DaoSession): Int {
        return WordFactoryHelper.instance.getTodayNeedReviewCount(daoSession)
    }
}
