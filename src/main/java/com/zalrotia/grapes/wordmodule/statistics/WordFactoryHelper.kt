/*
 * Reads and writes the local greenDAO database for word study. Dictionary tables (gp_word,
 * translations, collocations, mnemonics, category relations) are queried, and the user's per-word
 * progress rows in user_word_log are created, moved between levels and counted. Every method takes
 * the DaoSession from the caller, and the class holds no state beyond the fixed normalPos array,
 * so calls share state only through the database. Several writes also put the word id into
 * cache_sync_word_log, which getNeedSyncWordLog and getSyncNeedDelWordIds later read, so those ids
 * must be cached before deleteWordLogCache empties that cache. Brush wrong-word logs and brush
 * units use their own cache tables in the same way, and the homework methods limit the study
 * queries to words in cache_homework_word.
 */
package com.zalrotia.grapes.wordmodule.statistics

import com.google.common.collect.Ordering
import com.zalrotia.grapes.common.db.DBUtil
import com.zalrotia.grapes.common.log.Logger
import com.zalrotia.grapes.common.rx.Optional
import com.zalrotia.grapes.common.strings.Base64Encoder
import com.zalrotia.grapes.common.util.DateTimeUtil
import com.zalrotia.grapes.dbcp._apis_.dao.DaoSession
import com.zalrotia.grapes.dbcp._apis_.dao.TCacheHomework
import com.zalrotia.grapes.dbcp._apis_.dao.TCacheHomeworkWord
import com.zalrotia.grapes.dbcp._apis_.dao.TCacheHomeworkWordDao
import com.zalrotia.grapes.dbcp._apis_.dao.TCacheSyncBrushWrongLog
import com.zalrotia.grapes.dbcp._apis_.dao.TCacheSyncBrushWrongLogDao
import com.zalrotia.grapes.dbcp._apis_.dao.TCacheSyncWordLog
import com.zalrotia.grapes.dbcp._apis_.dao.TCacheSyncWordLogDao
import com.zalrotia.grapes.dbcp._apis_.dao.TGpCategoryDao
import com.zalrotia.grapes.dbcp._apis_.dao.TGpWord
import com.zalrotia.grapes.dbcp._apis_.dao.TGpWordBriefSenseDao
import com.zalrotia.grapes.dbcp._apis_.dao.TGpWordColloc
import com.zalrotia.grapes.dbcp._apis_.dao.TGpWordCollocDao
import com.zalrotia.grapes.dbcp._apis_.dao.TGpWordCollocRel
import com.zalrotia.grapes.dbcp._apis_.dao.TGpWordCollocRelDao
import com.zalrotia.grapes.dbcp._apis_.dao.TGpWordDao
import com.zalrotia.grapes.dbcp._apis_.dao.TGpWordLevel
import com.zalrotia.grapes.dbcp._apis_.dao.TGpWordLevelDao
import com.zalrotia.grapes.dbcp._apis_.dao.TGpWordMnemonicRel
import com.zalrotia.grapes.dbcp._apis_.dao.TGpWordMnemonicRelDao
import com.zalrotia.grapes.dbcp._apis_.dao.TGpWordMnemonicSimilar
import com.zalrotia.grapes.dbcp._apis_.dao.TGpWordOptionFalse
import com.zalrotia.grapes.dbcp._apis_.dao.TGpWordOptionFalseDao
import com.zalrotia.grapes.dbcp._apis_.dao.TGpWordPrototypeDao
import com.zalrotia.grapes.dbcp._apis_.dao.TGpWordRelation
import com.zalrotia.grapes.dbcp._apis_.dao.TGpWordRelationDao
import com.zalrotia.grapes.dbcp._apis_.dao.TGpWordTranslation
import com.zalrotia.grapes.dbcp._apis_.dao.TGpWordTranslationDao
import com.zalrotia.grapes.dbcp._apis_.dao.TUserWordBrushUnit
import com.zalrotia.grapes.dbcp._apis_.dao.TUserWordBrushUnitDao
import com.zalrotia.grapes.dbcp._apis_.dao.TUserWordBrushWrongLog
import com.zalrotia.grapes.dbcp._apis_.dao.TUserWordBrushWrongLogDao
import com.zalrotia.grapes.dbcp._apis_.dao.TUserWordLog
import com.zalrotia.grapes.dbcp._apis_.dao.TUserWordLogDao
import com.zalrotia.grapes.wordmodule.api.CommonService
import com.zalrotia.grapes.wordmodule.bean.SearchWordBean
import com.zalrotia.grapes.wordmodule.bean.sync.BrushUnitThrift
import com.zalrotia.grapes.wordmodule.bean.sync.BrushWrongLogThrift
import com.zalrotia.grapes.wordmodule.constants.Constants
import com.zalrotia.grapes.wordmodule.constants.Constants.CategoryLevel
import com.zalrotia.grapes.wordmodule.constants.MnemonicType
import com.zalrotia.grapes.wordmodule.constants.WordState
import com.zalrotia.grapes.wordmodule.distractor.StudyIntervalDays
import com.zalrotia.grapes.wordmodule.util.WordInfoLoader
import io.reactivex.Observable
import org.greenrobot.greendao.query.WhereCondition
import java.util.regex.Pattern

class WordFactoryHelper {
    /**
     * Parts of speech for which getTranslationNormal also limits candidates to the 100 random word
     * ids from getWordLevelWords. Any other pos without "_" goes through getTranslationNormal
     * without that limit.
     */
    private val normalPos = arrayOf("n", "v", "vi", "vt", "adj", "adv")

    /**
     * Returns SQL text, not results: up to 100 distinct word ids from gp_word_level in random
     * order. getTranslationNormal runs it through DBUtil.getLongList, while
     * getTranslationByCustomPos embeds it as an IN subquery, so each use draws a new random
     * sample.
     */
    private fun getWordLevelWords(): String {
        val sql = "SELECT DISTINCT gp_word_level.${TGpWordLevelDao.Properties.wordId.columnName} FROM gp_word_level ORDER BY RANDOM() LIMIT 100"
        return sql
    }


    fun getWordsByCategoryId(daoSession: DaoSession, categoryId: Long): List<TGpWord> {
        // Joins each word to its gp_word_relation rows for one category, ordered by the relation's
        // sort. categoryId is a Long, so interpolating it yields only digits. Only id and lemma
        // are copied into each TGpWord, other fields keep their defaults, and a word related twice
        // to the category appears twice.
        val sql = "SELECT gp_word.* " +
                "from gp_word,gp_word_relation " +
                "where gp_word.id=gp_word_relation.word_id " +
                "and category_id=$categoryId " +
                "ORDER BY sort"

        val cursor = daoSession.database.rawQuery(sql, null)

        val list = mutableListOf<TGpWord>()
        while (cursor.moveToNext()) {
            val word = TGpWord()
            word.id = cursor.getLong(cursor.getColumnIndex("id"))
            word.lemma = cursor.getString(cursor.getColumnIndex("lemma"))

            list.add(word)
        }


        cursor.close()
        return list
    }

    fun getWordById(daoSession: DaoSession, wordId: Long): TGpWord {
        return daoSession.tGpWordDao.load(wordId)
    }

    fun getSelectUnlearnWordByCategoryParentId(daoSession: DaoSession, categoryParentId: Long): List<TUserWordLog> {
        // Lists log rows with fm below 200 in one parent category.
        // deleteUnlearnWordByCategoryParentId removes rows that pass this same test.
        val list = daoSession
            .tUserWordLogDao
            .queryBuilder()
            .where(
                TUserWordLogDao.Properties.fm.lt(200),
                TUserWordLogDao.Properties.categoryParentId.eq(categoryParentId)
            )
            .list()
        return list
    }

    fun getLearnWordByMinCategoryId(daoSession: DaoSession, categoryId: Long): List<TGpWord> {
        // Starts from gp_word_relation rows and joins each one to user_word_log by word id,
        // keeping only words whose log fm is at least 200. The result therefore follows the
        // category's sort and contains only words that already have progress rows.
        val queryBuilder = daoSession
            .tGpWordRelationDao
            .queryBuilder()

        queryBuilder.join(
            TGpWordRelationDao.Properties.WordId,
            TUserWordLog::class.java,
            TUserWordLogDao.Properties.wordId
        )
            .where(TUserWordLogDao.Properties.fm.ge(200))

        val datas = queryBuilder.where(TGpWordRelationDao.Properties.CategoryId.eq(categoryId))
            .orderAsc(TGpWordRelationDao.Properties.Sort)
            .list()


        val ranks = datas.map { it.wordId }
        if (ranks.isEmpty()) {
            return emptyList()
        }


        // The IN query returns words in database order, and Ordering.explicit re-sorts them into
        // the relation order held in ranks. Guava's explicit ordering rejects repeated values, so
        // ranks must not list a word id twice. Every loaded id is in ranks because it was selected
        // by IN(ranks), and the empty check above keeps an IN clause with no values from being
        // built.
        val d = daoSession.tGpWordDao.queryBuilder().where(TGpWordDao.Properties.id.`in`(ranks)).list()
        d.sortWith(Ordering.explicit(ranks).onResultOf { it.id })
        return d
    }

    fun getLearnWordIdByCategoryParentId(daoSession: DaoSession, categoryParentId: Long): List<Long> {
        val queryBuilder = daoSession
            .tUserWordLogDao
            .queryBuilder()
        // join(class, property) links user_word_log's primary key (the word id, as load(wordId)
        // shows) to gp_word_level.wordId. The where on the join keeps only level rows of the given
        // category.
        queryBuilder.join(TGpWordLevel::class.java, TGpWordLevelDao.Properties.wordId)
                .where(TGpWordLevelDao.Properties.categoryId.eq(categoryParentId))

        val list = queryBuilder
                .where(TUserWordLogDao.Properties.fm.ge(200))
                .list()
        return list.map { it.wordId }
    }

    fun getLearnWordCountByCategoryParentId(daoSession: DaoSession, categoryParentId: Long): Int {
        val queryBuilder = daoSession
            .tUserWordLogDao
            .queryBuilder()
        // Same join and filters as getLearnWordIdByCategoryParentId, but the rows are counted in
        // SQL and the Long count is narrowed to Int.
        queryBuilder.join(TGpWordLevel::class.java, TGpWordLevelDao.Properties.wordId)
                .where(TGpWordLevelDao.Properties.categoryId.eq(categoryParentId))

        val count = queryBuilder
            .where(TUserWordLogDao.Properties.fm.ge(200))
            .count()

        return count.toInt()
    }

    fun getLearnWordCountByUnitId(daoSession: DaoSession, unitId: Long): Long {
        val queryBuilder = daoSession
            .tUserWordLogDao
            .queryBuilder()
        // Here a word counts as learned when its fmLevel is REVIEW or higher, unlike the fm >= 200
        // test used by the category methods.
        queryBuilder.where(TUserWordLogDao.Properties.fmLevel.ge(WordState.REVIEW.fmLevel))
        val wordWrapper = queryBuilder.join(
            TUserWordLogDao.Properties.wordId,
            TGpWordRelation::class.java,
            TGpWordRelationDao.Properties.WordId
        )

        // Lesson-type categories of the unit supply the category ids to match. If the unit has no
        // lessons, the unit id itself is matched against gp_word_relation.category_id. Example:
        // lessons 31 and 32 give IN(31, 32), and no lessons give = unitId.
        val list = daoSession.tGpCategoryDao.queryBuilder()
                .where(
                    TGpCategoryDao.Properties.unitId.eq(unitId),
                    TGpCategoryDao.Properties.type.eq(CategoryLevel.LESSON.value)
                )
                .list()

        if (list.isEmpty()) {
            wordWrapper.where(TGpWordRelationDao.Properties.CategoryId.eq(unitId))
        } else {
            val categoryIds = list.map { it.id }.distinct()
            wordWrapper.where(TGpWordRelationDao.Properties.CategoryId.`in`(categoryIds))
        }

        // The conditions added to wordWrapper after the join still apply, because the join belongs
        // to queryBuilder and count() builds the SQL only at this point.
        return queryBuilder.count()
    }


    fun getLearnWordCountAndTooEasyCountByUnitId(daoSession: DaoSession, unitId: Long): Pair<Long, Long> {
        // Builds two separate queries: one for fmLevel >= REVIEW and one for exactly TOO_EASY.
        // Both use the unit-to-category rule of getLearnWordCountByUnitId, and both must get the
        // same category condition before the counts are taken.
        val reviewQuery = daoSession
            .tUserWordLogDao
            .queryBuilder()
        reviewQuery.where(TUserWordLogDao.Properties.fmLevel.ge(WordState.REVIEW.fmLevel))
        val reviewWordWrapper = reviewQuery.join(
            TUserWordLogDao.Properties.wordId,
            TGpWordRelation::class.java,
            TGpWordRelationDao.Properties.WordId
        )

        val easyQuery = daoSession
            .tUserWordLogDao
            .queryBuilder()
        easyQuery.where(TUserWordLogDao.Properties.fmLevel.eq(WordState.TOO_EASY.fmLevel))
        val easyWordWrapper = easyQuery.join(
            TUserWordLogDao.Properties.wordId,
            TGpWordRelation::class.java,
            TGpWordRelationDao.Properties.WordId
        )

        val list = daoSession.tGpCategoryDao.queryBuilder()
            .where(
                TGpCategoryDao.Properties.unitId.eq(unitId),
                TGpCategoryDao.Properties.type.eq(CategoryLevel.LESSON.value)
            )
            .list()

        if (list.isEmpty()) {
            reviewWordWrapper.where(TGpWordRelationDao.Properties.CategoryId.eq(unitId))
            easyWordWrapper.where(TGpWordRelationDao.Properties.CategoryId.eq(unitId))
        } else {
            val categoryIds = list.map { it.id }.distinct()
            reviewWordWrapper.where(TGpWordRelationDao.Properties.CategoryId.`in`(categoryIds))
            easyWordWrapper.where(TGpWordRelationDao.Properties.CategoryId.`in`(categoryIds))
        }

        return reviewQuery.count() to easyQuery.count()
    }


    fun getTooEasyCountByListId(daoSession: DaoSession, volumeId: Long, listId: Long): Long {
        val queryBuilder = daoSession
            .tUserWordLogDao
            .queryBuilder()
        queryBuilder.join(TGpWordLevel::class.java, TGpWordLevelDao.Properties.wordId)
            .where(TGpWordLevelDao.Properties.categoryId.eq(volumeId))

        // Takes page listId, 50 rows per page, of the volume's log rows ordered by unFamiliarTime
        // ascending. Example: listId 2 gives offset 100, so rows 100 to 149. A second query then
        // counts how many of those ids are TOO_EASY.
        val list = queryBuilder
            .orderAsc(TUserWordLogDao.Properties.unFamiliarTime)
            .offset((listId * 50).toInt())
            .limit(50)
            .list()
        val ids = list.map { it.wordId }
        return daoSession.tUserWordLogDao
            .queryBuilder()
            .where(
                TUserWordLogDao.Properties.fmLevel.eq(WordState.TOO_EASY.fmLevel),
                TUserWordLogDao.Properties.wordId.`in`(ids)
            )
            .count()
    }

    fun getAllLearnedWordCount(daoSession: DaoSession): Int {
        val queryBuilder = daoSession
            .tUserWordLogDao
            .queryBuilder()
        // fm >= 200 is the learned test here, applied over the whole log regardless of category.
        queryBuilder.where(TUserWordLogDao.Properties.fm.ge(200))
        return queryBuilder.count().toInt()
    }

    fun getTodayNeedStudyWord(daoSession: DaoSession): Triple<List<TUserWordLog>, Int, Int> {
        val datas = mutableListOf<TUserWordLog>()
        // New words come first in the returned list and due reviews follow, so the two counts can
        // be recovered by position.
        var queryBuilder =
            daoSession.tUserWordLogDao.queryBuilder().where(TUserWordLogDao.Properties.fmLevel.eq(WordState.NEW.fmLevel))
        val newWordList = queryBuilder.list()
        datas.addAll(newWordList)
        val newCount = datas.size

        queryBuilder = daoSession.tUserWordLogDao.queryBuilder()
        // A review is due when its nextTestTime is before the next critical timestamp from
        // DateTimeUtil. The > -1 bound leaves out rows whose nextTestTime is -1 or -100;
        // prepareReviewWord turns -100 rows into due ones by giving them a real time.
        queryBuilder.where(
            queryBuilder.and(
                TUserWordLogDao.Properties.fmLevel.eq(WordState.REVIEW.fmLevel),
                TUserWordLogDao.Properties.nextTestTime.lt(DateTimeUtil.getNextCriticalTimestamp()),
                TUserWordLogDao.Properties.nextTestTime.gt(-1)
            )
        )
        // Among due reviews, the lowest fm comes first.
        queryBuilder.orderAsc(TUserWordLogDao.Properties.fm)
        val reviewWordList = queryBuilder.list()

        datas.addAll(reviewWordList)
        // Derived by subtraction. Example: 5 new words and a list of 12 after the reviews are
        // added give reviewCount 12 - 5 = 7.
        val reviewCount = datas.size - newCount
        Logger.info("newCount:$newCount,reviewCount:$reviewCount")
        return Triple(datas, newCount, reviewCount)
    }

    fun getTodayNeedStudyWordIds(daoSession: DaoSession): Triple<List<Long>, Int, Int> {
        val (datas, newCount, reviewCount) = getTodayNeedStudyWord(daoSession)

        return Triple(datas.map { it.wordId }, newCount, reviewCount)
    }

    fun addWordForStudy(
        daoSession: DaoSession,
        wordList: Map<Long, Pair<Long, Long>>
    ): Boolean {
        // Each map entry is wordId to (categoryId, categoryParentId). Every entry gets a fresh NEW
        // row with fm and fmOld 100, nextTestTime 0 and timeForget -1, and insertOrReplace
        // overwrites any progress the word already had. The ids are then cached for sync, and the
        // Boolean is what DBUtil.catchException returns for the block.
        return DBUtil.catchException {
            val wordLogList = mutableListOf<TUserWordLog>()
            val wordIds = mutableListOf<Long>()
            wordList.entries.forEach { (wordId, categoryIds) ->
                val entity = TUserWordLog()
                entity.wordId = wordId
                entity.categoryId = categoryIds.first
                entity.categoryParentId = categoryIds.second
                entity.fm = 100
                entity.fmOld = 100
                entity.fmLevel = WordState.NEW.fmLevel
                entity.lastTestTime = DateTimeUtil.getCurrentTimeMillis()
                entity.nextTestTime = 0
                entity.timeForget = -1

                wordLogList.add(entity)
                wordIds.add(wordId)
            }

            daoSession.tUserWordLogDao.insertOrReplaceInTx(wordLogList)

            addWordLogCache(daoSession, wordIds)
        }
    }

    fun addWordForStudyCheckExists(
        daoSession: DaoSession,
        wordList: Map<Long, Pair<Long, Long>>
    ): Boolean {
        return DBUtil.catchException {
            val wordLogList = mutableListOf<TUserWordLog>()
            val wordIds = mutableListOf<Long>()
            // Unlike addWordForStudy, an id that already has a log row is skipped, so its progress
            // is kept. return@forEach only ends the current iteration.
            wordList.entries.forEach { (wordId, categoryIds) ->
                if (daoSession.tUserWordLogDao.load(wordId) != null) {
                    // 已经存在了，就不要动
                    return@forEach
                }
                val entity = TUserWordLog()
                entity.wordId = wordId
                entity.categoryId = categoryIds.first
                entity.categoryParentId = categoryIds.second
                entity.fm = 100
                entity.fmOld = 100
                entity.fmLevel = WordState.NEW.fmLevel
                entity.lastTestTime = DateTimeUtil.getCurrentTimeMillis()
                entity.nextTestTime = 0
                entity.timeForget = -1

                wordLogList.add(entity)
                wordIds.add(wordId)
            }

            daoSession.tUserWordLogDao.insertOrReplaceInTx(wordLogList)

            addWordLogCache(daoSession, wordIds)
        }
    }

    fun addWordForStudy(daoSession: DaoSession, volumeId: Long, count: Int) {
        // count is the number of NEW words wanted in the volume, not the number to add.
        if (count == 0) {
            return
        }

        val inLearnedWordCount = daoSession.tUserWordLogDao.queryBuilder().where(
            TUserWordLogDao.Properties.fmLevel.eq(WordState.NEW.fmLevel),
            TUserWordLogDao.Properties.categoryParentId.eq(volumeId)
        ).count().toInt()

        // Example: count 20 with 8 NEW rows already in the volume leaves 12 words to add. With 20
        // or more NEW rows already there, nothing is added.
        val newWordCount = count - inLearnedWordCount

        if (newWordCount <= 0) {
            return
        }

        // Picks the volume's words in sort order that have no log row yet. The raw condition uses
        // T, the alias greenDAO gives the main table, to look into user_word_log. Fewer than
        // newWordCount ids come back when the volume runs out of such words.
        val wordRanks = daoSession.tGpWordLevelDao.queryBuilder().where(
            TGpWordLevelDao.Properties.categoryId.eq(volumeId),
            WhereCondition.StringCondition("NOT EXISTS(SELECT * FROM user_word_log B WHERE T.word_id=B.word_id)")
        ).orderAsc(TGpWordLevelDao.Properties.sort).limit(newWordCount).list().mapNotNull {
            it.wordId
        }
        val wordLogList = mutableListOf<TUserWordLog>()
        val wordIds = mutableListOf<Long>()
        wordRanks.forEach { newWord ->
            val entity = TUserWordLog()
            entity.wordId = newWord
            // -100 marks the category as unknown. scanUnknownCategoryId later replaces it with a
            // subcategory id or the parent id.
            entity.categoryId = -100
            entity.categoryParentId = volumeId
            entity.fm = 100
            entity.fmOld = 100
            entity.fmLevel = WordState.NEW.fmLevel
            entity.lastTestTime = DateTimeUtil.getCurrentTimeMillis()
            entity.nextTestTime = 0
            entity.timeForget = -1

            wordLogList.add(entity)
            wordIds.add(newWord)
        }
        // Unlike the map overloads, this overload is not wrapped in DBUtil.catchException, so a
        // failure here reaches the caller as an exception.
        daoSession.tUserWordLogDao.insertOrReplaceInTx(wordLogList)

        addWordLogCache(daoSession, wordIds)
    }

    fun deleteUnlearnWords(daoSession: DaoSession): Boolean {
        return DBUtil.catchException {
            // Removes every log row with fm below 200, across all categories, and caches their
            // ids. Because those rows are gone, getSyncNeedDelWordIds then reports the ids as
            // deletions.
            val words = daoSession.tUserWordLogDao.queryBuilder().where(
                TUserWordLogDao.Properties.fm.lt(200)
            ).list().map { it.wordId }

            daoSession.tUserWordLogDao.deleteByKeyInTx(words)

            addWordLogCache(daoSession, words)
        }
    }

    fun deleteUnlearnWordByCategoryParentId(
        daoSession: DaoSession,
        categoryParentId: Long
    ): Boolean {
        return DBUtil.catchException {
            val words = daoSession.tUserWordLogDao.queryBuilder().where(
                TUserWordLogDao.Properties.categoryParentId.eq(categoryParentId),
                TUserWordLogDao.Properties.fm.lt(200)
            ).list().map { it.wordId }

            daoSession.tUserWordLogDao.deleteByKeyInTx(words)

            addWordLogCache(daoSession, words)
        }
    }

    fun deleteWordByWordId(daoSession: DaoSession, wordId: Long) {
        // Caching the id after the delete lets sync see the missing row as a deletion.
        daoSession.tUserWordLogDao.deleteByKey(wordId)

        addWordLogCache(daoSession, wordId)
    }

    private fun getAllWordLogIds(daoSession: DaoSession): List<Long> {
        return daoSession.tUserWordLogDao.loadAll().map { it.wordId }
    }

    /**
     * 查询本地是否有例句
     */
    fun hasCollocByWordIdFromLocal(daoSession: DaoSession, wordId: Long, groupId: Int): Boolean {
        // Reads all translations of the word. If several rows share the requested groupId, the
        // last one in list order wins. The groupId 2 translation is kept as a fallback.
        val list = daoSession.tGpWordTranslationDao.queryBuilder()
            .where(TGpWordTranslationDao.Properties.WordId.eq(wordId))
            .list()
        var trans: TGpWordTranslation? = null
        var generalTrans: TGpWordTranslation? = null
        list.forEach {
            if (it.groupId == groupId) {
                trans = it
            }
            // 通用释义的ID
            if (it.groupId == 2) {
                generalTrans = it
            }
        }

        // True when the matching translation has at least one colloc relation row.
        val hasLocalCache = trans?.let {
            val collocRelList = daoSession.tGpWordCollocRelDao.queryBuilder()
                .where(TGpWordCollocRelDao.Properties.translationId.eq(it.id)).count()
            collocRelList > 0
        } ?: false

        // Only groupId 1 falls back. When its own translation is missing or has no relation rows,
        // the result is whether the groupId 2 translation has any, and a word with no groupId 2
        // translation gives false.
        if (groupId == 1 && !hasLocalCache) {
            val l = generalTrans ?: return false
            val collocList = daoSession.tGpWordCollocRelDao.queryBuilder()
                .where(TGpWordCollocRelDao.Properties.translationId.eq(l.id)).count()
            return collocList > 0
        }
        return hasLocalCache
    }

    /**
     * 查询冗余是否有例句
     */
    fun hasCollocByTranslationIdsFromLocal(
        daoSession: DaoSession,
        translationIds: List<Long>
    ): Boolean {
        // One count over all the given ids, true if any of them has a relation row.
        // scanUserWordLogAndLoadWordInfoFromNet calls this once per word to find the words whose
        // translations still need collocations.
        val collocList = daoSession.tGpWordCollocRelDao.queryBuilder()
            .where(TGpWordCollocRelDao.Properties.translationId.`in`(translationIds))
            .count()
        return collocList > 0
    }

    /**
     * 从本地数据库获取熟词的例句
     */
    fun getCollocByWordIdFromLocal(
        daoSession: DaoSession,
        wordId: Long,
        groupId: Int
    ): Pair<List<TGpWordColloc>, Boolean> {
        // Picks translations the same way as hasCollocByWordIdFromLocal: the last row of the
        // requested group, plus the groupId 2 row.
        val list = daoSession.tGpWordTranslationDao.queryBuilder()
            .where(TGpWordTranslationDao.Properties.WordId.eq(wordId))
            .list()
        var trans: TGpWordTranslation? = null
        var generalTrans: TGpWordTranslation? = null
        list.forEach {
            if (it.groupId == groupId) {
                trans = it
            }
            if (it.groupId == 2) {
                generalTrans = it
            }
        }

        // Returns the colloc ids of one translation in relation Sort order, and this order fixes
        // the order of the final list.
        val getTransBy: (translation: TGpWordTranslation) -> List<Long> = { translation ->
            daoSession.tGpWordCollocRelDao.queryBuilder()
                .where(TGpWordCollocRelDao.Properties.translationId.eq(translation.id))
                .orderAsc(TGpWordCollocRelDao.Properties.Sort)
                .list().map { it.collocId }
        }

        var ranks = trans?.let { getTransBy(it) } ?: emptyList()

        // groupId 1 falls back to the groupId 2 translation when its own has no relations. If
        // there is no groupId 2 translation, the result is an empty list with false.
        if (groupId == 1 && (trans == null || ranks.isEmpty())) {
            val l = generalTrans ?: return emptyList<TGpWordColloc>() to false
            ranks = getTransBy(l)
        }


        // Loads the collocations and restores relation order. Guava's explicit ordering rejects a
        // colloc id that appears twice in ranks.
        val d = daoSession.tGpWordCollocDao.queryBuilder().where(TGpWordCollocDao.Properties.id.`in`(ranks)).list()
        d.sortWith(Ordering.explicit(ranks).onResultOf { it.id })
        // The flag is false only when no collocations were found locally and neither translation
        // has hasColloc above 0; a missing translation counts as 0. So an empty list with a
        // general hasColloc of 3 still returns true.
        val hasLocalCache = if (d.isEmpty() && (trans?.hasColloc ?: 0) <= 0 && (generalTrans?.hasColloc ?: 0) <= 0) {
            false
        } else {
            true
        }
        return d to hasLocalCache
    }

    fun getTranslationByWordIdAndGroupId(
        daoSession: DaoSession,
        wordId: Long,
        groupId: Int
    ): List<TGpWordTranslation> {
        // groupId 2 returns only that group's rows. Any other groupId returns every translation of
        // the word, not just the rows of that group.
        return if (groupId == 2) {
            daoSession.tGpWordTranslationDao.queryBuilder()
                .where(
                    TGpWordTranslationDao.Properties.WordId.eq(wordId),
                    TGpWordTranslationDao.Properties.groupId.eq(2)
                )
                .list()
        } else {
            daoSession.tGpWordTranslationDao.queryBuilder()
                .where(TGpWordTranslationDao.Properties.WordId.eq(wordId))
                .list()
        }
    }

    fun getMnemonicByWordId(daoSession: DaoSession, wordId: Long): List<TGpWordMnemonicSimilar> {
        val queryBuilder = daoSession.tGpWordMnemonicSimilarDao.queryBuilder()
        // Joins the similar table's primary key to the relation's mnemonicId and filters the
        // relation by word id, which yields all similar mnemonics linked to the word.
        queryBuilder.join(
            TGpWordMnemonicRel::class.java,
            TGpWordMnemonicRelDao.Properties.mnemonicId
        ).where(TGpWordMnemonicRelDao.Properties.wordId.eq(wordId))

        return queryBuilder.list()
    }

    /**
     * 获取助记的类型
     */
    fun getMnemonicTypeByWordId(daoSession: DaoSession, wordId: Long): MnemonicType {
        // unique() gives null when no row matches, which maps to NONE. greenDAO's unique() throws
        // if the word has more than one relation row.
        val queryBuilder = daoSession.tGpWordMnemonicRelDao.queryBuilder()
            .where(TGpWordMnemonicRelDao.Properties.wordId.eq(wordId))
            .unique()
        return if (queryBuilder == null) MnemonicType.NONE else MnemonicType.getMnemonicType(queryBuilder.type)
    }


    fun isSingleTranslationByWordId(
        daoSession: DaoSession,
        wordId: Long,
        groupId: Int
    ): Boolean {
        val list = daoSession.tGpWordTranslationDao.queryBuilder()
            .where(
                TGpWordTranslationDao.Properties.WordId.eq(wordId),
                TGpWordTranslationDao.Properties.groupId.eq(groupId)
            ).list()
        // A word with no translation in the group counts as single. Otherwise only the first row's
        // type is checked, and the result is true when it is 1.
        if (list.isEmpty()) {
            return true
        }
        return list.first().type == 1
    }

    fun getWordLogById(daoSession: DaoSession, wordId: Long): TUserWordLog? {
        return daoSession.tUserWordLogDao.load(wordId)
    }

    fun updateWordLog(daoSession: DaoSession, wordLog: TUserWordLog): Boolean {
        return DBUtil.catchException {
            // Upserts the row exactly as given and does not add its id to the sync cache.
            daoSession.tUserWordLogDao.insertOrReplace(wordLog)
        }
    }

    fun getUserWordList(
        daoSession: DaoSession,
        fmLevel: Int,
        offset: Int,
        limit: Int
    ): List<TGpWord> {
        // 查询时间排序
        val queryBuilder = daoSession.tUserWordLogDao.queryBuilder()
        // Pages the log rows of one fmLevel with the most recently tested first. It then loads
        // those words and re-sorts them by their position in ranks, because the IN query does not
        // keep that order.
        val ranks = queryBuilder
            .where(TUserWordLogDao.Properties.fmLevel.eq(fmLevel))
            .orderDesc(TUserWordLogDao.Properties.lastTestTime)
            .offset(offset)
            .limit(limit)
            .list().mapNotNull { it.wordId }


        val d = daoSession.tGpWordDao.queryBuilder().where(TGpWordDao.Properties.id.`in`(ranks)).list()
        sortWordList(ranks, d)
        return d
    }

    /**
     * Sorts by index in orderList, so an id missing from orderList gets index -1 and sorts first.
     */
    private fun sortWordList(orderList: List<Long>, needSortList: MutableList<TGpWord>) {
        needSortList.sortWith(Comparator { o1, o2 ->
            orderList.indexOf(o1.id).compareTo(orderList.indexOf(o2.id))
        })
    }


    fun getUserWordCountByFmLevel(daoSession: DaoSession, fmLevel: Int): Long {
        val queryBuilder = daoSession.tUserWordLogDao.queryBuilder()
        queryBuilder.where(TUserWordLogDao.Properties.fmLevel.eq(fmLevel))

        return queryBuilder.count()
    }

    fun getUserWordCountByFmLevelAndCategoryParentId(
        daoSession: DaoSession,
        fmLevel: Int,
        categoryParentId: Long
    ): Long {
        val queryBuilder = daoSession.tUserWordLogDao.queryBuilder()
        // Counts the log rows of one fmLevel whose word has a gp_word_level row in the category.
        queryBuilder.join(TGpWordLevel::class.java, TGpWordLevelDao.Properties.wordId)
                .where(TGpWordLevelDao.Properties.categoryId.eq(categoryParentId))

        queryBuilder.where(TUserWordLogDao.Properties.fmLevel.eq(fmLevel))

        return queryBuilder.count()
    }


    /**
     * 熟词本  >>>>  生词本
     */
    fun updateToUnFamiliar(daoSession: DaoSession, list: List<TUserWordLog>): Boolean {
        return DBUtil.catchException {
            // Writes the rows exactly as the caller prepared them: no field is changed here and no
            // id is cached.
            daoSession.tUserWordLogDao.insertOrReplaceInTx(list)
        }
    }

    /**
     * Called only by changeBrushWordWrongWordFamiliar.
     */
    private fun updateToUnFamiliarForBrush(
        daoSession: DaoSession,
        list: List<TUserWordLog>
    ): Boolean {
        return DBUtil.catchException {
            daoSession.tUserWordLogDao.insertOrReplaceInTx(list)
        }
    }

    /**
     * 单词本中的单词-》太简单
     */
    fun updateToTooEasy(daoSession: DaoSession, list: List<TUserWordLog>): Boolean {
        // Each row moves to fm 1000 at TOO_EASY and keeps its previous fm in fmOld, and
        // StudyIntervalDays derives nextTestTime from the old and new fm. Example: fm 230 becomes
        // fmOld 230 with fm 1000.
        list.forEach {
            val oldFm = it.fm
            it.fm = 1000
            it.fmOld = oldFm
            it.fmLevel = WordState.TOO_EASY.fmLevel
            it.lastTestTime = DateTimeUtil.getCurrentTimeMillis()

            it.nextTestTime = StudyIntervalDays.getNextTestTimeByNextFm(oldFm, it.fm)
        }
        // updateInTx only updates rows that are already stored. The method returns true
        // unconditionally, so a failure shows up as an exception rather than false, and no ids are
        // cached for sync.
        daoSession.tUserWordLogDao.updateInTx(list)
        return true
    }

    fun getTodayCanReviewCount(daoSession: DaoSession): Int {
        // Uses the same due-review filter as getTodayNeedStudyWord: REVIEW level, with
        // nextTestTime above -1 and before the next critical timestamp.
        val queryBuilder = daoSession.tUserWordLogDao.queryBuilder()
            .where(
            TUserWordLogDao.Properties.fmLevel.eq(WordState.REVIEW.fmLevel),
            TUserWordLogDao.Properties.nextTestTime.lt(DateTimeUtil.getNextCriticalTimestamp()),
            TUserWordLogDao.Properties.nextTestTime.gt(-1)
        )
        return queryBuilder.count().toInt()
    }

    fun getTodayNeedReviewWord(daoSession: DaoSession): List<TUserWordLog> {
        val queryBuilder = daoSession.tUserWordLogDao.queryBuilder()
            .where(
            TUserWordLogDao.Properties.fmLevel.eq(WordState.REVIEW.fmLevel),
            TUserWordLogDao.Properties.nextTestTime.lt(DateTimeUtil.getNextCriticalTimestamp()),
            TUserWordLogDao.Properties.nextTestTime.gt(-1)
        )

        return queryBuilder.list()
    }

    fun getTodayNeedReviewCount(daoSession: DaoSession): Int {
        // When fewer reviews are due than Constants.REVIEW_WORD_THRESHOLD, adds the number of
        // REVIEW rows held at nextTestTime -100 and last tested before today's critical timestamp,
        // capped at the shortfall. Example: with a threshold of 50, 30 due reviews and 12 such
        // rows, the result is min(20, 12) + 30 = 42. This is the number
        // prepareReviewWord(daoSession, false) would make due, but nothing is written here.
        val reviewCount = getTodayCanReviewCount(daoSession)

        if (reviewCount < Constants.REVIEW_WORD_THRESHOLD) {
            val needNewWordCount = Constants.REVIEW_WORD_THRESHOLD - reviewCount
            val needReviewWordCount = daoSession.tUserWordLogDao
                .queryBuilder()
                .where(
                    TUserWordLogDao.Properties.fmLevel.eq(WordState.REVIEW.fmLevel),
                    TUserWordLogDao.Properties.nextTestTime.eq(-100L),
                    TUserWordLogDao.Properties.lastTestTime.lt(DateTimeUtil.getCurrentCriticalTimestamp())
                )
                .count()
                .toInt()
            return Math.min(needNewWordCount, needReviewWordCount) + reviewCount
        }

        return reviewCount
    }

    /**
     * 今天还需要学习的新单词数目
     */
    fun getTodayNeedStudyNewCount(daoSession: DaoSession): Int {
        // Counts every NEW row, whatever its category.
        val newWordCount = daoSession.tUserWordLogDao
            .queryBuilder()
            .where(
                TUserWordLogDao.Properties.fmLevel.eq(WordState.NEW.fmLevel)
            )
            .count()
            .toInt()
        return newWordCount
    }

    fun addWordLogCache(daoSession: DaoSession, wordId: Long) {
        // Marks one word id as changed for the next sync.
        daoSession.tCacheSyncWordLogDao.insertOrReplace(TCacheSyncWordLog(wordId))
    }

    fun addWordLogCache(daoSession: DaoSession, wordIds: List<Long>) {
        val wordLogList = wordIds.map {
            TCacheSyncWordLog(it)
        }
        daoSession.tCacheSyncWordLogDao.insertOrReplaceInTx(wordLogList)
    }

    fun deleteWordLogCache(daoSession: DaoSession) {
        // Empties the whole change cache, so it should run only after the cached changes have been
        // read for sync; otherwise those changes drop out of the next sync.
        daoSession.tCacheSyncWordLogDao.deleteAll()
    }

    fun getWordLogCache(daoSession: DaoSession): List<TCacheSyncWordLog> {
        return daoSession.tCacheSyncWordLogDao.loadAll()
    }

    fun getSearchWordSuggestionCursor(
        daoSession: DaoSession,
        searchPrefix: String,
        isDefaultPronunciationUs: Boolean
    ): List<SearchWordBean> {
        // Builds a half-open range for a prefix search by raising the last character by one.
        // Example: "ab" gives the bound "ac", so lemma >= 'ab' and < 'ac' matches every lemma
        // starting with ab, case-insensitively. The prefix must not be empty, because last()
        // throws on an empty string.
        val appendChar = searchPrefix.last().plus(1)
        val keywordLimit = searchPrefix.substring(0, searchPrefix.length - 1) + appendChar
        // Single quotes are doubled ("\'\'" is two quote characters) so that the values can sit
        // inside SQL string literals.
        val keywordStart = searchPrefix.replace("'", "\'\'")
        val keywordEnd = keywordLimit.replace("'", "\'\'")
        val uk = TGpWordDao.Properties.ukPhonetic.columnName
        val us = TGpWordDao.Properties.usPhonetic.columnName
        val phonetic = if (isDefaultPronunciationUs) us else uk
        val list = mutableListOf<SearchWordBean>()
        // The group_id=2 test in WHERE keeps only words that have a groupId 2 translation, and a
        // word with several such rows appears once per row. Columns are read by position: id,
        // lemma, the chosen phonetic, content.
        val sql =
            "select gp_word.id,lemma,${phonetic},content from gp_word " +
                    "left join gp_word_translation " +
                    "on gp_word.id=gp_word_translation.word_id " +
                    "where lemma COLLATE NOCASE >= '$keywordStart' and lemma COLLATE NOCASE <'$keywordEnd' " +
                    "and group_id=2 " +
                    "order by lemma " +
                    "limit 10"
        val cursor = daoSession.database.rawQuery(sql, null)

        while (cursor.moveToNext()) {
            val wordId = cursor.getLong(0)
            val lemma = cursor.getString(1)
            // A null phonetic or translation becomes an empty string; lemma is passed on as read.
            val phoneticTemp = cursor.getString(2) ?: ""
            val translation = cursor.getString(3) ?: ""
            list.add(
                SearchWordBean(
                    wordId,
                    lemma,
                    phoneticTemp,
                    translation
                )
            )
        }
        cursor.close()
        return list
    }

    fun getWordByLemma(daoSession: DaoSession, content: String): Optional<TGpWord> {
        val queryBuilder = daoSession.tGpWordDao.queryBuilder()
            .where(WhereCondition.StringCondition("lemma COLLATE NOCASE = '${Base64Encoder.encode(content)}'"))
        val list = queryBuilder.list()
        if (list.isEmpty()) {
            return Optional.empty()
        }
        return Optional(list.first())
    }

    fun getPrototypeWordIdByLemma(daoSession: DaoSession, content: String): Long {
        // Lowercases and encodes the input, matches it exactly against the prototype table's
        // lemma, and returns the first row's count field, or 0 when nothing matches.
        val queryBuilder = daoSession.tGpWordPrototypeDao.queryBuilder()
            .where(TGpWordPrototypeDao.Properties.lemma.eq(Base64Encoder.encode(content.toLowerCase())))
        val list = queryBuilder.list()
        if (list.isEmpty()) {
            return 0
        }
        return list.first().count
    }

    /**
     * 处理从有道搜索出来的，释义跳单词详情的基本数据
     */
    fun filterWordsFromYoudaoSearch(
        daoSession: DaoSession,
        lemmas: String
    ): List<Pair<Long, String>> {
        // Splits the comma list, strips characters in the range U+4E00 to U+9FA5 and double
        // quotes, then trims and lowercases each entry. Example: apple苹果,"Pear" gives apple and
        // pear. Each entry is bound to its own ? placeholder and matched case-insensitively
        // against gp_word.lemma. An empty input still yields one empty entry.
        val p = Pattern.compile("[\\u4e00-\\u9fa5]+")
        val lemmaList = lemmas.split(",").map {
            val m = p.matcher(it)
            m.replaceAll("").replace("\"", "").trim().toLowerCase()
        }
        val placeholders = lemmaList.joinToString(",") { "?" }
        var list = mutableListOf<Pair<Long, String>>()
        val cursor = daoSession.database.rawQuery(
            "select id, lemma from gp_word where lemma COLLATE NOCASE in ($placeholders)",
            lemmaList.toTypedArray()
        )
        while (cursor.moveToNext()) {
            val id = cursor.getLong(cursor.getColumnIndex("id"))
            val lemma = cursor.getString(cursor.getColumnIndex("lemma"))
            list.add(id to lemma)
        }
        cursor.close()
        return list
    }

    fun isUnfamiliarWordForSearch(daoSession: DaoSession, wordId: Long): Boolean {
        val builder = daoSession.tUserWordLogDao
        val item = builder.load(wordId)
        // True only when the word has a log row whose level is neither FAMILIAR nor TOO_EASY; a
        // word without a row gives false.
        return item != null && item.fmLevel != WordState.FAMILIAR.fmLevel && item.fmLevel != WordState.TOO_EASY.fmLevel
    }

    fun addWordFromSearch(daoSession: DaoSession, wordId: Long): Boolean {
        return DBUtil.catchException {
            // A new row starts at fmOld 100 with unFamiliarTime set to now; an existing row keeps
            // its unFamiliarTime and records its current fm as fmOld. Either way the word is set
            // to fm 210 at REVIEW, with nextTestTime from StudyIntervalDays and both category ids
            // set to 9999999, which the today-count methods exclude.
            var item = daoSession.tUserWordLogDao.load(wordId)

            if (item == null) {
                item = TUserWordLog()
                item.fmOld = 100
                item.unFamiliarTime = DateTimeUtil.getCurrentTimeMillis()
            } else {
                item.fmOld = item.fm
            }

            item.wordId = wordId
            item.fm = 210
            item.fmLevel = WordState.REVIEW.fmLevel
            item.lastTestTime = DateTimeUtil.getCurrentTimeMillis()

            item.nextTestTime = StudyIntervalDays.getNextTestTimeByNextFm(item.fmOld, item.fm)
            item.timeForget = -1

            item.categoryId = 9999999
            item.categoryParentId = 9999999

            daoSession.tUserWordLogDao.insertOrReplace(item)
            addWordLogCache(daoSession, wordId)
        }
    }

    fun getNeedSyncWordLog(daoSession: DaoSession): List<TUserWordLog> {
        val queryBuilder = daoSession.tUserWordLogDao.queryBuilder()
        // The inner join with cache_sync_word_log returns rows that were cached and still exist.
        // Cached ids without a row come from getSyncNeedDelWordIds instead, so between them the
        // two methods cover every cached id.
        queryBuilder.join(
            TUserWordLogDao.Properties.wordId,
            TCacheSyncWordLog::class.java,
            TCacheSyncWordLogDao.Properties.wordId
        )
        return queryBuilder.list()
    }

    fun getSyncNeedDelWordIds(daoSession: DaoSession): String {
        val sql =
            "SELECT word_id " +
                    "FROM cache_sync_word_log " +
                    "WHERE NOT EXISTS (SELECT * FROM user_word_log " +
                    "WHERE cache_sync_word_log.${TCacheSyncWordLogDao.Properties.wordId.columnName} = user_word_log.${TUserWordLogDao.Properties.wordId.columnName})"
        // Returns the ids as a comma-joined string such as "12,15", or an empty string when there
        // are none.
        val ids = DBUtil.getLongList(daoSession.database, sql)
        return ids.joinToString(",")
    }

    fun insertWordLogListFromSync(daoSession: DaoSession, list: List<TUserWordLog>): Boolean {
        return DBUtil.catchException {
            // Writes synced rows without marking them in the sync cache.
            daoSession.tUserWordLogDao.insertOrReplaceInTx(list)
        }
    }

    fun scanUnknownCategoryId(daoSession: DaoSession) {
        // 子范畴为空，用父类
        // 非空，从关联表获取子范畴
        val queryBuilder = daoSession.tUserWordLogDao.queryBuilder()
        // Rows with categoryId -100 are the ones created by addWordForStudy(volumeId, count).
        val unknownCategoryId = queryBuilder.where(
            TUserWordLogDao.Properties.categoryId.eq(-100L)
        )
        val list = unknownCategoryId.list()
        list.forEach {
            val helper = CategoryFactoryHelper.instance
            // With no subcategories, the parent id becomes the category. Otherwise the first
            // gp_word_relation row linking the word to one of the subcategories supplies it, and
            // with no such row the category stays -100.
            val categoryIds = helper.getSubCategoryIdsById(daoSession, it.categoryParentId)
            if (categoryIds.isEmpty()) {
                it.categoryId = it.categoryParentId
                return@forEach
            }
            val categoryIdQuery = daoSession.tGpWordRelationDao.queryBuilder()
                .where(
                    TGpWordRelationDao.Properties.WordId.eq(it.wordId),
                    TGpWordRelationDao.Properties.CategoryId.`in`(categoryIds)
                ).list()
            if (categoryIdQuery.isNotEmpty()) {
                val entity = categoryIdQuery[0]
                it.categoryId = entity.categoryId
            }
        }
        // All loaded rows are written back, changed or not, and their ids are not cached for sync.
        daoSession.tUserWordLogDao.updateInTx(list)
    }

    fun clearUserData(daoSession: DaoSession): Boolean {
        return DBUtil.catchException {
            daoSession.tUserWordLogDao.deleteAll()
            daoSession.tCacheSyncWordLogDao.deleteAll()
            daoSession.tUserWordBrushWrongLogDao.deleteAll()
            daoSession.tCacheSyncBrushWrongLogDao.deleteAll()
        }
    }

    fun getTodayHasReviewWordCount(daoSession: DaoSession): Int {
        // Counts every row tested between today's and the next critical timestamp, except words
        // added from search (categoryId 9999999).
        return daoSession
            .tUserWordLogDao
            .queryBuilder()
            .where(
                TUserWordLogDao.Properties.lastTestTime.between(
                    DateTimeUtil.getCurrentCriticalTimestamp(),
                    DateTimeUtil.getNextCriticalTimestamp()
                )
            )
            .where(TUserWordLogDao.Properties.categoryId.notEq(9999999L))
            .count()
            .toInt()
    }

    fun getTodayHasLearnWordSum(daoSession: DaoSession): Int {
        // Counts rows whose previous fm was below 200 and whose current fm is 200, 210 or 1000,
        // tested today and not added from search.
        return daoSession
            .tUserWordLogDao
            .queryBuilder()
            .where(TUserWordLogDao.Properties.oldFm.lt(200))
            .where(TUserWordLogDao.Properties.fm.`in`(200, 210, 1000))
            .where(
                TUserWordLogDao.Properties.lastTestTime.between(
                    DateTimeUtil.getCurrentCriticalTimestamp(),
                    DateTimeUtil.getNextCriticalTimestamp()
                )
            )
            .where(TUserWordLogDao.Properties.categoryId.notEq(9999999L))
            .count()
            .toInt()
    }

    /**
     * 获取当前学习计划今天已经复习的单词数目
     */
    fun getTodayReviewedWordCount(daoSession: DaoSession): Int {
        // Counts rows with a previous fm in [200, 500) and a current fm of at least 200, tested
        // today, whose nextTestTime is beyond the next critical timestamp or is -1. whereOr joins
        // its two conditions with OR and ANDs that group with the other conditions.
        return daoSession
            .tUserWordLogDao
            .queryBuilder()
            .where(TUserWordLogDao.Properties.oldFm.ge(200))
            .where(TUserWordLogDao.Properties.oldFm.lt(500))
            .where(TUserWordLogDao.Properties.fm.ge(200))
            .where(
                TUserWordLogDao.Properties.lastTestTime.between(
                    DateTimeUtil.getCurrentCriticalTimestamp(),
                    DateTimeUtil.getNextCriticalTimestamp()
                )
            )
            .whereOr(
                TUserWordLogDao.Properties.nextTestTime.gt(
                    DateTimeUtil.getNextCriticalTimestamp()
                ),
                TUserWordLogDao.Properties.nextTestTime.eq(-1L)
            )
            .count()
            .toInt()
    }

    fun getStopWord(daoSession: DaoSession, groupId: Int): List<Long> {
        // groupId 1 takes rows with level exactly 60, groupId 2 takes level 60 or more, and any
        // other value takes every row of gp_word_ignore.
        val sql = "select word_id from gp_word_ignore " + when (groupId) {
            1 -> " where level=60 "
            2 -> " where level>=60 "
            else -> ""
        }

        return DBUtil.getLongList(daoSession.database, sql)
    }

    fun deleteWordLogWhereWordNotExists(daoSession: DaoSession): Boolean {
        return DBUtil.catchException {
            // The left join leaves gp_word.id null for log rows whose word is not in gp_word.
            // Those rows are deleted and their ids cached, so sync reports them as deletions.
            val sql = "select word_id from user_word_log left join gp_word on user_word_log.word_id=gp_word.id where gp_word.id is null"
            val ids = DBUtil.getLongList(daoSession.database, sql)
            daoSession.tUserWordLogDao.deleteByKeyInTx(ids)

            addWordLogCache(daoSession, ids)
        }
    }

    fun insertCollocList(daoSession: DaoSession, list: List<TGpWordColloc>): Boolean {
        return DBUtil.catchException {
            daoSession.tGpWordCollocDao.insertOrReplaceInTx(list)
        }
    }

    fun insertCollocRelList(daoSession: DaoSession, list: List<TGpWordCollocRel>): Boolean {
        return DBUtil.catchException {
            daoSession.tGpWordCollocRelDao.insertOrReplaceInTx(list)
        }
    }

    fun scanUserWordLogAndLoadWordInfoFromNet(
        daoSession: DaoSession,
        commonService: CommonService
    ): Observable<Boolean> {
        // Joins translations to user_word_log so that only words the user has a log row for are
        // scanned, and keeps translations with hasColloc > 0.
        val queryBuilder = daoSession.tGpWordTranslationDao.queryBuilder()
        queryBuilder.join(
            TGpWordTranslationDao.Properties.WordId,
            TUserWordLog::class.java,
            TUserWordLogDao.Properties.wordId
        )
        val oftenList = queryBuilder
            .where(TGpWordTranslationDao.Properties.hasColloc.gt(0))
            .list()

        // Groups the translations by word. A word needs loading when none of its flagged
        // translations has a colloc relation row locally.
        val localTransMap = oftenList.groupBy { it.wordId }
        val needLoadTrans = localTransMap.filter { (_, transList) ->
            val translationIds = transList.map { it.id }
            !hasCollocByTranslationIdsFromLocal(daoSession, translationIds)
        }

        val ids = needLoadTrans.keys.distinct().joinToString(",")

        // With nothing to fetch, emits true at once instead of calling WordInfoLoader.
        if (ids.isEmpty()) {
            return Observable.just(true)
        }

        return WordInfoLoader.loadWordInfoFromNet(commonService, daoSession, ids)
    }

    /**
     * 根据指定词性加载选项
     */
    fun getAllTranslationByPos(
        daoSession: DaoSession,
        pos: String,
        limit: Int,
        notLikes: String,
        curWordId: Long,
        exceptTranslationID: LongArray
    ): List<TGpWordTranslation> {

        // A pos containing "_" is matched exactly against gp_word.posFirst. Any other pos is
        // searched as text such as "n." inside the translation content.
        return if (pos.contains("_")) {
            getTranslationByCustomPos(
                daoSession,
                pos,
                limit,
                notLikes,
                curWordId,
                exceptTranslationID
            )
        } else {
            getTranslationNormal(daoSession, pos, limit, notLikes, curWordId, exceptTranslationID)
        }
    }

    /**
     * 记录错词本
     */
    fun recordBrushWrongWord(daoSession: DaoSession, arr: LongArray) {
        // Each id gets a sync cache entry, repeats in arr included. A new wrong log starts at
        // frequency 1 with one timestamp. An existing one increments the frequency and appends the
        // current time, so "1000;" becomes "1000;2000;". distinct() drops entries that are equal
        // under the entity's equality before the batch upsert.
        val cacheEntities = mutableListOf<TCacheSyncBrushWrongLog>()
        val entities = arr.map {
            cacheEntities.add(TCacheSyncBrushWrongLog(it))
            var wrongLogEntity = daoSession.tUserWordBrushWrongLogDao.load(it)
            if (wrongLogEntity == null) {
                wrongLogEntity = TUserWordBrushWrongLog()
                wrongLogEntity.wordId = it
                wrongLogEntity.lastTestTime = DateTimeUtil.getCurrentTimeMillis()
                wrongLogEntity.wrongFrequency = 1
                wrongLogEntity.wrongTime = "${DateTimeUtil.getCurrentTimeMillis()};"
            } else {
                wrongLogEntity.lastTestTime = DateTimeUtil.getCurrentTimeMillis()
                wrongLogEntity.wrongFrequency = wrongLogEntity.wrongFrequency + 1
                wrongLogEntity.wrongTime = "${wrongLogEntity.wrongTime}${DateTimeUtil.getCurrentTimeMillis()};"
            }
            wrongLogEntity
        }.distinct()
        daoSession.tUserWordBrushWrongLogDao.insertOrReplaceInTx(entities)

        daoSession.tCacheSyncBrushWrongLogDao.insertOrReplaceInTx(cacheEntities)
    }

    /**
     * 根据错词本中单词id修改单词熟悉度
     */
    fun changeBrushWordWrongWordFamiliar(daoSession: DaoSession, arr: LongArray) {
        // Loads each id's log row, or creates one with only wordId set, and upserts the rows
        // unchanged through updateToUnFamiliarForBrush. Existing rows keep all their fields, words
        // without a row get a bare one, and no ids are cached for sync.
        val entities = arr.map {
            var wordLogEntity = daoSession.tUserWordLogDao.load(it)
            if (wordLogEntity == null) {
                wordLogEntity = TUserWordLog()
                wordLogEntity.wordId = it
            }
            wordLogEntity
        }.distinct()

        updateToUnFamiliarForBrush(daoSession, entities)
    }

    fun prepareReviewWord(daoSession: DaoSession, containHasReviewCount: Boolean) {
        // When containHasReviewCount is true, reviews already done today also count toward the
        // threshold, so fewer extra words are released.
        val reviewCount = (if (containHasReviewCount) {
            getTodayReviewedWordCount(daoSession)
        } else {
            0
        }) + getTodayCanReviewCount(daoSession)
        val diff = Constants.REVIEW_WORD_THRESHOLD - reviewCount
        // Releases up to diff REVIEW rows held at nextTestTime -100 and last tested before today's
        // critical timestamp by setting nextTestTime to now. Since now is above -1, these rows
        // join the due reviews of getTodayNeedStudyWord and getTodayCanReviewCount as long as now
        // is before the next critical timestamp. Example: a threshold of 50 with 35 counted
        // releases at most 15 rows.
        if (diff > 0) {
            // 可以补充单词了
            val list = daoSession.tUserWordLogDao
                .queryBuilder()
                .where(
                    TUserWordLogDao.Properties.fmLevel.eq(WordState.REVIEW.fmLevel),
                    TUserWordLogDao.Properties.nextTestTime.eq(-100L),
                    TUserWordLogDao.Properties.lastTestTime.lt(DateTimeUtil.getCurrentCriticalTimestamp())
                )
                .limit(diff)
                .list()
            list.forEach {
                it.nextTestTime = DateTimeUtil.getCurrentTimeMillis()
            }
            daoSession.tUserWordLogDao.updateInTx(list)
        }
    }

    fun scanWordLogUmFamiliarTime(daoSession: DaoSession) {
        // Fills unFamiliarTime from lastTestTime for REVIEW-or-higher rows where it is 0;
        // getTooEasyCountByListId sorts on this field.
        val query = daoSession.tUserWordLogDao.queryBuilder()
            .where(
                TUserWordLogDao.Properties.unFamiliarTime.eq(0),
                TUserWordLogDao.Properties.fmLevel.ge(WordState.REVIEW.fmLevel)
            )

        val entityList = query.list()

        entityList.forEach {
            it.unFamiliarTime = it.lastTestTime
        }

        daoSession.tUserWordLogDao.updateInTx(entityList)
    }

    private fun getTranslationNormal(
        daoSession: DaoSession,
        pos: String,
        limit: Int,
        notLikes: String,
        exceptWordID: Long,
        exceptTranslationID: LongArray
    ): MutableList<TGpWordTranslation> {
        val notLikeConditions = mutableListOf<WhereCondition>()

        // content LIKE '%v.%' would also match text containing "adv." or "aux.v.", so verbs
        // exclude those. Likewise '%n.%' would match "pron.", so nouns exclude it.
        if (pos == "v") {
            notLikeConditions.add(
                WhereCondition.StringCondition(
                    "${TGpWordTranslationDao.Properties.content.columnName} NOT LIKE '%adv.%'"
                )
            )
            notLikeConditions.add(
                WhereCondition.StringCondition(
                    "${TGpWordTranslationDao.Properties.content.columnName} NOT LIKE '%aux.v.%'"
                )
            )
        }
        if (pos == "n") {
            notLikeConditions.add(
                WhereCondition.StringCondition(
                    "${TGpWordTranslationDao.Properties.content.columnName} NOT LIKE '%pron.%'"
                )
            )
        }

        // For the parts of speech in normalPos, the candidate words are narrowed to a fresh random
        // sample of 100 ids from gp_word_level.
        if (normalPos.contains(pos)) {
            notLikeConditions.add(
                TGpWordTranslationDao.Properties.WordId.`in`(
                    DBUtil.getLongList(daoSession.database, getWordLevelWords())
                )
            )
        }

        // 排除可能混淆的项
        notLikeConditions.addAll(getTranslationExcepts(notLikes, exceptWordID, exceptTranslationID))

        val queryBuilder = daoSession.tGpWordTranslationDao.queryBuilder()

        // Only groupId 2 translations whose content contains "pos." qualify. RANDOM() ordering
        // with the limit returns up to limit of them in random order.
        return queryBuilder
            .where(
                TGpWordTranslationDao.Properties.groupId.eq(2),
                TGpWordTranslationDao.Properties.content.like("%$pos.%"),
                *notLikeConditions.toTypedArray()
            )
            .orderRaw("RANDOM()")
            .limit(limit)
            .list()
    }

    fun getTranslationByRegular(
        daoSession: DaoSession,
        limit: Int,
        wordId: Long
    ): List<TGpWordOptionFalse> {
        // Returns up to limit rows of gp_word_option_false for the word, in random order.
        return daoSession.tGpWordOptionFalseDao.queryBuilder()
            .where(
                TGpWordOptionFalseDao.Properties.wordId.eq(wordId)
            )
            .orderRaw("RANDOM()")
            .limit(limit)
            .list()
    }

    private fun getTranslationByCustomPos(
        daoSession: DaoSession,
        pos: String,
        limit: Int,
        notLikes: String,
        exceptWordID: Long,
        exceptTranslationID: LongArray
    ): MutableList<TGpWordTranslation> {
        val database = daoSession.database
        // For "no_pos", the words must have posFirst 'no_pos' and be in the random 100-id sample
        // from gp_word_level. Any other pos takes 100 random words with that posFirst. The pos
        // value is placed into the SQL literal as given.
        val sql = "SELECT gp_word.${TGpWordDao.Properties.id.columnName} " +
                "FROM gp_word " +
                "WHERE gp_word.${TGpWordDao.Properties.posFirst.columnName} = '$pos' " +
                if (pos == "no_pos") "AND gp_word.${TGpWordDao.Properties.id.columnName} IN (${getWordLevelWords()})" else " ORDER BY RANDOM() LIMIT 100"

        val wordIds = TGpWordTranslationDao.Properties.WordId.`in`(
            DBUtil.getLongList(database, sql)
        )

        val queryBuilder = daoSession.tGpWordTranslationDao.queryBuilder()

        val notLikeConditions = mutableListOf<WhereCondition>()

        notLikeConditions.add(wordIds)
        // 排除可能混淆的项
        notLikeConditions.addAll(getTranslationExcepts(notLikes, exceptWordID, exceptTranslationID))


        // Keeps only groupId 2 translations of those words, minus the exclusions, then shuffles
        // them and caps the result at limit.
        return queryBuilder.where(
            TGpWordTranslationDao.Properties.groupId.eq(2),
            *notLikeConditions.toTypedArray()
        )
            .orderRaw("RANDOM()")
            .limit(limit)
            .list()
    }

    private fun getTranslationExcepts(
        notLikes: String,
        exceptWordID: Long,
        exceptTranslationID: LongArray
    ): MutableList<WhereCondition> {
        val notLikeConditions = mutableListOf<WhereCondition>()
        // 排除可能混淆的项
        val existsCharCode = mutableListOf<Char>()
        // Adds one NOT LIKE condition per distinct character of notLikes, so a translation
        // containing any of them is dropped. Example: "abca" gives conditions for a, b and c.
        for (index in notLikes.indices) {
            val charCode = notLikes[index]
            if (existsCharCode.contains(charCode)) {
                continue
            }
            existsCharCode.add(charCode)
            notLikeConditions.add(
                WhereCondition.StringCondition(
                    "${TGpWordTranslationDao.Properties.content.columnName} NOT LIKE '%$charCode%'"
                )
            )
        }
        // Also excludes the current word's own translations and each listed translation id.
        notLikeConditions.add(TGpWordTranslationDao.Properties.WordId.notEq(exceptWordID))
        exceptTranslationID.forEach {
            notLikeConditions.add(TGpWordTranslationDao.Properties.id.notEq(it))
        }
        return notLikeConditions
    }

    fun getWordBriefSenseByWordId(daoSession: DaoSession, wordId: Long): String {
        val list = daoSession.tGpWordBriefSenseDao
            .queryBuilder()
            .where(TGpWordBriefSenseDao.Properties.wordId.eq(wordId))
            .list()

        // The word needs at least one brief sense row, because list[0] throws
        // IndexOutOfBoundsException on an empty list. Only the first row is used.
        return list[0].briefSense
    }

    fun getForgetWord(daoSession: DaoSession, offset: Int, limit: Int): List<TUserWordBrushWrongLog> {
        // Pages the wrong-log entries with the most recently tested first.
        return daoSession.tUserWordBrushWrongLogDao
            .queryBuilder()
            .orderDesc(TUserWordBrushWrongLogDao.Properties.lastTestTime)
            .offset(offset)
            .limit(limit)
            .list()
    }

    fun clearBrushUnitCache(daoSession: DaoSession) {
        daoSession.tCacheSyncBrushUnitDao.deleteAll()
    }

    fun clearBrushWrongLogCache(daoSession: DaoSession) {
        daoSession.tCacheSyncBrushWrongLogDao.deleteAll()
    }

    fun getNeedSyncBrushUnit(daoSession: DaoSession): List<TUserWordBrushUnit> {
        // The cache is matched on the pair of volume_id and unit_id through a raw EXISTS
        // condition; T is greenDAO's alias for the main table.
        val queryBuilder = daoSession.tUserWordBrushUnitDao.queryBuilder()
            .where(WhereCondition.StringCondition("EXISTS(SELECT * FROM cache_sync_brush_unit B WHERE T.volume_id=B.volume_id AND T.unit_id=B.unit_id)"))

        return queryBuilder.list()
    }

    fun getNeedSyncBrushWrongLog(daoSession: DaoSession): List<TUserWordBrushWrongLog> {
        val queryBuilder = daoSession.tUserWordBrushWrongLogDao
            .queryBuilder()
        queryBuilder.join(TCacheSyncBrushWrongLog::class.java, TCacheSyncBrushWrongLogDao.Properties.wordId)

        return queryBuilder.list()
    }

    fun insertBrushUnitThrift(daoSession: DaoSession, list: List<BrushUnitThrift>): Boolean {
        // The query is built once with two ? placeholders and rebound for each item, so every pair
        // looks up its existing unit. A match is rewritten, otherwise a new entity is inserted,
        // and only volumeId and unitId are set.
        val brushUnitBuilder = daoSession.tUserWordBrushUnitDao.queryBuilder()
            .where(
                TUserWordBrushUnitDao.Properties.volumeId.eq("?"),
                TUserWordBrushUnitDao.Properties.unitId.eq("?")
            )

        val query = brushUnitBuilder.build()

        return DBUtil.catchException {
            list.forEach { thrift ->
                val unit = query
                    .setParameter(0, thrift.volumeId)
                    .setParameter(1, thrift.unitId)
                    .unique() ?: TUserWordBrushUnit()
                unit.volumeId = thrift.volumeId
                unit.unitId = thrift.unitId
                daoSession.tUserWordBrushUnitDao.insertOrReplace(unit)
            }
        }
    }

    fun insertBrushWrongLogThrift(daoSession: DaoSession, list: List<BrushWrongLogThrift>): Boolean {
        return DBUtil.catchException {
            // Each synced entry replaces the local wrong log for its word as a whole, wrongTime
            // history included, and nothing is cached for sync.
            val entities = list.map { thrift ->
                val entity = TUserWordBrushWrongLog()
                entity.wordId = thrift.wordId
                entity.lastTestTime = thrift.lastTestTime
                entity.wrongFrequency = thrift.wrongFrequency
                entity.wrongTime = thrift.wrongTime
                entity
            }
            daoSession.tUserWordBrushWrongLogDao.insertOrReplaceInTx(entities)
        }
    }

    /**
     * 家庭作业模式，返回今日计划的所有单词
     */
    fun getHomeNeedStudyWordIds(daoSession: DaoSession, startTime: Long, endTime: Long): Triple<List<Long>, Int, Int> {
        val datas = mutableListOf<TUserWordLog>()
        // New words are the NEW rows of homework words with type 0.
        var queryBuilder = daoSession.tUserWordLogDao.queryBuilder()
        queryBuilder.join(
            TUserWordLogDao.Properties.wordId, TCacheHomeworkWord::class.java,
            TCacheHomeworkWordDao.Properties.wordId
        )
            .where(
                TCacheHomeworkWordDao.Properties.type.eq(0)
            )
        queryBuilder.where(TUserWordLogDao.Properties.fmLevel.eq(WordState.NEW.fmLevel))
        val newWordList = queryBuilder.list()
        datas.addAll(newWordList)
        val newCount = datas.size

        // Reviews are the due REVIEW rows of homework words with type 1, using the same due test
        // as getTodayNeedStudyWord, lowest fm first.
        queryBuilder = daoSession.tUserWordLogDao.queryBuilder()
        queryBuilder.join(
            TUserWordLogDao.Properties.wordId, TCacheHomeworkWord::class.java,
            TCacheHomeworkWordDao.Properties.wordId
        )
            .where(
                TCacheHomeworkWordDao.Properties.type.eq(1)
            )
        queryBuilder.where(
            queryBuilder.and(
                TUserWordLogDao.Properties.fmLevel.eq(WordState.REVIEW.fmLevel),
                TUserWordLogDao.Properties.nextTestTime.lt(DateTimeUtil.getNextCriticalTimestamp()),
                TUserWordLogDao.Properties.nextTestTime.gt(-1)
            )
        )
        queryBuilder.orderAsc(TUserWordLogDao.Properties.fm)
        val reviewWordList = queryBuilder.list()

        // A due review is kept if it was last tested outside [startTime, endTime], or if
        // DateTimeUtil puts its lastTestTime and nextTestTime in the same critical period. Both
        // counts are taken before the ids are made distinct, so a word in both lists adds to both
        // counts but appears once in the list.
        datas.addAll(reviewWordList.filter {
            startTime > it.lastTestTime || endTime < it.lastTestTime || DateTimeUtil.isInSameCriticalPeriod(it.lastTestTime, it.nextTestTime)
        })

        val reviewCount = datas.size - newCount
        Logger.info("newCount:$newCount,reviewCount:$reviewCount")
        return Triple(datas.map { it.wordId }.distinct(), newCount, reviewCount)
    }

    /**
     * 家庭作业模式，返回学习了的新单词
     */
    fun getAHomeworkHasLearnNewWordCount(daoSession: DaoSession): Int {
        // Counts homework words of type 0 whose fmLevel is above NEW.
        val queryBuilder = daoSession.tUserWordLogDao.queryBuilder()
            .where(
                TUserWordLogDao.Properties.fmLevel.gt(WordState.NEW.fmLevel)
            )
        queryBuilder.join(
            TUserWordLogDao.Properties.wordId, TCacheHomeworkWord::class.java,
            TCacheHomeworkWordDao.Properties.wordId
        )
            .where(
                TCacheHomeworkWordDao.Properties.type.eq(0)
            )

        return queryBuilder.count().toInt()
    }

    /**
     * 家庭作业模式，返回复习的新单词
     */
    fun getAHomeworkHasReviewWordCount(
        daoSession: DaoSession,
        startTime: Long,
        endTime: Long
    ): Int {
        // Counts type 1 homework words tested within [startTime, endTime] whose nextTestTime is at
        // least one day (86,400,000 ms) after lastTestTime, or is -1.
        val queryBuilder = daoSession.tUserWordLogDao.queryBuilder()
            .where(
                TUserWordLogDao.Properties.lastTestTime.between(startTime, endTime)
            )
            .whereOr(
                WhereCondition.StringCondition("${TUserWordLogDao.Properties.nextTestTime.columnName}>=(${TUserWordLogDao.Properties.lastTestTime.columnName}+ (24 * 60 * 60 * 1000))"), TUserWordLogDao.Properties.nextTestTime.eq(-1L)
            )

        queryBuilder.join(
            TUserWordLogDao.Properties.wordId, TCacheHomeworkWord::class.java,
            TCacheHomeworkWordDao.Properties.wordId
        )
            .where(
                TCacheHomeworkWordDao.Properties.type.eq(1)
            )

        return queryBuilder.count().toInt()
    }

    fun getAHomeworkResult(
        homework: TCacheHomework,
        daoSession: DaoSession
    ): Pair<Triple<String, String, String>, Pair<Int, Int>> {
        val queryBuilder = daoSession.tUserWordLogDao
            .queryBuilder()

        queryBuilder.join(
            TUserWordLogDao.Properties.wordId, TCacheHomeworkWord::class.java,
            TCacheHomeworkWordDao.Properties.wordId
        )

        // Built once with a ? for fmLevel and rebound three times. The join has no type filter, so
        // words of every homework type count. Each list becomes a comma-joined id string, empty
        // when there are no matches.
        val queryBuilder2 = queryBuilder.where(
            TUserWordLogDao.Properties.fmLevel.eq("?")
        ).build()


        val reviewWords = queryBuilder2
            .setParameter(0, WordState.REVIEW.fmLevel)
            .list()
            .map { it.wordId }
            .joinToString(",")

        val familiarWords = queryBuilder2
            .setParameter(0, WordState.FAMILIAR.fmLevel)
            .list()
            .map { it.wordId }
            .joinToString(",")

        val tooEasyWords = queryBuilder2
            .setParameter(0, WordState.TOO_EASY.fmLevel)
            .list()
            .map { it.wordId }
            .joinToString(",")
        val newCount = getAHomeworkHasLearnNewWordCount(daoSession)
        val reviewCount = getAHomeworkHasReviewWordCount(daoSession, homework.startTime, homework.endTime)

        return Triple(reviewWords, familiarWords, tooEasyWords) to (newCount to reviewCount)
    }

    companion object {
        /**
         * A single shared instance is created on first access, and Kotlin's lazy synchronizes that
         * first initialization by default.
         */
        val instance: WordFactoryHelper by lazy { WordFactoryHelper() }
    }


}
