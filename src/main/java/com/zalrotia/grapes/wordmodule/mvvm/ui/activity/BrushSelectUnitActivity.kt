/*
 * Lists the units of the chosen brush book and starts a brush for a tapped unit. With no book
 * chosen (volumeId below 0), it opens the book picker at once. Otherwise the view model loads the
 * units, and they reach the adapter through the units LiveData. The too-easy switch writes to the
 * view model and rebinds the rows in place.
 */
package com.zalrotia.grapes.wordmodule.mvvm.ui.activity

import android.arch.lifecycle.Observer
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.SwitchCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.zalrotia.grapes.common.annotation.AppScope
import com.zalrotia.grapes.mvvmmodule.mvvm.activity.BaseActivity
import com.zalrotia.grapes.mvvmmodule.mvvm.binding.ViewModelFactory
import com.zalrotia.grapes.widgets.view.GpRecyclerView
import com.zalrotia.grapes.widgets.view.GpTextView
import com.zalrotia.grapes.wordmodule.R
import com.zalrotia.grapes.wordmodule.adapter.BrushSelectUnitAdapter
import com.zalrotia.grapes.wordmodule.bean.BrushWordUnitBean
import com.zalrotia.grapes.wordmodule.listener.BrushUnitListener
import com.zalrotia.grapes.wordmodule.mvvm.vm.activity.BrushSelectUnitVM
import io.github.aldevik.annotations.ModuleSpec
import io.github.aldevik.annotations.ViewModelSpec

/**
 * 刷词：pick a unit of the brush book. The book comes from BrushSelectBookActivity (result 10,
 * "key_select_book"); a finished brush (result 11) reloads the units.
 */
@Route(path = "/wordmodule_arouter/BrushSelectUnitActivity")
@ModuleSpec(target = AppScope::class)
@ViewModelSpec(viewModel = BrushSelectUnitVM::class, repository = ViewModelFactory::class)
class BrushSelectUnitActivity : BaseActivity<BrushSelectUnitVM>(), BrushUnitListener {

    /**
     * Starts empty. Rows arrive through setNewData from the units observer.
     */
    private val adapter by lazy { BrushSelectUnitAdapter(ArrayList(), this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.wordmodule_activity_brush_select_unit)
        val recycler = findViewById<GpRecyclerView>(R.id.brushUnitRecycler)
        recycler.layoutManager = LinearLayoutManager(this)
        recycler.adapter = adapter
        findViewById<GpTextView>(R.id.brushSelectBook).setOnClickListener { selectBook() }
        val switch = findViewById<SwitchCompat>(R.id.brushTooEasySwitch)
        // The checked state is set before the listener is attached, so this setup does not call
        // setIncludeTooEasy.
        switch.isChecked = vm.includeTooEasy()
        switch.setOnCheckedChangeListener { _, checked ->
            vm.setIncludeTooEasy(checked)
            // Rebinds every data row, skipping header rows, and passes checked as the payload.
            adapter.notifyItemRangeChanged(adapter.headerLayoutCount, adapter.data.size, checked)
        }
        vm.units.observe(this, Observer { adapter.setNewData(it) })
        // volumeId below 0 means no book has been chosen, so the picker opens instead of a load.
        if (vm.volumeId() < 0) selectBook() else vm.load()
    }

    private fun selectBook() {
        // Request code 1. onActivityResult checks only result codes, not request codes.
        startActivityForResult(Intent(this, BrushSelectBookActivity::class.java), 1)
    }

    override fun startBrushWord(bean: BrushWordUnitBean) {
        val intent = Intent(this, BrushWordActivity::class.java)
        // The brush screen gets exactly these four extras. includeTooEasy comes from this unit's
        // own flag.
        intent.putExtra("key_volume_id", bean.volumeId)
        intent.putExtra("key_unit_id", bean.id)
        intent.putExtra("key_unit_name", bean.name)
        intent.putExtra("key_include_too_easy", bean.includeTooEasy())
        // Request code 2. A finished brush answers with result 11.
        startActivityForResult(intent, 2)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result 10 without data is ignored. -100 is used only if the extra is missing.
        if (resultCode == 10 && data != null) {
            vm.selectBook(data.getLongExtra("key_select_book", -100L))
            // Set again from the view model after the book changes. With the listener attached, a
            // changed value also calls setIncludeTooEasy and rebinds the rows.
            findViewById<SwitchCompat>(R.id.brushTooEasySwitch).isChecked = vm.includeTooEasy()
        } else if (resultCode == 11) {
            // Reloads the units of the current book.
            vm.load()
        }
    }
}
