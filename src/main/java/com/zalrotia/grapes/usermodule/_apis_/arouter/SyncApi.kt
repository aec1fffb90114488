/*
 * Router-served interface for syncing the user's data: three sync entry points, a LiveData of sync
 * states and the last sync time.
 */
package com.zalrotia.grapes.usermodule._apis_.arouter

import android.arch.lifecycle.LiveData
import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider
import io.reactivex.Observable

/**
 * 同步。trigger is a SyncTrigger code; a null token means the logged-in user's token.
 */
interface SyncApi : IProvider {
    fun syncAll(_trigger: Int, _token: String?): Observable<Boolean>

    fun syncMainPriority(_trigger: Int, _token: String?): Observable<Boolean>

    fun syncSecondPriority(_trigger: Int, _token: String?): Observable<Boolean>

    /**
     * A shorthand for a full sync with a null token.
     */
    fun sync(trigger: Int): Observable<Boolean> = syncAll(trigger, null)

    fun getSyncLiveData(): LiveData<Int>

    /**
     * Calls getSyncLiveData() on each read.
     */
    val syncState: LiveData<Int>
        get() = getSyncLiveData()

    fun getLastSyncTime(): Long

    /**
     * 每次上传的每日统计条数上限
     */
    fun getSyncLimit(): Int = SYNC_LIMIT

    /**
     * Empty, because IProvider requires an init hook.
     */
    override fun init(context: Context?) {}

    companion object {
        const val SYNCING = 1
        const val SYNC_SUCCESS = 2
        const val SYNC_FAILED = 3
        /**
         * Equals SYNC_SUCCESS, which is 2.
         */
        const val syncDoneState = SYNC_SUCCESS
        const val SYNC_LIMIT = 100

        /**
         * Other names for the same codes: 开始 is 1, 同步完成 is 2, and 结束 is 3, the SYNC_FAILED value.
         */
        object SyncState {
            const val 开始 = SYNCING
            const val 同步完成 = SYNC_SUCCESS
            const val 结束 = SYNC_FAILED
        }
    }
}
