/*
 * Loads what a word-practice screen shows for one word and exposes it as LiveData: the chosen
 * collocation, the word, its pronunciation file, its translations and, on request, a collocation
 * picture. updateWordInfo starts each load as its own subscription, so values arrive in no fixed
 * order and observers must cope with the others still being empty. Queries run on the io scheduler
 * and publish with postValue. Subclasses react to the chosen collocation through resolveColloc and
 * can turn it into tokens with toQuestion.
 */
package com.zalrotia.grapes.wordmodule.mvvm.vm.process

import android.app.Application
import android.arch.lifecycle.MutableLiveData
import com.zalrotia.grapes.dbcp._apis_.dao.TGpWord
import com.zalrotia.grapes.dbcp._apis_.dao.TGpWordColloc
import com.zalrotia.grapes.dbcp._apis_.dao.TGpWordTranslation
import com.zalrotia.grapes.filecp.storage.PicFileManager
import com.zalrotia.grapes.filecp.storage.UserPreference
import com.zalrotia.grapes.netcp._apis_.connect.NetStatusHelper
import com.zalrotia.grapes.usermodule._apis_.arouter.GradeApi
import com.zalrotia.grapes.usermodule._apis_.arouter.UserApi
import com.zalrotia.grapes.wordmodule.bean.ProcessExtraBean
import com.zalrotia.grapes.wordmodule.statistics.WordFactory
import com.zalrotia.grapes.wordmodule.entity.CollocQuestionEntity
import com.zalrotia.grapes.wordmodule.pic.VocRepository
import com.zalrotia.grapes.wordmodule.util.ProcessHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File

/**
 * VM : 40 and 50
 */
abstract class Process40And50FragmentVM(
    application: Application,
    netStatusHelper: NetStatusHelper,
    userPreference: UserPreference,
    gradeApi: GradeApi,
    private val userApi: UserApi,
    private val factory: WordFactory,
    private val vocRepository: VocRepository,
    private val picFileManager: PicFileManager
) : BaseProcessFragmentVM(application, netStatusHelper, userPreference, gradeApi, userApi) {
    // 展示的搭配
    val colloc = MutableLiveData<TGpWordColloc>()
    // 展示的题目
    val question = MutableLiveData<List<CollocQuestionEntity>>()
    // 展示的配图
    val pic = MutableLiveData<Pair<ByteArray?, Boolean?>>()

    // 展示的单词
    val word = MutableLiveData<TGpWord?>()
    // 展示的发音
    val vocFile = MutableLiveData<File>()

    // 展示的解释
    val translation = MutableLiveData<List<TGpWordTranslation>>()

    override fun updateWordInfo(wordId: Long, extra: ProcessExtraBean?) {
        // The collocation is loaded only when extra is present; without it colloc is not
        // refreshed.
        extra?.run {
            parsingColloc(wordId, collocIndex)
        }
        parsingWord(wordId)
        bindLifeCycle(
            vocRepository.getWordVoc(wordId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    vocFile.postValue(it)
                }
        )
        parsingTranslation(wordId)
    }

    fun isUs(): Boolean {
        return userApi.isDefaultPronunciationUs()
    }

    private fun parsingColloc(wordId: Long, index: Int) {
        bindLifeCycle {
            factory.getCollocByWordId(wordId, groupId)
                .subscribeOn(Schedulers.io())
                .subscribe {
                    if (it.isNotEmpty()) {
                        // An out-of-range index falls back to the first collocation: with 3
                        // collocations and index 5, index 0 is shown. An empty result posts
                        // nothing.
                        val realIndex = if (it.size > index) index else 0
                        val entity = it[realIndex]
                        colloc.postValue(entity)
                        // Runs on the io thread after colloc is posted, so overrides run off the
                        // main thread.
                        resolveColloc(entity)
                    }
                }
        }
    }

    private fun parsingWord(wordId: Long) {
        bindLifeCycle {
            factory.getWordById(wordId).subscribeOn(Schedulers.io())
                .subscribe {
                    word.postValue(it)
                }
        }
    }

    private fun parsingTranslation(wordId: Long) {
        bindLifeCycle {
            factory.getAllTranslations(wordId, groupId)
                .subscribeOn(Schedulers.io())
                .subscribe({
                    // Entries with id -1 are dropped unless every entry has it
                    val tmp = it.filter { it.type == -1 }
                    // Example: types [-1, 2, 3] post [2, 3]; types [-1, -1] post both; an empty
                    // list posts an empty list. Errors are only printed, and translation keeps its
                    // old value.
                    translation.postValue(if (tmp.size != it.size) it.filter { it.type != -1 } else it)
                }, { it.printStackTrace() })
        }
    }

    /**
     * Hook given the collocation chosen by parsingColloc; it does nothing here.
     */
    protected open fun resolveColloc(colloc: TGpWordColloc) {

    }

    /**
     * The collocation's tokens in order: the tokens at wordIndex (1-based, as in
     * ProcessHelper.highlightWordFromColloc) become input fields, the others plain text.
     */
    protected fun toQuestion(colloc: TGpWordColloc): List<CollocQuestionEntity> {
        // A null wordIndex becomes [""], so no token matches and every token is plain text.
        // Indices are compared as strings against the 1-based token position.
        val wordIndices = colloc.wordIndex.orEmpty().split("\\s*,\\s*".toRegex())
        // Example: wordIndex "2, 3" and cleaned text "make a decision" give make as TEXTVIEW, and
        // a and decision as EDITTEXT.
        return ProcessHelper.cleanCollocStr(ProcessHelper.cleanEng(colloc.collocEng.orEmpty())).split("\\s+".toRegex())
            .mapIndexed { i, token ->
                CollocQuestionEntity(if (wordIndices.contains((i + 1).toString())) CollocQuestionEntity.EDITTEXT else CollocQuestionEntity.TEXTVIEW, token)
            }
    }

    @Synchronized
    fun parsingPic() {
        // Once a picture is posted it is not reloaded here. Nothing happens unless the permission
        // is enabled and a collocation has been posted.
        if (pic.value == null) {
            userPicPermissionLiveData.value?.run {
                if (isEnable && colloc.value != null) {
                    bindLifeCycle {
                        Schedulers.io().run {
                            scheduleDirect {
                                // Checked again on the io thread because another call may have set
                                // pic between scheduling and running.
                                if (pic.value == null) {
                                    // colloc.value is read again here, so the picture follows
                                    // whichever collocation is current when the task runs.
                                    pic.postValue(picFileManager.getCollocFile(colloc.value!!.id))
                                }

                            }
                        }
                    }
                }
            }
        }
    }
}
