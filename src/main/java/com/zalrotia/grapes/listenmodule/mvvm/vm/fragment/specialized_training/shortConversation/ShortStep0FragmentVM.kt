package com.zalrotia.grapes.listenmodule.mvvm.vm.fragment.specialized_training.shortConversation

import android.app.Application
import android.arch.lifecycle.MutableLiveData
import com.zalrotia.grapes.filecp.storage.ListenFileManager
import com.zalrotia.grapes.listenmodule.R
import com.zalrotia.grapes.listenmodule.bean.ConversationBean
import com.zalrotia.grapes.listenmodule.listener.ConversationListener
import com.zalrotia.grapes.netcp._apis_.connect.NetStatusHelper
import javax.inject.Inject

/**
 * Answering one short conversation: after 5 s to read the question the audio plays once on its
 * own; the answer can be submitted when it has ended.
 */
class ShortStep0FragmentVM @Inject constructor(
    application: Application,
    netStatusHelper: NetStatusHelper,
    listenFileManager: ListenFileManager
) : BaseShortFragmentVM(application, netStatusHelper, listenFileManager) {

    /** Seconds to read the question before the audio starts. */
    val previewTimeLiveData = MutableLiveData<Long>()

    override fun afterSetData() {
        previewTimeLiveData.postValue((conversationBean?.questions?.size ?: 0) * getSingleQuestionPreviewTime())
    }

    override fun delayAutoPlay(): Boolean = true

    override fun getHintTextOnBackPressed(): String = getString(R.string.listenmodule_short_conversation_do_question_back)

    fun submit(choiceIndex: Int, listener: ConversationListener) {
        val articleId = getArticleId()
        releaseExoPlayer()
        listener.submitStep0Question(articleId, intArrayOf(choiceIndex))
    }
}
