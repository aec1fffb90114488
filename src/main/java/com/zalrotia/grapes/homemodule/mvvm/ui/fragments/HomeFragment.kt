/*
 * Shows the home screen: word counts and the study button from HomeFragmentVM, the homework card,
 * the offline banner, the offline-pack download label and the sync button. onActivityCreated wires
 * the clicks, then observe subscribes to the view model's LiveData and the SyncApi sync state. The
 * latest word-task state and homework are kept in fields so the click handlers can act on them.
 * Learning runs in ProcessActivity, started for a result, and a successful result is forwarded to
 * ProcessFinishActivity; a finished sync makes the view model reload its counts.
 */
package com.zalrotia.grapes.homemodule.mvvm.ui.fragments

import android.app.Activity
import android.arch.lifecycle.Observer
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.jakewharton.rxbinding2.view.RxView
import com.liulishuo.okdownload.StatusUtil
import com.zalrotia.grapes.common.annotation.FragmentScope
import com.zalrotia.grapes.homemodule.R
import com.zalrotia.grapes.homemodule.constants.Constants
import com.zalrotia.grapes.homemodule.mvvm.viewmodel.fragment.HomeFragmentVM
import com.zalrotia.grapes.homeworkmodule._apis_.HomePageHomeworkData
import com.zalrotia.grapes.mvvmmodule.mvvm.activity.BaseFragment
import com.zalrotia.grapes.mvvmmodule.mvvm.binding.ViewModelFactory
import com.zalrotia.grapes.usermodule._apis_.arouter.SyncApi
import com.zalrotia.grapes.wordmodule.mvvm.ui.activity.ProcessActivity
import com.zalrotia.grapes.wordmodule.mvvm.ui.activity.ProcessFinishActivity
import io.github.aldevik.annotations.ModuleSpec
import io.github.aldevik.annotations.ViewModelSpec
import javax.inject.Inject

/**
 * 首页：today's word task, the homework card, the offline banner and pack download, and sync.
 */
@ModuleSpec(target = FragmentScope::class)
@ViewModelSpec(viewModel = HomeFragmentVM::class, factory = ViewModelFactory::class)
class HomeFragment : BaseFragment<HomeFragmentVM>() {

    /**
     * Sync service whose syncState drives the sync button label and the count reload.
     */
    @Inject
    lateinit var userStore: SyncApi

    /**
     * Latest state from homeStateLiveData; it stays START_STUDY until the first emission, so the
     * study button opens word selection.
     */
    private var wordState = Constants.HOME_STATE_START_STUDY
    /**
     * Latest homework from homeworkLiveData, or null when there is none; openHomework does nothing
     * while it is null.
     */
    private var homework: HomePageHomeworkData.Base? = null

    /** The learning screen answers with the session's result; onActivityResult matches on it. */
    private val STUDY_REQUEST_CODE = 10087

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.homemodule_fragment_home, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Non-null here because onCreateView always returns the inflated layout.
        val root = view!!
        RxView.clicks(root.findViewById(R.id.syncBtn)).subscribe { vm.onSyncClicked() }
        RxView.clicks(root.findViewById(R.id.offlineDownloadBtn)).subscribe { vm.onOfflineDownloadClicked() }
        RxView.clicks(root.findViewById(R.id.studyBtn)).subscribe { startStudy() }
        RxView.clicks(root.findViewById(R.id.planTxt)).subscribe { selectWords() }
        RxView.clicks(root.findViewById(R.id.homeworkCard)).subscribe { openHomework() }
        // Observers are registered with the fragment as lifecycle owner, so they stop delivering
        // when it is destroyed.
        observe(root)
    }

    private fun observe(root: View) {
        // A null count shows as 0.
        vm.allLearnedCountLiveData.observe(this, Observer { text(root, R.id.allLearnedCount, "${it ?: 0}") })
        vm.hasStudyDaysLiveData.observe(this, Observer { text(root, R.id.studyDays, "${it ?: 0}") })
        vm.homeStateLiveData.observe(this, Observer {
            // A null state is ignored and leaves the screen as it was.
            it ?: return@Observer
            wordState = it.state
            // Shows done over total: with 20 reviews in all and 5 still left today, 20 - 5 gives
            // "复习 15/20"; new words use the same rule.
            text(root, R.id.reviewCount, "复习 ${it.totalReviewCount - it.todayReviewCount}/${it.totalReviewCount}")
            text(root, R.id.newWordCount, "新词 ${it.totalNewWordCount - it.todayNewWordCount}/${it.totalNewWordCount}")
            // START_STUDY and TASK_AGAIN each get their own label; any other state reads as
            // continuing.
            text(root, R.id.studyBtn, when (it.state) {
                Constants.HOME_STATE_START_STUDY -> "开始学习"
                Constants.HOME_STATE_TASK_AGAIN -> "开始今天的任务"
                else -> "继续学习"
            })
            // The plan link shows only in TASK_AGAIN, so the user can pick words again.
            root.findViewById<View>(R.id.planTxt).visibility =
                    if (it.state == Constants.HOME_STATE_TASK_AGAIN) View.VISIBLE else View.GONE
        })
        vm.homeworkLiveData.observe(this, Observer {
            homework = it?.homework
            val work = homework
            root.findViewById<View>(R.id.homeworkCard).visibility = if (work == null) View.GONE else View.VISIBLE
            // Word homework lists new and review counts; question homework lists each item's title
            // with done over total questions, joined by "，"; any other kind shows empty text.
            text(root, R.id.homeworkTxt, when (work) {
                is HomePageHomeworkData.AH -> "单词作业：新词 ${work.newWordCount}，复习 ${work.oldWordCount}"
                is HomePageHomeworkData.BH -> "习题作业：" + work.summaryItems.joinToString("，") {
                    "${it.bHomeworkBean.title} ${it.doneCount}/${it.bHomeworkBean.questionIdList().size}"
                }
                else -> ""
            })
        })
        vm.networkLiveData.observe(this, Observer {
            // Only an explicit false shows the banner; null or true hides it.
            root.findViewById<View>(R.id.offlineBanner).visibility = if (it == false) View.VISIBLE else View.GONE
        })
        vm.downloadState.observe(this, Observer {
            it ?: return@Observer
            // The label depends on the status alone, and only RUNNING also shows the second and
            // third values.
            text(root, R.id.offlineDownloadBtn, when (it.first) {
                StatusUtil.Status.RUNNING -> "离线包下载中 ${it.second}% ${it.third}"
                StatusUtil.Status.COMPLETED -> "离线包已下载"
                StatusUtil.Status.PENDING -> "离线包等待下载"
                else -> "下载离线包"
            })
        })
        userStore.syncState.observe(this, Observer {
            // Any state other than SYNCING shows the idle label.
            text(root, R.id.syncBtn, if (it == SyncApi.SYNCING) "同步中..." else "同步")
            // A finished sync reloads the counts so they reflect the synced data.
            if (it == SyncApi.syncDoneState) vm.observeCounts()
        })
    }

    private fun text(root: View, id: Int, text: CharSequence) {
        root.findViewById<TextView>(id).text = text
    }

    /**
     * Before today's words are chosen the plan screen opens; then the learning screen.
     */
    private fun startStudy() {
        // START_STUDY means today's words are not chosen yet, so the plan screen opens instead of
        // learning.
        if (wordState == Constants.HOME_STATE_START_STUDY) selectWords()
        else startActivityForResult(Intent(context, ProcessActivity::class.java), STUDY_REQUEST_CODE)
    }

    /** A finished task shows its result (and uploads a finished word homework) on the finish screen. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only this request code with RESULT_OK and non-null data forwards; homework started from
        // openHomework uses the same code, so its result reaches the finish screen too.
        if (requestCode == STUDY_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            // putExtras copies all of the result's extras onto the new intent.
            startActivity(Intent(context, ProcessFinishActivity::class.java).putExtras(data))
        }
    }

    private fun selectWords() {
        // Opened through its ARouter path with no result expected.
        ARouter.getInstance().build("/wordmodule_arouter/SelectWordActivity").navigation(activity)
    }

    /**
     * Word homework is learnt in the word screens; question homework opens its first unfinished
     * question type.
     */
    private fun openHomework() {
        val work = homework ?: return
        when (work) {
            is HomePageHomeworkData.AH -> startActivityForResult(Intent(context, ProcessActivity::class.java)
                    .putExtra("homework", work.homework), STUDY_REQUEST_CODE)
            is HomePageHomeworkData.BH -> {
                // Takes the first item with questions left; if all are done it falls back to the
                // first item, and with no items it returns. Items at 3/3 and 1/4 choose the
                // second.
                val item = work.summaryItems.firstOrNull { it.doneCount < it.bHomeworkBean.questionIdList().size }
                        ?: work.summaryItems.firstOrNull() ?: return
                // toConclusion is true only in the fallback case where the chosen item is fully
                // done; a missing homework id is sent as 0.
                ARouter.getInstance().build("/homeworkmodule_arouter/ProcessActivity")
                        .withString("type", item.bHomeworkBean.type)
                        .withString("questionIds", item.bHomeworkBean.questionIds)
                        .withString("title", item.bHomeworkBean.title)
                        .withLong("homeworkId", work.homework.id ?: 0)
                        .withBoolean("toConclusion", item.doneCount >= item.bHomeworkBean.questionIdList().size)
                        .navigation(activity)
            }
            else -> Unit
        }
    }
}
