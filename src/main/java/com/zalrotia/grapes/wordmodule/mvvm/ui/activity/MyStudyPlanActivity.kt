/*
 * Lists the books of the study plan and lets the user swap them. The view model delivers the plans
 * through plansLiveData after load(). Each card calls back into this activity as
 * MyStudyPlanListener. Plan edits go straight to the view model, and the right menu opens
 * SelectBookActivity with the currently selected book ids. The chosen ids come back in
 * onActivityResult and are passed to vm.changeBooks.
 */
package com.zalrotia.grapes.wordmodule.mvvm.ui.activity

import android.arch.lifecycle.Observer
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.zalrotia.grapes.common.annotation.AppScope
import com.zalrotia.grapes.mvvmmodule.mvvm.activity.BaseActivity
import com.zalrotia.grapes.mvvmmodule.mvvm.binding.ViewModelFactory
import com.zalrotia.grapes.wordmodule.R
import com.zalrotia.grapes.wordmodule.adapter.MyStudyPlanAdapter
import com.zalrotia.grapes.wordmodule.bean.StudyPlanBean
import com.zalrotia.grapes.wordmodule.constants.Constants
import com.zalrotia.grapes.wordmodule.listener.MyStudyPlanListener
import com.zalrotia.grapes.wordmodule.mvvm.vm.activity.MyStudyPlanVM
import io.github.aldevik.annotations.ModuleSpec
import io.github.aldevik.annotations.ViewModelSpec

/**
 * 我的学习计划: a card per plan book; the right menu changes the books through SelectBookActivity
 * (result code 10 with the chosen ids).
 */
@Route(path = "/wordmodule_arouter/MyStudyPlanActivity")
@ModuleSpec(target = AppScope::class)
@ViewModelSpec(viewModel = MyStudyPlanVM::class, repository = ViewModelFactory::class)
class MyStudyPlanActivity : BaseActivity<MyStudyPlanVM>(), MyStudyPlanListener {

    /**
     * The adapter starts empty and receives the activity as its listener; every emission replaces
     * its contents as a whole.
     */
    private val adapter by lazy { MyStudyPlanAdapter(mutableListOf(), this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.wordmodule_activity_my_study_plan)
        setCenterTitle("我的学习计划")
        findViewById<RecyclerView>(R.id.myStudyPlanRecyclerView).let {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = adapter
        }
        // A null emission is skipped, so the last list stays on screen. Otherwise the whole data
        // set is replaced and redrawn with a full notifyDataSetChanged.
        vm.plansLiveData().observe(this, Observer { list ->
            list ?: return@Observer
            adapter.replaceAllData(list)
            adapter.notifyDataSetChanged()
        })
        // Called after observe, so the observer is registered before the first plans are posted.
        vm.load()
    }

    /**
     * Delegates directly, so a card's edit reaches the view model without touching the adapter
     * here.
     */
    override fun onPlanUpdated(bean: StudyPlanBean) = vm.onPlanUpdated(bean)

    override fun onRightMenuClick(bean: StudyPlanBean) {
        // The same KEY_SELECT_BOOK extra carries the current ids out and is read again for the
        // chosen ids on return.
        startActivityForResult(Intent(this, SelectBookActivity::class.java)
                .putExtra(Constants.KEY_SELECT_BOOK, vm.selectedBookIds()), Constants.REQUEST_SELECT_BOOK)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both the request code and the result code must equal REQUEST_SELECT_BOOK. A cancelled or
        // any other result leaves the books unchanged.
        if (requestCode == Constants.REQUEST_SELECT_BOOK && resultCode == Constants.REQUEST_SELECT_BOOK) {
            // If the intent or its extra is missing, changeBooks receives null.
            vm.changeBooks(data?.getStringExtra(Constants.KEY_SELECT_BOOK))
        }
    }
}
