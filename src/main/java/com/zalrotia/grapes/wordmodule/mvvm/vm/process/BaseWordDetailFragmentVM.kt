/*
 * Loads one word's detail screen data and exposes it as LiveData. updateWordInfo starts three
 * lifecycle-bound streams for the audio file, the word record and its collocations. When the word
 * arrives, wordFetched posts it and starts the translation stream and four related-word streams,
 * each posting to its own LiveData. Collocations are kept whole in allColloc, while colloc exposes
 * either all of them or the first limitedCollocSize. Each collocation carries its own picture
 * LiveData, which parsingPic fills through the static PicRepository listener; that listener is
 * removed when the fragment is hidden.
 */
package com.zalrotia.grapes.wordmodule.mvvm.vm.process

import com.zalrotia.grapes.common.log.printErrStackTrace
import android.app.Application
import android.arch.lifecycle.MutableLiveData
import com.zalrotia.grapes.dbcp._apis_.dao.TGpWord
import com.zalrotia.grapes.dbcp._apis_.dao.TGpWordColloc
import com.zalrotia.grapes.dbcp._apis_.dao.TGpWordTranslation
import com.zalrotia.grapes.filecp.storage.UserPreference
import com.zalrotia.grapes.netcp._apis_.connect.NetStatusHelper
import com.zalrotia.grapes.resource.R
import com.zalrotia.grapes.usermodule._apis_.arouter.GradeApi
import com.zalrotia.grapes.usermodule._apis_.arouter.UserApi
import com.zalrotia.grapes.wordmodule.api.CommonService
import com.zalrotia.grapes.wordmodule.bean.ProcessExtraBean
import com.zalrotia.grapes.wordmodule.constants.ProcessResult
import com.zalrotia.grapes.wordmodule.statistics.WordFactory
import com.zalrotia.grapes.wordmodule.pic.PicRepository
import com.zalrotia.grapes.wordmodule.pic.VocRepository
import com.zalrotia.grapes.widgets.dialog.DialogActionWrapper
import com.zalrotia.grapes.widgets.view.ConfirmDialog
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import kotlin.math.min

/**
 * 界面模式的公用部分
 */
abstract class BaseWordDetailFragmentVM(application:Application,
                                        netStatusHelper: NetStatusHelper,
                                        private val userPreference: UserPreference,
                                        gradeApi: GradeApi,
                                        private val userApi: UserApi,
                                        private val factory:WordFactory,
                                        private val picRepository: PicRepository,
                                        private val vocRepository: VocRepository,
                                        private val commonService: CommonService):BaseProcessFragmentVM(application,netStatusHelper,userPreference,gradeApi,userApi) {
    //内容

    val word = MutableLiveData<TGpWord>()

    /**
     * List shown to the UI. Each collocation is paired with its own picture LiveData holding bytes
     * and a flag; an empty or all-null value means its picture has not been filled yet.
     */
    val colloc = MutableLiveData<List<Pair<TGpWordColloc, MutableLiveData<Pair<ByteArray?, Boolean?>?>?>>>()

    /**
     * Full, possibly reordered collocation list, replaced on every load; colloc, loadMoreCollocs,
     * parsingPic and updatePicLiveData all read it.
     */
    private var allColloc: MutableList<Pair<TGpWordColloc, MutableLiveData<Pair<ByteArray?, Boolean?>?>?>> = mutableListOf()

    /**
     * The first value is the translation in the groupId language; the second is the language-2
     * translation, which is null when groupId is 2.
     */
    val translation = MutableLiveData<Pair<TGpWordTranslation?, TGpWordTranslation?>>()//所有意题，以及预估的默认释义

    /**
     * Posted by the audio stream in updateWordInfo; a null file is posted as it stands.
     */
    val vocFile = MutableLiveData<File?>()

    /**
     * 词性单词
     */
    val partOfSpeechWords = MutableLiveData<List<Pair<TGpWord, TGpWordTranslation?>>>()

    /**
     * 短语单词
     */
    val phraseWords = MutableLiveData<List<Pair<TGpWord, TGpWordTranslation?>>>()

    /**
     * 相似单词
     */
    val similarWords = MutableLiveData<List<Pair<TGpWord, TGpWordTranslation?>>>()

    /**
     * 同义词单词
     */
    val synonymsWords = MutableLiveData<Map<String, List<TGpWord>>>()


    //updateWordInfo-->
    override fun updateWordInfo(wordId:Long, extra: ProcessExtraBean?) {

        // Audio stream: results are observed on the main thread, then set with postValue.
        bindLifeCycle {
            vocRepository.getWordVoc(wordId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ file ->vocFile.postValue(file)},{ it.printStackTrace() })
        }

        // Fetched on the io scheduler; wordFetched receives the groupId from the base class and
        // starts the dependent streams.
        bindLifeCycle {
            factory.getWordById(wordId)
                    .subscribeOn(Schedulers.io())
                    .subscribe({ w -> wordFetched(w,groupId)},{ it.printStackTrace() })

        }

        bindLifeCycle {
            // Subclasses choose the source: the default false reads collocations locally, true
            // fetches them from the network through commonService.
            var ms:Observable<List<TGpWordColloc>> = if(loadWordInfoFromNet()){
                factory.getCollocsFromNet(wordId,groupId,commonService)
            }else{
                factory.getCollocs(wordId,groupId)
            }
            ms.map {
                toCollocPairs(it)
            }
                .subscribeOn(Schedulers.io())
                    .subscribe({ list ->
                        if(list.size > 2){
                            // Integer division: fm 350 gives 3 and reorders, fm 299 gives 2 and
                            // keeps the order, and a missing extra gives 0. Reordering needs more
                            // than two collocations, fm above 2 and isSingleTranslation not true.
                            // In that case [a,b,c,d,e] becomes [c,d,e,a,b].
                            var fm = (extra?.fm ?: 0)/ 100
                            if(fm > 2){
                                //是否是仅仅是单释义
                                if(extra?.isSingleTranslation
                                        == true){
                                    allColloc = list
                                }else{
                                    allColloc = list.subList(2,list.size)
                                    allColloc.add(list[0])
                                    allColloc.add(list[1])
                                }
                            }else{
                                allColloc = list
                            }
                        }else{
                            allColloc = list
                        }
                        // With five collocations and showAllCollocDefault false, only the first
                        // two are posted; with one, min keeps the slice to a single item.
                        colloc.postValue(if (showAllCollocDefault()) allColloc else allColloc.subList(0, min(limitedCollocSize, allCollocSize())))
                    },{ printErrStackTrace(it)})

        }
    }

    /**
     * 获得所有意题
     */
    private fun parsingTranslation(word: TGpWord) {
        // The translation result is posted before the hook runs.
        bindLifeCycle {
            factory.getAllTranslations(word.id, groupId)
                    .subscribeOn(Schedulers.io())
                    .subscribe({ list ->
                        getTranslationByList(list).let {
                            translation.postValue(it)
                            // The hook receives the groupId-language translation, or the
                            // language-2 one when the first is missing.
                            wordTranslationFetched(word,it.first ?:it.second)
                        }
                    },{ printErrStackTrace(it) })
        }
    }
//updateWordInfo<-- ]

    /**
     * 所有的单词图片可用的时候，
     */
    //Pics-->]
    @Synchronized
    fun parsingPic() {
        // Runs only when picture permission is enabled and at least one collocation exists. The
        // listener is registered before any request so completions are not missed, and the
        // @Synchronized lock is shared with updatePicLiveData.
        if (userPicPermissionLiveData.value?.isEnable == true && allCollocSize() > 0) {
            bindLifeCycle {
                Schedulers.computation().scheduleDirect {
                    PicRepository.addListener(picLoadCallback)
                    allColloc.forEach {//这里是需要遍历ui里的图片中，是一句句更新进图片的
                        if (it.second != null) {
                            // Requests only collocations whose picture LiveData is still empty, so
                            // repeated calls do not refetch filled pictures.
                            if (it.second?.value?.first == null && it.second?.value?.second == null) {//刚刚开始加载
                                picRepository.getPic(it.first.getId())
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Completions from PicRepository are routed to the matching collocation by id.
     */
    private val picLoadCallback = object:PicRepository.PicDownloadCallback{
        override fun completed(collocId: Long, pic: Pair<ByteArray?, Boolean?>) {
            updatePicLiveData(collocId,pic)
        }
    }
//Pics<--]

    /**
     * 处理其他
     */
    //Other-->]
    private fun parsingPartOfSpeechWords(word: TGpWord,groupId: Int) {
        // Flattens the part-of-speech relations and drops entries with sort order 2 only when
        // groupId is 1. Each word is paired with its single preferred translation, and the whole
        // list is posted at once.
        bindLifeCycle {
            Observable.just(word).subscribeOn(Schedulers.io())
                    .flatMap {
                        it.flattenPartOfSpeechRels()
                    }
                    .filter { groupId != 1 || it.getSortOrder() != 2 }
                    .map {
                        Pair(it.word, getSingleTranslationByList(it.word.translations))
                    }
                    .toList()
                    .subscribe({ list -> partOfSpeechWords.postValue(list) },
                            { it.printStackTrace() })
        }
    }

    /**
     * Same pipeline as parsingPartOfSpeechWords, applied to phrase relations.
     */
    private fun parsingPhraseWords(word: TGpWord,groupId: Int) {
        bindLifeCycle {
            Observable.just(word).subscribeOn(Schedulers.io())
                    .flatMap {
                        it.flattenPhraseRels()
                    }
                    .filter { groupId != 1 || it.getSortOrder() != 2 }
                    .map {
                        Pair(it.word, getSingleTranslationByList(it.word.translations))
                    }
                    .toList()
                    .subscribe({ list -> phraseWords.postValue(list) },
                            { it.printStackTrace() })
        }
    }

    /**
     * Same pipeline as parsingPartOfSpeechWords, applied to similar-word relations.
     */
    private fun parsingSimilarWords(word: TGpWord,groupId: Int) {
        bindLifeCycle {
            Observable.just(word).subscribeOn(Schedulers.io())
                    .flatMap {
                        it.flattenSimilarRels()
                    }
                    .filter { groupId != 1 || it.getSortOrder() != 2 }
                    .map {
                        Pair(it.word, getSingleTranslationByList(it.word.translations))
                    }
                    .toList()
                    .subscribe({ list -> similarWords.postValue(list) },
                            { it.printStackTrace() })
        }
    }

    /**
     * Synonyms are turned into triples, sorted with compareByCount and grouped into a map keyed by
     * string before posting, so the map is built from the sorted order.
     */
    private fun parsingSynonymsWords(word: TGpWord,groupId: Int) {
        bindLifeCycle {
            Observable.just(word).subscribeOn(Schedulers.io())
                    .flatMap {
                        it.flattenSynonymRels()
                    }
                    .filter { groupId != 1 || it.getSortOrder() != 2 }
                    .map {
                        it.toWordSynonymTriple()
                    }
                    .toSortedList { t1, t2 -> t1 compareByCount t2 }
                    .map {
                        it.groupWordsBySynonym()
                    }
                    .subscribe({ map -> synonymsWords.postValue(map) },
                            { it.printStackTrace() })
        }
    }
//Other<-- ]

    /**
     * 更新collotImage LiveData
     *
     * @param collocId  要更新的collocId
     * @param pic  图片
     */
    private fun updatePicLiveData(collocId: Long, pic: Pair<ByteArray?, Boolean?>) {
        // Uses the same lock as parsingPic, so this scan of allColloc never interleaves with
        // request dispatch. Only a still-empty picture LiveData is set; a later completion for the
        // same id does not overwrite it.
        synchronized(this) {
            allColloc.forEach {
                //试图更新collot中的LiveData<pair<..>>好像是在这里，第二个
                if (it.first.getId() == collocId) {
                    if (it.second?.value?.first == null && it.second?.value?.second == null) {//刚刚开始加载
                        it.second?.postValue(pic)
                    }
                }
            }
        }
    }

    /**
     * Acts as a toggle. If fewer than all collocations are shown, it posts all and returns true;
     * otherwise it collapses to the first two and returns false. With two or fewer collocations it
     * always returns false.
     */
    fun loadMoreCollocs() :Boolean{
        return if(colloc.value.orEmpty().size < allCollocSize()){
            colloc.postValue(allColloc)
            true
        }else{
            colloc.postValue(allColloc.subList(0, min(limitedCollocSize, allCollocSize())))
            false
        }
    }

    /**
     * 处理句，是否显示所有的句子
     */
    //View state-->]
    open fun showAllCollocDefault() = false
    protected open fun loadWordInfoFromNet() = false

    /**
     * Number of collocations shown while collapsed.
     */
    val limitedCollocSize = 2

    fun allCollocSize() = allColloc.size

    /**
     * Also true when there are no collocations at all, because an empty list has size 0 >= 0.
     */
    fun isCollocExpanded() = colloc.value.orEmpty().size >= allCollocSize()

    /**
     * Each collocation gets a fresh empty LiveData, so every newly loaded list needs parsingPic to
     * fetch its pictures.
     */
    private fun toCollocPairs(list: List<TGpWordColloc>): MutableList<Pair<TGpWordColloc, MutableLiveData<Pair<ByteArray?, Boolean?>?>?>> =
            list.map { Pair(it, MutableLiveData<Pair<ByteArray?, Boolean?>?>()) }.toMutableList()
//View state<-- ]

    //Button action-->]

    fun deleteWord() {
        // Once this preference is set, deletion runs without asking again.
        if (userPreference.getBool("wordcp_not_hint_delete_word_anymore", false)) {
            doDeleteWord()
        } else {
            showConfirm(ConfirmDialog.Builder()
                    .withTitle(getApplication<Application>().getString(R.string.normal_text_hint))
                    .withDesc(getApplication<Application>().getString(R.string.process_mode_delete_word_msg))
                    .withCheckBoxMessage(getApplication<Application>().getString(R.string.normal_text_no_hint_anymore))
                    .withConfirmTxt(getApplication<Application>().getString(R.string.normal_text_ok))
                    .withCancelTxt(getApplication<Application>().getString(R.string.normal_text_cancel))
                    .withCallback(DialogActionWrapper({
                        // When the callback receives true, the preference is saved so later calls
                        // skip the dialog; the deletion follows in either case.
                        if (it) {
                            userPreference.setBool("wordcp_not_hint_delete_word_anymore", true)
                        }
                        doDeleteWord()
                    })))
        }
    }

    fun isUs() = userApi.isDefaultPronunciationUs()

    fun closePayHint() {
        // Stored value: 7 when leftDays is 4..7, -1 when it is above 7, 3 when it is 3 or less,
        // and 0 when permission is not enabled. It requires leftDays to be set whenever permission
        // is enabled, or the !! throws.
        val hintAfterDays = if (userPicPermissionLiveData.value?.isEnable == true) {
            val leftDays = userPicPermissionLiveData.value?.leftDays!!
            if (leftDays in 4..7) {
                7
            } else {
                if (leftDays > 3) {
                    -1
                } else {
                    3
                }
            }
        } else {
            0
        }

        userPreference.setInt("wordcp_last_pay_hint_time", hintAfterDays)
        refreshUserPicPermission()
    }


    /**
     * Deleting is reported as the TOO_EAST process result. The result must be set before
     * submitResult sends it.
     */
    private fun doDeleteWord() {
        setResult(ProcessResult.TOO_EAST)
        submitResult()
    }
//Button action<-- ]

    private fun getSingleTranslationByList(translationList: List<TGpWordTranslation>) = getTranslationByList(translationList).let{ it.first ?: it.second }

    /**
     * Only the first translation per language is checked, and it is dropped if its content is
     * blank, even when later entries are not. Example: with groupId 1, language-1 "x" and
     * language-2 "y" give (x, y); with groupId 2 the result is (language-2 entry, null).
     */
    private fun getTranslationByList(translationList: List<TGpWordTranslation>): Pair<TGpWordTranslation?, TGpWordTranslation?> {
        val defaultWord = translationList.filter{it.language == 2 }.let{if(it.isNotEmpty()) it[0].takeIf { it.content.isNotBlank() } else null}

        val impressionWord = translationList.filter{it.language == groupId }.let{
            if(it.isNotEmpty()){
                it[0].takeIf { it.content.isNotBlank() }
            }else{null}

        }
        return Pair(impressionWord,if(groupId !=2){defaultWord} else{ null})
    }

    /**
     * Unregistering on hide stops picture callbacks reaching this instance; the next parsingPic
     * call registers it again.
     */
    override fun onFragmentVisibleChanged(visible: Boolean) {
        super.onFragmentVisibleChanged(visible)
        if (!visible) {
            PicRepository.removeListener(picLoadCallback)
        }
    }

    /**
     * Subclasses that override this must call super, or the translation and related-word LiveData
     * are never filled.
     */
    open fun wordFetched(w: TGpWord, groupId: Int) {
        word.postValue(w)
        parsingTranslation(w)
        parsingPartOfSpeechWords(w,groupId)
        parsingPhraseWords(w,groupId)
        parsingSynonymsWords(w,groupId)
        parsingSimilarWords(w,groupId)
    }

    /**
     * Hook for subclasses; it does nothing by default.
     */
    open fun wordTranslationFetched(word: TGpWord, translation: TGpWordTranslation?){}
}
