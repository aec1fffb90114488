/*
 * Moves the schema from 4 to 5 by creating a per-question homework answer table and a mock
 * listening log keyed on paper id.
 */
package com.zalrotia.grapes.dbcp.migration

import com.zalrotia.grapes.common.log.Logger
import org.greenrobot.greendao.database.Database

/**
 * Description:version from 4 to 5
 */
class Migration4_5 : Migration(4, 5) {
    override fun migration(database: Database) {

        Logger.info("migration:4-->5")
        // The key combines question, homework and type, so one question can hold separate answers
        // for each homework and type.
        val cacheHomeworkB = "CREATE TABLE \"cache_homework_b\" (\n\t \"question_id\" integer NOT NULL,\n\t \"homework_id\" INTEGER NOT NULL,\n\t \"type\" TEXT NOT NULL,\n\t \"status\" INTEGER,\n\t \"answer\" TEXT,\n\tPRIMARY KEY(\"question_id\",\"homework_id\",\"type\")\n)"
        // score is declared real, unlike the integer scores in the tables created for version 4.
        val userListenMockLog = "CREATE TABLE \"user_listen_mock_log\" (\n\t \"paper_id\" INTEGER NOT NULL,\n\t \"score\" real,\n\t \"user_answer\" TEXT,\n\t \"time\" INTEGER,\n\t \"sync\" INTEGER,\n\tPRIMARY KEY(\"paper_id\")\n)"
        //创建数据表
        database.execSQL(cacheHomeworkB)
        database.execSQL(userListenMockLog)
    }
}
