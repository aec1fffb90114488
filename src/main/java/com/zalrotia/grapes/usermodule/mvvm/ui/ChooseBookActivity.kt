/*
 * Shows a list of books to choose from. On creation it sets a grade hint, then loads the list
 * through the view model as an Rx Single bound to the activity lifecycle. When the list arrives it
 * builds the adapter with the currently selected id. A tap marks the result OK and hands the
 * chosen id to the view model. Load errors are only logged.
 */
package com.zalrotia.grapes.usermodule.mvvm.ui

import android.app.Activity
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.zalrotia.grapes.common.log.Logger
import com.zalrotia.grapes.common.rx.RxUtils as SchedulerTransforms
import com.zalrotia.grapes.mvvmmodule.mvvm.activity.BaseActivity
import com.zalrotia.grapes.usermodule.R
import com.zalrotia.grapes.usermodule.adapter.ChooseBookAdapter
import com.zalrotia.grapes.usermodule.bean.ChooseBookBean
import com.zalrotia.grapes.usermodule.mvvm.viewmodel.ChooseBookActivityVM
import com.zalrotia.grapes.widgets.view.GpRecyclerView
import com.zalrotia.grapes.widgets.view.GpTextView
import com.trello.rxlifecycle2.android.lifecycle.kotlin.bindToLifecycle

@Route(path = "/usermodule_arouter/ChooseBookActivity")
class ChooseBookActivity : BaseActivity<ChooseBookActivityVM>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.usermodule_activity_choose_book)
        // The hint is set before the asynchronous load, so it shows even if loading fails.
        findViewById<GpTextView>(R.id.chooseBookHint).text = viewModel.getFormatGrade()

        // The lifecycle binding disposes the subscription when the activity ends, so the success
        // callback never touches views of a destroyed activity.
        viewModel.initData().bindToLifecycle(this).compose(SchedulerTransforms.SingleTransformer.transformer()).compose(bindToLifecycle<List<ChooseBookBean>>()).subscribe({ bookList ->
            val curBookPos = viewModel.getSelectedBookId()

            // curBookPos holds an id from the view model, not a list index.
            val adapter = ChooseBookAdapter(curBookPos, bookList)
            findViewById<GpRecyclerView>(R.id.chooseBookRecyclerView).layoutManager = LinearLayoutManager(this)
            findViewById<GpRecyclerView>(R.id.chooseBookRecyclerView).adapter = adapter
            setItemClickListener(adapter, bookList)
        }, { error ->
            Logger.errorWithStackTrace(error)
        })
    }

    private fun setItemClickListener(adapter: ChooseBookAdapter, bookList: List<ChooseBookBean>) {
        adapter.setOnItemClickListener { _, _, position ->
            setResult(Activity.RESULT_OK)
            // position indexes the same list that was given to the adapter, so the tapped row maps
            // to its bean.
            viewModel.toNext(bookList[position].id)
        }
    }

    /**
     * The colors are set after the base bar setup, so they replace whatever it applied.
     */
    override fun initBars() {
        super.initBars()
        setStatusBarColor(R.color.app_main_color)
        setToolbarColor(R.color.app_main_color)
        setToolbarTitleColor(R.color.normal_foreground_color)
        setToolbarIconColor(R.color.normal_foreground_color)
    }
}
