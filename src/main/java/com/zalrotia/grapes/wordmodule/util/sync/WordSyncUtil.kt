/*
 * Turns the word logs and deleted ids that WordFactory reports as pending into a WordSyncThrift
 * for sending, and turns a received WordSyncThrift back into rows for WordFactory to store. Study
 * records go their own way: they are serialized to Thrift as one batch, Base64-encoded and
 * uploaded, and the local copies are cleared only after the server reports success.
 */
package com.zalrotia.grapes.wordmodule.util.sync

import android.content.Context
import com.google.gson.Gson
import com.zalrotia.grapes.dbcp._apis_.dao.TUserWordLog
import com.zalrotia.grapes.filecp.storage.FileManager
import com.zalrotia.grapes.filecp.storage.UserPreference
import com.zalrotia.grapes.wordmodule.bean.sync.WordSyncThrift
import com.zalrotia.grapes.wordmodule.bean.sync.WordThrift
import com.zalrotia.grapes.wordmodule.statistics.CategoryFactory
import com.zalrotia.grapes.wordmodule.statistics.WordFactory
import com.zalrotia.grapes.common.strings.Base64Encoder
import com.zalrotia.grapes.common.strings.ThriftSerializer
import com.zalrotia.grapes.wordmodule.api.CommonService
import com.zalrotia.grapes.wordmodule.bean.sync.StudyRecordSyncThrift
import com.zalrotia.grapes.wordmodule.bean.sync.StudyRecordThrift
import com.zalrotia.grapes.wordmodule.statistics.StatisticsFactory
import io.reactivex.Observable
import java.nio.ByteBuffer

/**
 * 单词学习记录同步数据的组装与存入
 */
object WordSyncUtil {

    /**
     * Each changed log becomes one WordThrift; the deleted word ids pass through unchanged.
     */
    fun createWordSyncData(wordFactory: WordFactory, userPreference: UserPreference, context: Context): Observable<WordSyncThrift> =
        wordFactory.getNeedSyncWordData().map { (logs, delWordIds) -> WordSyncThrift(logs.map { toThrift(it) }, delWordIds) }

    fun syncWordThrift(
        syncThrift: WordSyncThrift,
        wordFactory: WordFactory,
        fileManager: FileManager,
        gson: Gson,
        categoryFactory: CategoryFactory,
        syncTrigger: Int,
        userPreference: UserPreference
    ): Observable<Boolean> = wordFactory.saveSyncWordData(syncThrift.wordList.map { fromThrift(it) }, syncThrift.delWordIds)

    /**
     * 上传学习记录（刷词、作业），成功后清除本地已上传的记录
     */
    fun syncBrush(statisticsFactory: StatisticsFactory, commonService: CommonService, token: String): Observable<Boolean> =
        statisticsFactory.getNeedSyncStudyRecord().flatMap { records ->
            if (records.isEmpty()) {
                // With nothing pending the server is not called and the result is true, so an
                // empty sync counts as success.
                Observable.just(true)
            } else {
                val thrift = StudyRecordSyncThrift(records.map {
                    StudyRecordThrift(it.startTime, it.endTime, it.count.toLong(), ByteBuffer.wrap(it.payload))
                })
                // A false success leaves the records stored, so the next call sends the whole
                // batch again.
                commonService.uploadStudyRecord(token, Base64Encoder.encode(ThriftSerializer.serialize(thrift)))
                    .map { it.success }
                    .doOnNext { if (it) statisticsFactory.clearSyncStudyRecord() }
            }
        }

    /**
     * toThrift and fromThrift pass the same ten fields positionally in the same order; reordering
     * one side without the other would store a value in the wrong field on the round trip.
     */
    private fun toThrift(log: TUserWordLog) = WordThrift(
        log.wordId, log.fm, log.fmOld, log.lastTestTime, log.nextTestTime, log.timeForget,
        log.fmLevel, log.categoryId, log.categoryParentId, log.unFamiliarTime
    )

    private fun fromThrift(t: WordThrift) = TUserWordLog(
        t.wordId, t.fm, t.oldFm, t.lastTestTime, t.nextTestTime, t.timeForget,
        t.fmLevel, t.categoryId, t.categoryParentId, t.unfamiliarTime
    )
}
