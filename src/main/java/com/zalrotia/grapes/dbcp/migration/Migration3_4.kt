/*
 * Moves the schema from 3 to 4 by creating two id-keyed tables that each carry a sync column. One
 * holds score and end time for each catalogue entry. The other holds the last chosen options.
 */
package com.zalrotia.grapes.dbcp.migration

import com.zalrotia.grapes.common.log.Logger
import org.greenrobot.greendao.database.Database

/**
 * Description:version from 3 to 4
 */
class Migration3_4 : Migration(3, 4) {
    override fun migration(database: Database) {
        Logger.info("migration:3-->4")
        //之后数据库变更请在这里添加升级脚本
        val userListenSpecilizedTrainingCatalogue = """CREATE TABLE "user_listen_specilized_training_catalogue" ( "id" INTEGER NOT NULL, "score" INTEGER, "end_time" INTEGER, "sync" INTEGER,PRIMARY KEY("id"))"""
        val userListenSpecilizedTrainingLog = """CREATE TABLE "user_listen_specilized_training_log" ( "id" INTEGER NOT NULL, "last_options" TEXT, "sync" INTEGER,PRIMARY KEY("id"))"""
        database.execSQL(userListenSpecilizedTrainingCatalogue)
        database.execSQL(userListenSpecilizedTrainingLog)
    }
}
