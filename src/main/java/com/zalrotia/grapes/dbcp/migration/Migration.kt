package com.zalrotia.grapes.dbcp.migration

import org.greenrobot.greendao.database.Database

/**
 * One step of the schema chain, from startVersion to endVersion; MigrationRegistry chains them.
 */
abstract class Migration(val startVersion: Int, val endVersion: Int) {
    abstract fun migration(database: Database)
}
