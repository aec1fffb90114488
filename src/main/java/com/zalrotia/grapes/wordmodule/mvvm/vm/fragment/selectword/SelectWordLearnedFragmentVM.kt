/*
 * Builds a flattened, ordered list of a volume's learned words, grouped under units and lessons,
 * and lets the screen switch between showing every row and showing only top-level rows. loadData
 * runs the category and word lookups on the io scheduler and appends beans to two shared lists in
 * visit order: allItemList gets every row, allUnitItemList only the type-1 top-level rows. Each
 * bean records its index in allItemList as position and the index of its top-level row in
 * allUnitItemList as parentIndex. expandOrFurl, getRealPosition and getUnitBean use these two
 * indices to map rows between the full and collapsed views.
 */
package com.zalrotia.grapes.wordmodule.mvvm.vm.fragment.selectword

import android.app.Application
import com.zalrotia.grapes.dbcp._apis_.dao.TGpCategory
import com.zalrotia.grapes.dbcp._apis_.dao.TGpWord
import com.zalrotia.grapes.mvvmmodule.mvvm.vm.BaseViewModel
import com.zalrotia.grapes.netcp._apis_.connect.NetStatusHelper
import com.zalrotia.grapes.wordmodule.adapter.SelectWordAdapter
import com.zalrotia.grapes.wordmodule.bean.SelectWordBean
import com.zalrotia.grapes.wordmodule.listener.SelectWordListener
import com.zalrotia.grapes.wordmodule.statistics.CategoryFactory
import com.zalrotia.grapes.wordmodule.statistics.WordFactory
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * ------------------------------------------------------
 * 已学习完成的单词列表
 * ------------------------------------------------------
 */
class SelectWordLearnedFragmentVM  @Inject constructor(
    application: Application,
    netStatusHelper: NetStatusHelper,
    private val categoryFactory: CategoryFactory,
    private val wordFactory: WordFactory
) :
    BaseViewModel(application, netStatusHelper){

    /**
     * 单词适配器
     */
    private var adapter: SelectWordAdapter? = null

    /**
     * 单词列表（全部）
     */
    private val allItemList = mutableListOf<SelectWordBean>()

    /**
     * 单词列表（只包含单元）
     */
    private val allUnitItemList = mutableListOf<SelectWordBean>()

    /**
     * Passed to the adapter as its first data; nothing in this class adds to it, so rows reach the
     * adapter only through setData in expandOrFurl.
     */
    private val dataList = mutableListOf<SelectWordBean>()

    /**
     * 展开状态
     */
    private var isExpandState = true

    /**
     * Each call replaces the stored adapter, so expandOrFurl only updates the adapter created most
     * recently.
     */
    fun getSelectWordAdapter(volumeId: Long, listener: SelectWordListener): SelectWordAdapter {
        adapter = SelectWordAdapter(dataList, listener)
        loadData(volumeId)
        return adapter!!
    }

    fun loadData(volumeId: Long): Observable<List<SelectWordBean>> {
        // allItemList here only starts a stream on the io scheduler; getAllUnit replaces the
        // emitted value and in the end emits the same allItemList after filling it.
        return Observable.just(allItemList)
            .subscribeOn(Schedulers.io())
            .flatMap {

                return@flatMap getAllUnit(volumeId)
            }
    }

    /**
     * 加载单元或单词
     * 如果有单元，就加载单元内的课程
     * 如果没有单元，就加载所有单词
     */
    private fun getAllUnit(volumeId: Long): Observable<List<SelectWordBean>> {
        return Observable.just(volumeId)
            .flatMap {

                return@flatMap categoryFactory.getCategoriesByVolume(volumeId)
            }
            .flatMap {

                // An empty category list means the volume has no units, so all its learned words
                // go under one "所有单词" row. Otherwise units are handled one at a time, because
                // concatMap waits for each to finish, which keeps rows and their list-size indices
                // in order.
                return@flatMap if (it.isEmpty()) {
                    onUnitEmpty(volumeId)
                } else {
                    //获取课程信息
                    Observable.fromIterable(it)
                        .concatMap {

                            return@concatMap getLessonByUnit(it)
                        }
                        .toList()
                        .toObservable()
                }
            }
            .map {
                return@map allItemList
            }
    }

    /**
     * 加载所有单词
     */
    private fun onUnitEmpty(volumeId: Long): Observable<List<SelectWordBean>> {
        return Observable
            .just(volumeId)
            .flatMap {

                return@flatMap getLearnWordsByCategoryId(it)
            }
            .doOnNext {wordTermList->

                //加上“所有单词”项
                if (wordTermList.isNotEmpty()) {
                    // Type 1 marks a top-level row; position and parentIndex are the current list
                    // sizes, e.g. 0 and 0 on an empty list, and volumeId fills the id slot.
                    val wordBean = SelectWordBean(1, "所有单词", false, false, allItemList.size, allUnitItemList.size, volumeId)
                    allItemList.add(wordBean)
                    allUnitItemList.add(wordBean)

                    transformWord(wordList = wordTermList,
                        parentBean = wordBean)
                }
            }
            .map {
                return@map allItemList
            }
    }

    /**
     * 获取课程信息
     */
    private fun getLessonByUnit(category: TGpCategory): Observable<List<SelectWordBean>> {
        // Built before any lookup, with position and parentIndex read from the list sizes at this
        // moment. It is added only when words are found, so a unit with no learned words leaves no
        // row and uses no index.
        val categoryBean = SelectWordBean(1, category.getName(), false, false, allItemList.size, allUnitItemList.size, category.getId())
        return Observable
            .just(category.getId())
            .flatMap {

                return@flatMap categoryFactory.getChildCategories(it)
            }
            .flatMap {

                // With no child lessons, the unit's own learned words go directly under the unit
                // row.
                return@flatMap if (it.isEmpty()) {
                    //单元下没有课程，那就直接加载单元下的单词
                    onLessonEmpty(categoryBean, category)
                } else {
                    //获取课程信息
                    Observable.fromIterable(it)
                        .concatMap {

                            return@concatMap getWordByLesson(categoryBean, it)
                        }
                        .toList()
                        .toObservable()
                }
            }
            .map {
                return@map allItemList
            }
    }

    /**
     * 单元下没有课程时，直接把单元下已学习的单词添加到 unitBean 下
     */
    private fun onLessonEmpty(
        unitBean: SelectWordBean,
        category: TGpCategory //需要加载哪些单词
    ): Observable<List<SelectWordBean>> {
        return Observable
            .just(category.getId())
            .flatMap {

                return@flatMap getLearnWordsByCategoryId(it)
            }
            .doOnNext {wordTermList->

                if (wordTermList.isNotEmpty()) {
                    allItemList.add(unitBean)
                    allUnitItemList.add(unitBean)

                    transformWord(wordList = wordTermList, parentBean = unitBean)
                }
            }
            .map {
                return@map allItemList
            }
    }

    /**
     * 加载课程下已学习的单词，课程添加到 unitBean 下
     */
    private fun getWordByLesson(
        unitBean: SelectWordBean, //最上层的视图
        category: TGpCategory //具体加载哪个课程
    ): Observable<List<SelectWordBean>> {
        return Observable
            .just(category.getId())
            .flatMap {

                return@flatMap getLearnWordsByCategoryId(it)
            }
            .doOnNext {wordTermList->
                //单元还未添加时先加上单元

                if (wordTermList.isNotEmpty()) {
                    // All lessons of a unit share one unitBean, so only the first lesson that has
                    // words adds it. If none of the lessons has learned words, the unit never
                    // appears.
                    if (!allUnitItemList.contains(unitBean)) {
                        allItemList.add(unitBean)
                        allUnitItemList.add(unitBean)
                    }

                    // Type 2 marks a lesson row. It copies the unit's parentIndex, so every row
                    // under a unit points to that unit's slot in allUnitItemList. Lessons go only
                    // into allItemList.
                    val lessonBean = SelectWordBean(2,
                        category.getName(),
                        false,
                        false,
                        allItemList.size,
                        unitBean.parentIndex,
                        category.getId(),
                        unitBean
                    )
                    allItemList.add(lessonBean)
                    unitBean.addChild(lessonBean)

                    transformWord(wordList = wordTermList, parentBean = lessonBean)
                }
            }
            .map {
                return@map allItemList
            }
    }

    /**
     * 把单词转换成 SelectWordBean 并添加到 parentBean 下
     */
    private fun transformWord(wordList: List<TGpWord>, parentBean: SelectWordBean) {
        // Each word's position is allItemList.size plus its index in wordList. All beans are built
        // before any is added, so each word gets the index it will have once added.
        wordList.mapIndexed { index, it ->
            SelectWordBean(3, it.lemma, false, false, allItemList.size + index, parentBean.parentIndex, it.id, parentBean)
        }
        .apply {

            // Words are added in the same order they were indexed, and each is also linked as a
            // child of parentBean, so the tree matches the flat list.
            this.forEach { child ->
                allItemList.add(child)
                parentBean.addChild(child)
            }
        }
    }

    private fun getLearnWordsByCategoryId(categoryId: Long): Observable<List<TGpWord>> {
        return wordFactory.getLearnedWords(categoryId)
    }

    fun expandOrFurl() {
        // The state starts true, so the first call collapses to top-level rows and the next call
        // expands again. Each call hands the adapter the whole list for the new state.
        isExpandState = !isExpandState
        if (isExpandState) {
            adapter?.setData(allItemList, isExpandState)
        } else {
            adapter?.setData(allUnitItemList, isExpandState)
        }
    }

    fun getRealPosition(selectWordBean: SelectWordBean): Int {

        // Maps a bean to its row in the list now shown. For example, a word at position 7 under
        // the unit with parentIndex 2 gives 7 when expanded and 2 when collapsed, which is its
        // unit's row.
        return if (isExpandState) {
            selectWordBean.position
        } else {
            selectWordBean.parentIndex
        }
    }

    fun isExpandState(): Boolean {

        return isExpandState
    }

    fun getUnitBean(position: Int): SelectWordBean {

        // position indexes the list currently shown. When expanded, the row is read from
        // allItemList and its parentIndex leads to its top-level row. When collapsed, position
        // already indexes allUnitItemList. Positions out of range throw from List.get.
        return if (isExpandState) {
            val bean = allItemList.get(position)
            allUnitItemList.get(bean.parentIndex)
        } else {
            allUnitItemList.get(position)
        }
    }
}
