/*
 * Reads a JSON sync response and, on success, clears the synced brush units and wrong logs, then
 * passes the data and server time to BrushSyncRepository.saveSyncData and returns its Observable;
 * otherwise it emits false.
 */
package com.zalrotia.grapes.wordmodule.sync

import com.zalrotia.grapes.filecp.storage.UserPreference
import com.zalrotia.grapes.wordmodule.statistics.WordFactory
import io.reactivex.Observable
import io.reactivex.functions.Function
import org.json.JSONObject

/**
 * 同步响应数据解析器
 */


class SyncResponseParser(
        private val wordFactory: WordFactory,
        private val userPreference: UserPreference
) : Function<String, Observable<Boolean>> {
    override fun apply(response: String): Observable<Boolean> {
        return parseResponse(response)
    }

    private fun parseResponse(response: String): Observable<Boolean> {
        // All three keys are read before success is checked, so with org.json a missing success,
        // currentTime or data key throws even on a failed response.
        val responseJson = JSONObject(response)
        val success = responseJson.getBoolean("success")
        val currentTime = responseJson.getLong("currentTime")
        val data = responseJson.getString("data")
        return if (success) {
            wordFactory.clearSyncedBrushUnits()
            wordFactory.clearSyncedWrongLogs()
            BrushSyncRepository.saveSyncData(wordFactory, userPreference, data, currentTime)
        } else {
            Observable.just(success)
        }
    }
}
