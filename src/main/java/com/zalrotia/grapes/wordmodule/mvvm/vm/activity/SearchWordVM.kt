/*
 * Backs word search. Typed text goes through the queries subject, where initSearch debounces it
 * and turns it into prefix suggestions. A submit runs a one-off search whose result goes to
 * results for Chinese input or to word for English input. isChinese picks the path by looking for
 * any Chinese character in the query. fromChinese records whether the open detail came from a
 * Chinese result, and canGoBack reports it. The plan actions for a shown word call WordFactory and
 * return its Observable to the caller.
 */
package com.zalrotia.grapes.wordmodule.mvvm.vm.activity

import android.app.Application
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import com.zalrotia.grapes.common.log.Logger
import com.zalrotia.grapes.common.rx.Optional
import com.zalrotia.grapes.dbcp._apis_.dao.TGpWord
import com.zalrotia.grapes.netcp._apis_.connect.NetStatusHelper
import com.zalrotia.grapes.usermodule._apis_.arouter.GradeApi
import com.zalrotia.grapes.usermodule._apis_.arouter.UserApi
import com.zalrotia.grapes.wordmodule.bean.SearchWordBean
import com.zalrotia.grapes.wordmodule.mvvm.model.activity.SearchWordModel
import com.zalrotia.grapes.wordmodule.pic.VocRepository
import com.zalrotia.grapes.wordmodule.statistics.WordFactory
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * 查词: English input gives prefix suggestions from the local words and, on submit, the exact
 * word; Chinese input is sent on submit to the translation service, whose English matches are
 * mapped to local words.
 */
class SearchWordVM @Inject constructor(
    application: Application,
    netStatusHelper: NetStatusHelper,
    private val wordFactory: WordFactory,
    vocRepository: VocRepository,
    gradeApi: GradeApi,
    userApi: UserApi,
    private val model: SearchWordModel
) : BaseScreenWordActivityVM(application, netStatusHelper, wordFactory, vocRepository, gradeApi, userApi) {

    private val results = MutableLiveData<List<SearchWordBean>>()
    private val word = MutableLiveData<Optional<TGpWord>>()
    private val searching = MutableLiveData<Boolean>()
    private val noResult = MutableLiveData<Boolean>()
    private val permission = MutableLiveData<Pair<Long, Boolean>>()
    /**
     * Fed by onQueryChanged. Text sent before initSearch subscribes is lost, since a
     * PublishSubject keeps no past items.
     */
    private val queries = PublishSubject.create<String>()

    // The detail was opened from the English matches of a Chinese result: Back returns there.
    private var fromChinese = false

    fun searchResults(): LiveData<List<SearchWordBean>> = results
    fun wordLiveData(): LiveData<Optional<TGpWord>> = word
    fun loadingLiveData(): LiveData<Boolean> = searching
    fun noResult(): LiveData<Boolean> = noResult
    fun payPermission(): LiveData<Pair<Long, Boolean>> = permission

    fun initSearch() {
        bindLifeCycle {
            // Waits for 200 ms without new text before searching, and switchMap drops a pending
            // lookup when newer text arrives, so an older answer can't overwrite a newer one.
            // Empty or Chinese text clears the suggestions, and a failed lookup yields an empty
            // list instead of ending the stream.
            queries.debounce(200, TimeUnit.MILLISECONDS)
                .switchMap { q ->
                    if (q.isEmpty() || isChinese(q)) Observable.just(emptyList())
                    else model.getSuggestionCursor(q).onErrorReturnItem(emptyList())
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ results.value = it }, { Logger.errorWithStackTrace(it) })
        }
    }

    /**
     * null becomes "", which initSearch turns into an empty suggestion list.
     */
    fun onQueryChanged(s: String?) = queries.onNext(s?.trim() ?: "")

    fun onQuerySubmitted(s: String?) {
        val q = s?.trim() ?: return
        // Blank or whitespace-only input does nothing and leaves searching unchanged.
        if (q.isEmpty()) return
        // Each submit resets fromChinese; onWordClicked sets it again when an item of a Chinese
        // result is opened.
        fromChinese = false
        searching.value = true
        if (isChinese(q)) {
            bindLifeCycle {
                model.searchChineseWord(q)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally { searching.value = false }
                    .subscribe({
                        results.value = it
                        // An empty answer sets noResult as well as the empty results.
                        if (it.isEmpty()) noResult.value = true
                    }, {
                        Logger.errorWithStackTrace(it)
                        noResult.value = true
                    })
            }
        } else {
            bindLifeCycle {
                model.searchEnglishWord(q)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally { searching.value = false }
                    .subscribe({ word.value = it }, {
                        Logger.errorWithStackTrace(it)
                        // A failure is shown as an empty Optional, the same as no match.
                        word.value = Optional.empty()
                    })
            }
        }
    }

    fun onWordClicked(item: SearchWordBean) {
        // An item with Chinese lemmas came from a Chinese search, so canGoBack will return true
        // for its detail.
        fromChinese = item.chineseLemmaList.isNotEmpty()
    }

    /** Posts (wordId, whether the word is already in the study plan) for the plan button. */
    fun onWordDetailShown(wordId: Long) {
        bindLifeCycle {
            // The lookup runs on io, so the result is posted with postValue as a (wordId, flag)
            // pair.
            wordFactory.isUnfamiliarWordForSearch(wordId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe({ permission.postValue(Pair(wordId, it)) }, { Logger.errorWithStackTrace(it) })
        }
    }

    fun addToStudyPlan(wordId: Long): Observable<Boolean> = wordFactory.addWordFromSearch(wordId)

    /**
     * Removes the word's log entry through WordFactory's deleteWordLog.
     */
    fun setUnfamiliar(wordId: Long): Observable<Boolean> = wordFactory.deleteWordLog(wordId)

    /**
     * Uses the same WordFactory call as addToStudyPlan.
     */
    fun setStudyToday(wordId: Long): Observable<Boolean> = wordFactory.addWordFromSearch(wordId)

    fun canGoBack(): Boolean = fromChinese

    private fun isChinese(q: String) = q.any { it in '\u4e00'..'\u9fa5' }
}
