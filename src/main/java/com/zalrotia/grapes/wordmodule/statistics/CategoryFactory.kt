/*
 * Queries over the local category tree (volume, unit, lesson and the user's custom book), built on
 * CategoryFactoryHelper. Nearly every method maps the shared DaoSession stream, so no query runs
 * until a caller subscribes. Several methods are plain aliases of others. saveBookWords writes in
 * a transaction and is lazy like the reads. saveBookList instead subscribes, and so writes, as
 * soon as it is called.
 */
package com.zalrotia.grapes.wordmodule.statistics

import com.zalrotia.grapes.common.annotation.ActivityScope
import com.zalrotia.grapes.common.rx.Optional
import com.zalrotia.grapes.dbcp._apis_.dao.DaoSession
import com.zalrotia.grapes.dbcp._apis_.dao.TGpCategory
import com.zalrotia.grapes.dbcp._apis_.dao.TGpWordLevel
import com.zalrotia.grapes.dbcp._apis_.dao.TGpWordRelation
import com.zalrotia.grapes.usermodule._apis_.arouter.GradeApi
import com.zalrotia.grapes.wordmodule.bean.BrushWordUnitBean
import com.zalrotia.grapes.wordmodule.bean.SelectBookListBean
import io.reactivex.Observable
import javax.inject.Inject

/**
 * 词书分类工厂：each call wraps CategoryFactoryHelper on the session stream.
 */
@ActivityScope
class CategoryFactory @Inject constructor(val daoSession: Observable<DaoSession>, private val gradeApi: GradeApi) {

    /**
     * A shared helper instance. Apart from the injected session stream and GradeApi, this class
     * keeps no state of its own.
     */
    private val helper = CategoryFactoryHelper.instance

    fun getCategoryById(categoryId: Long): Observable<Optional<TGpCategory>> =
        daoSession.map { helper.getCategoryById(it, categoryId) }

    /**
     * 学习计划中记的是父分类（册）的 id
     */
    fun getCategoryByParentId(categoryParentId: Long): Observable<Optional<TGpCategory>> = getCategoryById(categoryParentId)

    fun getCategoryName(categoryId: Long): Observable<String> = daoSession.map { helper.getCategoryName(it, categoryId) }

    fun getCategoriesByVolume(volumeId: Long): Observable<List<TGpCategory>> =
        daoSession.map { helper.getUnitsByVolumeId(it, volumeId) }

    fun getChildCategories(unitId: Long): Observable<List<TGpCategory>> =
        daoSession.map { helper.getLessonsByUnitId(it, unitId) }

    /**
     * Alias of getWordSum, so both count the same way.
     */
    fun getAllWords(categoryId: Long): Observable<Int> = getWordSum(categoryId)

    fun getWordSum(categoryId: Long): Observable<Int> = daoSession.map { helper.getWordCountByCategoryId(it, categoryId) }

    fun getUnlearnCount(categoryId: Long): Observable<Int> =
        daoSession.map { helper.getUnlearnWordCountByCategoryId(it, categoryId) }

    /**
     * 册的单元数（或按 50 词一组的组数），没有单词时为 -1
     */
    fun getUnitCount(volumeId: Long, isUnit: Boolean): Observable<Int> =
        daoSession.map { helper.getUnitsCountByVolumeId(it, volumeId, isUnit) }

    /**
     * unitId is read as either a unit id or a list id under the volume. includeTooEasy is passed
     * straight to the helper.
     */
    fun getWords(volumeId: Long, unitId: Long, includeTooEasy: Boolean): Observable<List<Long>> =
        daoSession.map { helper.getWordsByUnitOrListId(it, volumeId, unitId, includeTooEasy) }

    /**
     * Decided per volume when the stream runs. The unit-based grouping is used when hasUnitType is
     * true, otherwise the list-based one.
     */
    fun getBrushUnits(volumeId: Long): Observable<List<BrushWordUnitBean>> = daoSession.map {
        // hasUnitTest uses the same hasUnitType check, so it agrees with the grouping chosen here.
        if (helper.hasUnitType(it, volumeId)) helper.getBrushUnitsByVolumeId(it, volumeId)
        else helper.getBrushListsByVolumeId(it, volumeId)
    }

    fun hasUnitTest(categoryId: Long): Observable<Boolean> = daoSession.map { helper.hasUnitType(it, categoryId) }

    fun isCategoryDownloaded(volumeId: Long): Observable<Boolean> = daoSession.map { helper.hasWords(it, volumeId) }

    /**
     * 用户自定义词书（以用户 id 为分类 id）的名称，没有时为空串
     */
    fun getCustomBookName(userId: Long): Observable<String> =
        daoSession.map { helper.getCategoryById(it, userId).get()?.name ?: "" }

    /**
     * Same lookup as getCustomBookName, with the student id used as the category id.
     */
    fun getBookNameSuffix(studentId: Long): Observable<String> = getCustomBookName(studentId)

    /**
     * 存入下载的词书单词表：单词与单元/课的关系，以及单词属于这本书（册）
     */
    fun saveBookWords(volumeId: Long, relations: List<TGpWordRelation>): Observable<Boolean> = daoSession.map { session ->
        session.runInTx {
            // Both inserts run inside one runInTx transaction, so a failure in either rolls back
            // both.
            session.tGpWordRelationDao.insertOrReplaceInTx(relations)
            // Builds one level row per relation: a null id, the relation's word id, this volumeId
            // and the relation's sort value. For example, three relations for words 5, 6 and 7
            // give three rows, all carrying this volumeId. This is a plain insert, unlike the
            // insert-or-replace used for the relations.
            session.tGpWordLevelDao.insertInTx(relations.map { TGpWordLevel(null, it.wordId, volumeId, it.sort) })
        }
        // Emitted only after the transaction returns. A database failure reaches the subscriber as
        // onError, not as false.
        true
    }

    fun saveBookList(list: List<SelectBookListBean>) {
        // Writes immediately and returns nothing to wait on or cancel.
        daoSession.subscribe { helper.addBookList(it, list) }
    }
}
