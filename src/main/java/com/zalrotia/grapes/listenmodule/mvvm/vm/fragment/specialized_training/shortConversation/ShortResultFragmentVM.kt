/*
 * Backs the short-conversation result pager. setData stores the conversations and player, then on
 * an IO thread marks the choices of each conversation's first question, counts wrong answers and
 * posts both the list and a correct/total pair. Page selection records tabIndex, which picks the
 * article for error reports, and prepares that page's cached or newly built audio source;
 * scrolling pauses and rewinds. setData must come before onPageSelect, because building a source
 * forces dataSource to be non-null.
 */
package com.zalrotia.grapes.listenmodule.mvvm.vm.fragment.specialized_training.shortConversation

import android.app.Application
import android.arch.lifecycle.MutableLiveData

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.source.BaseMediaSource
import com.google.android.exoplayer2.source.ExtractorMediaSource
import com.zalrotia.grapes.listenmodule.api.CommonService
import com.zalrotia.grapes.listenmodule.bean.ConversationBean
import com.zalrotia.grapes.listenmodule.mvvm.vm.fragment.specialized_training.BaseConversationResultFragmentVM
import com.zalrotia.grapes.netcp._apis_.connect.NetStatusHelper
import com.zalrotia.grapes.filecp.storage.ListenFileManager
import com.zalrotia.grapes.usermodule._apis_.arouter.UserApi

import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class ShortResultFragmentVM @Inject constructor(
        application: Application
        , netStatusHelper: NetStatusHelper
        , private val listenFileManager: ListenFileManager
        , private val userApi: UserApi
        , private val commonService: CommonService
) : BaseConversationResultFragmentVM(application, netStatusHelper, listenFileManager, commonService, userApi) {

    private var conversations: List<ConversationBean>? = null
    private var dataSource: ExtractorMediaSource.Factory? = null
    private var mediaSourceArr: Array<BaseMediaSource?>? = null
    private var tabIndex = 0

    val dataLiveData = MutableLiveData<Pair<List<ConversationBean>, ExoPlayer>>()
    val correctRateLiveData = MutableLiveData<Pair<Int, Int>>()

    override fun getReportErrorArticleId(): Long? {
        // Follows the page last chosen in onPageSelect and is null until setData has run.
        return conversations?.get(tabIndex)?.articleId
    }

    fun setData(conversations: List<ConversationBean>
                , exoPlayer: ExoPlayer
                , dataSource: ExtractorMediaSource.Factory
    ) {
        this.conversations = conversations
        this.exoPlayer = exoPlayer
        this.dataSource = dataSource
        // One cache slot per conversation, filled lazily; a new list drops sources built for the
        // old one.
        this.mediaSourceArr = arrayOfNulls(conversations.size)

        // Marking runs off the main thread, so observers only hear about it through postValue.
        Schedulers.io().scheduleDirect {
            val errorCount = conversations
                    .map { conversation -> conversation.questions[0] }
                    .onEach { question ->
                        question.choices.forEach { choice -> choice.setStatus(0) }
                        if (-1 != question.answer) {
                            question.choices[question.answer].setStatus(2)
                        }
                        // An unanswered question (userChoiceIndex -1) also counts as wrong unless
                        // answer is -1 too.
                        if (question.answer != question.userChoiceIndex) {
                            // -1: no choice was made
                            if (-1 != question.userChoiceIndex) {
                                question.choices[question.userChoiceIndex].setStatus(3)
                            }
                        }
                    }
                    //选项结果设置完成之后过滤出错误结果的数据
                    .filter { question -> question.answer != question.userChoiceIndex }
                    .size
            // Posted after every status is set, so observers see marked choices; with 5
            // conversations and 2 mismatches the rate pair is (3, 5).
            dataLiveData.postValue(Pair(conversations, exoPlayer))
            //计算正确率
            correctRateLiveData.postValue(Pair(conversations.size - errorCount, conversations.size))
        }
    }

    fun onPageScroll() {
        // Stops and rewinds the audio of the page being left.
        exoPlayer?.playWhenReady = false
        exoPlayer?.seekTo(0)
    }

    fun onPageSelect(index: Int) {
        this.tabIndex = index
        getMediaSource(index)?.let {
            // The two true flags reset position and state, so each page starts from the beginning.
            exoPlayer?.prepare(it, true, true)
        }
    }

    private fun getMediaSource(index: Int): BaseMediaSource? {
        // Past the end or with no conversations it returns null, and onPageSelect leaves the
        // player alone.
        if (conversations.isNullOrEmpty() || index >= conversations?.size ?: 0) {
            return null
        }

        if (mediaSourceArr == null) {
            mediaSourceArr = arrayOfNulls(conversations?.size ?: 0)
        }

        // On a cache miss the source is built from the conversation url and the local audio file
        // for its articleId, stored, and then returned by the immediately invoked lambda.
        return mediaSourceArr?.get(index) ?: {
            val conversationBean = conversations!![index]
            val file = listenFileManager.getAudioFileByArticleId(conversationBean.articleId)

            val mediaSource = getMediaSource(dataSource!!, conversationBean.url, file)
            mediaSourceArr?.set(index, mediaSource)
            mediaSource
        }()
    }

    fun getFullText(index: Int): String {
        // Both an out-of-range index and a missing body yield an empty string.
        return if (index in 0 until (conversations?.size ?: 0)) {
            conversations?.get(index)?.articleBody ?: ""
        } else {
            ""
        }
    }
}
