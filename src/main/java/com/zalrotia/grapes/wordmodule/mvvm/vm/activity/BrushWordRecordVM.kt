/*
 * After a brush round, stores the round and prepares the result screen. load writes the study
 * record at once. On an io thread it then runs the database updates for the round and finds the
 * next group, posting it to finishState and keeping it in nextUnit. Separately, it looks up each
 * word's lemma and meaning and posts the rows to records, wrong answers first. The two pipelines
 * run independently, so either LiveData may be set first.
 */
package com.zalrotia.grapes.wordmodule.mvvm.vm.activity

import android.app.Application
import android.arch.lifecycle.MutableLiveData
import com.zalrotia.grapes.common.rx.Optional
import com.zalrotia.grapes.common.util.DateTimeUtil
import com.zalrotia.grapes.dbcp._apis_.dao.TGpWord
import com.zalrotia.grapes.dbcp._apis_.dao.TGpWordTranslation
import com.zalrotia.grapes.mvvmmodule.mvvm.vm.BaseViewModel
import com.zalrotia.grapes.netcp._apis_.connect.NetStatusHelper
import com.zalrotia.grapes.usermodule._apis_.arouter.GradeApi
import com.zalrotia.grapes.wordmodule.bean.sync.BrushRecordThrift
import com.zalrotia.grapes.wordmodule.statistics.CategoryFactory
import com.zalrotia.grapes.wordmodule.statistics.CategoryFactoryHelper
import com.zalrotia.grapes.wordmodule.statistics.StatisticsFactory
import com.zalrotia.grapes.wordmodule.statistics.WordFactory
import com.zalrotia.grapes.wordmodule.statistics.WordFactoryHelper
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * 刷词结果：stores the finished group (brush counter, forgotten words, study record), lists its
 * words and finds the next group of the book.
 */
class BrushWordRecordVM @Inject constructor(application: Application,
                                            netStatusHelper: NetStatusHelper,
                                            private val wordFactory: WordFactory,
                                            private val categoryFactory: CategoryFactory,
                                            private val statisticsFactory: StatisticsFactory,
                                            private val gradeApi: GradeApi) : BaseViewModel(application, netStatusHelper) {

    /**
     * One row a word: lemma, meaning and whether it was answered right. Forgotten words come first.
     */
    val records = MutableLiveData<List<Triple<String, String, Boolean>>>()

    /**
     * first: the book has a group after this one; second: that group (volume id, unit id, name).
     */
    val finishState = MutableLiveData<Pair<Boolean, Triple<Long, Long, String>>>()

    /**
     * Set together with finishState; it stays null until the background database work has
     * finished.
     */
    var nextUnit: Triple<Long, Long, String>? = null

    fun load(volumeId: Long, unitId: Long, right: LongArray, wrong: LongArray, time: Long, includeTooEasy: Boolean) {
        // time is used as the round's start, so a start of 1000 and an end of 61000 records a
        // duration of 60000.
        val endTime = DateTimeUtil.getCurrentTimeMillis()
        statisticsFactory.addBrushToStudyRecord(
                BrushRecordThrift(volumeId, unitId, time, right.toList(), wrong.toList(), includeTooEasy),
                endTime - time, endTime)
        bindLifeCycle {
            // All four helper calls share the one session from a single take(1) emission and run
            // in order: record the unit, record the wrong words, change their familiarity, then
            // look up the next group. Only that last result is passed on.
            categoryFactory.daoSession.take(1).map { session ->
                CategoryFactoryHelper.instance.recordBrushUnit(session, volumeId, unitId)
                WordFactoryHelper.instance.recordBrushWrongWord(session, wrong)
                WordFactoryHelper.instance.changeBrushWordWrongWordFamiliar(session, wrong)
                CategoryFactoryHelper.instance.getBrushNextGroup(session, volumeId, unitId, includeTooEasy)
            }.subscribeOn(Schedulers.io()).subscribe({
                nextUnit = it.second
                finishState.postValue(it)
            }, { it.printStackTrace() })
        }
        bindLifeCycle {
            // Wrong pairs come before right ones, and concatMap keeps that order, so wrong [5] and
            // right [3, 8] give rows for 5, 3, 8. Each word pairs its first word emission with its
            // first translation, and a missing translation gives an empty meaning. If any lookup
            // fails, records is never posted and only the stack trace is printed.
            Observable.fromIterable(wrong.map { Pair(it, false) } + right.map { Pair(it, true) })
                    .concatMap { (wordId, isRight) ->
                        wordFactory.getWordById(wordId).take(1)
                                .zipWith(wordFactory.getTranslation(wordId, gradeApi.getGroupId()).take(1),
                                        BiFunction<TGpWord, Optional<TGpWordTranslation>, Triple<String, String, Boolean>> { word, translation ->
                                            Triple(word.lemma, translation.get()?.meaning() ?: "", isRight)
                                        })
                    }
                    .toList()
                    .subscribeOn(Schedulers.io())
                    .subscribe({ records.postValue(it) }, { it.printStackTrace() })
        }
    }
}
