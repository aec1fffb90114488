/*
 * Lists the books supplied by the view model so the user can pick one, and reports the choice back
 * to it. The hint text is set right away, while the list only appears once the book stream from
 * vm.getBooks() emits. The adapter, layout manager and click listener are all built inside that
 * success callback, so each one works on the same emitted list. A tap records RESULT_OK for the
 * caller and passes the tapped book's id to vm.selectBook.
 */
package com.zalrotia.grapes.usermodule.mvvm.ui

import android.app.Activity
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalrotia.grapes.common.annotation.AppScope
import com.zalrotia.grapes.common.rx.RxUtils
import com.zalrotia.grapes.mvvmmodule.mvvm.binding.ViewModelFactory
import com.zalrotia.grapes.mvvmmodule.mvvm.activity.BaseActivity
import com.zalrotia.grapes.usermodule.R
import com.zalrotia.grapes.usermodule.adapter.ChooseBookAdapter
import com.zalrotia.grapes.usermodule.bean.ChooseBookBean
import com.zalrotia.grapes.usermodule.mvvm.viewmodel.ChooseTeachMaterialActivityVM
import com.zalrotia.grapes.widgets.view.GpRecyclerView
import com.zalrotia.grapes.widgets.view.GpTextView
import com.trello.rxlifecycle2.android.lifecycle.kotlin.bindToLifecycle
import io.github.aldevik.annotations.ModuleSpec
import io.github.aldevik.annotations.ViewModelSpec

@Route(path = "/usermodule_arouter/ChooseTeachMaterialActivity")
@ModuleSpec(target = AppScope::class)
@ViewModelSpec(viewModel = ChooseTeachMaterialActivityVM::class, repository = ViewModelFactory::class)
class ChooseTeachMaterialActivity : BaseActivity<ChooseTeachMaterialActivityVM>() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.usermodule_activity_choose_teach_material)
        findViewById<GpTextView>(R.id.chooseBookHint).text = vm.getHint()

        // The stream is tied to the activity lifecycle, gets its schedulers from RxUtils and shows
        // the base activity's loading state while it runs. Errors are only printed, so on failure
        // the recycler view gets no adapter and stays empty.
        vm.getBooks().bindToLifecycle(this)
                .compose(RxUtils.applySchedulers())
                .compose(loading<List<ChooseBookBean>>())
                .subscribe({
                    // The current book id from the view model goes to the adapter together with
                    // the list that was just loaded.
                    val adapter = ChooseBookAdapter(vm.getBookId(), it)
                    findViewById<GpRecyclerView>(R.id.chooseBookRecyclerView).layoutManager = LinearLayoutManager(this)
                    findViewById<GpRecyclerView>(R.id.chooseBookRecyclerView).adapter = adapter
                    // The listener captures the same list the adapter shows, so a click position
                    // maps straight to the book drawn at that row.
                    setItemClickListener(adapter, it)
                }, { it.printStackTrace() })
    }

    private fun setItemClickListener(adapter: ChooseBookAdapter, list: List<ChooseBookBean>) {
        adapter.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                // setResult has to come before the activity finishes for the caller to receive
                // RESULT_OK, so it is recorded before the selection reaches the view model.
                setResult(Activity.RESULT_OK)
                // For example, tapping the third row gives position 2, which sends list[2].id.
                vm.selectBook(list[position].id)
            }
        }
    }

    /**
     * Status bar and toolbar take the main app color, while the back icon and centered title use
     * the normal foreground color.
     */
    override fun initBars() {
        super.initBars()
        setStatusBarColor(R.color.app_main_color)
        setToolbarColor(R.color.app_main_color)
        setBackIconColor(R.color.normal_foreground_color)
        setCenterTitleColor(R.color.normal_foreground_color)
    }

}
