/*
 * Flattens a paper into one question list, ordered by how sections, articles and questions are
 * sorted. It also prepares the shared player on the paper audio, paused at the article of the
 * tapped question. onPause stops playback when the observed lifecycle pauses.
 */
package com.zalrotia.grapes.listenmodule.mvvm.vm.fragment.exammock

import android.app.Application
import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.OnLifecycleEvent
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.source.ExtractorMediaSource
import com.zalrotia.grapes.common.constants.CommonUrl
import com.zalrotia.grapes.filecp.storage.ListenFileManager
import com.zalrotia.grapes.listenmodule.bean.ExamMockSectionBean
import com.zalrotia.grapes.listenmodule.util.ExoPlayerUtil
import com.zalrotia.grapes.mvvmmodule.mvvm.vm.BaseViewModel
import com.zalrotia.grapes.netcp._apis_.connect.NetStatusHelper
import com.zalrotia.grapes.usermodule._apis_.arouter.GradeApi
import javax.inject.Inject

/**
 * The analysis of a paper: every question with the user's answer (and, when shown, the right
 * one); the paper audio stands at the article of the question that was tapped.
 */
class ExamMockAnalysisVM @Inject constructor(
    application: Application,
    netStatusHelper: NetStatusHelper,
    private val fileManager: ListenFileManager,
    private val gradeApi: GradeApi
) : BaseViewModel(application, netStatusHelper) {

    /** The questions in paper order and the position of the tapped one. */
    val questionsLiveData = MutableLiveData<Pair<List<ExamMockSectionBean.ExamMockArticleBean.QuestionBean>, Int>>()
    val exoPlayerLiveData = MutableLiveData<ExoPlayer>()
    var showAnswer = false
        private set
    private var exoPlayer: ExoPlayer? = null

    fun setData(sections: List<ExamMockSectionBean>?, examMockId: Long, focusSort: Int, showAnswer: Boolean,
                exoPlayer: ExoPlayer, dataSource: ExtractorMediaSource.Factory) {
        this.showAnswer = showAnswer
        this.exoPlayer = exoPlayer
        // Sections are ordered by their first question number, and articles by start time within
        // each section.
        val articles = sections.orEmpty().sortedWith(SectionComparator()).flatMap { it.items.sortedWith(ArticleComparator()) }
        val questions = articles.flatMap { it.questions.sortedWith(QuestionComparator()) }
        // An unknown focusSort gives -1, which is shown as the first question; e.g. sorts 1 to 20
        // with focus 7 give index 6.
        questionsLiveData.postValue(questions to questions.indexOfFirst { it.sort == focusSort }.coerceAtLeast(0))
        // The grade type picks the base URL, and the paper id names the file, e.g. 42 gives
        // "42.mp3".
        val url = (if (gradeApi.isZk()) CommonUrl.EXAM_MOCK_MP3_URL_ZK else CommonUrl.EXAM_MOCK_MP3_URL_GK) + "$examMockId.mp3"
        // Set before prepare so the audio does not start by itself.
        exoPlayer.playWhenReady = false
        exoPlayer.prepare(ExoPlayerUtil.getMediaSource(dataSource, url, fileManager.getAudioFileByArticleId(examMockId)))
        // If no article holds focusSort, the player stays at its start.
        articles.firstOrNull { article -> article.questions.any { it.sort == focusSort } }?.let { exoPlayer.seekTo(it.startTime) }
        exoPlayerLiveData.postValue(exoPlayer)
    }

    /**
     * Runs only if this object is added as an observer of a lifecycle.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        exoPlayer?.playWhenReady = false
    }
}
