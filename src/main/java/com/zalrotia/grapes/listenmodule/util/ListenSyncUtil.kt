/*
 * Gathers the listening rows the local database still has to upload and turns them into Thrift
 * items, then stores the server's sync reply and records when it arrived. getNeedSyncData reads
 * three row sets in one step. saveSyncResult decodes the reply, hands it to
 * ListenFactory.parseSTSyncData and writes LAST_SYNC_TIME_KEY through UserPreference.
 */
package com.zalrotia.grapes.listenmodule.util

import com.zalrotia.grapes.common.strings.Base64Encoder
import com.zalrotia.grapes.common.strings.ThriftSerializer
import com.zalrotia.grapes.filecp.storage.UserPreference
import com.zalrotia.grapes.listenmodule.bean.answer.LiTrainLogTf
import com.zalrotia.grapes.listenmodule.bean.answer.ListenAnswer
import com.zalrotia.grapes.listenmodule.bean.answer.TrainCatalogue
import com.zalrotia.grapes.listenmodule.bean.answer.TrainSyncTf
import com.zalrotia.grapes.listenmodule.db.ListenFactory
import io.reactivex.Observable
import io.reactivex.functions.Function3

/**
 * The unsynced listening rows as Thrift items, and the server's reply stored back.
 */
object ListenSyncUtil {
    const val LAST_SYNC_TIME_KEY = "listenmodule_specialized_training_server_last_sync_time"

    /**
     * zip pairs the n-th emission of each of the three sources, so it emits once for each round
     * that all three complete, and it fails if any source fails. Null ids, times and answers go
     * out as 0L or ""; a null mock score goes out as -1.0.
     */
    fun getNeedSyncData(listenFactory: ListenFactory): Observable<Triple<List<LiTrainLogTf>, List<TrainCatalogue>, List<ListenAnswer>>> {
        return Observable.zip(
            listenFactory.getNeedSyncSTLog(),
            listenFactory.getNeedSyncSTCatalogue(),
            listenFactory.getNeedSyncMockLog(),
            Function3 { logs, catalogues, mocks ->
                Triple(
                    logs.map { LiTrainLogTf(it.id ?: 0L, it.userAnswer ?: "") },
                    catalogues.map { TrainCatalogue(it.id ?: 0L, it.endTime ?: 0L, it.score) },
                    mocks.map { ListenAnswer(it.paperId ?: 0L, it.time, it.userAnswer ?: "", (it.score ?: -1f).toDouble()) }
                )
            })
    }

    /**
     * data is the Base64 text of a Thrift LiTrainSyncTf; after it is stored, currentTime becomes
     * the time of the last sync.
     */
    fun saveSyncResult(listenFactory: ListenFactory, userPreference: UserPreference, data: String, currentTime: Long): Observable<Boolean> {
        // Decoding and deserializing run as soon as this method is called, before anything
        // subscribes to the returned Observable.
        val tf = ThriftSerializer.deserialize(Base64Encoder.decode(data), TrainSyncTf())
        return listenFactory.parseSTSyncData(tf).doOnNext {
            // A false result leaves the stored last sync time as it was.
            if (it) userPreference.setLong(LAST_SYNC_TIME_KEY, currentTime)
        }
    }
}
