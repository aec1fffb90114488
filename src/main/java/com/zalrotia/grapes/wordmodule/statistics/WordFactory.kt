/*
 * Local access to words, translations, examples, user word logs, brush data and cached homework,
 * built on WordFactoryHelper. Most methods map the shared DaoSession stream and run only when
 * subscribed. refresh, clearCache, refreshDirtyData and the two clearSynced methods block on the
 * first session and run at once, and markFinished subscribes at once. The loadStopped flag links
 * three calls: after stopLoadFromDb, loadWords emits false without loading until refresh resets
 * the flag. Changed word logs are marked with addWordLogCache. The getNeedSync methods read the
 * data to upload, and after a successful upload the sync code clears the marks with
 * refreshDirtyData and the clearSynced methods.
 */
package com.zalrotia.grapes.wordmodule.statistics

import com.zalrotia.grapes.common.annotation.ActivityScope
import com.zalrotia.grapes.common.rx.Optional
import com.zalrotia.grapes.dbcp._apis_.dao.DaoSession
import com.zalrotia.grapes.dbcp._apis_.dao.TCacheHomework
import com.zalrotia.grapes.dbcp._apis_.dao.TCacheHomeworkDao
import com.zalrotia.grapes.dbcp._apis_.dao.TGpWord
import com.zalrotia.grapes.dbcp._apis_.dao.TGpWordColloc
import com.zalrotia.grapes.dbcp._apis_.dao.TGpWordTranslation
import com.zalrotia.grapes.dbcp._apis_.dao.TUserWordBrushWrongLog
import com.zalrotia.grapes.dbcp._apis_.dao.TUserWordLog
import com.zalrotia.grapes.usermodule._apis_.arouter.GradeApi
import com.zalrotia.grapes.wordmodule.api.CommonService
import com.zalrotia.grapes.wordmodule.bean.Process12OptionBean
import com.zalrotia.grapes.wordmodule.bean.SearchWordBean
import com.zalrotia.grapes.wordmodule.bean.sync.BrushUnitThrift
import com.zalrotia.grapes.wordmodule.bean.sync.BrushWrongLogThrift
import com.zalrotia.grapes.wordmodule.util.WordInfoLoader
import io.reactivex.Observable
import javax.inject.Inject

/**
 * 单词数据工厂：each call wraps WordFactoryHelper on the session stream, as StatisticsFactory wraps
 * its helper. Nothing reaches the database until the returned Observable is subscribed.
 */
@ActivityScope
class WordFactory @Inject constructor(val daoSession: Observable<DaoSession>, private val gradeApi: GradeApi) {

    /**
     * A shared helper instance; loadStopped is the only mutable state in this class.
     */
    private val helper = WordFactoryHelper.instance

    // Set by stopLoadFromDb (the user's data is being cleared); the next refresh clears it.
    @Volatile
    private var loadStopped = false

    fun getWordById(wordId: Long): Observable<TGpWord> = daoSession.map { helper.getWordById(it, wordId) }

    fun getWord(wordId: Long): Observable<TGpWord> = getWordById(wordId)

    /**
     * Trims surrounding whitespace first, so " apple " is looked up as "apple".
     */
    fun getWordByString(word: String): Observable<Optional<TGpWord>> = getWordByLemma(word.trim())

    fun getWordByLemma(content: String): Observable<Optional<TGpWord>> = daoSession.map { helper.getWordByLemma(it, content) }

    /**
     * 原型词，没有时以 NoSuchElementException 结束
     */
    fun getPrototypeWord(content: String): Observable<TGpWord> = daoSession.flatMap {
        // An id of zero or below means no prototype, and no word lookup is made.
        val id = helper.getPrototypeWordIdByLemma(it, content)
        val word: TGpWord? = if (id > 0) helper.getWordById(it, id) else null
        // A missing word becomes an error rather than an empty value, so subscribers must handle
        // onError.
        if (word != null) Observable.just(word) else Observable.error(NoSuchElementException(content))
    }

    /**
     * 单词在该词库下的释义，没有该词库的释义时取第一条
     */
    fun getTranslation(wordId: Long, groupId: Int): Observable<Optional<TGpWordTranslation>> = daoSession.map {
        val list = helper.getTranslationByWordIdAndGroupId(it, wordId, groupId)
        // An entry whose groupId matches is preferred. For groupId 3 with entries for groups 1 and
        // 3, the group-3 entry is used. If only group 1 is present, that entry is used instead.
        val translation = list.firstOrNull { t -> t.groupId == groupId } ?: list.firstOrNull()
        // Empty only when the helper returned no entries at all.
        if (translation != null) Optional(translation) else Optional.empty()
    }

    fun getTranslationOf(wordId: Long, groupId: Int): Observable<Optional<TGpWordTranslation>> = getTranslation(wordId, groupId)

    fun getWordTranslation(wordId: Long, groupId: Int): Observable<Optional<TGpWordTranslation>> = getTranslation(wordId, groupId)

    fun getAllTranslations(wordId: Long, groupId: Int): Observable<List<TGpWordTranslation>> =
        daoSession.map { helper.getTranslationByWordIdAndGroupId(it, wordId, groupId) }

    /**
     * 干扰项：同词性的其它释义，opSize 条，不含与 exception 相近的
     */
    fun getAllTranslations(wordId: Long, pos: String, opSize: Int, exception: String): Observable<List<Process12OptionBean>> =
        daoSession.map { session ->
            helper.getAllTranslationByPos(session, pos, opSize, exception, wordId, LongArray(0))
                .map { Process12OptionBean(it.id, it.content) }
        }

    /**
     * Returns the content of the first entry the helper gives for the argument 1 and this word, or
     * an empty string when there is none.
     */
    fun getRegularTranslation(wordId: Long): Observable<String> = daoSession.map { session ->
        helper.getTranslationByRegular(session, 1, wordId).firstOrNull()?.content ?: ""
    }

    /**
     * The helper returns the example list paired with a local-cache flag, and only the list is
     * used here.
     */
    fun getCollocs(wordId: Long, groupId: Int): Observable<List<TGpWordColloc>> =
        daoSession.map { helper.getCollocByWordIdFromLocal(it, wordId, groupId).first }

    fun getCollocByWordId(wordId: Long, groupId: Int): Observable<List<TGpWordColloc>> = getCollocs(wordId, groupId)

    /**
     * 本地没有例句缓存时先从服务器取单词拓展信息再读本地；取不到时仍给出本地结果
     */
    fun getCollocsFromNet(wordId: Long, groupId: Int, commonService: CommonService): Observable<List<TGpWordColloc>> =
        daoSession.flatMap { session ->
            val (list, hasLocalCache) = helper.getCollocByWordIdFromLocal(session, wordId, groupId)
            // When the flag says the examples are already cached locally, no request is made.
            if (hasLocalCache) {
                Observable.just(list)
            } else {
                // The loader's own result is ignored. The second local read picks up whatever the
                // loader stored in the session. Any failure falls back to the first local list,
                // which may be empty, so callers never see a network error from here.
                WordInfoLoader.loadWordInfoFromNet(commonService, session, wordId.toString())
                    .map { helper.getCollocByWordIdFromLocal(session, wordId, groupId).first }
                    .onErrorReturnItem(list)
            }
        }

    /**
     * The group id is read when the stream runs, not when getStopWord is called.
     */
    fun getStopWord(): Observable<List<Long>> = daoSession.map { helper.getStopWord(it, gradeApi.getGroupId()) }

    fun getSearchWords(searchPrefix: String, isDefaultPronunciationUs: Boolean): Observable<List<SearchWordBean>> =
        daoSession.map { helper.getSearchWordSuggestionCursor(it, searchPrefix, isDefaultPronunciationUs) }

    fun filterWordsFromSearch(lemmas: String): Observable<List<Pair<Long, String>>> =
        daoSession.map { helper.filterWordsFromYoudaoSearch(it, lemmas) }

    /** True when the word has a log that is neither familiar nor too easy (it is in the plan). */
    fun isUnfamiliarWordForSearch(wordId: Long): Observable<Boolean> =
        daoSession.map { helper.isUnfamiliarWordForSearch(it, wordId) }

    fun addWordFromSearch(wordId: Long): Observable<Boolean> = daoSession.map { helper.addWordFromSearch(it, wordId) }

    /** Drops the word's log, so the word counts as not learned again. */
    fun deleteWordLog(wordId: Long): Observable<Boolean> = daoSession.map {
        // Deleted by the word id as key, so the word's log is removed and the word counts as not
        // learned again.
        it.tUserWordLogDao.deleteByKey(wordId)
        // Always true. A database failure reaches the subscriber as onError instead.
        true
    }

    fun getUserWordList(fmLevel: Int, offset: Int, limit: Int): Observable<List<TGpWord>> =
        daoSession.map { helper.getUserWordList(it, fmLevel, offset, limit) }

    fun getUserWordCount(fmLevel: Int): Observable<Long> = daoSession.map { helper.getUserWordCountByFmLevel(it, fmLevel) }

    /**
     * 熟词本、太简单 >>>> 生词本：回到生疏状态并按新的熟悉度排下次复习
     */
    fun updateToUnFamiliar(list: List<TGpWord>): Observable<Boolean> = daoSession.map { session ->
        val wordLogs = list.mapNotNull { helper.getWordLogById(session, it.id) }
        ReviewUpdater(wordLogs, session).invoke()
        // Marks the updated words for upload. refreshDirtyData clears these marks once a sync
        // succeeds.
        helper.addWordLogCache(session, wordLogs.map { it.wordId })
        true
    }

    fun countWordsByState(state: Int, categoryId: Long): Observable<Long> =
        daoSession.map { helper.getUserWordCountByFmLevelAndCategoryParentId(it, state, categoryId) }

    fun getForgetWordList(offset: Int, limit: Int): Observable<List<TUserWordBrushWrongLog>> =
        daoSession.map { helper.getForgetWord(it, offset, limit) }

    fun getLearnedWords(categoryId: Long): Observable<List<TGpWord>> =
        daoSession.map { helper.getLearnWordByMinCategoryId(it, categoryId) }

    fun getLearnWords(categoryParentId: Long): Observable<Int> =
        daoSession.map { helper.getLearnWordCountByCategoryParentId(it, categoryParentId) }

    fun getTodayNeedWordIds(): Observable<Triple<List<Long>, Int, Int>> =
        daoSession.map { helper.getTodayNeedStudyWordIds(it) }

    /**
     * 单词学习记录，按 id 的顺序，没有记录的跳过
     */
    fun getWordLogs(wordIds: List<Long>): Observable<List<TUserWordLog>> =
        daoSession.map { session -> wordIds.mapNotNull { helper.getWordLogById(session, it) } }

    fun getWordIdsByTime(startTime: Long, endTime: Long): Observable<Triple<List<Long>, Int, Int>> =
        daoSession.map { helper.getHomeNeedStudyWordIds(it, startTime, endTime) }

    fun saveUserWordLog(wordLog: TUserWordLog): Observable<Boolean> = daoSession.map {
        // The returned flag is whatever updateWordLog reports. The word is marked for upload in
        // either case.
        val saved = helper.updateWordLog(it, wordLog)
        helper.addWordLogCache(it, wordLog.wordId)
        saved
    }

    /**
     * 新的学习日：删除昨天选了却没学的词
     */
    fun refresh() {
        // Reset first, so a stop set earlier does not keep blocking loadWords after a refresh.
        loadStopped = false
        // Blocks the calling thread until the session stream emits.
        val session = daoSession.blockingFirst()
        helper.deleteUnlearnWords(session)
        helper.scanWordLogUmFamiliarTime(session)
    }

    /**
     * 装入今天的复习队列
     */
    fun loadWords(): Observable<Boolean> = daoSession.map {
        // Checked when the stream runs, not when loadWords is called. A stop that arrives between
        // the call and the subscription still takes effect, and the flag is volatile so a stop
        // made on another thread is seen here.
        if (loadStopped) {
            false
        } else {
            helper.prepareReviewWord(it, false)
            true
        }
    }

    fun stopLoadFromDb() {
        loadStopped = true
    }

    /**
     * clearWordRecords is an alias. The emitted flag comes from the helper's clearUserData.
     */
    fun deleteAllWords(): Observable<Boolean> = daoSession.map { helper.clearUserData(it) }

    fun clearWordRecords(): Observable<Boolean> = deleteAllWords()

    fun clearCache() {
        // Blocks for one session, then clears the upload marks for word logs, brush units and
        // brush wrong logs in turn. The three calls are not wrapped in a transaction.
        daoSession.blockingFirst().let {
            helper.deleteWordLogCache(it)
            helper.clearBrushUnitCache(it)
            helper.clearBrushWrongLogCache(it)
        }
    }

    /**
     * 上传成功后清除脏数据标记
     */
    fun refreshDirtyData() {
        // Blocks for the session. The sync code calls this only after the server has accepted the
        // upload.
        helper.deleteWordLogCache(daoSession.blockingFirst())
    }

    fun clearSyncedBrushUnits() {
        helper.clearBrushUnitCache(daoSession.blockingFirst())
    }

    fun clearSyncedWrongLogs() {
        helper.clearBrushWrongLogCache(daoSession.blockingFirst())
    }

    /**
     * 要上传的单词记录（变动过的）与本地删除的单词 id
     */
    fun getNeedSyncWordData(): Observable<Pair<List<TUserWordLog>, String>> =
        daoSession.map { helper.getNeedSyncWordLog(it) to helper.getSyncNeedDelWordIds(it) }

    /**
     * 存入服务器下发的单词记录，删除其它设备上删除的单词
     */
    fun saveSyncWordData(list: List<TUserWordLog>, delWordIds: String): Observable<Boolean> = daoSession.map { session ->
        val ids = delWordIds.split(",").filter { it.isNotBlank() }.map { it.trim().toLong() }
        // The ids come from splitting on commas, dropping blank parts and trimming. For example,
        // "12, 34," gives 12 and 34. A part that is not a number throws inside map and ends the
        // stream with an error. Deletions run first, and the server's logs are inserted after
        // them.
        if (ids.isNotEmpty()) session.tUserWordLogDao.deleteByKeyInTx(ids)
        val saved = helper.insertWordLogListFromSync(session, list)
        // Runs after the insert, so it sees the newly stored logs.
        helper.scanUnknownCategoryId(session)
        saved
    }

    /**
     * 要上传的刷词单元记录与错词记录
     */
    fun getNeedSyncBrushData(): Observable<Pair<List<BrushUnitThrift>, List<BrushWrongLogThrift>>> = daoSession.map { session ->
        val units = helper.getNeedSyncBrushUnit(session).map {
            // A unit with no database id is sent with 0.
            BrushUnitThrift(it.id ?: 0L, it.volumeId, it.unitId, it.count, it.lastTime)
        }
        val wrongLogs = helper.getNeedSyncBrushWrongLog(session).map {
            BrushWrongLogThrift(it.wordId, it.lastTestTime, it.wrongFrequency, it.wrongTime)
        }
        units to wrongLogs
    }

    /**
     * && short-circuits: if inserting the units reports false, the wrong logs are not inserted and
     * false is emitted.
     */
    fun saveBrushSyncData(units: List<BrushUnitThrift>, wrongLogs: List<BrushWrongLogThrift>): Observable<Boolean> =
        daoSession.map { helper.insertBrushUnitThrift(it, units) && helper.insertBrushWrongLogThrift(it, wrongLogs) }

    /**
     * 做完待上传的作业（状态 2）
     */
    fun getFinishHomework(): Observable<List<TCacheHomework>> = daoSession.map {
        // Status 2 is matched in the query itself. markFinished later moves a row from this list
        // to status 1.
        it.tCacheHomeworkDao.queryBuilder().where(TCacheHomeworkDao.Properties.Status.eq(2)).list()
    }

    /**
     * 服务器已收下的作业不再等待上传（状态 1：已完成）
     */
    fun markFinished(homeworkId: Long) {
        // Writes as soon as it is called and returns nothing to wait on. An unknown homework id is
        // ignored.
        daoSession.subscribe { session ->
            session.tCacheHomeworkDao.load(homeworkId)?.let {
                it.status = 1
                session.tCacheHomeworkDao.update(it)
            }
        }
    }
}
