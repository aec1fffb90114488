/*
 * Decodes the server's brush payload and hands its unit and wrong-log lists to
 * WordFactory.saveBrushSyncData. The given time is stored under KEY_LAST_SYNC_TIME only when that
 * save emits true.
 */
package com.zalrotia.grapes.wordmodule.sync

import com.zalrotia.grapes.common.strings.Base64Encoder
import com.zalrotia.grapes.common.strings.ThriftSerializer
import com.zalrotia.grapes.filecp.storage.UserPreference
import com.zalrotia.grapes.wordmodule.bean.sync.BrushSyncThrift
import com.zalrotia.grapes.wordmodule.statistics.WordFactory
import io.reactivex.Observable

/**
 * 存入服务器下发的刷词数据（Base64 的 Thrift BrushSyncThrift），成功后记下服务器时间
 */
object BrushSyncRepository {
    const val KEY_LAST_SYNC_TIME = "wordcp_brush_last_sync_time"

    fun saveSyncData(wordFactory: WordFactory, userPreference: UserPreference, data: String, currentTime: Long): Observable<Boolean> {
        // A blank payload becomes an empty BrushSyncThrift rather than an error. A non-blank one
        // is Base64-decoded and then deserialized.
        val thrift = if (data.isBlank()) BrushSyncThrift() else ThriftSerializer.deserialize(Base64Encoder.decode(data), BrushSyncThrift())
        // Null lists are replaced with empty ones, so the save still runs and can succeed with
        // nothing to insert.
        return wordFactory.saveBrushSyncData(thrift.unitList ?: emptyList(), thrift.wrongLogList ?: emptyList())
            .doOnNext { if (it) userPreference.setLong(KEY_LAST_SYNC_TIME, currentTime) }
    }
}
