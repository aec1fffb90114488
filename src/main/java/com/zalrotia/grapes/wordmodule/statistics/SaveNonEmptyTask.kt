/*
 * When invoked, inserts or replaces the given word logs in one transaction call.
 */
package com.zalrotia.grapes.wordmodule.statistics

import com.zalrotia.grapes.dbcp._apis_.dao.DaoSession
import com.zalrotia.grapes.dbcp._apis_.dao.UserWordLog

class SaveNonEmptyTask(
    private val items: List<UserWordLog>,
    private val session: DaoSession
) : Function0<Unit> {
    override fun invoke() {
        saveIfNotEmpty()
    }

    fun saveIfNotEmpty() {
        // An empty list skips the DAO call entirely.
        if (items.isNotEmpty()) {
            session.getUserWordLogDao().insertOrReplaceInTx(items)
        }
    }
}
