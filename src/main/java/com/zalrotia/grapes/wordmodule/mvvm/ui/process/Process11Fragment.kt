/*
 * Process10And11Fragment variant that differs only by making the easy button visible after the
 * shared view setup, while Process10Fragment hides that button and offers a delete menu action
 * instead.
 */
package com.zalrotia.grapes.wordmodule.mvvm.ui.process

import android.view.View
import com.zalrotia.grapes.common.annotation.FragmentScope
import com.zalrotia.grapes.mvvmmodule.mvvm.binding.ViewModelFactory
import com.zalrotia.grapes.widgets.view.GpImageView
import com.zalrotia.grapes.wordmodule.R
import com.zalrotia.grapes.wordmodule.mvvm.vm.process.Process11FragmentVM
import io.github.aldevik.annotations.ModuleSpec
import io.github.aldevik.annotations.ViewModelSpec

@ModuleSpec(target = FragmentScope::class)
@ViewModelSpec(viewModel = Process11FragmentVM::class, repository = ViewModelFactory::class)
class Process11Fragment : Process10And11Fragment<Process11FragmentVM>() {

    override fun initViews() {
        super.initViews()
        // Set explicitly, so the result does not depend on the layout's default visibility.
        val easyBtn = view!!.findViewById<GpImageView>(R.id.easyBtn)
        easyBtn.visibility = View.VISIBLE
    }
}
