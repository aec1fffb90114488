/*
 * Reads and maintains the textbook category tree (book, volume, unit and lesson rows) and its
 * word-count and review-group data through the greenDAO session passed into each call. Plain
 * lookups resolve categories, names and word counts. The review ("brush") methods build per-unit
 * or per-50-word list beans from word relations and learn counts supplied by WordFactoryHelper.
 * They also record each brush in the brush-unit table and pick the next reviewable group. The
 * helper keeps no state of its own, so every result comes from the database as it stands when the
 * call is made.
 */
package com.zalrotia.grapes.wordmodule.statistics

import com.zalrotia.grapes.common.log.Logger
import com.zalrotia.grapes.common.rx.Optional
import com.zalrotia.grapes.common.strings.Base64Encoder
import com.zalrotia.grapes.common.util.DateTimeUtil
import com.zalrotia.grapes.dbcp._apis_.dao.DaoSession
import com.zalrotia.grapes.dbcp._apis_.dao.TGpCategory
import com.zalrotia.grapes.dbcp._apis_.dao.TGpCategoryDao
import com.zalrotia.grapes.dbcp._apis_.dao.TGpCategoryGradeRelDao
import com.zalrotia.grapes.dbcp._apis_.dao.TGpWordBook
import com.zalrotia.grapes.dbcp._apis_.dao.TGpWordLevel
import com.zalrotia.grapes.dbcp._apis_.dao.TGpWordLevelDao
import com.zalrotia.grapes.dbcp._apis_.dao.TGpWordRelation
import com.zalrotia.grapes.dbcp._apis_.dao.TGpWordRelationDao
import com.zalrotia.grapes.dbcp._apis_.dao.TUserWordBrushUnitDao
import com.zalrotia.grapes.dbcp._apis_.dao.TUserWordLogDao
import com.zalrotia.grapes.dbcp._apis_.dao.UserStudyCounter
import com.zalrotia.grapes.dbcp._apis_.dao.UserWordBrushRecord
import com.zalrotia.grapes.usermodule._apis_.Grade
import com.zalrotia.grapes.usermodule._apis_.arouter.GradeApi
import com.zalrotia.grapes.wordmodule.bean.BrushWordUnitBean
import com.zalrotia.grapes.wordmodule.bean.SelectBookListBean
import com.zalrotia.grapes.wordmodule.constants.Constants.CategoryLevel
import com.zalrotia.grapes.wordmodule.constants.WordState
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import org.greenrobot.greendao.Property

class CategoryFactoryHelper {
    companion object {
        /**
         * Kotlin's default lazy is synchronized, so all callers share one instance that is created
         * on first access.
         */
        val instance: CategoryFactoryHelper by lazy {
            CategoryFactoryHelper()
        }
    }

    /**
     * Returns unit-level categories whose VolumeId matches, in the order the query yields them;
     * unlike getBrushUnitsByVolumeId it applies no Sort ordering.
     */
    fun getUnitsByVolumeId(daoSession: DaoSession, volumeId: Long): List<TGpCategory> {
        val list = daoSession.tGpCategoryDao.queryBuilder().where(
            TGpCategoryDao.Properties.VolumeId.eq(volumeId),
            TGpCategoryDao.Properties.Type.eq(CategoryLevel.UNIT.value)
        ).list()
        return list
    }

    fun getLessonsByUnitId(daoSession: DaoSession, unitId: Long): List<TGpCategory> {
        return daoSession.tGpCategoryDao.queryBuilder().where(
            TGpCategoryDao.Properties.UnitId.eq(unitId),
            TGpCategoryDao.Properties.Type.eq(CategoryLevel.LESSON.value)
        ).list()
    }

    /**
     * Wraps a missing row as an empty Optional instead of returning null.
     */
    fun getCategoryById(daoSession: DaoSession, categoryId: Long): Optional<TGpCategory> {
        val category = daoSession.tGpCategoryDao.load(categoryId)
        return if (category != null) {
            Optional(category)
        } else {
            Optional.empty()
        }
    }

    fun getWordCountByCategoryId(daoSession: DaoSession, categoryId: Long): Int {
        val count = daoSession.tGpWordLevelDao.queryBuilder().where(
            TGpWordLevelDao.Properties.CategoryId.eq(categoryId)
        ).count()
        return count.toInt()
    }

    /**
     * Unit and lesson ids are resolved to their volume, so the result is always volume-wide: for
     * example, 200 volume words with 150 learned returns 50. It returns -1 when the volume has no
     * word-level rows, which callers can tell apart from 0 remaining.
     */
    fun getUnlearnWordCountByCategoryId(daoSession: DaoSession, categoryId: Long): Int {
        var id = categoryId
        val category = daoSession.tGpCategoryDao.load(categoryId)
        if (category.type != CategoryLevel.VOLUME.value) {
            id = category.volumeId
        }
        val count = getWordCountByCategoryId(daoSession, id)
        if (count == 0) return -1
        val learnCount = WordFactoryHelper.instance.getLearnWordCountByUnitId(daoSession, id).toInt()
        return count - learnCount
    }

    /**
     * Looks up the category's type to decide which foreign-key column to match against the given
     * id. For a type without its own branch (such as a lesson), the column stays Id, so the result
     * is just the category's own id.
     */
    fun getSubCategoryIdsById(daoSession: DaoSession, id: Long): List<Long> {
        val category: TGpCategory = daoSession.tGpCategoryDao.load(id) ?: return emptyList()

        var relationProperty: Property = TGpCategoryDao.Properties.Id
        when (category.type) {
            CategoryLevel.BOOK.value -> {
                relationProperty = TGpCategoryDao.Properties.BookId
            }
            CategoryLevel.VOLUME.value -> {
                relationProperty = TGpCategoryDao.Properties.VolumeId
            }
            CategoryLevel.UNIT.value -> {
                relationProperty = TGpCategoryDao.Properties.UnitId
            }
        }
        val list = daoSession.tGpCategoryDao.queryBuilder().where(
            relationProperty.eq(id)
        ).list()
        return list.map {
            it.id
        }
    }

    /**
     * Only groups flagged isEdit contribute; their items (a null list counts as empty) become BOOK
     * categories. These are collected into one list and written in a single insertOrReplace
     * transaction, so an existing row with the same id is overwritten. Errors are only printed.
     * With no subscribeOn, the chain runs on the calling thread.
     */
    fun addBookList(daoSession: DaoSession, list: List<SelectBookListBean>) {
        Observable.fromIterable(list).filter { it.isEdit }.flatMap { bean ->
            Observable.fromIterable(bean.items ?: emptyList())
        }.map { book ->
            val category = TGpCategory()
            category.id = book.categoryId
            category.type = CategoryLevel.BOOK.value
            category.sort = 0
            // Stamps each row with the insertion time as its version.
            category.version = System.currentTimeMillis()
            category.groupId = book.groupId
            category.name = book.name
            category
        }.toList().subscribe(Consumer { t ->
            daoSession.tGpCategoryDao.insertOrReplaceInTx(t)
        }, Consumer { t ->
            t.printStackTrace()
        })
    }

    fun getWordBook(daoSession: DaoSession, categoryId: Long): TGpWordBook {
        return daoSession.tGpWordBookDao.load(categoryId)
    }

    /**
     * True only when the word book exists and its type equals 1; getBrushCountByBookId tests type
     * > 0 instead.
     */
    fun hasUnitType(daoSession: DaoSession, categoryId: Long): Boolean {
        val categories = daoSession.tGpWordBookDao.load(categoryId)
        if (categories == null) {
            return false
        }
        return categories.type == 1
    }

    /**
     * Returns -1 when no grade relation is found, even after the fallbacks.
     */
    fun getVolumeIdByGradeIdAndBookId(
        daoSession: DaoSession,
        gradeApi: GradeApi,
        gradeId: Int,
        bookId: Long
    ): Long {
        val query = daoSession.tGpCategoryGradeRelDao.queryBuilder().where(
            TGpCategoryGradeRelDao.Properties.BookId.eq(bookId),
            TGpCategoryGradeRelDao.Properties.GradeId.eq(gradeId)
        ).build()
        // Takes the first relation; the order among several matches is whatever the query returns.
        var rel = query.list().firstOrNull()

        // Index 1 is the GradeId condition, so the same query is re-run with only the grade
        // swapped to the first term of grade 7.
        if (rel == null && gradeApi.isJuniorGrade(gradeId)) {
            Logger.info("六年级没有该教材，选择七年级上册")
            query.setParameter(1, Grade.GradeEnum.GRADE_7_1.gradeId)
            rel = query.list().firstOrNull()
        }

        // This check runs after the junior fallback and, if that found nothing, is tried as well,
        // this time with the first term of grade 9.
        if (rel == null && gradeApi.isSeniorGrade(gradeId)) {
            Logger.info("九年级下没有该教材，选择九年级上册")
            query.setParameter(1, Grade.GradeEnum.GRADE_9_1.gradeId)
            rel = query.list().firstOrNull()
        }
        return rel?.volumeId ?: -1
    }

    fun getCategoryName(daoSession: DaoSession, categoryId: Long): String {
        val category = daoSession.tGpCategoryDao.load(categoryId)
        return category?.name ?: ""
    }

    /**
     * Concatenates ancestor names with no separator, in book, volume, unit, then own-name order,
     * skipping ancestor ids that are not positive. For example, a lesson under a book, volume and
     * unit yields bookName + volumeName + unitName + lessonName, while a book yields only its own
     * name.
     */
    fun getCategoryFullName(daoSession: DaoSession, categoryId: Long): String {
        val category = daoSession.tGpCategoryDao.load(categoryId)
        val name = category.name
        val builder = StringBuilder()
        if (category.bookId > 0) {
            val bookName = getCategoryName(daoSession, category.bookId)
            builder.append(bookName)
        }
        if (category.volumeId > 0) {
            val volumeName = getCategoryName(daoSession, category.volumeId)
            builder.append(volumeName)
        }
        if (category.unitId > 0) {
            val unitName = getCategoryName(daoSession, category.unitId)
            builder.append(unitName)
        }

        builder.append(name)

        return builder.toString()
    }

    /**
     * Joins categories to word relations, so any category that contains the word qualifies.
     */
    fun getCategoryFullNameByWordId(daoSession: DaoSession, wordId: Long): String {
        val builder = daoSession.tGpCategoryDao.queryBuilder()
        builder.join(
            TGpCategoryDao.Properties.Id,
            TGpWordRelation::class.java,
            TGpWordRelationDao.Properties.CategoryId
        ).where(
            TGpWordRelationDao.Properties.WordId.eq(wordId)
        )
        val list = builder.list()
        if (list.isEmpty()) return ""
        val categoryId = list.get(0)//一个单词存在多个分类的情况下，取第一个
        return getCategoryFullName(daoSession, categoryId.id)
    }

    /**
     * 获取所有教辅
     */
    fun getAllBookByGroupId(daoSession: DaoSession, groupId: Int): List<TGpCategory> {
        // Ordered by the Sort column ascending.
        return daoSession.tGpCategoryDao.queryBuilder().where(
            TGpCategoryDao.Properties.Type.eq(CategoryLevel.BOOK.value),
            TGpCategoryDao.Properties.GroupId.eq(groupId)
        ).orderAsc(TGpCategoryDao.Properties.Sort).list()
    }

    /**
     * 将旧的bookId变成新的bookId
     */
    fun getNewBookIdByNewGroupIdAndOldBookId(
        daoSession: DaoSession,
        newGroupId: Int,
        oldBookId: Long
    ): Long {
        // The book is matched across groups by exact name, so the new group must hold exactly one
        // BOOK with the same name. With greenDAO, unique() gives null for no match and throws when
        // more than one row matches.
        val name = getCategoryName(daoSession, oldBookId)
        if (Base64Encoder.isEmptyString(name)) {
            return -1
        }
        val category = daoSession.tGpCategoryDao.queryBuilder().where(
            TGpCategoryDao.Properties.GroupId.eq(newGroupId),
            TGpCategoryDao.Properties.Type.eq(CategoryLevel.BOOK.value),
            TGpCategoryDao.Properties.Name.eq(name)
        ).unique()

        return category?.id ?: -1
    }

    fun hasWords(daoSession: DaoSession, categoryId: Long): Boolean {
        val count = daoSession.tGpWordLevelDao.queryBuilder().where(
            TGpWordLevelDao.Properties.CategoryId.eq(categoryId)
        ).count()
        return count > 0
    }

    /**
     * Units come in Sort order. For each unit, the bean carries the word count (through lessons
     * when present), the learned and too-easy counts, and the brush count and time from the log. A
     * unit counts as finished when every word is learned.
     */
    fun getBrushUnitsByVolumeId(daoSession: DaoSession, volumeId: Long): List<BrushWordUnitBean> {
        val list = daoSession.tGpCategoryDao.queryBuilder().where(
            TGpCategoryDao.Properties.VolumeId.eq(volumeId),
            TGpCategoryDao.Properties.Type.eq(CategoryLevel.UNIT.value)
        ).orderAsc(TGpCategoryDao.Properties.Sort).list()
        // Built once with a placeholder UnitId; index 1 is rebound for each unit, so the volume
        // condition at index 0 stays fixed.
        val logQuery = daoSession.tUserWordBrushUnitDao.queryBuilder().where(
            TUserWordBrushUnitDao.Properties.VolumeId.eq(volumeId),
            TUserWordBrushUnitDao.Properties.UnitId.eq("?")
        ).build()

        val brushList = list.asSequence().map {
            val count = getWordCountByUnitId(daoSession, it.id).toInt()
            val pair = WordFactoryHelper.instance.getLearnWordCountAndTooEasyCountByUnitId(daoSession, it.id)
            val finishCount = pair.first.toInt()
            val tooEasyCount = pair.second.toInt()

            logQuery.setParameter(1, it.id)
            val brushLog = logQuery.list().firstOrNull()

            BrushWordUnitBean(
                volumeId, it.id, it.name, count, brushLog?.count ?: 0,
                count == finishCount, brushLog?.lastTime ?: 0, false, tooEasyCount,
                false
            )
        }.toList()


        // Marks the unit with the largest non-zero id as selected; the beans are modified in place
        // inside brushList.
        brushList.filter {
            it.id != 0L
        }.sortedByDescending {
            it.id
        }.firstOrNull()?.apply {
            this.isSelected = true
        }
        return brushList
    }

    /**
     * For volumes without units, the words are cut into lists of 50. For example, 120 words gives
     * size 3 with rest 20: lists 0 and 1 hold 50 words, and list 2 holds 20.
     */
    fun getBrushListsByVolumeId(daoSession: DaoSession, volumeId: Long): List<BrushWordUnitBean> {
        val count = daoSession.tGpWordLevelDao.queryBuilder().where(
            TGpWordLevelDao.Properties.CategoryId.eq(volumeId)
        ).count()
        val groupCount = 50L  //没50个词一组
        var size = count / groupCount
        val rest = count % groupCount
        if (rest > 0) {
            size += 1
        }
        val learnCount = WordFactoryHelper.instance.getLearnWordCountByUnitId(daoSession, volumeId).toInt()

        val logQuery = daoSession.tUserWordBrushUnitDao.queryBuilder().where(
            TUserWordBrushUnitDao.Properties.VolumeId.eq(volumeId),
            TUserWordBrushUnitDao.Properties.UnitId.eq("?")
        ).build()

        val list = arrayListOf<BrushWordUnitBean>()
        for (i in 0 until size) {
            // The list index i is stored as the UnitId of the brush log, matching what
            // recordBrushUnit writes for list groups.
            logQuery.setParameter(1, i)
            val brushLog = logQuery.list().firstOrNull()
            val finishCount = brushLog?.count ?: 0

            val p = if (i == size - 1 && rest > 0) {
                rest
            } else {
                groupCount
            }
            // A list counts as finished once the learn count reaches the end of that list; with
            // 120 words, list 1 needs at least 100 learned and list 2 needs 120.
            val isFinished = learnCount >= (i * groupCount + p)

            val tooEasyCount = WordFactoryHelper.instance.getTooEasyCountByListId(
                daoSession,
                volumeId,
                i.toLong()
            )
            list.add(
                BrushWordUnitBean(
                    volumeId, i.toLong(), "LIST${i + 1}", p.toInt(), finishCount, isFinished,
                    brushLog?.lastTime ?: 0, false, tooEasyCount.toInt(), false
                )
            )
        }

        // Selects the highest non-zero list index; when the volume has only list 0, nothing is
        // selected.
        list.filter {
            it.id != 0L
        }.sortedByDescending {
            it.id
        }.firstOrNull()
            ?.apply {
                this.isSelected = true
            }
        return list
    }

    fun getBrushCountByBookId(daoSession: DaoSession, bookId: Long): Int {
        val book = daoSession.tGpWordBookDao.load(bookId)

        return getUnitsCountByVolumeId(daoSession, bookId, book.type > 0)
    }

    /**
     * Returns -1 when the volume has no word-level rows. Otherwise it gives the number of unit
     * categories, or the count of 50-word lists rounded up: for example, 101 words gives 3.
     */
    fun getUnitsCountByVolumeId(
        daoSession: DaoSession,
        volumeId: Long,
        hasUnitType: Boolean
    ): Int {
        val hasWords = this.hasWords(daoSession, volumeId)
        if (!hasWords) {
            return -1
        }

        if (hasUnitType) {
            val count = daoSession.tGpCategoryDao.queryBuilder().where(
                TGpCategoryDao.Properties.Type.eq(CategoryLevel.UNIT.value),
                TGpCategoryDao.Properties.VolumeId.eq(volumeId)
            ).count()
            return count.toInt()
        } else {
            val count = daoSession.tGpWordLevelDao.queryBuilder().where(
                TGpWordLevelDao.Properties.CategoryId.eq(volumeId)
            ).count()
            val size = count / 50
            val rest = count % 50
            return (if (rest > 0) size + 1 else size).toInt()
        }
    }

    /**
     * When a unit has lessons, words are counted through the lesson relations only; otherwise they
     * are counted through relations attached directly to the unit.
     */
    private fun getWordCountByUnitId(daoSession: DaoSession, unitId: Long): Long {
        val lessons = daoSession.tGpCategoryDao.queryBuilder().where(
            TGpCategoryDao.Properties.UnitId.eq(unitId),
            TGpCategoryDao.Properties.Type.eq(CategoryLevel.LESSON.value)
        ).list()
        return if (lessons.isEmpty()) {
            daoSession.tGpWordRelationDao.queryBuilder().where(
                TGpWordRelationDao.Properties.CategoryId.eq(unitId)
            ).count()
        } else {
            val lessonIds = lessons.map { it.id }.toList()
            daoSession.tGpWordRelationDao.queryBuilder().where(
                TGpWordRelationDao.Properties.CategoryId.`in`(
                    lessonIds
                )
            ).count()
        }
    }

    /**
     * The volume's word book type decides whether currentId is a unit id or a zero-based list
     * index.
     */
    fun getWordsByUnitOrListId(
        daoSession: DaoSession,
        volumeId: Long,
        currentId: Long,
        hasTooEasy: Boolean
    ): List<Long> {
        if (hasUnitType(daoSession, volumeId)) {
            val lessons = daoSession.tGpCategoryDao.queryBuilder().where(
                TGpCategoryDao.Properties.UnitId.eq(currentId),
                TGpCategoryDao.Properties.Type.eq(CategoryLevel.LESSON.value)
            ).list()
            val wordIds: List<Long>
            // The unit has no lessons, so its words are related directly to the unit.
            if (lessons.isEmpty()) {//无课
                val list = daoSession.tGpWordRelationDao.queryBuilder().where(
                    TGpWordRelationDao.Properties.CategoryId.eq(currentId)
                ).list()

                wordIds = list.map { it.wordId }
            } else {

                val lessonIds = lessons.map { it.id }.toList()
                val list = daoSession.tGpWordRelationDao.queryBuilder().where(
                    TGpWordRelationDao.Properties.CategoryId.`in`(
                        lessonIds
                    )
                ).list()
                wordIds = list.map { it.wordId }
            }
            // When too-easy words may be included, the full word list is returned without checking
            // the log.
            if (hasTooEasy) {
                return wordIds
            }
            // Keeps only words whose log level is below TOO_EASY; a word with no log row at all is
            // dropped as well.
            val logs =
                daoSession.tUserWordLogDao.queryBuilder().where(
                    TUserWordLogDao.Properties.FmLevel.lt(WordState.TOO_EASY.value),
                    TUserWordLogDao.Properties.WordId.`in`(wordIds)
                ).list()
            return logs.map {
                it.wordId
            }
        } else {
            // Pages through the user's word logs that join to this volume's word levels, ordered
            // by UnFamiliarTime ascending. For example, list 2 reads rows 100 to 149.
            val logQuery = daoSession.tUserWordLogDao.queryBuilder()
            val offset = currentId * 50
            logQuery.join(TGpWordLevel::class.java, TGpWordLevelDao.Properties.WordId)
                .where(
                    TGpWordLevelDao.Properties.CategoryId.eq(volumeId)
                )
            val list = logQuery
                .orderAsc(TUserWordLogDao.Properties.UnFamiliarTime)
                .offset(offset.toInt())
                .limit(50).list()
            val wordIds = list.map { it.wordId }
            if (hasTooEasy) {
                return wordIds
            }
            val logs =
                daoSession.tUserWordLogDao.queryBuilder()
                    .where(
                        TUserWordLogDao.Properties.FmLevel.lt(WordState.TOO_EASY.value),
                        TUserWordLogDao.Properties.WordId.`in`(wordIds)
                    )
                    .list()
            return logs.map { it.wordId }
        }
    }

    /**
     * Either creates the brush-log row with a count of 1 or increments the existing row's count
     * and time. It then upserts a UserWordBrushRecord for the pair, which getBrushUnitsByVolumeId
     * and getBrushListsByVolumeId read back.
     */
    fun recordBrushUnit(daoSession: DaoSession, volumeId: Long, unitId: Long) {
        val list = daoSession.tUserWordBrushUnitDao.queryBuilder().where(
            TUserWordBrushUnitDao.Properties.VolumeId.eq(volumeId),
            TUserWordBrushUnitDao.Properties.UnitId.eq(unitId)
        ).list()
        if (list.isEmpty()) {
            val log = UserStudyCounter()
            // The volume and unit ids are written to the startTime and endTime properties of the
            // log entity.
            log.startTime = volumeId
            log.endTime = unitId
            log.count = 1
            log.lastTime = DateTimeUtil.getCurrentTimeMillis()
            daoSession.tUserWordBrushUnitDao.insert(log)
        } else {
            val brushLog = list.first()
            brushLog.count++
            brushLog.lastTime = DateTimeUtil.getCurrentTimeMillis()
            daoSession.tUserWordBrushUnitDao.update(brushLog)
        }

        val record = UserWordBrushRecord(volumeId, unitId)
        daoSession.userWordBrushRecordDao.insertOrReplace(record)
    }

    /**
     * Returns (whether more groups follow the chosen one without wrapping, (volumeId, group id,
     * group name)). The word book type picks unit or list mode.
     */
    fun getBrushNextGroup(
        daoSession: DaoSession, volumeId: Long,
        currentId: Long, hasTooEasy: Boolean
    ): Pair<Boolean, Triple<Long, Long, String>> {
        return if (hasUnitType(daoSession, volumeId)) {
            getBrushNextGroupForUnit(daoSession, volumeId, currentId, hasTooEasy)
        } else {
            getBrushNextGroupForList(daoSession, volumeId, currentId, hasTooEasy)
        }
    }

    /**
     * Units are walked in Sort order, starting after the current one and wrapping around, until
     * canBrushForUnit accepts one or the walk returns to the current index.
     */
    private fun getBrushNextGroupForUnit(
        daoSession: DaoSession,
        volumeId: Long,
        currentUnitId: Long,
        hasTooEasy: Boolean
    ): Pair<Boolean, Triple<Long, Long, String>> {
        val units = daoSession.tGpCategoryDao.queryBuilder().where(
            TGpCategoryDao.Properties.VolumeId.eq(volumeId),
            TGpCategoryDao.Properties.Type.eq(CategoryLevel.UNIT.value)
        ).orderAsc(TGpCategoryDao.Properties.Sort)
            .list()
        // When currentUnitId is not among the units, currentIndex is -1, so the walk starts at
        // index 0.
        val currentIndex = units.indexOfFirst {
            it.id == currentUnitId
        }
        val hasMoreUnit = currentIndex != units.size - 1
        // Built once and rebound at parameter index 0, the UnitId, for each visited unit.
        val lessonQuery = daoSession.tGpCategoryDao.queryBuilder().where(
            TGpCategoryDao.Properties.UnitId.eq("?"),
            TGpCategoryDao.Properties.Type.eq(CategoryLevel.LESSON.value)
        ).build()

        val wordCountQuery = daoSession.tGpWordRelationDao.queryBuilder().where(
            TGpWordRelationDao.Properties.CategoryId.eq("?")
        ).buildCount()

        var index = currentIndex
        var count = 0L
        do {
            index = (index + 1) % units.size
            val currentUnit = units[index]

            val lessonIds = lessonQuery.setParameter(0, currentUnit.id)
                .list().map { it.id }
            if (lessonIds.isEmpty()) {
                wordCountQuery.setParameter(0, currentUnit.id)
                count = wordCountQuery.count()
            } else {
                count = daoSession.tGpWordRelationDao.queryBuilder().where(
                    TGpWordRelationDao.Properties.CategoryId.`in`(
                        lessonIds
                    )
                ).count()
            }
        } while (!canBrushForUnit(
                daoSession,
                count,
                units[index].id,
                hasTooEasy
            ) && index != currentIndex
        )

        // A wrap-around (index not after the current one) reports false. Otherwise the flag says
        // whether the current unit was not the last: for example, with 5 units, moving from index
        // 1 to index 3 reports true.
        return Pair(
            if (index > currentIndex) hasMoreUnit else false,
            Triple(volumeId, units[index].id, units[index].name)
        )
    }

    /**
     * A unit qualifies only when every word is learned. When too-easy words are excluded, at least
     * one learned word must also not be too easy: for example, 20 learned words that are all too
     * easy fail.
     */
    private fun canBrushForUnit(
        daoSession: DaoSession,
        allCount: Long,
        unitId: Long,
        hasTooEasy: Boolean
    ): Boolean {
        val pair = WordFactoryHelper.instance.getLearnWordCountAndTooEasyCountByUnitId(daoSession, unitId)
        val finishedCount = pair.first
        val tooEasyCount = pair.second
        var enable = allCount == finishedCount
        if (!hasTooEasy) {
            enable = enable && finishedCount > tooEasyCount
        }
        return enable
    }

    /**
     * Walks list indexes after currentListId, wrapping modulo size. It skips lists that hold no
     * learned words beyond the too-easy ones, and stops after a full cycle.
     */
    private fun getBrushNextGroupForList(
        daoSession: DaoSession,
        volumeId: Long,
        currentListId: Long,
        hasTooEasy: Boolean
    ): Pair<Boolean, Triple<Long, Long, String>> {
        val listQuery = daoSession.tGpWordLevelDao.queryBuilder().where(
            TGpWordLevelDao.Properties.CategoryId.eq(volumeId)
        )
        val countAll = listQuery.count().toInt()
        val pageSize = 50
        var size = countAll / pageSize
        val rest = countAll % pageSize
        if (rest > 0) {
            size += 1
        }

        val learnCount = WordFactoryHelper.instance.getLearnWordCountByUnitId(daoSession, volumeId).toInt()
        // While learning is incomplete, only full pages of learned words are reviewable, and at
        // least one; e.g. 230 words with 120 learned gives 2 pages, not 5, and with 30 learned 1.
        if (countAll != learnCount) {//按照当前学习的单词量，计算复习组数
            size = maxOf(1, learnCount / pageSize)
        }

        val currentId = currentListId
        var newIndex = currentListId
        var tooEasyCount = 0L
        var offset = 0L

        do {
            newIndex = (newIndex + 1) % size

            // When too-easy words are allowed, the very next index is taken without checking its
            // contents.
            if (hasTooEasy) {
                break
            }
            tooEasyCount =
                WordFactoryHelper.instance.getTooEasyCountByListId(daoSession, volumeId, newIndex)
            offset = newIndex * pageSize
            val end = offset + pageSize
            // Caps the list end at the learn count. For example, with 120 learned words, list 1
            // spans offsets 50 to 100, and it is skipped when all 50 of those words are too easy.
            val realMax = Math.min(end.toInt(), learnCount)
        } while (realMax - offset - tooEasyCount <= 0 && newIndex != currentId)

        // Reports true only when the chosen index lies after the current one, meaning no
        // wrap-around happened.
        return Pair(
            if (newIndex > currentId) true else false,
            Triple(volumeId, newIndex, "LIST${newIndex + 1}")
        )
    }
}
