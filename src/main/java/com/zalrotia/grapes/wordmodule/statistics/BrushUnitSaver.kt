/*
 * Turns synced brush-unit records into UserStudyCounter rows and writes them all in one
 * insertOrReplaceInTx batch when invoked. For each record the shared query is re-bound to its
 * volume and unit ids, and a matching counter is updated in place; otherwise a new counter is
 * built.
 */
package com.zalrotia.grapes.wordmodule.statistics

import com.zalrotia.grapes.dbcp._apis_.dao.DaoSession
import com.zalrotia.grapes.dbcp._apis_.dao.UserStudyCounter
import com.zalrotia.grapes.wordmodule.bean.sync.BrushUnitThrift
import org.greenrobot.greendao.query.Query

class BrushUnitSaver(
    private val thrifts: List<BrushUnitThrift>,
    private val query: Query<UserStudyCounter>,
    private val session: DaoSession
) : Function0<Unit> {
    override fun invoke() {
        saveBrushUnits()
    }

    fun saveBrushUnits() {
        val counters = thrifts.map { thrift ->
            query.setParameter(0, thrift.volumeId)
            query.setParameter(1, thrift.unitId)
            val existing = query.list()
            // Only the first match gets the new count and time, and any further matches are left
            // untouched.
            if (existing.isNotEmpty()) {
                existing[0].apply {
                    count = thrift.frequency
                    lastTime = thrift.lastTestTime
                }
            } else {
                UserStudyCounter().apply {
                    // A new counter stores the volume id in startTime and the unit id in endTime.
                    startTime = thrift.volumeId
                    endTime = thrift.unitId
                    lastTime = thrift.lastTestTime
                    count = thrift.frequency
                }
            }
        }
        session.getUserStudyCounterDao().insertOrReplaceInTx(counters)
    }
}
