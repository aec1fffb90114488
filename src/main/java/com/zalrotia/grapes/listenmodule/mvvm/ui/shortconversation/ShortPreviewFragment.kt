/*
 * Shows a list of preview questions with a countdown before a short-conversation exercise starts,
 * and tells a host activity that implements ConversationListener when the preview ends. Questions
 * may reach setData before the views exist. In that case a computation-thread task waits on a
 * shared lock until onActivityCreated has wired the observers and set viewsReady, then hands the
 * questions to the view model on the main thread. initView observes two LiveData streams: the
 * question list adds one question view per bean, and the countdown relabels the begin button and
 * ends the preview at zero.
 */
package com.zalrotia.grapes.listenmodule.mvvm.ui.shortconversation

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.Observer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zalrotia.grapes.common.annotation.FragmentScope
import com.zalrotia.grapes.common.log.printErrStackTrace
import com.zalrotia.grapes.common.util.UiUtil
import com.zalrotia.grapes.listenmodule.R
import com.zalrotia.grapes.listenmodule.bean.ConversationBean
import com.zalrotia.grapes.listenmodule.listener.ConversationListener
import com.zalrotia.grapes.listenmodule.mvvm.ui.view.SingleChoiceListenQuestionView
import com.zalrotia.grapes.listenmodule.mvvm.vm.fragment.specialized_training.shortConversation.ShortPreviewVM
import com.zalrotia.grapes.mvvmmodule.mvvm.binding.ViewModelFactory
import com.zalrotia.grapes.mvvmmodule.mvvm.activity.BaseFragment
import com.zalrotia.grapes.widgets.layout.GpLinearLayout
import com.zalrotia.grapes.widgets.view.GpButton
import io.github.aldevik.annotations.ModuleSpec
import io.github.aldevik.annotations.ViewModelSpec
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

@ModuleSpec(target = FragmentScope::class)
@ViewModelSpec(viewModel = ShortPreviewVM::class, repository = ViewModelFactory::class)
class ShortPreviewFragment : BaseFragment<ShortPreviewVM>() {

    /**
     * Monitor shared by onActivityCreated and the waiting task in setData; wait and notifyAll must
     * hold its intrinsic lock, which is why it is cast to java.lang.Object.
     */
    private val lock = Any()

    /** Set under [lock] once onActivityCreated has run, so a late waiter does not block. */
    private var viewsReady = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.listenmodule_fragment_short_preview, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // initView runs before viewsReady is set, so the observers exist by the time a waiting
        // setData resumes and pushes questions into the view model.
        initView()
        // The flag is set and notifyAll is called under the same lock, so a waiter that has just
        // checked viewsReady cannot miss the wake-up.
        synchronized(lock) {
            viewsReady = true
            (lock as java.lang.Object).notifyAll()
        }
    }

    /**
     * Passes the questions to the view model at once when the lifecycle has reached CREATED;
     * otherwise it defers the call until the views are ready.
     */
    fun setData(questions: List<ConversationBean>) {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            vm.setData(questions)
        } else {
            // Wait (at most 30s) until onActivityCreated releases the lock before passing the questions on
            Observable.just(lock)
                .subscribeOn(Schedulers.computation())
                .map {
                    synchronized(it) {
                        try {
                            // Checking the flag first covers the case where onActivityCreated has
                            // already run. The wait ends after notifyAll or after 30 000 ms, and
                            // the questions are delivered either way.
                            if (!viewsReady) {
                                (it as java.lang.Object).wait(30 * 1000L)
                            }
                        } catch (e: Throwable) {
                            // The exception is only logged, so map still completes and the
                            // questions are still delivered.
                            printErrStackTrace(e)
                        }
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Delivered on the main thread; the subscription is added to
                    // compositeDisposable.
                    vm.setData(questions)
                }, {
                    printErrStackTrace(it)
                })
                .addTo(compositeDisposable)
        }
    }


    private fun initView() {
        // 40 dp converted to pixels, used as the top gap between question views.
        val padding = UiUtil.dip2px(40f)

        vm.questionsLiveData.observe(this, Observer {
            it?.let { result ->
                result.forEachIndexed { index, bean ->
                    val questionView = SingleChoiceListenQuestionView(activity)
                    // Only the first question of each bean is shown.
                    questionView.setQuestion(bean.questions[0])
                    // Example: the view at index 0 gets a top padding of 0, and the views at index
                    // 1, 2 and so on each get the 40 dp gap.
                    questionView.setPadding(0, if (index == 0) 0 else padding, 0, 0)
                    questionView.render()
                    // Views are appended, so each emission of questionsLiveData adds to the
                    // container instead of replacing what is already there.
                    requireView()
                        .findViewById<GpLinearLayout>(R.id.previewQuestionContainer)
                        .addView(questionView)
                }
            }
        })

        vm.countdownLiveData.observe(this, Observer {
            if (it == null) {
                return@Observer
            }
            // Example: a value of 5 shows the begin label followed by "(5s)"; a value of 0 or
            // below ends the preview.
            if (it > 0) {
                requireView()
                    .findViewById<GpButton>(R.id.previewBeginBtn)
                    .text = getString(R.string.listenmodule_begin) + "(" + it + "s)"
            } else {
                previewFinish()
            }
        })
        requireView()
            .findViewById<GpButton>(R.id.previewBeginBtn)
            .setOnClickListener {
                // A tap ends the preview at once and then notifies the view model.
                previewFinish()
                vm.beginPreview()
            }
    }

    /**
     * Does nothing when the host activity is not a ConversationListener.
     */
    private fun previewFinish() {
        (activity as? ConversationListener)?.onPreviewFinish()
    }

    fun onBackPressed() {
        vm.onBackPressed()
    }

    override fun onDestroyView() {
        // Both streams were observed with the fragment itself as owner, so they are detached here
        // explicitly when the view is destroyed.
        vm.questionsLiveData.removeObservers(this)
        vm.countdownLiveData.removeObservers(this)
        super.onDestroyView()
    }
}
