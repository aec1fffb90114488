/*
 * Base for the word-card question types. Once the view exists, it inflates the next/easy button
 * row into the nextLayout stub and wires both buttons. "Next" records a YES result and submits it,
 * while the easy button asks the view model to delete the word. Subclasses may override initViews
 * to change this wiring.
 */
package com.zalrotia.grapes.wordmodule.mvvm.ui.process

import android.os.Bundle
import android.view.ViewStub
import com.jakewharton.rxbinding2.view.RxView
import com.mikepenz.iconics.IconicsDrawable
import com.zalrotia.grapes.common.rx.RxUtils
import com.zalrotia.grapes.resource.iconfont.GpIcons
import com.zalrotia.grapes.widgets.view.GpButton
import com.zalrotia.grapes.widgets.view.GpImageView
import com.zalrotia.grapes.wordmodule.R
import com.zalrotia.grapes.wordmodule.constants.ProcessResult
import com.zalrotia.grapes.wordmodule.mvvm.vm.process.Process10And11FragmentVM

/**
 * 单词卡（题型 10、11）：直接给出单词详情，"下一个" 记为认识；easyBtn 标为太简单
 */
abstract class Process10And11Fragment<T : Process10And11FragmentVM> : BaseWordDetailFragment<T>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs here rather than in onCreate because initViews dereferences view!!, which is set by
        // this point.
        initViews()
    }

    protected open fun initViews() {
        // The layout must be set before inflate. A ViewStub can be inflated only once, so
        // initViews must not run twice on the same view.
        view!!.findViewById<ViewStub>(R.id.nextLayout).setLayoutResource(R.layout.wordmodule_view_next_with_easy)
        view!!.findViewById<ViewStub>(R.id.nextLayout).inflate()
        RxView.clicks(view!!.findViewById<GpButton>(R.id.nextBtn))
                .compose(RxUtils.LoadingTransformer.clickTransformer())
                .subscribe {
                    // The result is set before submitResult, so the submission carries YES.
                    vm.setResult(ProcessResult.YES)
                    vm.submitResult()
                }
        view!!.findViewById<GpImageView>(R.id.easyBtn).setImageDrawable(
                IconicsDrawable(context, GpIcons.GP_TOO_EASY).colorRes(R.color.app_main_color).sizeDp(24))
        RxView.clicks(view!!.findViewById<GpImageView>(R.id.easyBtn))
                .compose(RxUtils.LoadingTransformer.clickTransformer())
                .subscribe { vm.deleteWord() }
    }

    override fun onFocus() {
        super.onFocus()
        // Runs after the base focus handling, so the expand text visibility is refreshed each time
        // the card gains focus.
        setUpExpandTvVisible()
    }
}
