/*
 * Builds and holds one greenDAO session over a single Database. For each of 36 tables, the
 * constructor takes the shared DaoConfig from the caller's map, clones it, gives the clone an
 * identity scope of the requested type, builds the table's DAO on that clone, and registers the
 * DAO under the entity class it stores. All of this happens in the constructor, so a session is
 * complete once built and its final fields never change. Callers then fetch DAOs through the
 * getters, including five shorter aliases that return existing instances, and call clear() to
 * empty every identity-scope cache at once.
 */
package com.zalrotia.grapes.dbcp._apis_.dao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * One cloned config per table, owned by this session alone; it carries the table's
     * identity-scope cache, is handed to the matching DAO in the constructor, and is the handle
     * clear() uses to empty that cache.
     */
    private final DaoConfig tUserListenSTCatalogueDaoConfig;
    private final DaoConfig tCacheSyncBrushWrongLogDaoConfig;
    private final DaoConfig tUserWordDetailStatisticsDaoConfig;
    private final DaoConfig tUserWordBrushUnitDaoConfig;
    private final DaoConfig tGpCategoryDaoConfig;
    private final DaoConfig tUserListenSTLogDaoConfig;
    private final DaoConfig tGpWordIgnoreDaoConfig;
    private final DaoConfig tUserStudyRecordDaoConfig;
    private final DaoConfig tCacheHomeworkBDaoConfig;
    private final DaoConfig tGpWordMnemonicSimilarDaoConfig;
    private final DaoConfig tGpCategoryGradeRelDaoConfig;
    private final DaoConfig tGpWordSimilarRelDaoConfig;
    private final DaoConfig tGpWordLevelDaoConfig;
    private final DaoConfig tGpWordMnemonicRelDaoConfig;
    private final DaoConfig tGpWordCollocDaoConfig;
    private final DaoConfig tGpWordCollocRelDaoConfig;
    private final DaoConfig tGpWordRelationDaoConfig;
    private final DaoConfig tGpWordDaoConfig;
    private final DaoConfig tUserWordBrushWrongLogDaoConfig;
    private final DaoConfig tUserWordDailyStatisticsDaoConfig;
    private final DaoConfig tGpWordOptionFalseDaoConfig;
    private final DaoConfig tGpCategoryIntroduceDaoConfig;
    private final DaoConfig tGpWordTranslationDaoConfig;
    private final DaoConfig tUserListenMockLogDaoConfig;
    private final DaoConfig tUserWordLogDaoConfig;
    private final DaoConfig tGpWordSynonymsRelDaoConfig;
    private final DaoConfig tGpWordBriefSenseDaoConfig;
    private final DaoConfig tCacheSyncWordLogDaoConfig;
    private final DaoConfig tGpWordPartOfSpeechRelDaoConfig;
    private final DaoConfig tGpWordBookDaoConfig;
    private final DaoConfig tGpWordSynonymsDaoConfig;
    private final DaoConfig tCacheSyncBrushUnitDaoConfig;
    private final DaoConfig tCacheHomeworkDaoConfig;
    private final DaoConfig tCacheHomeworkWordDaoConfig;
    private final DaoConfig tGpWordPrototypeDaoConfig;
    private final DaoConfig tGpWordPhraseRelDaoConfig;

    /**
     * One DAO per table, created once in the constructor and bound to this session; every getter
     * returns one of these same instances, so callers share a DAO and its cache rather than
     * getting a fresh one.
     */
    private final TUserListenSTCatalogueDao tUserListenSTCatalogueDao;
    private final TCacheSyncBrushWrongLogDao tCacheSyncBrushWrongLogDao;
    private final TUserWordDetailStatisticsDao tUserWordDetailStatisticsDao;
    private final TUserWordBrushUnitDao tUserWordBrushUnitDao;
    private final TGpCategoryDao tGpCategoryDao;
    private final TUserListenSTLogDao tUserListenSTLogDao;
    private final TGpWordIgnoreDao tGpWordIgnoreDao;
    private final TUserStudyRecordDao tUserStudyRecordDao;
    private final TCacheHomeworkBDao tCacheHomeworkBDao;
    private final TGpWordMnemonicSimilarDao tGpWordMnemonicSimilarDao;
    private final TGpCategoryGradeRelDao tGpCategoryGradeRelDao;
    private final TGpWordSimilarRelDao tGpWordSimilarRelDao;
    private final TGpWordLevelDao tGpWordLevelDao;
    private final TGpWordMnemonicRelDao tGpWordMnemonicRelDao;
    private final TGpWordCollocDao tGpWordCollocDao;
    private final TGpWordCollocRelDao tGpWordCollocRelDao;
    private final TGpWordRelationDao tGpWordRelationDao;
    private final TGpWordDao tGpWordDao;
    private final TUserWordBrushWrongLogDao tUserWordBrushWrongLogDao;
    private final TUserWordDailyStatisticsDao tUserWordDailyStatisticsDao;
    private final TGpWordOptionFalseDao tGpWordOptionFalseDao;
    private final TGpCategoryIntroduceDao tGpCategoryIntroduceDao;
    private final TGpWordTranslationDao tGpWordTranslationDao;
    private final TUserListenMockLogDao tUserListenMockLogDao;
    private final TUserWordLogDao tUserWordLogDao;
    private final TGpWordSynonymsRelDao tGpWordSynonymsRelDao;
    private final TGpWordBriefSenseDao tGpWordBriefSenseDao;
    private final TCacheSyncWordLogDao tCacheSyncWordLogDao;
    private final TGpWordPartOfSpeechRelDao tGpWordPartOfSpeechRelDao;
    private final TGpWordBookDao tGpWordBookDao;
    private final TGpWordSynonymsDao tGpWordSynonymsDao;
    private final TCacheSyncBrushUnitDao tCacheSyncBrushUnitDao;
    private final TCacheHomeworkDao tCacheHomeworkDao;
    private final TCacheHomeworkWordDao tCacheHomeworkWordDao;
    private final TGpWordPrototypeDao tGpWordPrototypeDao;
    private final TGpWordPhraseRelDao tGpWordPhraseRelDao;

    /**
     * Every one of the 36 DAO classes looked up below must be a key in daoConfigMap: Map.get
     * returns null for a missing key, and the chained clone() then throws NullPointerException
     * before the session exists. The steps run in a fixed order, all configs first, then all DAOs
     * on those configs, then registration, because a DAO needs its finished config and
     * registration needs the DAO.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // Hands the database to AbstractDaoSession, which keeps it for session-level work such as
        // running a transaction across several DAOs.
        super(db);

        // The clone leaves the shared map entry untouched: initIdentityScope is called on the copy
        // only, so two sessions built from the same map get separate caches, and one session
        // cannot replace or empty the other's.
        tUserListenSTCatalogueDaoConfig = daoConfigMap.get(TUserListenSTCatalogueDao.class).clone();
        // With a session scope type, loading the same key twice through this DAO gives back the
        // same Java object until clear() runs; with no scope, each load builds a new object.
        tUserListenSTCatalogueDaoConfig.initIdentityScope(type);

        // Same clone-then-scope pair as above, repeated for each table; a new table needs its own
        // pair here as well as a field, a DAO line, a registerDao line and a clearIdentityScope
        // line, or that table is left out of one of those steps.
        tCacheSyncBrushWrongLogDaoConfig = daoConfigMap.get(TCacheSyncBrushWrongLogDao.class).clone();
        tCacheSyncBrushWrongLogDaoConfig.initIdentityScope(type);

        tUserWordDetailStatisticsDaoConfig = daoConfigMap.get(TUserWordDetailStatisticsDao.class).clone();
        tUserWordDetailStatisticsDaoConfig.initIdentityScope(type);

        tUserWordBrushUnitDaoConfig = daoConfigMap.get(TUserWordBrushUnitDao.class).clone();
        tUserWordBrushUnitDaoConfig.initIdentityScope(type);

        tGpCategoryDaoConfig = daoConfigMap.get(TGpCategoryDao.class).clone();
        tGpCategoryDaoConfig.initIdentityScope(type);

        tUserListenSTLogDaoConfig = daoConfigMap.get(TUserListenSTLogDao.class).clone();
        tUserListenSTLogDaoConfig.initIdentityScope(type);

        tGpWordIgnoreDaoConfig = daoConfigMap.get(TGpWordIgnoreDao.class).clone();
        tGpWordIgnoreDaoConfig.initIdentityScope(type);

        tUserStudyRecordDaoConfig = daoConfigMap.get(TUserStudyRecordDao.class).clone();
        tUserStudyRecordDaoConfig.initIdentityScope(type);

        tCacheHomeworkBDaoConfig = daoConfigMap.get(TCacheHomeworkBDao.class).clone();
        tCacheHomeworkBDaoConfig.initIdentityScope(type);

        tGpWordMnemonicSimilarDaoConfig = daoConfigMap.get(TGpWordMnemonicSimilarDao.class).clone();
        tGpWordMnemonicSimilarDaoConfig.initIdentityScope(type);

        tGpCategoryGradeRelDaoConfig = daoConfigMap.get(TGpCategoryGradeRelDao.class).clone();
        tGpCategoryGradeRelDaoConfig.initIdentityScope(type);

        tGpWordSimilarRelDaoConfig = daoConfigMap.get(TGpWordSimilarRelDao.class).clone();
        tGpWordSimilarRelDaoConfig.initIdentityScope(type);

        tGpWordLevelDaoConfig = daoConfigMap.get(TGpWordLevelDao.class).clone();
        tGpWordLevelDaoConfig.initIdentityScope(type);

        tGpWordMnemonicRelDaoConfig = daoConfigMap.get(TGpWordMnemonicRelDao.class).clone();
        tGpWordMnemonicRelDaoConfig.initIdentityScope(type);

        tGpWordCollocDaoConfig = daoConfigMap.get(TGpWordCollocDao.class).clone();
        tGpWordCollocDaoConfig.initIdentityScope(type);

        tGpWordCollocRelDaoConfig = daoConfigMap.get(TGpWordCollocRelDao.class).clone();
        tGpWordCollocRelDaoConfig.initIdentityScope(type);

        tGpWordRelationDaoConfig = daoConfigMap.get(TGpWordRelationDao.class).clone();
        tGpWordRelationDaoConfig.initIdentityScope(type);

        // This config backs tGpWordDao, which is reachable through both getTGpWordDao and
        // getWordDao, so both share its cache.
        tGpWordDaoConfig = daoConfigMap.get(TGpWordDao.class).clone();
        tGpWordDaoConfig.initIdentityScope(type);

        tUserWordBrushWrongLogDaoConfig = daoConfigMap.get(TUserWordBrushWrongLogDao.class).clone();
        tUserWordBrushWrongLogDaoConfig.initIdentityScope(type);

        tUserWordDailyStatisticsDaoConfig = daoConfigMap.get(TUserWordDailyStatisticsDao.class).clone();
        tUserWordDailyStatisticsDaoConfig.initIdentityScope(type);

        tGpWordOptionFalseDaoConfig = daoConfigMap.get(TGpWordOptionFalseDao.class).clone();
        tGpWordOptionFalseDaoConfig.initIdentityScope(type);

        tGpCategoryIntroduceDaoConfig = daoConfigMap.get(TGpCategoryIntroduceDao.class).clone();
        tGpCategoryIntroduceDaoConfig.initIdentityScope(type);

        tGpWordTranslationDaoConfig = daoConfigMap.get(TGpWordTranslationDao.class).clone();
        tGpWordTranslationDaoConfig.initIdentityScope(type);

        tUserListenMockLogDaoConfig = daoConfigMap.get(TUserListenMockLogDao.class).clone();
        tUserListenMockLogDaoConfig.initIdentityScope(type);

        tUserWordLogDaoConfig = daoConfigMap.get(TUserWordLogDao.class).clone();
        tUserWordLogDaoConfig.initIdentityScope(type);

        tGpWordSynonymsRelDaoConfig = daoConfigMap.get(TGpWordSynonymsRelDao.class).clone();
        tGpWordSynonymsRelDaoConfig.initIdentityScope(type);

        tGpWordBriefSenseDaoConfig = daoConfigMap.get(TGpWordBriefSenseDao.class).clone();
        tGpWordBriefSenseDaoConfig.initIdentityScope(type);

        tCacheSyncWordLogDaoConfig = daoConfigMap.get(TCacheSyncWordLogDao.class).clone();
        tCacheSyncWordLogDaoConfig.initIdentityScope(type);

        tGpWordPartOfSpeechRelDaoConfig = daoConfigMap.get(TGpWordPartOfSpeechRelDao.class).clone();
        tGpWordPartOfSpeechRelDaoConfig.initIdentityScope(type);

        tGpWordBookDaoConfig = daoConfigMap.get(TGpWordBookDao.class).clone();
        tGpWordBookDaoConfig.initIdentityScope(type);

        tGpWordSynonymsDaoConfig = daoConfigMap.get(TGpWordSynonymsDao.class).clone();
        tGpWordSynonymsDaoConfig.initIdentityScope(type);

        tCacheSyncBrushUnitDaoConfig = daoConfigMap.get(TCacheSyncBrushUnitDao.class).clone();
        tCacheSyncBrushUnitDaoConfig.initIdentityScope(type);

        tCacheHomeworkDaoConfig = daoConfigMap.get(TCacheHomeworkDao.class).clone();
        tCacheHomeworkDaoConfig.initIdentityScope(type);

        tCacheHomeworkWordDaoConfig = daoConfigMap.get(TCacheHomeworkWordDao.class).clone();
        tCacheHomeworkWordDaoConfig.initIdentityScope(type);

        tGpWordPrototypeDaoConfig = daoConfigMap.get(TGpWordPrototypeDao.class).clone();
        tGpWordPrototypeDaoConfig.initIdentityScope(type);

        // Last config; from here on every config field is assigned, which the DAO constructors
        // below rely on.
        tGpWordPhraseRelDaoConfig = daoConfigMap.get(TGpWordPhraseRelDao.class).clone();
        tGpWordPhraseRelDaoConfig.initIdentityScope(type);

        // Each DAO receives its own scoped config and this session, so the entities it caches live
        // in the config created above and the DAO can reach the session that owns it.
        tUserListenSTCatalogueDao = new TUserListenSTCatalogueDao(tUserListenSTCatalogueDaoConfig, this);
        tCacheSyncBrushWrongLogDao = new TCacheSyncBrushWrongLogDao(tCacheSyncBrushWrongLogDaoConfig, this);
        tUserWordDetailStatisticsDao = new TUserWordDetailStatisticsDao(tUserWordDetailStatisticsDaoConfig, this);
        tUserWordBrushUnitDao = new TUserWordBrushUnitDao(tUserWordBrushUnitDaoConfig, this);
        tGpCategoryDao = new TGpCategoryDao(tGpCategoryDaoConfig, this);
        tUserListenSTLogDao = new TUserListenSTLogDao(tUserListenSTLogDaoConfig, this);
        tGpWordIgnoreDao = new TGpWordIgnoreDao(tGpWordIgnoreDaoConfig, this);
        tUserStudyRecordDao = new TUserStudyRecordDao(tUserStudyRecordDaoConfig, this);
        tCacheHomeworkBDao = new TCacheHomeworkBDao(tCacheHomeworkBDaoConfig, this);
        tGpWordMnemonicSimilarDao = new TGpWordMnemonicSimilarDao(tGpWordMnemonicSimilarDaoConfig, this);
        tGpCategoryGradeRelDao = new TGpCategoryGradeRelDao(tGpCategoryGradeRelDaoConfig, this);
        tGpWordSimilarRelDao = new TGpWordSimilarRelDao(tGpWordSimilarRelDaoConfig, this);
        tGpWordLevelDao = new TGpWordLevelDao(tGpWordLevelDaoConfig, this);
        tGpWordMnemonicRelDao = new TGpWordMnemonicRelDao(tGpWordMnemonicRelDaoConfig, this);
        tGpWordCollocDao = new TGpWordCollocDao(tGpWordCollocDaoConfig, this);
        tGpWordCollocRelDao = new TGpWordCollocRelDao(tGpWordCollocRelDaoConfig, this);
        tGpWordRelationDao = new TGpWordRelationDao(tGpWordRelationDaoConfig, this);
        tGpWordDao = new TGpWordDao(tGpWordDaoConfig, this);
        tUserWordBrushWrongLogDao = new TUserWordBrushWrongLogDao(tUserWordBrushWrongLogDaoConfig, this);
        tUserWordDailyStatisticsDao = new TUserWordDailyStatisticsDao(tUserWordDailyStatisticsDaoConfig, this);
        tGpWordOptionFalseDao = new TGpWordOptionFalseDao(tGpWordOptionFalseDaoConfig, this);
        tGpCategoryIntroduceDao = new TGpCategoryIntroduceDao(tGpCategoryIntroduceDaoConfig, this);
        tGpWordTranslationDao = new TGpWordTranslationDao(tGpWordTranslationDaoConfig, this);
        tUserListenMockLogDao = new TUserListenMockLogDao(tUserListenMockLogDaoConfig, this);
        tUserWordLogDao = new TUserWordLogDao(tUserWordLogDaoConfig, this);
        tGpWordSynonymsRelDao = new TGpWordSynonymsRelDao(tGpWordSynonymsRelDaoConfig, this);
        tGpWordBriefSenseDao = new TGpWordBriefSenseDao(tGpWordBriefSenseDaoConfig, this);
        tCacheSyncWordLogDao = new TCacheSyncWordLogDao(tCacheSyncWordLogDaoConfig, this);
        tGpWordPartOfSpeechRelDao = new TGpWordPartOfSpeechRelDao(tGpWordPartOfSpeechRelDaoConfig, this);
        tGpWordBookDao = new TGpWordBookDao(tGpWordBookDaoConfig, this);
        tGpWordSynonymsDao = new TGpWordSynonymsDao(tGpWordSynonymsDaoConfig, this);
        tCacheSyncBrushUnitDao = new TCacheSyncBrushUnitDao(tCacheSyncBrushUnitDaoConfig, this);
        tCacheHomeworkDao = new TCacheHomeworkDao(tCacheHomeworkDaoConfig, this);
        tCacheHomeworkWordDao = new TCacheHomeworkWordDao(tCacheHomeworkWordDaoConfig, this);
        tGpWordPrototypeDao = new TGpWordPrototypeDao(tGpWordPrototypeDaoConfig, this);
        // Last DAO; only now that all 36 exist can they be registered.
        tGpWordPhraseRelDao = new TGpWordPhraseRelDao(tGpWordPhraseRelDaoConfig, this);

        // registerDao puts the entity class into AbstractDaoSession's class-to-DAO map, which the
        // session's generic methods such as insert(entity) or load(Class, key) consult by the
        // entity's class; a class with no entry there cannot be handled through those methods.
        registerDao(TUserListenSTCatalogue.class, tUserListenSTCatalogueDao);
        registerDao(TCacheSyncBrushWrongLog.class, tCacheSyncBrushWrongLogDao);
        // The key is the entity class the DAO stores, which does not always match the DAO's name:
        // here UserWordDetailStatistics is stored by tUserWordDetailStatisticsDao.
        registerDao(UserWordDetailStatistics.class, tUserWordDetailStatisticsDao);
        // UserStudyCounter is served by tUserWordBrushUnitDao, the same DAO that
        // getUserStudyCounterDao returns.
        registerDao(UserStudyCounter.class, tUserWordBrushUnitDao);
        registerDao(TGpCategory.class, tGpCategoryDao);
        registerDao(TUserListenSTLog.class, tUserListenSTLogDao);
        registerDao(TGpWordIgnore.class, tGpWordIgnoreDao);
        // UserListenRecord is served by tUserStudyRecordDao.
        registerDao(UserListenRecord.class, tUserStudyRecordDao);
        registerDao(TCacheHomeworkB.class, tCacheHomeworkBDao);
        registerDao(TGpWordMnemonicSimilar.class, tGpWordMnemonicSimilarDao);
        registerDao(TGpCategoryGradeRel.class, tGpCategoryGradeRelDao);
        // WordSimilarRel here, and WordSynonymsRel further down, are served by DAOs whose names
        // carry a TGp prefix the entity classes lack.
        registerDao(WordSimilarRel.class, tGpWordSimilarRelDao);
        registerDao(TGpWordLevel.class, tGpWordLevelDao);
        registerDao(TGpWordMnemonicRel.class, tGpWordMnemonicRelDao);
        registerDao(TGpWordColloc.class, tGpWordCollocDao);
        registerDao(TGpWordCollocRel.class, tGpWordCollocRelDao);
        registerDao(TGpWordRelation.class, tGpWordRelationDao);
        registerDao(TGpWord.class, tGpWordDao);
        registerDao(TUserWordBrushWrongLog.class, tUserWordBrushWrongLogDao);
        registerDao(TUserWordDailyStatistics.class, tUserWordDailyStatisticsDao);
        registerDao(TGpWordOptionFalse.class, tGpWordOptionFalseDao);
        // GpCategoryIntroduce, a plain entity with categoryId, range and publisher, is served by
        // tGpCategoryIntroduceDao.
        registerDao(GpCategoryIntroduce.class, tGpCategoryIntroduceDao);
        registerDao(TGpWordTranslation.class, tGpWordTranslationDao);
        registerDao(TUserListenMockLog.class, tUserListenMockLogDao);
        registerDao(UserWordLog.class, tUserWordLogDao);
        registerDao(WordSynonymsRel.class, tGpWordSynonymsRelDao);
        registerDao(TGpWordBriefSense.class, tGpWordBriefSenseDao);
        registerDao(TCacheSyncWordLog.class, tCacheSyncWordLogDao);
        registerDao(TGpWordPartOfSpeechRel.class, tGpWordPartOfSpeechRelDao);
        registerDao(TGpWordBook.class, tGpWordBookDao);
        // Synonyms, the entity with id and text, is served by tGpWordSynonymsDao, which
        // getWordSynonymsDao also returns.
        registerDao(Synonyms.class, tGpWordSynonymsDao);
        // TCacheSyncBrushUnit is served by tCacheSyncBrushUnitDao, which getUserWordBrushRecordDao
        // also returns.
        registerDao(TCacheSyncBrushUnit.class, tCacheSyncBrushUnitDao);
        // TCacheHomework is the one entity shown here that is also Parcelable; the session
        // registers it like the rest.
        registerDao(TCacheHomework.class, tCacheHomeworkDao);
        registerDao(TCacheHomeworkWord.class, tCacheHomeworkWordDao);
        registerDao(TGpWordPrototype.class, tGpWordPrototypeDao);
        registerDao(TGpWordPhraseRel.class, tGpWordPhraseRelDao);
    }

    /**
     * Empties the identity-scope cache of all 36 configs, so the next load of any key reads the
     * row from the database again instead of returning a cached object. Rows in the database are
     * not touched, and entity objects that callers already hold stay as they are; they just stop
     * being the shared instance for their key. Without this, a row changed outside these DAOs, for
     * example by raw SQL, could still come back as its older cached object.
     */
    public void clear() {
        tUserListenSTCatalogueDaoConfig.clearIdentityScope();
        tCacheSyncBrushWrongLogDaoConfig.clearIdentityScope();
        tUserWordDetailStatisticsDaoConfig.clearIdentityScope();
        tUserWordBrushUnitDaoConfig.clearIdentityScope();
        tGpCategoryDaoConfig.clearIdentityScope();
        tUserListenSTLogDaoConfig.clearIdentityScope();
        tGpWordIgnoreDaoConfig.clearIdentityScope();
        tUserStudyRecordDaoConfig.clearIdentityScope();
        tCacheHomeworkBDaoConfig.clearIdentityScope();
        tGpWordMnemonicSimilarDaoConfig.clearIdentityScope();
        tGpCategoryGradeRelDaoConfig.clearIdentityScope();
        tGpWordSimilarRelDaoConfig.clearIdentityScope();
        tGpWordLevelDaoConfig.clearIdentityScope();
        tGpWordMnemonicRelDaoConfig.clearIdentityScope();
        tGpWordCollocDaoConfig.clearIdentityScope();
        tGpWordCollocRelDaoConfig.clearIdentityScope();
        tGpWordRelationDaoConfig.clearIdentityScope();
        tGpWordDaoConfig.clearIdentityScope();
        tUserWordBrushWrongLogDaoConfig.clearIdentityScope();
        tUserWordDailyStatisticsDaoConfig.clearIdentityScope();
        tGpWordOptionFalseDaoConfig.clearIdentityScope();
        tGpCategoryIntroduceDaoConfig.clearIdentityScope();
        tGpWordTranslationDaoConfig.clearIdentityScope();
        tUserListenMockLogDaoConfig.clearIdentityScope();
        tUserWordLogDaoConfig.clearIdentityScope();
        tGpWordSynonymsRelDaoConfig.clearIdentityScope();
        tGpWordBriefSenseDaoConfig.clearIdentityScope();
        tCacheSyncWordLogDaoConfig.clearIdentityScope();
        tGpWordPartOfSpeechRelDaoConfig.clearIdentityScope();
        tGpWordBookDaoConfig.clearIdentityScope();
        tGpWordSynonymsDaoConfig.clearIdentityScope();
        tCacheSyncBrushUnitDaoConfig.clearIdentityScope();
        tCacheHomeworkDaoConfig.clearIdentityScope();
        tCacheHomeworkWordDaoConfig.clearIdentityScope();
        tGpWordPrototypeDaoConfig.clearIdentityScope();
        // This list must name the same configs as the fields above; a table missing here keeps its
        // cached entities after clear().
        tGpWordPhraseRelDaoConfig.clearIdentityScope();
    }

    /**
     * Returns the DAO built in the constructor; nothing is created or looked up here, and each
     * call gives the same instance.
     */
    public TUserListenSTCatalogueDao getTUserListenSTCatalogueDao() {
        return tUserListenSTCatalogueDao;
    }

    public TCacheSyncBrushWrongLogDao getTCacheSyncBrushWrongLogDao() {
        return tCacheSyncBrushWrongLogDao;
    }

    /**
     * Serves UserWordDetailStatistics entities, as registered in the constructor.
     */
    public TUserWordDetailStatisticsDao getTUserWordDetailStatisticsDao() {
        return tUserWordDetailStatisticsDao;
    }

    /**
     * Serves UserStudyCounter entities; getUserStudyCounterDao returns this same instance.
     */
    public TUserWordBrushUnitDao getTUserWordBrushUnitDao() {
        return tUserWordBrushUnitDao;
    }

    public TGpCategoryDao getTGpCategoryDao() {
        return tGpCategoryDao;
    }

    public TUserListenSTLogDao getTUserListenSTLogDao() {
        return tUserListenSTLogDao;
    }

    public TGpWordIgnoreDao getTGpWordIgnoreDao() {
        return tGpWordIgnoreDao;
    }

    /**
     * Serves UserListenRecord entities, as registered in the constructor.
     */
    public TUserStudyRecordDao getTUserStudyRecordDao() {
        return tUserStudyRecordDao;
    }

    public TCacheHomeworkBDao getTCacheHomeworkBDao() {
        return tCacheHomeworkBDao;
    }

    public TGpWordMnemonicSimilarDao getTGpWordMnemonicSimilarDao() {
        return tGpWordMnemonicSimilarDao;
    }

    public TGpCategoryGradeRelDao getTGpCategoryGradeRelDao() {
        return tGpCategoryGradeRelDao;
    }

    /**
     * Serves WordSimilarRel entities.
     */
    public TGpWordSimilarRelDao getTGpWordSimilarRelDao() {
        return tGpWordSimilarRelDao;
    }

    public TGpWordLevelDao getTGpWordLevelDao() {
        return tGpWordLevelDao;
    }

    public TGpWordMnemonicRelDao getTGpWordMnemonicRelDao() {
        return tGpWordMnemonicRelDao;
    }

    public TGpWordCollocDao getTGpWordCollocDao() {
        return tGpWordCollocDao;
    }

    public TGpWordCollocRelDao getTGpWordCollocRelDao() {
        return tGpWordCollocRelDao;
    }

    public TGpWordRelationDao getTGpWordRelationDao() {
        return tGpWordRelationDao;
    }

    public TGpWordDao getTGpWordDao() {
        return tGpWordDao;
    }

    public TUserWordBrushWrongLogDao getTUserWordBrushWrongLogDao() {
        return tUserWordBrushWrongLogDao;
    }

    public TUserWordDailyStatisticsDao getTUserWordDailyStatisticsDao() {
        return tUserWordDailyStatisticsDao;
    }

    public TGpWordOptionFalseDao getTGpWordOptionFalseDao() {
        return tGpWordOptionFalseDao;
    }

    /**
     * Serves GpCategoryIntroduce entities.
     */
    public TGpCategoryIntroduceDao getTGpCategoryIntroduceDao() {
        return tGpCategoryIntroduceDao;
    }

    public TGpWordTranslationDao getTGpWordTranslationDao() {
        return tGpWordTranslationDao;
    }

    public TUserListenMockLogDao getTUserListenMockLogDao() {
        return tUserListenMockLogDao;
    }

    /**
     * Serves UserWordLog entities; getUserWordLogDao returns this same instance.
     */
    public TUserWordLogDao getTUserWordLogDao() {
        return tUserWordLogDao;
    }

    /**
     * Serves WordSynonymsRel entities.
     */
    public TGpWordSynonymsRelDao getTGpWordSynonymsRelDao() {
        return tGpWordSynonymsRelDao;
    }

    public TGpWordBriefSenseDao getTGpWordBriefSenseDao() {
        return tGpWordBriefSenseDao;
    }

    public TCacheSyncWordLogDao getTCacheSyncWordLogDao() {
        return tCacheSyncWordLogDao;
    }

    public TGpWordPartOfSpeechRelDao getTGpWordPartOfSpeechRelDao() {
        return tGpWordPartOfSpeechRelDao;
    }

    public TGpWordBookDao getTGpWordBookDao() {
        return tGpWordBookDao;
    }

    /**
     * Serves Synonyms entities; getWordSynonymsDao returns this same instance.
     */
    public TGpWordSynonymsDao getTGpWordSynonymsDao() {
        return tGpWordSynonymsDao;
    }

    /**
     * Serves TCacheSyncBrushUnit entities; getUserWordBrushRecordDao returns this same instance.
     */
    public TCacheSyncBrushUnitDao getTCacheSyncBrushUnitDao() {
        return tCacheSyncBrushUnitDao;
    }

    public TCacheHomeworkDao getTCacheHomeworkDao() {
        return tCacheHomeworkDao;
    }

    public TCacheHomeworkWordDao getTCacheHomeworkWordDao() {
        return tCacheHomeworkWordDao;
    }

    public TGpWordPrototypeDao getTGpWordPrototypeDao() {
        return tGpWordPrototypeDao;
    }

    public TGpWordPhraseRelDao getTGpWordPhraseRelDao() {
        return tGpWordPhraseRelDao;
    }

    /**
     * Alias of getTGpWordDao: both return the single tGpWordDao instance, so the cache and state
     * seen through either are the same.
     */
    public TGpWordDao getWordDao() {
        return tGpWordDao;
    }

    /**
     * Alias of getTGpWordSynonymsDao, returning the same instance.
     */
    public TGpWordSynonymsDao getWordSynonymsDao() {
        return tGpWordSynonymsDao;
    }

    /**
     * Alias of getTUserWordLogDao, returning the same instance.
     */
    public TUserWordLogDao getUserWordLogDao() {
        return tUserWordLogDao;
    }

    /**
     * Named after the entity UserStudyCounter rather than the DAO; returns the same
     * tUserWordBrushUnitDao as getTUserWordBrushUnitDao.
     */
    public TUserWordBrushUnitDao getUserStudyCounterDao() {
        return tUserWordBrushUnitDao;
    }

    /**
     * Returns tCacheSyncBrushUnitDao, the same object as getTCacheSyncBrushUnitDao, under a second
     * name.
     */
    public TCacheSyncBrushUnitDao getUserWordBrushRecordDao() {
        return tCacheSyncBrushUnitDao;
    }

}
