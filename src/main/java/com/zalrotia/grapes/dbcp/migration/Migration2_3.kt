/*
 * Moves the schema from 2 to 3 with no structural change; the step only logs.
 */
package com.zalrotia.grapes.dbcp.migration

import com.zalrotia.grapes.common.log.Logger
import org.greenrobot.greendao.database.Database

/**
 * Description:version from 2 to 3
 */
class Migration2_3 : Migration(2, 3) {
    override fun migration(database: Database) {
        Logger.info("migration:2-->3")
        //之后数据库变更请在这里添加升级脚本
    }
}
