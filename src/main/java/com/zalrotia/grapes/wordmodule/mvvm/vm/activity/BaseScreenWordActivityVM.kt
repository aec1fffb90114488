/*
 * Turns a word tapped on screen into LiveData for display: cn text, a US or UK lemma, a phonetic
 * and a pronunciation file. A lookup by the exact string falls back to a prototype lookup. A hit
 * fills the fields through setupWordInfo, which starts separate audio and translation requests
 * whose results arrive independently. An error from either lookup, or a miss on both, sets
 * showWord to false.
 */
package com.zalrotia.grapes.wordmodule.mvvm.vm.activity

import android.app.Application
import android.arch.lifecycle.MutableLiveData
import com.zalrotia.grapes.common.log.Logger
import com.zalrotia.grapes.common.rx.RxUtils
import com.zalrotia.grapes.dbcp._apis_.dao.TGpWord
import com.zalrotia.grapes.dbcp._apis_.dao.TGpWordTranslation
import com.zalrotia.grapes.mvvmmodule.mvvm.vm.BaseViewModel
import com.zalrotia.grapes.netcp._apis_.connect.NetStatusHelper
import com.zalrotia.grapes.usermodule._apis_.arouter.GradeApi
import com.zalrotia.grapes.usermodule._apis_.arouter.UserApi
import com.zalrotia.grapes.wordmodule.pic.VocRepository
import com.zalrotia.grapes.wordmodule.statistics.WordFactory
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.File

abstract class BaseScreenWordActivityVM : BaseViewModel {
    private val wordFactory: WordFactory
    private val vocRepository: VocRepository
    private lateinit var gradeApi: GradeApi
    private lateinit var userApi: UserApi


    /**
     * Read on first use and kept for the ViewModel's lifetime, so later values returned by
     * gradeApi are not seen here.
     */
    private val groupId by lazy {
        gradeApi.getGroupId()
    }

    /**
     * Cached on first access like groupId; it chooses US over UK for both lemma and phonetic in
     * every setter below.
     */
    private val isUS by lazy {
        userApi.isDefaultPronunciationUs()
    }

    constructor(application: Application,
                netStatusHelper: NetStatusHelper,
                wordFactory: WordFactory,
                vocRepository: VocRepository,
                gradeApi: GradeApi,
                userApi: UserApi
    ) : super(application, netStatusHelper) {
        this.wordFactory = wordFactory
        this.vocRepository = vocRepository
        this.gradeApi = gradeApi
        this.userApi = userApi
    }

    val showWord = MutableLiveData<Boolean>()

    val screenWordVocFile = MutableLiveData<File?>()

    val cn = MutableLiveData<String>()
    val lemma = MutableLiveData<String>()

    val phonetic = MutableLiveData<String>()


    fun getScreenClickedWord(word: String?) {
        // Cleared before the empty check, so the previous word's pronunciation file is dropped
        // even when the new word is null or empty.
        screenWordVocFile.value = null
        if (word.isNullOrEmpty()) return
        wordFactory.getWordByString(word!!)
                .compose(RxUtils.LoadingTransformer.applySchedulers())
                .subscribe({
                    // The result is a wrapper whose get() may be null; a null means no match for
                    // the exact string, so the prototype lookup is tried next.
                    if (it.get() != null) {
                        setupWordInfo(it.get()!!)
                    } else {
                        getPrototypeWordByString(word)
                    }
                }, {
                    showWord.value = false
                    Logger.errorWithStackTrace(it)
                })
    }


    /**
     * Runs inside doByLifecycle and posts the file, which may be null, to screenWordVocFile when
     * the repository emits.
     */
    private fun exeVoc(wordId: Long) {
        doByLifecycle {
            vocRepository
                    .getWordVoc(wordId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { t: File? -> screenWordVocFile.postValue(t) }
        }
    }

    /**
     * Fallback used only when the exact-string search finds nothing; a null result or an error
     * sets showWord to false.
     */
    private fun getPrototypeWordByString(string: String) {
        wordFactory
                .getPrototypeWord(string)
                .compose(RxUtils.LoadingTransformer.applySchedulers())
                .subscribe({
                    if (it != null) {
                        setupWordInfo(it)
                    } else {
                        showWord.value = false
                    }
                }, {
                    showWord.value = false
                    Logger.errorWithStackTrace(it)
                })
    }

    /**
     * The audio and phonetic loads are asynchronous, so cn and lemma update first and phonetic is
     * filled in later.
     */
    private fun setupWordInfo(word: TGpWord) {
        exeVoc(word.getId())
        cn.value = word.getCn()
        lemma.value = if (isUS) word.getUsLemma() else word.getUkLemma()
        setTranslation(word)
    }

    /**
     * Like setupWordInfo, but the translation is passed in instead of fetched; phonetic is null
     * when translation is null, and otherwise it is read from the word, not the translation.
     */
    fun showScreenPhrase(word: TGpWord, translation: TGpWordTranslation?) {
        exeVoc(word.getId())
        cn.value = word.getCn()
        lemma.value = if (isUS) word.getUsLemma() else word.getUkLemma()
        phonetic.value = translation?.let { if (isUS) word.phoneticUs() else word.phoneticUk() }
    }

    //显示音标
    private fun setTranslation(word: TGpWord) {
        // The first call reads groupId, which triggers its lazy lookup; phonetic is set to null
        // when no translation exists for this word and group.
        wordFactory
                .getTranslation(word.getId(), groupId)
                .compose(RxUtils.LoadingTransformer.applySchedulers())
                .subscribe {
                    phonetic.value = it.get()?.let { if (isUS) word.phoneticUs() else word.phoneticUk() }
                }
    }


}
