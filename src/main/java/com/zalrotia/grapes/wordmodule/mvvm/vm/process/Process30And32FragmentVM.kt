/*
 * Loads one word's collocation, the related words that collocation yields and the word's
 * pronunciation file, and publishes each through LiveData. updateWordInfo starts two streams under
 * bindLifeCycle: one picks a collocation, passes it to parsedColloc, then fetches related words;
 * the other fetches the pronunciation file. paringPic reads colloc, so it finds a picture only
 * once a collocation has been set.
 */
package com.zalrotia.grapes.wordmodule.mvvm.vm.process

import android.app.Application
import android.arch.lifecycle.MutableLiveData
import com.zalrotia.grapes.common.log.printErrStackTrace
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
import com.zalrotia.grapes.wordmodule.pic.VocRepository
import com.zalrotia.grapes.wordmodule.util.ProcessHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File

abstract class Process30And32FragmentVM(
    application: Application,
    netStatusHelper: NetStatusHelper,
    userPreference: UserPreference,
    gradeApi: GradeApi,
    userApi: UserApi,
    private val picFileManager: PicFileManager,
    private val factory: WordFactory,
    private val vocRepository: VocRepository
) : BaseProcessFragmentVM(application, netStatusHelper, userPreference, gradeApi, userApi) {

    val vocFile = MutableLiveData<File?>()// 语音文件
    /**
     * Posted as null when picture permission is off or no collocation is set; otherwise holds what
     * getCollocFile returns for the collocation id.
     */
    val pic = MutableLiveData<Pair<ByteArray?, Boolean?>>()
    val colloc = MutableLiveData<TGpWordColloc>()

    // <单词,词性和词义,该单词的语音文件>
    val relativeWords =
        MutableLiveData<List<Triple<TGpWord, TGpWordTranslation, MutableLiveData<File?>>?>>()

    override fun updateWordInfo(wordId: Long, extra: ProcessExtraBean?) {
        // 短语匹配
        bindLifeCycle {
            factory.getCollocByWordId(wordId, groupId)
                .subscribeOn(Schedulers.io())
                .subscribe { list ->
                    if (list.isNotEmpty() && extra != null) {
                        // Falls back to the first entry when the stored index is out of range,
                        // e.g. collocIndex 3 with two entries selects index 0.
                        val selected = if(list.size > extra.collocIndex) extra.collocIndex else 0
                        val c = list[selected]
                        colloc.postValue(c)
                        // Runs on the io thread, since this stream has no observeOn.
                        parsedColloc(c, extra)
                        // The related-word query is tied to the lifecycle separately, so it starts
                        // only after a collocation has been chosen.
                        bindLifeCycle {
                            ProcessHelper
                                .getFilteredRelativeWordsByCollocId(
                                    this, factory, vocRepository,
                                    c, wordId, groupId
                                )
                                .subscribe(
                                    { relativeWords.postValue(it) },
                                    { printErrStackTrace(it) })
                        }
                    }
                }
        }
        // 单词语音匹配
        bindLifeCycle {
            // Runs independently of the collocation stream, so vocFile and colloc may arrive in
            // either order.
            vocRepository.getWordVoc(wordId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { file -> vocFile.postValue(file) }
        }
    }

    fun paringPic() {
        if (userPicPermissionLiveData.value?.isEnable == true) {
            if (colloc.value != null) {
                bindLifeCycle {
                    // Reads the picture file off the main thread.
                    Schedulers.io().scheduleDirect {
                        pic.postValue(picFileManager.getCollocFile(colloc.value!!.id))
                    }
                }
            } else {
                pic.postValue(null)
            }
        } else {
            pic.postValue(null)
        }
    }

    /**
     * Empty by default; called with the chosen collocation before related words are requested, for
     * subclasses to override.
     */
    protected open fun parsedColloc(colloc: TGpWordColloc, extra: ProcessExtraBean?) {
    }
}
