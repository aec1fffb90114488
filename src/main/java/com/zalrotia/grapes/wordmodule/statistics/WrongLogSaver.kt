/*
 * Converts synced wrong-answer records into TUserWordBrushWrongLog rows and writes them in one
 * insertOrReplaceInTx batch when invoked. It builds a new entity for each record and does not look
 * up existing rows first.
 */
package com.zalrotia.grapes.wordmodule.statistics

import com.zalrotia.grapes.dbcp._apis_.dao.DaoSession
import com.zalrotia.grapes.dbcp._apis_.dao.TUserWordBrushWrongLog
import com.zalrotia.grapes.wordmodule.bean.sync.BrushWrongLogThrift

class WrongLogSaver(
    private val thrifts: List<BrushWrongLogThrift>,
    private val session: DaoSession
) : Function0<Unit> {
    override fun invoke() {
        saveWrongLogs()
    }

    fun saveWrongLogs() {
        val logs = thrifts.map { thrift ->
            TUserWordBrushWrongLog().apply {
                wordId = thrift.wordId
                lastTestTime = thrift.lastTestTime
                // The row's frequency is taken from the record's wrongFrequency.
                frequency = thrift.wrongFrequency
                wrongTime = thrift.wrongTime
            }
        }
        session.getTUserWordBrushWrongLogDao().insertOrReplaceInTx(logs)
    }
}
