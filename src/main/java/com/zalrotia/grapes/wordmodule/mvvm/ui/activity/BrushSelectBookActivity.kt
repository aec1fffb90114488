/*
 * Shows a list of books from BrushSelectBookVM and hands the clicked book's category id back to
 * the caller as an activity result. onCreate inflates the layout into the base activity's content
 * view before loadData subscribes to the view model, so the observers can always find the
 * SelectBookLayout. Each list emission is passed to that layout, and each error is shown there and
 * logged with its stack trace.
 */
package com.zalrotia.grapes.wordmodule.mvvm.ui.activity

import android.arch.lifecycle.Observer
import android.content.Intent
import android.databinding.DataBindingUtil
import android.databinding.ObservableBoolean
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.zalrotia.grapes.common.annotation.AppScope
import com.zalrotia.grapes.common.log.Logger
import com.zalrotia.grapes.mvvmmodule.mvvm.binding.ViewModelFactory
import com.zalrotia.grapes.mvvmmodule.mvvm.activity.BaseActivity
import com.zalrotia.grapes.wordmodule.R
import com.zalrotia.grapes.wordmodule.bean.SelectBookBean
import com.zalrotia.grapes.wordmodule.databinding.ActivitySelectBookBinding
import com.zalrotia.grapes.wordmodule.listener.selectbook.SelectBookListener
import com.zalrotia.grapes.wordmodule.mvvm.ui.view.selectbook.SelectBookLayout
import com.zalrotia.grapes.wordmodule.mvvm.vm.activity.BrushSelectBookVM
import io.github.aldevik.annotations.ModuleSpec
import io.github.aldevik.annotations.ViewModelSpec

@Route(path = "/wordmodule_arouter/BrushSelectBookActivity")
@ModuleSpec(target = AppScope::class)
@ViewModelSpec(viewModel = BrushSelectBookVM::class, repository = ViewModelFactory::class)
class BrushSelectBookActivity : BaseActivity<BrushSelectBookVM>(), SelectBookListener {
    lateinit var binding : ActivitySelectBookBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // attachToRoot is true, so the layout is added inside getParentContentView rather than
        // replacing the whole content through setContentView.
        binding = DataBindingUtil.inflate<ActivitySelectBookBinding>(
            layoutInflater,
            R.layout.wordmodule_activity_select_book,
            getParentContentView(),
            true
        )

        binding.selectionState = ObservableBoolean(false)
        loadData()
    }

    private fun loadData() {
        // Both observers are tied to this activity's lifecycle, so they only deliver while it is
        // active and are removed when it is destroyed.
        vm.bookLiveData.observe(this, Observer { list ->
            if(list == null) return@Observer
            // Null emissions are skipped. A non-null list, even an empty one, goes to the layout
            // with this activity as the SelectBookListener that receives item clicks.
            findViewById<SelectBookLayout>(R.id.selectBookLayout).setData(list, this, 2)
        })
        vm.errorLiveData.observe(this, Observer {
            val selectBookLayout= findViewById<SelectBookLayout>(R.id.selectBookLayout)
            selectBookLayout.showError(it)
            Logger.errorWithStackTrace(it)
        })
    }
    /**
     * Stores the clicked book's categoryId under key_select_book and sets result code 10 for
     * whoever started this activity.
     */
    override fun onItemClick(bean: SelectBookBean): Boolean {
        val intent = Intent()
        intent.putExtra("key_select_book", bean.categoryId)
        setResult(10, intent)

        return true
    }


}
