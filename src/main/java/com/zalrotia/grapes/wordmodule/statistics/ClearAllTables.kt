/*
 * Empties seven user-data tables through the DAO session when invoked, calling deleteAll on each
 * table in a fixed order.
 */
package com.zalrotia.grapes.wordmodule.statistics

import com.zalrotia.grapes.dbcp._apis_.dao.DaoSession

class ClearAllTables(private val session: DaoSession) : Function0<Unit> {
    override fun invoke() {
        clearAll()
    }

    fun clearAll() {
        session.getUserWordLogDao().deleteAll()
        session.getUserStudyCounterDao().deleteAll()
        session.getTUserWordBrushWrongLogDao().deleteAll()
        session.getUserRecordDao().deleteAll()
        session.getUserProgressDao().deleteAll()
        session.getUserSettingDao().deleteAll()
        session.getUserCacheDao().deleteAll()
    }
}
