/*
 * Supplies a yes/no chooser layout to the shared 30/32 process base fragment and wires its two
 * image buttons. Each accepted click records YES or NO on the view model and then calls
 * showAnswerView from the base class. throttleFirst drops further clicks on the same button for
 * two seconds after each accepted one.
 */
package com.zalrotia.grapes.wordmodule.mvvm.ui.fragment.process

import android.os.Bundle
import android.view.View
import com.zalrotia.grapes.common.annotation.FragmentScope
import com.zalrotia.grapes.wordmodule.mvvm.ui.process.AbstractProcess30And32Fragment as Process30And32Fragment
import com.zalrotia.grapes.mvvmmodule.mvvm.binding.ViewModelFactory
import com.zalrotia.grapes.widgets.view.GpImageView
import com.zalrotia.grapes.wordmodule.constants.ProcessResult
import com.zalrotia.grapes.wordmodule.mvvm.vm.process.Process30FragmentVM
import com.jakewharton.rxbinding2.view.RxView
import io.github.aldevik.annotations.ModuleSpec
import io.github.aldevik.annotations.ViewModelSpec
import java.util.concurrent.TimeUnit

@ModuleSpec(target = FragmentScope::class)
@ViewModelSpec(viewModel = Process30FragmentVM::class, repository = ViewModelFactory::class)
class Process30Fragment : Process30And32Fragment<Process30FragmentVM>() {

    /**
     * Layout id handed to the base class for the choice area; the yesBtn and noBtn views looked up
     * below come from the fragment view after super.onViewCreated.
     */
    override val chooseViewResId: Int get() =
            com.zalrotia.grapes.wordmodule.R.layout.wordmodule_view_yesorno

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The result is set before showAnswerView runs, so the answer view appears with the choice
        // already recorded.
        RxView.clicks(view.findViewById<GpImageView>(com.zalrotia.grapes.wordmodule.R.id.yesBtn)).throttleFirst(2, TimeUnit.SECONDS).subscribe {
            vm.setResult(ProcessResult.YES)
            showAnswerView()
        }
        RxView.clicks(view.findViewById<GpImageView>(com.zalrotia.grapes.wordmodule.R.id.noBtn)).throttleFirst(2, TimeUnit.SECONDS).subscribe {
            vm.setResult(ProcessResult.NO)
            showAnswerView()
        }
    }

}
