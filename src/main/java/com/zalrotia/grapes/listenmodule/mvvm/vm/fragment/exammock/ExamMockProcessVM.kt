/*
 * Turns a mock listening exam's sections, articles and questions into one flat adapter list, plays
 * the exam's single audio track from a given time, and scrolls the list to the question the
 * playback has reached. setData must run first, because it stores the exam id and section list and
 * fills positionMap, and the scrolling, scoring and saving methods all read these. Lifecycle
 * callbacks pause and resume playback. On pause the answers are saved together with the playback
 * position, and on destroy a sync is started. The back button opens a confirm dialog that either
 * finishes the activity or rewinds and resumes.
 */
package com.zalrotia.grapes.listenmodule.mvvm.vm.fragment.exammock

import com.zalrotia.grapes.common.constants.CommonUrl
import android.app.Application
import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.OnLifecycleEvent
import android.content.DialogInterface
import android.util.SparseIntArray
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.source.ExtractorMediaSource
import com.google.gson.Gson
import com.zalrotia.grapes.dbcp._apis_.dao.TUserListenMockLog
import com.zalrotia.grapes.filecp.storage.ListenFileManager
import com.zalrotia.grapes.listenmodule.R
import com.zalrotia.grapes.listenmodule._apis_.ListenSyncApi
import com.zalrotia.grapes.listenmodule.adapter.ExamMockProcessAdapter
import com.zalrotia.grapes.listenmodule.bean.ExamMockSectionBean
import com.zalrotia.grapes.listenmodule.db.ListenFactory
import com.zalrotia.grapes.listenmodule.util.ExoPlayerUtil
import com.zalrotia.grapes.netcp._apis_.connect.NetStatusHelper
import com.zalrotia.grapes.usermodule._apis_.arouter.GradeApi
import com.zalrotia.grapes.usermodule._apis_.arouter.UserApi
import com.zalrotia.grapes.widgets.dialog.DialogActionWrapper
import com.zalrotia.grapes.widgets.view.ConfirmDialog
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import javax.inject.Inject

class ExamMockProcessVM @Inject constructor(application: Application,
                                            netStatusHelper: NetStatusHelper,
                                            private val fileManager: ListenFileManager,
                                            private val gson: Gson,
                                            private val listenFactory: ListenFactory,
                                            private val listenSyncApi: ListenSyncApi,
                                            private val userApi: UserApi,
                                            private val gradeApi: GradeApi) : BaseExamMockProcessVM(application, netStatusHelper) {
    private var examMockId: Long = 0L
    val dataLiveData: MutableLiveData<MutableList<ExamMockProcessAdapter.Bean>> = MutableLiveData()
    val exoPlayerLiveData: MutableLiveData<ExoPlayer> = MutableLiveData()
    val toPositionLiveData: MutableLiveData<Pair<Int, Int>> = MutableLiveData()
    // question sort -> adapter position following that question's article item
    private val positionMap = SparseIntArray()

    private var examMockSectionList: MutableList<ExamMockSectionBean> = mutableListOf()

    /**
     * Sections, articles and questions are each sorted before being flattened, so adapter
     * positions follow that order. If curTime falls inside an article's time window, playback
     * restarts at that article's start. For example, curTime 95000 with an article spanning 80000
     * to 120000 seeks to 80000.
     */
    override fun setData(examMockId: Long, curTime: Long, examMockSectionList: MutableList<ExamMockSectionBean>) {
        this.examMockId = examMockId
        this.examMockSectionList = examMockSectionList
        val list: MutableList<ExamMockProcessAdapter.Bean> = mutableListOf()
        var curTime = curTime
        examMockSectionList.sortedWith(SectionComparator())
                .forEach { section ->
                    if (section.name.isNullOrEmpty().not() || section.tips.isNullOrEmpty().not()) {
                        // A section header row is added only when the section has a name or tips.
                        list += ExamMockProcessAdapter.Bean(viewType = -100, name = section.name, tips = section.tips)
                    }

                    section.items.sortedWith(ArticleComparator())
                            .forEach { article ->
                                if (article.tips.isNullOrEmpty().not()) {
                                    list += ExamMockProcessAdapter.Bean(viewType = -101, tips = article.tips)
                                }

                                // The article row uses the article's model value as its view type.
                                list += ExamMockProcessAdapter.Bean(viewType = article.model, article = article)

                                article.questions.sortedWith(QuestionComparator()).forEach {
                                    positionMap.put(it.sort, list.size)
                                }

                                if (article.startTime <= curTime && article.endTime >= curTime) {
                                    curTime = article.startTime
                                }
                            }
                }

        dataLiveData.postValue(list)
        // The remote URL is the grade-specific base plus the exam id and ".mp3", and the local
        // audio file is passed alongside it. exoPlayer and dataSourceFactory come from the base
        // class.
        playAudio(fileManager.getAudioFileByArticleId(examMockId), (if (gradeApi.isZk()) CommonUrl.EXAM_MOCK_MP3_URL_ZK else CommonUrl.EXAM_MOCK_MP3_URL_GK) + "$examMockId.mp3", exoPlayer, dataSourceFactory, curTime)
    }

    private fun playAudio(audioFile: File, url: String, exoPlayer: ExoPlayer?, dataSource: ExtractorMediaSource.Factory?, seekToTime: Long) {
        // If either the player or the data source factory is null, nothing plays and no scroll
        // happens.
        exoPlayer ?: return
        dataSource ?: return
        exoPlayer.playWhenReady = true
        exoPlayerLiveData.postValue(exoPlayer)

        exoPlayer.prepare(ExoPlayerUtil.getMediaSource(dataSource, url, audioFile))

        exoPlayer.seekTo(seekToTime)
        // The scroll target is worked out right after seeking, so the list lines up with the
        // resumed time.
        scrollToNextQuestionPosition()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private fun onPause() {
        exoPlayer?.playWhenReady = false
        // A null score is stored as -1F, which marks answers saved without scoring.
        saveUserAnswer(null)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onDestory() {
        exoPlayer?.stop()
        // Sync errors are only printed, so destroy goes ahead regardless.
        listenSyncApi.syncSecondPriority(1, userApi.getToken())
                .subscribe({ }, { it.printStackTrace() })
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun onResume() {
        exoPlayer?.playWhenReady = true
    }

    fun toQuestionIndex(index: Int) {
        // -1 means there is no target question, and it is posted as the pair (-1, -1).
        if (index == -1) {
            toPositionLiveData.postValue(Pair(-1, -1))
            return
        }
        // The stored value points one past the article row, so subtracting 1 gives the article row
        // itself: a stored 4 becomes 3. A sort number that is not in the map reads as 0 from
        // SparseIntArray, which gives -1.
        val position = positionMap[index] - 1
        toPositionLiveData.postValue(Pair(index, position))
    }

    /**
     * The score is computed from the section list on the io scheduler, and then the answers are
     * saved with that score.
     */
    fun getScore(): Single<Float> {
        return Single.just(examMockSectionList)
                .subscribeOn(Schedulers.io())
                .map(ExamMockScoreMapper())
                .doOnSuccess {
                    saveUserAnswer(it)
                }
    }

    fun getUserResult(): Single<List<ExamMockSectionBean>> {
        // The same list reference is wrapped, so callers see whatever answers it currently holds.
        return Single.just<List<ExamMockSectionBean>>(examMockSectionList)
    }

    private fun saveUserAnswer(score: Float?) {
        // The list is copied, serialized and paired with the player position on the main thread.
        // Only the database write runs on io. An empty list is stored as an empty string.
        addDisposable({
            Observable.just(examMockSectionList)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .map(ExamMockListCopier())
                    .map { if (it.isNotEmpty()) gson.toJson(it) else "" }
                    .map { return@map Pair(it, exoPlayer?.currentPosition ?: 0L) }
                    .observeOn(Schedulers.io())
                    .subscribe(
                            { pair ->
                                listenFactory.saveUserExamMockLog(
                                        TUserListenMockLog(examMockId, score
                                                ?: -1F, pair.first, pair.second, 1))
                            },
                            {
                                it.printStackTrace()
                            }
                    )
        })
    }

    fun onBackPressed() {
        // With an empty prompt string no dialog is shown and playback is not paused.
        val desc = getStringRes(R.string.listenmodule_short_conversation_do_question_back)
        if (desc.isEmpty()) {
            return
        }
        showDialog(ConfirmDialog.Builder()
                .withImageRes(R.mipmap.girl_areyousure)
                .withDesc(desc)
                .withConfirmTxt(getStringRes(R.string.listenmodule_conversation_continue))
                .withCancelTxt(getStringRes(R.string.listenmodule_conversation_back))
                .withCallback(DialogActionWrapper({ continusOnDismissDialog() }, { exitExam() }))
                .withCancelListener(DialogInterface.OnCancelListener { continusOnDismissDialog() }),
                canceled = true)
        // Playback stays paused while the dialog is open. Both the continue button and cancelling
        // the dialog resume it through continusOnDismissDialog.
        exoPlayer?.playWhenReady = false
    }

    // rewinds three seconds (not below zero) and resumes playback
    /** Leaves the paper; its answers are kept (onPause saves them). */
    private fun exitExam() {
        finishActivity()
    }

    private fun continusOnDismissDialog() {
        // For example, a position of 10000 becomes 7000, and a position of 2000 gives -1000, which
        // is clamped to 0.
        var timPosition = (exoPlayer?.currentPosition ?: 0L) - 3000
        if (timPosition < 0) {
            timPosition = 0
        }
        exoPlayer?.seekTo(timPosition)
        exoPlayer?.playWhenReady = true
    }

    fun scrollToNextQuestionPosition() {
        val currentPosition = exoPlayer?.currentPosition ?: 0L
        // A position of 0, which also covers a missing player, skips scrolling.
        if (currentPosition == 0L) {
            return
        }
        // Sections are ordered by time and their articles are flattened in stored order. The first
        // article that ends at or after the position is chosen. With ends at 40000 and 90000, a
        // position of 50000 picks the second article.
        val article = examMockSectionList.sortedWith(SectionTimeComparator())
                .map {
                    it.items
                }
                .flatMap {
                    it
                }
                ?.firstOrNull {
                    currentPosition <= it.endTime
                }
        // The chosen article's first question is the target. With no article or no questions, -1
        // is used.
        val sort = article?.questions?.firstOrNull()?.sort ?: -1
        toQuestionIndex(sort)
    }
}
