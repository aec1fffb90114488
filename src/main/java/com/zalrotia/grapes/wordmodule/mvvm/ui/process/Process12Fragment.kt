/*
 * Runs a multiple-choice word quiz: initViews inflates the choice layout into preLayout and hides
 * the answer group, observeViewModel3 fills three option buttons from the view model and remembers
 * the correct one, and observePayPermission wires the clicks. A choice records YES or NO in the
 * view model, then hidePayHint inflates nextLayout, shows the next and easy buttons and reveals
 * the answer group with a transition. Two fields are shared state: rightView, set while options
 * load and compared on selection, and hideTask, the pending delayed reveal. onActivityCreated
 * calls initViews before the other two, so preLayout is inflated before they look up views.
 */
package com.zalrotia.grapes.wordmodule.mvvm.ui.process

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.support.constraint.Group
import android.support.transition.Explode
import android.support.transition.Fade
import android.support.transition.TransitionSet
import android.view.View
import android.view.ViewStub
import android.widget.Button
import com.zalrotia.grapes.common.transition.TransitionHelper
import com.zalrotia.grapes.common.annotation.FragmentScope
import com.zalrotia.grapes.common.log.LogSwitch
import com.zalrotia.grapes.common.log.Logger
import com.zalrotia.grapes.common.rx.RxUtils
import com.zalrotia.grapes.mvvmmodule.mvvm.binding.ViewModelFactory
import com.zalrotia.grapes.widgets.layout.GpConstraintLayout
import com.zalrotia.grapes.widgets.view.GpButton
import com.zalrotia.grapes.widgets.view.GpTextView
import com.zalrotia.grapes.widgets.view.GpView
import com.zalrotia.grapes.wordmodule.R
import com.zalrotia.grapes.wordmodule.constants.ProcessResult
import com.zalrotia.grapes.wordmodule.mvvm.vm.process.Process12FragmentVM
import com.jakewharton.rxbinding2.view.RxView
import io.github.aldevik.annotations.ModuleSpec
import io.github.aldevik.annotations.ViewModelSpec
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

@ModuleSpec(target = FragmentScope::class)
@ViewModelSpec(viewModel = Process12FragmentVM::class, repository = ViewModelFactory::class)
class Process12Fragment : BaseWordDetailFragment<Process12FragmentVM>() {

    /**
     * The button whose option pair had second == true; while no loaded pair has been marked true
     * it stays null, and every choice then records NO.
     */
    private var rightView: View? = null

    /**
     * The 200 ms delayed reveal started by optionSelected; it is replaced on each selection and
     * disposed in onDestroyView so it cannot run after the view is gone.
     */
    private var hideTask: Disposable? = null

    override fun notShowPayGuideAnyway() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initViews()
        observePayPermission()
        observeViewModel3()
    }

    private fun initViews() {
        // Stays hidden until the transition block in hidePayHint sets it back to VISIBLE.
        view!!.findViewById<Group>(R.id.groupAnswer).visibility = View.INVISIBLE

        // The layout must be set on the stub before inflate.
        view!!.findViewById<ViewStub>(R.id.preLayout)
                .setLayoutResource(R.layout.wordmodule_view_multiple_choice)

        view!!.findViewById<ViewStub>(R.id.preLayout)
                .inflate()
    }


    /**
     * Only the first three entries are used, mapped in order to option2, option3 and option4; a
     * fourth entry is ignored, and a null or shorter list is only logged, leaving optionLayout as
     * it was.
     */
    private fun observeViewModel3() {
        vm.options.observe(this, Observer {
            if (it != null && it.size >= 3) {
                view!!.findViewById<GpConstraintLayout>(R.id.optionLayout)
                        .visibility = View.VISIBLE
                val option2 = view!!.findViewById<GpButton>(R.id.option2)
                loadOption(option2, it[0])

                val option3 = view!!.findViewById<GpButton>(R.id.option3)
                loadOption(option3, it[1])

                val option4 = view!!.findViewById<GpButton>(R.id.option4)
                loadOption(option4, it[2])

            } else {
                Logger.error(">>> Process12Fragment wrong options ${it?.size}")
            }
        })
    }

    /**
     * With logging enabled the button shows the text before the first "@", so "apple@x" shows
     * "apple", and a long press toasts the full string; otherwise the full text is shown, and a
     * null pair leaves the text null.
     */
    private fun loadOption(optionView: Button, pair: Pair<String, Boolean>?) {
        if (pair?.second == true) {
            rightView = optionView
        }

        if (LogSwitch.isEnabled() && pair != null) {
            optionView.text = pair?.first?.split("@")?.get(0)
            RxView.longClicks(optionView)
                    .subscribe { toast(pair.first) }
        } else {
            optionView.text = pair?.first
        }
    }

    /**
     * option1 records NO and reveals at once, with no colour change or delay; options 2 to 4 go
     * through optionSelected.
     */
    private fun observePayPermission() {
        RxView.clicks(view!!.findViewById<GpButton>(R.id.option1))
                .compose(RxUtils.LoadingTransformer.clickTransformer())
                .subscribe {
                    vm.setResult(ProcessResult.NO)

                    hidePayHint()
                    tryVoiceAuto()
                }

        RxView.clicks(view!!.findViewById<GpButton>(R.id.option2))
                .compose(RxUtils.LoadingTransformer.clickTransformer())
                .subscribe {
                    // The view is looked up again inside the subscriber so the same button
                    // instance is compared with rightView.
                    val option2 = view!!.findViewById<GpButton>(R.id.option2)
                    optionSelected(option2)
                }

        RxView.clicks(view!!.findViewById<GpButton>(R.id.option3))
                .compose(RxUtils.LoadingTransformer.clickTransformer())
                .subscribe {
                    val option3 = view!!.findViewById<GpButton>(R.id.option3)
                    optionSelected(option3)
                }

        RxView.clicks(view!!.findViewById<GpButton>(R.id.option4))
                .compose(RxUtils.LoadingTransformer.clickTransformer())
                .subscribe {
                    val option4 = view!!.findViewById<GpButton>(R.id.option4)
                    optionSelected(option4)
                }
    }

    private fun optionSelected(optionView: Button) {
        // View does not override equals, so this is an identity check against the button stored by
        // loadOption.
        val isRight = optionView == rightView
        vm.setResult(if (isRight) {
            ProcessResult.YES
        } else {
            ProcessResult.NO
        })

        // The green or red background gives immediate feedback before the 200 ms reveal.
        if (isRight) {
            optionView.setBackgroundResource(R.drawable.btn_green_selector_big)
        } else {
            optionView.setBackgroundResource(R.drawable.btn_red_selector_big)
        }

        // Disposing the earlier task means rapid taps run the reveal only once, 200 ms after the
        // last tap; the result recorded is the last one chosen.
        hideTask?.dispose()
        hideTask = AndroidSchedulers.mainThread().scheduleDirect({
            hidePayHint()
            tryVoiceAuto()
        }, 200L, TimeUnit.MILLISECONDS)
    }

    /**
     * nextLayout is a ViewStub, and a ViewStub can be inflated only once because inflating removes
     * it from the hierarchy. This method therefore returns early once the stub is gone; both
     * option1 and optionSelected lead here.
     */
    private fun hidePayHint() {
        if (view!!.findViewById<ViewStub>(R.id.nextLayout) == null) return
        view!!.findViewById<ViewStub>(R.id.nextLayout)
                .setLayoutResource(R.layout.wordmodule_view_next_with_too_easy)

        view!!.findViewById<ViewStub>(R.id.nextLayout)
                .inflate()

        // nextBtn exists only after the stub above is inflated, so its click binding is set up
        // here.
        RxView.clicks(view!!.findViewById<GpButton>(R.id.nextBtn))
                .compose(RxUtils.LoadingTransformer.clickTransformer())
                .subscribe {
                    vm.submitResult()
                }

        // processResult was set just before this method is called, so a correct answer enables
        // easyBtn and removes the placeholder, while a wrong one hides both but keeps their space.
        if (vm.processResult == ProcessResult.YES) {
            RxView.clicks(view!!.findViewById<GpButton>(R.id.easyBtn))
                    .compose(RxUtils.LoadingTransformer.clickTransformer())
                    .subscribe {
                        vm.deleteWord()
                    }

            view!!.findViewById<GpButton>(R.id.easyBtn)
                    .visibility = View.VISIBLE

            view!!.findViewById<GpView>(R.id.nextBtnPlaceHolder)
                    .visibility = View.GONE
        } else {
            view!!.findViewById<GpButton>(R.id.easyBtn)
                    .visibility = View.INVISIBLE

            view!!.findViewById<GpView>(R.id.nextBtnPlaceHolder)
                    .visibility = View.INVISIBLE
        }


        // The options are removed before the transition starts, as the answer group takes their
        // place.
        view!!.findViewById<GpConstraintLayout>(R.id.optionLayout)
                .visibility = View.GONE


        // Explode animates scrollableViews, and Fade, delayed by 200 ms, targets the answer text
        // views and the divider.
        TransitionHelper.beginDelayedTransition(view!!.findViewById<GpConstraintLayout>(R.id.constraintLayout),
                TransitionSet()
                        .addTransition(Explode().addTarget(view!!.findViewById<View>(R.id.scrollableViews)))
                        .addTransition(Fade().setStartDelay(200L)
                                .addTarget(view!!.findViewById<GpTextView>(R.id.ph_before_expand))
                                .addTarget(view!!.findViewById<GpTextView>(R.id.cnTv))
                                .addTarget(view!!.findViewById<GpTextView>(R.id.ph_before_expand))
                                .addTarget(view!!.findViewById<GpTextView>(R.id.expandTv))
                                .addTarget(view!!.findViewById<View>(R.id.divide))

                        )) {
            view!!.findViewById<Group>(R.id.groupAnswer)
                    .visibility = View.VISIBLE

            // The footer is shown only when collocations are not all shown by default and there
            // are more than the limit, so 8 against a limit of 5 shows it and 5 against 5 hides
            // it.
            if (!vm.showAllCollocDefault()) {
                view!!.findViewById<Group>(R.id.groupRecycleFootView).visibility =
                        if (vm.allCollocSize() > vm.limitedCollocSize) View.VISIBLE else View.GONE
            }

            setUpExpandTvVisible()

            view!!.findViewById<GpButton>(R.id.nextBtn)
                    .visibility = View.VISIBLE
        }
    }

    /**
     * hideTask is disposed before super.onDestroyView so a pending reveal cannot call view!! once
     * the view is gone.
     */
    override fun onDestroyView() {
        hideTask?.dispose()
        super.onDestroyView()
    }
}
