/*
 * Shows the results of a long-conversation listening exercise: a score header, one tab and one
 * read-only question view per question, a player control bar and an eye toggle shared by all
 * questions. The host calls setData to store the eye state and the next-group button settings on
 * top of the base class data. onActivityCreated then runs initView, which sets up the app bar
 * behaviour and observes the view model's LiveData to build the tabs and question views. The eye
 * flag lives in the fragment and is pushed to every view in questionViews, so views created later
 * start in the current state.
 */
package com.zalrotia.grapes.listenmodule.mvvm.ui.longconversation

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.support.design.widget.AppBarLayout
import android.support.design.widget.CoordinatorLayout
import android.support.design.widget.TabLayout
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.google.android.exoplayer2.ControlDispatcher
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.source.ExtractorMediaSource
import com.google.android.exoplayer2.ui.PlayerControlView
import com.zalrotia.grapes.common.annotation.FragmentScope
import com.zalrotia.grapes.common.util.UiUtil
import com.zalrotia.grapes.listenmodule.R
import com.zalrotia.grapes.listenmodule.bean.ConversationBean
import com.zalrotia.grapes.listenmodule.mvvm.ui.conversation.BaseConversationResultFragment
import com.zalrotia.grapes.listenmodule.mvvm.ui.view.SingleChoiceListenQuestionView
import com.zalrotia.grapes.listenmodule.mvvm.vm.fragment.specialized_training.longConversation.LongResultFragmentVM
import com.zalrotia.grapes.listenmodule.util.ScrollToTopBehavior
import com.zalrotia.grapes.mvvmmodule.mvvm.binding.ViewModelFactory
import com.zalrotia.grapes.resource.iconfont.GpIcons
import com.zalrotia.grapes.widgets.view.GpImageView
import io.github.aldevik.annotations.ModuleSpec
import io.github.aldevik.annotations.ViewModelSpec
import kotlinx.android.synthetic.main.listenmodule_fragment_long_result.*

@ModuleSpec(target = FragmentScope::class)
@ViewModelSpec(
    viewModel = LongResultFragmentVM::class,
    repository = ViewModelFactory::class)
class LongResultFragment :
    BaseConversationResultFragment<LongResultFragmentVM>() {
    // Set by setData, flipped by eyeListener and read when each question view is built. initView
    // passes it to setEye, so a value set before onActivityCreated still reaches the icon.
    private var eyeOpen = false
    // first enables or disables the again button and second becomes its click listener. It stays
    // null until setData runs, and onRealSetData then leaves the button untouched.
    private var checkNextGroup: Pair<Boolean, View.OnClickListener?>? = null
    // Kept in the same order as the tabs, so a tab position indexes straight into this list in
    // scrollToQuestion.
    private val questionViews = ArrayList<SingleChoiceListenQuestionView>()
    // Lets the first onTabSelected call leave the app bar as it is. Every later selection
    // collapses it.
    private var isDefaultTab = true
    // Toggles the shared flag, then updates the icon and every question view, so all questions
    // change together.
    private val eyeListener = object : View.OnClickListener {
        override fun onClick(v: View?) {
            eyeOpen = !eyeOpen
            updateEyeText()
            for (questionView in questionViews) {
                questionView.updateEyeState(eyeOpen)
            }
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.listenmodule_fragment_long_result, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
    }

    override fun getFullTextIcon(): GpImageView {
        return showFullTextBtn
    }

    override fun getFullTextContainerId(): Int {
        return R.id.fullTextContainer
    }

    override fun getPlayControlView(): PlayerControlView {
        return resultPlayControlView
    }

    fun setData(conversationBean: ConversationBean, exoPlayer: ExoPlayer, dataSource: ExtractorMediaSource.Factory,
                eyeOpen: Boolean, checkNextGroup: Pair<Boolean, View.OnClickListener?>) {
        // The base data is stored first, then the two values this subclass adds.
        super.setData(conversationBean, exoPlayer, dataSource)
        this.eyeOpen = eyeOpen
        this.checkNextGroup = checkNextGroup
    }

    override fun onRealSetData() {
        super.onRealSetData()
        checkNextGroup?.let {
            resultHeadAgainBtn.isEnabled = it.first
            resultHeadAgainBtn.setOnClickListener(it.second)
        }
    }


    // Installs ScrollToTopBehavior through new CoordinatorLayout params. Its offset listener is
    // registered on the same app bar, and it gets a drag callback that always allows dragging.
    private fun initView() {
        val layoutParams = CoordinatorLayout.LayoutParams(CoordinatorLayout.LayoutParams.MATCH_PARENT, CoordinatorLayout.LayoutParams.WRAP_CONTENT)
        val behavior = ScrollToTopBehavior()
        layoutParams.behavior = behavior
        resultAppBarLayout.layoutParams = layoutParams
        resultAppBarLayout.addOnOffsetChangedListener(behavior.offsetChangedListener)
        val appBarDragCallback = AppBarDragCallback()
        behavior.setDragCallback(appBarDragCallback)
        val paddingTop = UiUtil.dip2px(24f)
        val topMargin = UiUtil.dip2px(16f)
        // Clears the old views, the list and the earlier observers first, so a repeated call does
        // not add duplicate question views or double callbacks.
        resultQuestionContainer.removeAllViews()
        questionViews.clear()
        viewModel.questionsLiveData.removeObservers(this)
        viewModel.questionsLiveData.observe(this, Observer {
            if (it == null) return@Observer
            for ((index, question) in it.withIndex()) {
                // The tab label is index + 1. For example, choice 2 with answer 2 gives state 3,
                // choice -1 gives state 0, and choice 0 with answer 2 gives state 1.
                if (question.userChoiceIndex == question.answer) {
                    // 答对
                    setTabState("${index + 1}", 3, resultTabLayout)
                } else {
                    if (question.userChoiceIndex == -1) {
                        //    未答题
                        setTabState("${index + 1}", 0, resultTabLayout)
                    } else {
                        //    答错
                        setTabState("${index + 1}", 1, resultTabLayout)
                    }
                }
                val listenQuestionView = SingleChoiceListenQuestionView(activity)
                listenQuestionView.setQuestion(question)
                listenQuestionView.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    // Only the first question has no gap above it.
                    this.topMargin = if (index == 0) 0 else topMargin
                }
                listenQuestionView.setPadding(0, paddingTop, 0, 0)
                listenQuestionView.isEnabled = false
                // New views take the current eye state so they match views toggled earlier.
                listenQuestionView.updateEyeState(eyeOpen)
                questionViews.add(listenQuestionView)
                resultQuestionContainer.addView(listenQuestionView)
            }
            // 底部补足留白，使最后一题也能滚动到顶部
            resultQuestionContainer.post {
                // post defers this until layout, when measuredHeight is set. For example, with a
                // 1000px scroll view and a 400px last question, the offset is 600, and that much
                // bottom padding is added.
                val offset = resultScrollView.measuredHeight - questionViews.last().measuredHeight
                if (offset > 0) {
                    resultQuestionContainer.apply {
                        setPadding(paddingLeft, this.paddingTop, paddingRight, offset)
                    }
                }
            }
        })
        viewModel.exoPlayerLiveData.observe(this, Observer{
            // Null emissions are ignored, so the control keeps the player it already has.
            if (it != null) {
                resultPlayControlView.player = it
            }
        })
        viewModel.correctRateLiveData.observe(this, Observer {
            if (it == null) return@Observer
            // first is shown as the count and second after a slash. For example, (3, 5) shows "3"
            // and "/5".
            resultHeadRightTv.text = "${it.first}"
            resultHeadTotalTv.text = "/${it.second}"
        })
        resultTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab ?: return
                if (!isDefaultTab) {
                    resultAppBarLayout.setExpanded(false, true)
                }
                scrollToQuestion(tab.position)
                isDefaultTab = false
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                tab ?: return
                // Unlike onTabSelected, a reselect always collapses the app bar before scrolling.
                resultAppBarLayout.setExpanded(false, true)
                scrollToQuestion(tab.position)
                isDefaultTab = false
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }
        })
        resultHeadOtherBtn.setOnClickListener {
            activity?.finish()
        }
        // A negative timeout keeps the playback controls visible instead of hiding them
        // automatically.
        resultPlayControlView.setShowTimeoutMs(-1)
        initEye()
        showFullTextBtn.setOnClickListener {
            showFullText(viewModel.getFullText())
        }
        showFullTextBtn.visibility = View.VISIBLE
        setEye(eyeOpen)
    }

    private fun scrollToQuestion(position: Int) {
        // Positions with no matching question view are ignored, so tabs added before their views
        // cannot cause an index error.
        if (position >= 0 && position < questionViews.size) {
            val questionView = questionViews[position]
            val scrollView = resultScrollView
            // The view's top is measured inside resultQuestionContainer, so this puts the question
            // at the top of the scroll view.
            scrollView.scrollTo(0, questionView.top)
            resultAppBarLayout.requestFocus()
        }
    }


    // Attaches the same listener to the hint and the icon, so tapping either one toggles the eye.
    private fun setEye(b: Boolean) {
        eyeOpen = b
        updateEyeText()
        resultEyeHint.setOnClickListener(eyeListener)
        resultEye.setOnClickListener(eyeListener)
    }


    private fun updateEyeText() {
        if (eyeOpen) {
            resultEye.text = GpIcons.GP_EYE_OPEN.icon
        } else {
            resultEye.text = GpIcons.GP_EYE_CLOSE.icon
        }
    }

    override fun getControlDispatcher(): ControlDispatcher? {
        return null
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * 始终允许拖动AppBar
     */
    class AppBarDragCallback : AppBarLayout.Behavior.DragCallback() {
        override fun canDrag(appBarLayout: AppBarLayout): Boolean {
            return true
        }
    }
}
