package com.zalrotia.grapes.usermodule.arouter

import android.app.Application
import android.arch.lifecycle.LiveData
import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.zalrotia.grapes.common.di.module.CommonVmModule
import com.zalrotia.grapes.mvvmmodule.mvvm.base.BaseViewModel2
import com.zalrotia.grapes.usermodule._apis_.arouter.SyncApi
import com.zalrotia.grapes.usermodule.factory.SyncManager
import github.hurshi.daggervminjector.extension.DaggerVM
import github.hurshi.daggervminjector.extension.AndroidDaggerVMInjection
import io.reactivex.Observable
import javax.inject.Inject

@Route(path = "/usermodule_init/usermoduleSyncApiImpl")
@github.hurshi.daggervminjector.annotation.BindVMModule(module = BaseViewModel2::class, scope = CommonVmModule::class)
class SyncApiImpl : SyncApi, DaggerVM {

    override fun init(context: Context?) {
        // Needs a non-null context, and must run before syncAll, which reads the lateinit field.
        AndroidDaggerVMInjection.inject(context?.applicationContext as Application, this)
    }

    @Inject
    lateinit var syncManager: SyncManager

    /**
     * The sync itself runs in SyncManager (word and listen data), so that ARouter and Dagger
     * callers share one sync path and one sync state.
     */
    override fun syncAll(_trigger: Int, _token: String?): Observable<Boolean> = syncManager.syncAll(_trigger, _token)

    override fun syncMainPriority(_trigger: Int, _token: String?): Observable<Boolean> =
        syncManager.syncMainPriority(_trigger, _token)

    override fun syncSecondPriority(_trigger: Int, _token: String?): Observable<Boolean> =
        syncManager.syncSecondPriority(_trigger, _token)

    override fun getSyncLiveData(): LiveData<Int> = syncManager.getSyncLiveData()

    override fun getLastSyncTime(): Long = syncManager.getLastSyncTime()


}
