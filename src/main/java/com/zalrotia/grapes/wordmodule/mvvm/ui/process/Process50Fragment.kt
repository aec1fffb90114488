/*
 * Process fragment, bound by annotations to Process50FragmentVM, that keeps the hint button
 * hidden.
 */
package com.zalrotia.grapes.wordmodule.mvvm.ui.process

import android.os.Bundle
import android.view.View
import com.zalrotia.grapes.common.annotation.FragmentScope
import com.zalrotia.grapes.mvvmmodule.mvvm.binding.ViewModelFactory
import com.zalrotia.grapes.widgets.view.GpTextView
import com.zalrotia.grapes.wordmodule.R
import com.zalrotia.grapes.wordmodule.mvvm.vm.process.Process50FragmentVM
import io.github.aldevik.annotations.ModuleSpec
import io.github.aldevik.annotations.ViewModelSpec

@ModuleSpec(target = FragmentScope::class)
@ViewModelSpec(viewModel = Process50FragmentVM::class, repository = ViewModelFactory::class)
class Process50Fragment : Process40And50Fragment<Process50FragmentVM>() {

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The button is removed from layout as soon as the view exists, before any word is set.
        requireView().findViewById<GpTextView>(R.id.btnHint).visibility = View.GONE
    }

    override fun onFocus() {
        // It is hidden again on every focus, after the parent's handling, so it stays gone each
        // time a word loads in the foreground or the fragment reappears.
        super.onFocus()
        requireView().findViewById<GpTextView>(R.id.btnHint).visibility = View.GONE
    }
}
