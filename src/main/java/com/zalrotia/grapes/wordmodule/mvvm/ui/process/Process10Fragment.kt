/*
 * Process10And11Fragment variant that hides the easy button and instead adds a delete action to
 * the options menu, drawn with the too-easy icon, which asks the view model to delete the current
 * word. The menu entry is inflated after whatever the superclass adds.
 */
package com.zalrotia.grapes.wordmodule.mvvm.ui.process

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import com.zalrotia.grapes.common.annotation.FragmentScope
import com.zalrotia.grapes.mvvmmodule.mvvm.binding.ViewModelFactory
import com.zalrotia.grapes.resource.iconfont.GpIcons
import com.zalrotia.grapes.widgets.view.GpImageView
import com.zalrotia.grapes.wordmodule.R
import com.zalrotia.grapes.wordmodule.mvvm.vm.process.Process10FragmentVM
import com.mikepenz.iconics.IconicsDrawable
import io.github.aldevik.annotations.ModuleSpec
import io.github.aldevik.annotations.ViewModelSpec

@ModuleSpec(target = FragmentScope::class)
@ViewModelSpec(viewModel = Process10FragmentVM::class, repository = ViewModelFactory::class)
class Process10Fragment : Process10And11Fragment<Process10FragmentVM>() {

    override fun initViews() {
        super.initViews()
        // view!! throws unless the fragment's view has already been created by the time initViews
        // runs.
        val easyBtn = view!!.findViewById<GpImageView>(R.id.easyBtn)
        easyBtn.visibility = View.GONE
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.wordmodule_paph_delete, menu)
        val menuItem = menu.findItem(R.id.action_delete)
        menuItem.icon = IconicsDrawable(activity)
            .icon(GpIcons.GP_TOO_EASY)
            .colorRes(R.color.normal_toolbar_icon_color)
            .actionBar()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Consumed here by returning true; every other item falls through to the superclass.
        if (item.itemId == R.id.action_delete) {
            vm.deleteWord()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
