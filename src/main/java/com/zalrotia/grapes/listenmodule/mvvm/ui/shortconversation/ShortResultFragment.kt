/*
 * Shows the results of a short-conversation listening exercise: one tab per question, marked by
 * whether the user's choice was right, missing or wrong, a pager of question pages, a
 * correct-count header and a player control. setData may arrive before the fragment is ready, so a
 * lock and a flag let it wait on a background thread until onActivityCreated signals, then apply
 * the data on the main thread. onActivityCreated links tabs and pager both ways and calls
 * initView, which observes dataLiveData and correctRateLiveData so that viewModel.setData reaches
 * the views. eyeOpen is owned here and pushed to the pager adapter on each toggle.
 */
package com.zalrotia.grapes.listenmodule.mvvm.ui.shortconversation

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.Observer
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.exoplayer2.ControlDispatcher
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.source.ExtractorMediaSource
import com.google.android.exoplayer2.ui.PlayerControlView
import com.zalrotia.grapes.common.annotation.FragmentScope
import com.zalrotia.grapes.common.log.Logger
import com.zalrotia.grapes.listenmodule.R
import com.zalrotia.grapes.listenmodule.adapter.ShortResultPagerAdapter
import com.zalrotia.grapes.listenmodule.bean.ConversationBean
import com.zalrotia.grapes.listenmodule.mvvm.ui.conversation.BaseConversationResultFragment
import com.zalrotia.grapes.listenmodule.mvvm.ui.view.GpTimeBar
import com.zalrotia.grapes.listenmodule.mvvm.vm.fragment.specialized_training.shortConversation.ShortResultFragmentVM
import com.zalrotia.grapes.mvvmmodule.mvvm.binding.ViewModelFactory
import com.zalrotia.grapes.resource.iconfont.GpIcons
import com.zalrotia.grapes.widgets.layout.GpAppBarLayout
import com.zalrotia.grapes.widgets.layout.GpTabLayout
import com.zalrotia.grapes.widgets.view.GpButton
import com.zalrotia.grapes.widgets.view.GpImageView
import com.zalrotia.grapes.widgets.view.GpTextView
import io.github.aldevik.annotations.ModuleSpec
import io.github.aldevik.annotations.ViewModelSpec
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

@ModuleSpec(target = FragmentScope::class)
@ViewModelSpec(
    viewModel = ShortResultFragmentVM::class,
    repository = ViewModelFactory::class
)
class ShortResultFragment : BaseConversationResultFragment<ShortResultFragmentVM>() {

    /**
     * Set by initEye, flipped by eyeListener and read when the adapter is built, so a later
     * adapter starts in the current state.
     */
    private var eyeOpen: Boolean = false
    /**
     * Null until the first dataLiveData emission; eyeListener uses a safe call, so a toggle before
     * then only changes the icon.
     */
    private var adapter: ShortResultPagerAdapter? = null
    /**
     * True until the first tab selection or reselection, so the first onTabSelected leaves the app
     * bar as it is and later ones collapse it.
     */
    private var isDefaultTab = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.listenmodule_fragment_short_result, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Setting the flag and notifying under the same monitor means a waiter either sees the
        // flag and skips waiting or is already waiting and gets woken.
        synchronized(lock) {
            activityCreated = true
            lock.notify()
        }
        // Swipes move the tab indicator here; the tab listener below moves the pager, so the two
        // stay in step either way.
        view!!.findViewById<ViewPager>(R.id.resultViewPager).addOnPageChangeListener(
            TabLayout.TabLayoutOnPageChangeListener(
                view!!.findViewById<GpTabLayout>(
                    R.id.resultTabLayout
                )
            )
        )
        view!!.findViewById<GpTabLayout>(R.id.resultTabLayout).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
            override fun onTabReselected(p0: TabLayout.Tab?) {
                // Reselecting a tab collapses the app bar with animation.
                view!!.findViewById<GpAppBarLayout>(R.id.resultAppBarLayout).setExpanded(false, true)
                isDefaultTab = false
            }

            override fun onTabUnselected(p0: TabLayout.Tab?) {
            }

            override fun onTabSelected(p0: TabLayout.Tab) {
                if (!isDefaultTab) {
                    view!!.findViewById<GpAppBarLayout>(R.id.resultAppBarLayout).setExpanded(false, true)
                }
                view!!.findViewById<ViewPager>(R.id.resultViewPager).setCurrentItem(p0.position)
                isDefaultTab = false
            }
        })
        // Observers are registered only after tabs and pager are linked.
        initView()
    }

    fun setData(questions: List<ConversationBean>, exoPlayer: ExoPlayer,
                dataSource: ExtractorMediaSource.Factory, defaultEyeOpen: Boolean,
                hasNextGroup: Pair<Boolean, View.OnClickListener?>) {
        // At least CREATED applies the data on the calling thread; otherwise the work is deferred
        // until onActivityCreated or the wait's timeout.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            viewModel.setData(questions, exoPlayer, dataSource)
            initEye(defaultEyeOpen)
            initNextGroupBtn(hasNextGroup)
        } else {
            // Blocks a computation thread in awaitLockIfNeeded, then applies on the main thread;
            // failures go to ErrorLogger, and the disposable joins compositeDisposable so
            // disposing it drops the pending apply.
            val d = Observable.just(lock)
                .subscribeOn(Schedulers.computation())
                .map { awaitLockIfNeeded() }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<Unit> {
                    viewModel.setData(questions, exoPlayer, dataSource)
                    initEye(defaultEyeOpen)
                    initNextGroupBtn(hasNextGroup)
                }, ErrorLogger)
            d.addTo(compositeDisposable)

        }
    }

    /**
     * The button is enabled only if first is true; second becomes its click listener, and null
     * leaves it with none.
     */
    private fun initNextGroupBtn(hasNextGroup: Pair<Boolean, View.OnClickListener?>) {
        view!!.findViewById<GpButton>(R.id.resultHeadAgainBtn).isEnabled = hasNextGroup.first
        view!!.findViewById<GpButton>(R.id.resultHeadAgainBtn).setOnClickListener(hasNextGroup.second)
    }

    /**
     * Monitor shared by onActivityCreated and awaitLockIfNeeded.
     */
    private val lock = java.lang.Object()

    // Guarded by lock; set once onActivityCreated has run so a later waiter does not wait.
    private var activityCreated = false

    /**
     * Checks the flag and waits under one monitor; wait releases it, so onActivityCreated can
     * enter, set the flag and notify. It returns after the notify, the timeout or an interrupt.
     */
    private fun awaitLockIfNeeded() {
        synchronized(lock) {
            if (!activityCreated) {
                LockAwaiter.apply(lock)
            }
        }
    }

    // Blocks until onActivityCreated notifies the lock, at most 30 seconds.
    private object LockAwaiter : Function<java.lang.Object, Unit> {

        /**
         * Passes the lock to waitForLock and returns Unit, the value the Rx map emits.
         */
        override fun apply(lock: java.lang.Object) {
            waitForLock(lock)
        }

        /**
         * The caller already holds the lock, so this nested synchronized re-enters it and does not
         * block.
         */
        private fun waitForLock(lock: java.lang.Object) {
            synchronized(lock) {
                try {
                    // 30000 ms is the upper bound; after it, setData's work runs whether or not
                    // the activity was created.
                    lock.wait(30000)
                } catch (e: InterruptedException) {
                    // An interrupt is logged and swallowed, so the deferred apply still runs.
                    Logger.printErrStackTrace(e)
                }
            }
        }

    }

    /**
     * Error handler for the deferred setData subscription; it only prints the stack trace.
     */
    private object ErrorLogger : Consumer<Throwable> {

        override fun accept(throwable: Throwable) {
            logError(throwable)
        }

        private fun logError(throwable: Throwable) {
            Logger.printErrStackTrace(throwable)
        }

    }

    private fun initView() {
        // A null pair is ignored; otherwise first holds the conversations and second the player
        // for the control view.
        viewModel.dataLiveData.observe(this, Observer { dataPair ->
            dataPair ?: return@Observer
            // Clearing first keeps a repeat emission from adding duplicate tabs.
            view!!.findViewById<GpTabLayout>(R.id.resultTabLayout).removeAllTabs()
            // Only the first question of each conversation is shown; a conversation with no
            // questions throws here.
            val questions = dataPair.first.map {
                it.questions[0]
            }
            // Labels are 1-based and the code is 3 for correct, 0 for unanswered, 1 for wrong:
            // answer 2 with choice 2 at index 0 gives tab "1" coded 3, and choice -1 gives code 0.
            // Correctness is tested first.
            questions.forEachIndexed { index, questionBean ->
                val i = index + 1
                if (questionBean.userChoiceIndex == questionBean.answer) {
                    addResultTab(i.toString(), 3, view!!.findViewById<GpTabLayout>(R.id.resultTabLayout))
                } else if (questionBean.userChoiceIndex == -1) {
                    addResultTab(i.toString(), 0, view!!.findViewById<GpTabLayout>(R.id.resultTabLayout))
                } else {
                    addResultTab(i.toString(), 1, view!!.findViewById<GpTabLayout>(R.id.resultTabLayout))
                }
            }
            adapter = ShortResultPagerAdapter(activity!!, questions, eyeOpen)
            view!!.findViewById<ViewPager>(R.id.resultViewPager).adapter = adapter
            view!!.findViewById<PlayerControlView>(R.id.resultPlayControlView).player = dataPair.second
            // onPageSelected does not fire for the page shown at start, so it is reported here.
            viewModel.onPageSelect(view!!.findViewById<ViewPager>(R.id.resultViewPager).currentItem)
        })
        // first is the count right and second the total, shown as, say, "7" and "/10".
        viewModel.correctRateLiveData.observe(this, Observer {
            it ?: return@Observer
            view!!.findViewById<GpTextView>(R.id.resultHeadRightTv).text = it.first.toString()
            view!!.findViewById<GpTextView>(R.id.resultHeadTotalTv).text = "/" + it.second.toString()
        })
        view!!.findViewById<ViewPager>(R.id.resultViewPager).addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                viewModel.onPageSelect(position)
                updateFullText(viewModel.getFullText(position))
            }

            override fun onPageScrollStateChanged(state: Int) {
                // Only SETTLING triggers onPageScroll, so it fires once each time a swipe is
                // released and the page settles.
                if (state == ViewPager.SCROLL_STATE_SETTLING) {
                    viewModel.onPageScroll()
                }
            }
        })
        // Closes the hosting activity.
        view!!.findViewById<GpButton>(R.id.resultHeadOtherBtn).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                activity?.finish()
            }
        })
        // A negative timeout keeps the controls on screen instead of hiding them.
        view!!.findViewById<PlayerControlView>(R.id.resultPlayControlView).setShowTimeoutMs(-1)
        // Enables the custom time bar and allows seeking on it.
        view!!.findViewById<PlayerControlView>(R.id.resultPlayControlView).findViewById<GpTimeBar>(R.id.exo_progress).isEnabled = true
        view!!.findViewById<PlayerControlView>(R.id.resultPlayControlView).findViewById<GpTimeBar>(R.id.exo_progress).setCanSeek(true)
        view!!.findViewById<GpImageView>(R.id.showFullTextBtn).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Full text follows the page shown when the button is tapped.
                val currentPosition = view!!.findViewById<ViewPager>(R.id.resultViewPager).currentItem
                showFullText(viewModel.getFullText(currentPosition))
            }
        })
        view!!.findViewById<GpImageView>(R.id.showFullTextBtn).setVisibility(View.VISIBLE)
    }

    /**
     * Called from setData, so the icon and listeners are set once the data arrives.
     */
    private fun initEye(defaultEyeOpen: Boolean) {
        eyeOpen = defaultEyeOpen
        updateEyeIcon()
        view!!.findViewById<GpTextView>(R.id.resultEyeHint).setOnClickListener(eyeListener)
        view!!.findViewById<GpTextView>(R.id.resultEye).setOnClickListener(eyeListener)
    }

    /**
     * Shared by the hint text and the icon, so tapping either toggles the same state.
     */
    private val eyeListener = object : View.OnClickListener {
        override fun onClick(v: View?) {
            eyeOpen = !eyeOpen
            updateEyeIcon()
            adapter?.setEyeOpen(eyeOpen)
        }
    }

    private fun updateEyeIcon() {
        if (eyeOpen) {
            view!!.findViewById<GpTextView>(R.id.resultEye).text = GpIcons.GP_EYE_OPEN.iconText()
        } else {
            view!!.findViewById<GpTextView>(R.id.resultEye).text = GpIcons.GP_EYE_CLOSE.iconText()
        }
    }

    /**
     * These overrides hand the base class the full-text button, container, player control and a
     * null control dispatcher.
     */
    override fun getFullTextIcon(): GpImageView = view!!.findViewById<GpImageView>(R.id.showFullTextBtn)

    override fun getFullTextContainerId(): Int = R.id.fullTextContainer

    override fun getPlayControlView(): PlayerControlView = view!!.findViewById<PlayerControlView>(R.id.resultPlayControlView)

    override fun getControlDispatcher(): ControlDispatcher? = null

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
