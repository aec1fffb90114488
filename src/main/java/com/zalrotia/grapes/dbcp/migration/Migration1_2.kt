/*
 * Moves the schema from version 1 to 2 by creating seven tables. They hold cached homework and
 * homework words, sync-brush units and wrong-word entries, user study records, and word-brush unit
 * progress and wrong-word logs. Each statement is a plain CREATE TABLE without IF NOT EXISTS, so
 * none of these tables may exist yet.
 */
package com.zalrotia.grapes.dbcp.migration

import com.zalrotia.grapes.common.log.Logger
import org.greenrobot.greendao.database.Database

/**
 * Description:数据库升级，1--2
 */
class Migration1_2 : Migration(1, 2) {
    override fun migration(database: Database) {
        Logger.info("migration:1-->2")
        //创建数据表
        val cacheHomeworkTable = """CREATE TABLE "cache_homework" ( "homework_id" INTEGER NOT NULL, "type" INTEGER, "title" TEXT, "start_time" integer, "end_time" integer, "finish_time" integer, "content" integer, "status" integer, "result" TEXT,PRIMARY KEY("homework_id"))"""
        val cacheHomeworkWord = """CREATE TABLE "cache_homework_word" ( "word_id" INTEGER NOT NULL, "type" integer,PRIMARY KEY("word_id"))"""
        // Composite key, so there is one row per volume and unit pair.
        val cacheSyncBrushUnit = """CREATE TABLE "cache_sync_brush_unit" ( "volume_id" INTEGER NOT NULL, "unit_id" INTEGER NOT NULL,PRIMARY KEY("volume_id","unit_id"))"""
        val cacheSyncBrushWrongLog =
            """CREATE TABLE "cache_sync_brush_wrong_log" ( "word_id" INTEGER NOT NULL,PRIMARY KEY("word_id"))"""
        val userStudyRecord = """CREATE TABLE "user_study_record" ( "id" INTEGER NOT NULL, "start_time" INTEGER, "end_time" INTEGER, "type" INTEGER, "detail" blob,PRIMARY KEY("id"))"""
        // This is the only table here whose key is an AUTOINCREMENT id; the others key on ids that
        // callers supply.
        val userWordBrushUnit = """CREATE TABLE "user_word_brush_unit" ( "id" INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, "volume_id" INTEGER, "unit_id" INTEGER, "frequency" INTEGER, "last_test_time" INTEGER)"""
        val userWordBrushWrongLog =
            """CREATE TABLE "user_word_brush_wrong_log" ( "word_id" INTEGER NOT NULL, "last_test_time" INTEGER, "wrong_frequency" INTEGER, "wrong_time" TEXT,PRIMARY KEY("word_id"))"""
        database.execSQL(cacheHomeworkTable)
        database.execSQL(cacheHomeworkWord)
        database.execSQL(cacheSyncBrushUnit)
        database.execSQL(cacheSyncBrushWrongLog)
        database.execSQL(userStudyRecord)
        database.execSQL(userWordBrushUnit)
        database.execSQL(userWordBrushWrongLog)
    }
}
