/*
 * Builds the flat list of rows for choosing unlearned words from one plan book and keeps the
 * plan's manualWordMap in step with the ticks. On io, loadData walks the book's units, their
 * lessons and each lesson's words, keeping only words with no word log. It appends rows to items
 * and sets each row's position to its index there. categoryOfWord remembers the category each word
 * was listed under, so onWordChanged and onUnitSelectAll can store that category in manualWordMap.
 * Each change posts the plan on SelectWordLiveData.
 */
package com.zalrotia.grapes.wordmodule.mvvm.vm.fragment.selectword

import android.app.Application
import com.zalrotia.grapes.dbcp._apis_.dao.DaoSession
import com.zalrotia.grapes.mvvmmodule.mvvm.vm.BaseViewModel
import com.zalrotia.grapes.netcp._apis_.connect.NetStatusHelper
import com.zalrotia.grapes.wordmodule.bean.SelectWordBean
import com.zalrotia.grapes.wordmodule.bean.StudyPlanBean
import com.zalrotia.grapes.wordmodule.livedata.SelectWordLiveData
import com.zalrotia.grapes.wordmodule.statistics.CategoryFactoryHelper
import com.zalrotia.grapes.wordmodule.statistics.WordFactory
import com.zalrotia.grapes.wordmodule.statistics.WordFactoryHelper
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * ------------------------------------------------------
 * 未学习的单词列表：手动选词
 * ------------------------------------------------------
 * Unit rows (type 1), lesson rows (type 2) and the unlearned words (type 3) of a plan book. The
 * chosen words go into the plan's manualWordMap: wordId -> (categoryId, categoryParentId).
 */
class SelectWordUnlearnFragmentVM @Inject constructor(
    application: Application,
    netStatusHelper: NetStatusHelper,
    private val wordFactory: WordFactory
) : BaseViewModel(application, netStatusHelper) {

    private val categoryHelper = CategoryFactoryHelper.instance
    private val wordHelper = WordFactoryHelper.instance
    /**
     * Maps a wordId to the lesson or unit id it was listed under. It is filled by loadData, and a
     * word missing from it falls back to its unit id.
     */
    private val categoryOfWord = mutableMapOf<Long, Long>()
    /**
     * Rebuilt by each loadData call; the position stored in each row equals its index here.
     */
    val items = mutableListOf<SelectWordBean>()

    fun loadData(plan: StudyPlanBean): Observable<List<SelectWordBean>> = wordFactory.daoSession
        .subscribeOn(Schedulers.io())
        .map { session ->
            items.clear()
            val units = categoryHelper.getUnitsByVolumeId(session, plan.categoryParentId)
            // A book without units is shown as one "所有单词" unit whose id is the book's
            // categoryParentId, so its words are read straight from the book.
            if (units.isEmpty()) {
                addUnit(session, plan, SelectWordBean(1, "所有单词", true, false, 0, 0, plan.categoryParentId), emptyList())
            }
            units.forEach { unit ->
                val unitBean = SelectWordBean(1, unit.name ?: "", true, false, 0, 0, unit.id)
                // Passes the unit's lessons as (id, name) pairs; a unit without lessons reads its
                // words from the unit id.
                addUnit(session, plan, unitBean, categoryHelper.getLessonsByUnitId(session, unit.id).map { it.id to (it.name ?: "") })
            }
            items.toList()
        }

    private fun addUnit(session: DaoSession, plan: StudyPlanBean, unitBean: SelectWordBean, lessons: List<Pair<Long, String>>) {
        val rows = mutableListOf<SelectWordBean>()
        (if (lessons.isEmpty()) listOf(unitBean.selfId to "") else lessons).forEach { (categoryId, name) ->
            val words = wordHelper.getWordsByCategoryId(session, categoryId).filter { wordHelper.getWordLogById(session, it.id) == null }
            // A lesson with no unlearned word gets no rows.
            if (words.isEmpty()) return@forEach
            // Lesson header rows (type 2) appear only when the unit has lessons, so the words of a
            // unit read directly sit right under it.
            if (lessons.isNotEmpty()) rows.add(SelectWordBean(2, name, false, false, 0, 0, categoryId, unitBean))
            words.forEach { word ->
                val selected = plan.manualWordMap.containsKey(word.id)
                // The word row starts ticked if the plan already holds the word, and the unit
                // counts it as a selected child.
                val bean = SelectWordBean(3, word.lemma ?: "", true, selected, 0, 0, word.id, unitBean)
                categoryOfWord[word.id] = categoryId
                unitBean.addChild(bean)
                if (selected) unitBean.addSelectChild(bean)
                rows.add(bean)
            }
        }
        // A unit with no unlearned word is left out entirely, header included.
        if (rows.isEmpty()) return
        // The unit row goes before its rows, and each row's position is its index in items. For
        // example, with 4 items already present, the unit gets 4 and its first row gets 5.
        unitBean.position = items.size
        items.add(unitBean)
        rows.forEach { it.position = items.size; items.add(it) }
    }

    /** A word row was ticked or unticked: the unit's count and the plan follow. */
    fun onWordChanged(plan: StudyPlanBean, bean: SelectWordBean) {
        // A row without a parent unit is ignored.
        val unit = bean.parentBean ?: return
        if (bean.isSelect) {
            unit.addSelectChild(bean)
            // Stores (category, book) for the word; a word that loadData did not list falls back
            // to its unit's id.
            plan.manualWordMap[bean.selfId] = Pair(categoryOfWord[bean.selfId] ?: unit.selfId, plan.categoryParentId)
        } else {
            unit.removeSelectChild(bean)
            // Unticking removes the word from the plan, so save no longer adds it.
            plan.manualWordMap.remove(bean.selfId)
        }
        SelectWordLiveData.instance.postValue(plan)
    }

    /** Every word of the unit is ticked or unticked at once. */
    fun onUnitSelectAll(plan: StudyPlanBean, unit: SelectWordBean, select: Boolean) {
        // Every child of the unit is set to the same state and added to or removed from
        // manualWordMap.
        unit.getChildren().forEach {
            it.isSelect = select
            if (select) plan.manualWordMap[it.selfId] = Pair(categoryOfWord[it.selfId] ?: unit.selfId, plan.categoryParentId)
            else plan.manualWordMap.remove(it.selfId)
        }
        SelectStateSetter(unit, select).accept(null)
        // Observers get the same plan object with its updated manualWordMap, which is what
        // newCount counts for manual books.
        SelectWordLiveData.instance.postValue(plan)
    }
}
