/*
 * Sets up the word database for greenDAO: it creates and drops every table, opens the database
 * through an open helper, and builds DaoSession objects that carry one configuration per
 * registered DAO. The usual path is openSession, which opens a writable database through
 * DropAllOpenHelper. A first open creates all tables, and a raised SCHEMA_VERSION drops and
 * recreates them. The constructor registers each DAO class into daoConfigMap, which every session
 * receives. For a DAO to be usable and to exist on disk, it must be registered there and also
 * appear in createAllTables and dropAllTables.
 */
package com.zalrotia.grapes.dbcp._apis_.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class WordDaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the open helpers as the database version; raising it makes the next open of an
     * existing database run onUpgrade, which in DropAllOpenHelper deletes all stored rows.
     */
    public static final int SCHEMA_VERSION = 5;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // Each DAO issues its own CREATE TABLE statement, plus any index, in the listed order.
        // With ifNotExists false, an existing table makes the call throw, leaving the earlier
        // tables already created.
        TUserListenSTCatalogueDao.createTable(db, ifNotExists);
        TCacheSyncBrushWrongLogDao.createTable(db, ifNotExists);
        TUserWordDetailStatisticsDao.createTable(db, ifNotExists);
        TUserWordBrushUnitDao.createTable(db, ifNotExists);
        TGpCategoryDao.createTable(db, ifNotExists);
        TUserListenSTLogDao.createTable(db, ifNotExists);
        TGpWordIgnoreDao.createTable(db, ifNotExists);
        TUserStudyRecordDao.createTable(db, ifNotExists);
        TCacheHomeworkBDao.createTable(db, ifNotExists);
        TGpWordMnemonicSimilarDao.createTable(db, ifNotExists);
        TGpCategoryGradeRelDao.createTable(db, ifNotExists);
        TGpWordSimilarRelDao.createTable(db, ifNotExists);
        TGpWordLevelDao.createTable(db, ifNotExists);
        TGpWordMnemonicRelDao.createTable(db, ifNotExists);
        TGpWordCollocDao.createTable(db, ifNotExists);
        TGpWordCollocRelDao.createTable(db, ifNotExists);
        TGpWordRelationDao.createTable(db, ifNotExists);
        TGpWordDao.createTable(db, ifNotExists);
        TUserWordBrushWrongLogDao.createTable(db, ifNotExists);
        TUserWordDailyStatisticsDao.createTable(db, ifNotExists);
        TGpWordOptionFalseDao.createTable(db, ifNotExists);
        TGpCategoryIntroduceDao.createTable(db, ifNotExists);
        TGpWordTranslationDao.createTable(db, ifNotExists);
        TUserListenMockLogDao.createTable(db, ifNotExists);
        TUserWordLogDao.createTable(db, ifNotExists);
        TGpWordSynonymsRelDao.createTable(db, ifNotExists);
        TGpWordBriefSenseDao.createTable(db, ifNotExists);
        TCacheSyncWordLogDao.createTable(db, ifNotExists);
        TGpWordPartOfSpeechRelDao.createTable(db, ifNotExists);
        TGpWordBookDao.createTable(db, ifNotExists);
        TGpWordSynonymsDao.createTable(db, ifNotExists);
        TCacheSyncBrushUnitDao.createTable(db, ifNotExists);
        TCacheHomeworkDao.createTable(db, ifNotExists);
        TCacheHomeworkWordDao.createTable(db, ifNotExists);
        TGpWordPrototypeDao.createTable(db, ifNotExists);
        TGpWordPhraseRelDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // Lists the same 36 DAOs as createAllTables and the constructor. A table left out here
        // would still exist when onCreate later runs without IF NOT EXISTS, and its CREATE TABLE
        // would fail.
        TUserListenSTCatalogueDao.dropTable(db, ifExists);
        TCacheSyncBrushWrongLogDao.dropTable(db, ifExists);
        TUserWordDetailStatisticsDao.dropTable(db, ifExists);
        TUserWordBrushUnitDao.dropTable(db, ifExists);
        TGpCategoryDao.dropTable(db, ifExists);
        TUserListenSTLogDao.dropTable(db, ifExists);
        TGpWordIgnoreDao.dropTable(db, ifExists);
        TUserStudyRecordDao.dropTable(db, ifExists);
        TCacheHomeworkBDao.dropTable(db, ifExists);
        TGpWordMnemonicSimilarDao.dropTable(db, ifExists);
        TGpCategoryGradeRelDao.dropTable(db, ifExists);
        TGpWordSimilarRelDao.dropTable(db, ifExists);
        TGpWordLevelDao.dropTable(db, ifExists);
        TGpWordMnemonicRelDao.dropTable(db, ifExists);
        TGpWordCollocDao.dropTable(db, ifExists);
        TGpWordCollocRelDao.dropTable(db, ifExists);
        TGpWordRelationDao.dropTable(db, ifExists);
        TGpWordDao.dropTable(db, ifExists);
        TUserWordBrushWrongLogDao.dropTable(db, ifExists);
        TUserWordDailyStatisticsDao.dropTable(db, ifExists);
        TGpWordOptionFalseDao.dropTable(db, ifExists);
        TGpCategoryIntroduceDao.dropTable(db, ifExists);
        TGpWordTranslationDao.dropTable(db, ifExists);
        TUserListenMockLogDao.dropTable(db, ifExists);
        TUserWordLogDao.dropTable(db, ifExists);
        TGpWordSynonymsRelDao.dropTable(db, ifExists);
        TGpWordBriefSenseDao.dropTable(db, ifExists);
        TCacheSyncWordLogDao.dropTable(db, ifExists);
        TGpWordPartOfSpeechRelDao.dropTable(db, ifExists);
        TGpWordBookDao.dropTable(db, ifExists);
        TGpWordSynonymsDao.dropTable(db, ifExists);
        TCacheSyncBrushUnitDao.dropTable(db, ifExists);
        TCacheHomeworkDao.dropTable(db, ifExists);
        TCacheHomeworkWordDao.dropTable(db, ifExists);
        TGpWordPrototypeDao.dropTable(db, ifExists);
        TGpWordPhraseRelDao.dropTable(db, ifExists);
    }
    
    /** WARNING: Drops all tables on upgrade! */
    public static class DropAllOpenHelper extends WordOpenHelper {
        public DropAllOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DropAllOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // Logs both versions, for example 4 to 5, before the wipe.
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // ifExists true keeps the drop from failing for tables that the older schema never
            // had.
            dropAllTables(db, true);
            // Runs after the drop, so every CREATE TABLE, issued without IF NOT EXISTS, finds its
            // table gone; the upgraded database starts empty.
            onCreate(db);
        }
    }

    /** Creates all tables when the database is first created. */
    public abstract static class WordOpenHelper extends DatabaseOpenHelper {
        /**
         * Every helper opens the database at SCHEMA_VERSION.
         */
        public WordOpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public WordOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Runs for a newly created database, so plain CREATE TABLE statements are enough.
            createAllTables(db, false);
        }
    }
    
    /**
     * Each call builds a new helper and a new session over a writable database named by path.
     * getWritableDb is what triggers onCreate or onUpgrade, so the tables exist before the session
     * is made.
     */
    public static DaoSession openSession(Context application, String path) {
        WordOpenHelper helper = new DropAllOpenHelper(application, path);
        Database db = helper.getWritableDb();
        return new WordDaoMaster(db).createSession();
    }

    public WordDaoMaster(SQLiteDatabase db) {
        // Wraps the Android database in greenDAO's Database interface and delegates to the other
        // constructor.
        this(new StandardDatabase(db));
    }

    public WordDaoMaster(Database db) {
        // Stores the database and version; each registerDaoClass call then adds a DaoConfig for
        // that DAO to daoConfigMap, which sessions use to build their DAOs.
        super(db, SCHEMA_VERSION);
        registerDaoClass(TUserListenSTCatalogueDao.class);
        registerDaoClass(TCacheSyncBrushWrongLogDao.class);
        registerDaoClass(TUserWordDetailStatisticsDao.class);
        registerDaoClass(TUserWordBrushUnitDao.class);
        registerDaoClass(TGpCategoryDao.class);
        registerDaoClass(TUserListenSTLogDao.class);
        registerDaoClass(TGpWordIgnoreDao.class);
        registerDaoClass(TUserStudyRecordDao.class);
        registerDaoClass(TCacheHomeworkBDao.class);
        registerDaoClass(TGpWordMnemonicSimilarDao.class);
        registerDaoClass(TGpCategoryGradeRelDao.class);
        registerDaoClass(TGpWordSimilarRelDao.class);
        registerDaoClass(TGpWordLevelDao.class);
        registerDaoClass(TGpWordMnemonicRelDao.class);
        registerDaoClass(TGpWordCollocDao.class);
        registerDaoClass(TGpWordCollocRelDao.class);
        registerDaoClass(TGpWordRelationDao.class);
        registerDaoClass(TGpWordDao.class);
        registerDaoClass(TUserWordBrushWrongLogDao.class);
        registerDaoClass(TUserWordDailyStatisticsDao.class);
        registerDaoClass(TGpWordOptionFalseDao.class);
        registerDaoClass(TGpCategoryIntroduceDao.class);
        registerDaoClass(TGpWordTranslationDao.class);
        registerDaoClass(TUserListenMockLogDao.class);
        registerDaoClass(TUserWordLogDao.class);
        registerDaoClass(TGpWordSynonymsRelDao.class);
        registerDaoClass(TGpWordBriefSenseDao.class);
        registerDaoClass(TCacheSyncWordLogDao.class);
        registerDaoClass(TGpWordPartOfSpeechRelDao.class);
        registerDaoClass(TGpWordBookDao.class);
        registerDaoClass(TGpWordSynonymsDao.class);
        registerDaoClass(TCacheSyncBrushUnitDao.class);
        registerDaoClass(TCacheHomeworkDao.class);
        registerDaoClass(TCacheHomeworkWordDao.class);
        registerDaoClass(TGpWordPrototypeDao.class);
        registerDaoClass(TGpWordPhraseRelDao.class);
    }

    @Override
    public AbstractDaoSession newSession() {
        // Returns a DaoSession, typed as the base session class, with the Session identity scope.
        return createSession();
    }

    @Override
    public AbstractDaoSession newSession(IdentityScopeType type) {
        return createSession(type);
    }

    public DaoSession createSession() {
        // The Session identity scope caches loaded entities by key, so loading the same row twice
        // in one session returns the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession createSession(IdentityScopeType type) {
        // Lets the caller choose the scope, for example IdentityScopeType.None to get a fresh
        // object on every load.
        return new DaoSession(db, type, daoConfigMap);
    }

}
