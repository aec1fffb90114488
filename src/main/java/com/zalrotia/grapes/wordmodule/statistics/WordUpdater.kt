/*
 * When invoked, writes the current fields of the single word log back through its DAO with update.
 */
package com.zalrotia.grapes.wordmodule.statistics

import com.zalrotia.grapes.dbcp._apis_.dao.DaoSession
import com.zalrotia.grapes.dbcp._apis_.dao.UserWordLog

class WordUpdater(
    private val session: DaoSession,
    private val wordLog: UserWordLog
) : Function0<Unit> {
    override fun invoke() {
        updateRecord()
    }

    fun updateRecord() {
        session.getUserWordLogDao().update(wordLog)
    }
}
