package com.zalrotia.grapes.usermodule.arouter

import android.app.Application
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.zalrotia.grapes.common.util.TimeHelper
import com.zalrotia.grapes.common.di.module.CommonVmModule
import com.zalrotia.grapes.common.log.ErrorReporter
import com.zalrotia.grapes.filecp._apis_.FileManager
import com.zalrotia.grapes.filecp._apis_.UserPreference
import com.zalrotia.grapes.mvvmmodule.mvvm.base.BaseViewModel2
import com.zalrotia.grapes.usermodule._apis_.arouter.SyncApi
import com.zalrotia.grapes.usermodule.api.CommonCache
import com.zalrotia.grapes.usermodule.api.CommonService
import com.zalrotia.grapes.usermodule.policy.SyncPolicy
import github.hurshi.daggervminjector.extension.DaggerVM
import github.hurshi.daggervminjector.extension.a_2
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

@Route(path = "/usermodule_init/usermoduleSyncApiImpl")
@github.hurshi.daggervminjector.a.a_2(a = BaseViewModel2::class, b = [(CommonVmModule::class)])
class SyncApiImpl : SyncApi, DaggerVM {

    /**
     * Updates use postValue because the stream emits on the io scheduler thread.
     */
    private val syncLiveData = MutableLiveData<Int>()
    @Inject
    lateinit var userPreference: UserPreference
    @Inject
    lateinit var fileManager: FileManager
    @Inject
    lateinit var commonService: CommonService
    @Inject
    lateinit var commonCache: CommonCache

    override fun init(context: Context?) {
        // Needs a non-null context, and must run before syncAll, which reads the lateinit fields.
        a_2.a(context?.applicationContext as Application, this)
    }

    override fun syncAll(trigger: Int, token: String): Observable<Boolean> {
        // Only trigger 4 skips the policy check. Any other trigger may return false at once,
        // posting no state and leaving the last sync time unchanged.
        if (trigger != 4) {
            if (!SyncPolicy.shouldSync(userPreference)) {
                return Observable.just(false)
            }
        }
        // Since onErrorReturn turns failures into false, the later steps still run after an error:
        // the end state is posted a second time and the last sync time is still stamped.
        return Observable.just(trigger)
                .doOnSubscribe { syncLiveData.postValue(SyncApi.Companion.SyncState.开始) }
                .subscribeOn(Schedulers.io())
                .flatMap { SyncTriggerFunction(trigger, token).navigateToWordSync(it) }
                .doOnError { syncLiveData.postValue(SyncApi.Companion.SyncState.结束) ;ErrorReporter.log("===>同步失败,trigger:" + trigger)}
                .onErrorReturn(ErrorToFalseFunction.instance)//同步失败不能影响到其他数据的同步
                .doOnNext {
                    if (it) {
                        syncLiveData.postValue(SyncApi.Companion.SyncState.同步完成)
                    } else {
                        syncLiveData.postValue(SyncApi.Companion.SyncState.结束)
                    }
                }
                .doOnNext { userPreference.putLong("usermodule_local_last_sync_time", TimeHelper.now()) }
                .doOnNext {
                    if (it) {//如果不是首次同步成功且非退出登录，且覆盖类型的本地数据有修改且需要上传才进行同步上传的请求
                        // Local changes are uploaded only after a successful sync, and never for
                        // triggers 2 and 4.
                        if (trigger == 2 || trigger == 4) {
                            //do nothing
                        } else {
                            SyncPolicy.uploadLocalChanges(commonService, userPreference)
                        }
                    }
                }
    }

    override fun getSyncLiveData(): LiveData<Int> = syncLiveData

    override fun getLastSyncTime(): Long = userPreference.getLong("usermodule_local_last_sync_time")


}
