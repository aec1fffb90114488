/*
 * Runs data synchronisation for the word and listen modules as Rx streams and reports progress
 * through a LiveData of status codes. Each public sync method builds a transformer that combines
 * the module sync streams into one Boolean, and doSync wraps it with a login check, status
 * posting, error handling and follow-up work. The last sync time stored in UserPreference is both
 * an input to the word sync and an output written after a true result.
 */
package com.zalrotia.grapes.usermodule.factory

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import com.zalrotia.grapes.common.annotation.ActivityScope
import com.zalrotia.grapes.common.util.DateTimeUtil
import com.zalrotia.grapes.filecp.storage.UserPreference
import com.zalrotia.grapes.listenmodule._apis_.ListenSyncApi
import com.zalrotia.grapes.usermodule._apis_.arouter.SyncApi
import com.zalrotia.grapes.usermodule._apis_.arouter.UserApi
import com.zalrotia.grapes.usermodule.api.CommonService
import com.zalrotia.grapes.usermodule.grade.UserUtil
import com.zalrotia.grapes.wordmodule.api2.WordService
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.rxkotlin.zipWith
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

@ActivityScope
class SyncManager @Inject constructor(
    private val userPreference: UserPreference,
    private val commonService: CommonService,
    private val wordSyncApi: WordService,
    private val listenSyncApi: ListenSyncApi,
    private val userApi: UserApi
) : SyncApi {

    /**
     * Status is posted with postValue because doSync runs its work on the io scheduler, off the
     * main thread.
     */
    private val syncLiveData = MutableLiveData<Int>()

    /**
     * A null token falls back to the logged-in user's token.
     */
    private fun getRealToken(_token: String?) = _token ?: userApi.getToken()
    override fun getSyncLiveData(): LiveData<Int> {
        return syncLiveData
    }

    /**
     * Token and last sync time are resolved once, when syncAll is called, not when it is
     * subscribed. The array zip waits for one item from each of the four streams and emits true
     * only if none of them is false.
     */
    override fun syncAll(_trigger: Int, _token: String?): Observable<Boolean> {
        val token = getRealToken(_token)
        val lastSyncTime = getLastSyncTime()
        return doSync(_trigger, ObservableTransformer {
            Observable.zip(
                listOf(
                    wordSyncApi.syncMainPriority(_trigger, lastSyncTime, token),
                    wordSyncApi.syncSecondPriority(_trigger, lastSyncTime, token),
                    listenSyncApi.syncMainPriority(_trigger, token),
                    listenSyncApi.syncSecondPriority(_trigger, token)
                ), {
                    !(it.contains(false))
                })
        })
    }

    /**
     * Here getLastSyncTime and getRealToken run when doSync applies the transformer inside
     * flatMap, so they see the values at subscription time; the pair maps to true only when both
     * modules report true.
     */
    override fun syncMainPriority(_trigger: Int, _token: String?): Observable<Boolean> {
        return doSync(_trigger, ObservableTransformer {
            wordSyncApi.syncMainPriority(_trigger, getLastSyncTime(), getRealToken(_token))
                .zipWith(listenSyncApi.syncMainPriority(_trigger, getRealToken(_token)))
                .map { it.first && it.second }
        })
    }

    override fun syncSecondPriority(_trigger: Int, _token: String?): Observable<Boolean> {
        return doSync(_trigger, ObservableTransformer {
            wordSyncApi.syncSecondPriority(_trigger, getLastSyncTime(), getRealToken(_token))
                .zipWith(listenSyncApi.syncSecondPriority(_trigger, getRealToken(_token)))
                .map { it.first && it.second }
        })
    }

    private fun doSync(_trigger: Int, action: ObservableTransformer<Int, Boolean>): Observable<Boolean> {
        // Trigger 4 bypasses the login check; any other trigger while logged out yields false at
        // once without posting any status.
        if (_trigger != 4 && !UserUtil.isLogin(userPreference)) {
            return Observable.just(false)
        }
        // On subscribe SYNCING is posted, the transformer runs on io, and any error is logged,
        // posted as SYNC_FAILED and turned into a false item so subscribers never receive onError.
        return Observable.just(_trigger)
            .doOnSubscribe { syncLiveData.postValue(SyncApi.SYNCING) }
            .subscribeOn(Schedulers.io())
            .flatMap { Observable.just(it).compose(action) }
            .doOnError {
                it.printStackTrace()
                syncLiveData.postValue(SyncApi.SYNC_FAILED)
            }
            .onErrorReturn { false }
            .doOnNext {
                if (it) syncLiveData.postValue(SyncApi.SYNC_SUCCESS)
                else syncLiveData.postValue(SyncApi.SYNC_FAILED)
            }
            .doOnNext {
                // This runs after onErrorReturn, so only a successful sync moves the last sync time
                // forward.
                if (it) userPreference.setLong("usermodule_local_last_sync_time", DateTimeUtil.getCurrentTimeMillis())
            }
            .doOnNext {
                //同步成功后，除触发类型 2 和 4 外，同步学习模式
                if (it) {
                    when (_trigger) {
                        4, 2 -> {
                        }
                        else -> UserUtil.getLearnPattern(commonService, userPreference)
                    }
                }
            }

    }

    /**
     * Returns the timestamp doSync writes after a true result, under the same preference key.
     */
    override fun getLastSyncTime(): Long {
        return userPreference.getLong("usermodule_local_last_sync_time")
    }
}
