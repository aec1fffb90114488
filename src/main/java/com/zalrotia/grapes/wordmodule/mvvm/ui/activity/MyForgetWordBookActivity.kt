/*
 * Shows the forgotten-word list and loads it a page at a time. The activity owns the backing list
 * and hands it to the adapter. The adapter's load-more callback asks the view model for the next
 * page. Each page arrives through vm.dataLiveData, where the observer first decides whether more
 * pages may follow and then appends the page.
 */
package com.zalrotia.grapes.wordmodule.mvvm.ui.activity

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.zalrotia.grapes.common.annotation.AppScope
import com.zalrotia.grapes.mvvmmodule.mvvm.activity.BaseActivity
import com.zalrotia.grapes.mvvmmodule.mvvm.binding.ViewModelFactory
import com.zalrotia.grapes.widgets.view.GpRecyclerView
import com.zalrotia.grapes.wordmodule.R
import com.zalrotia.grapes.wordmodule.adapter.MyForgetWordBookAdapter
import com.zalrotia.grapes.wordmodule.bean.UserForgetWordBean
import com.zalrotia.grapes.wordmodule.mvvm.vm.activity.MyForgetWordBookVM
import io.github.aldevik.annotations.ModuleSpec
import io.github.aldevik.annotations.ViewModelSpec

/**
 * 遗忘单词本: the words missed while brushing, a page of vm.pageCount at a time; a card flips to
 * its meaning when tapped.
 */
@Route(path = "/wordmodule_arouter/MyForgetWordBookActivity")
@ModuleSpec(target = AppScope::class)
@ViewModelSpec(viewModel = MyForgetWordBookVM::class, repository = ViewModelFactory::class)
class MyForgetWordBookActivity : BaseActivity<MyForgetWordBookVM>() {

    /**
     * The adapter is given this same list instance; the activity never writes to it directly.
     */
    private val list = mutableListOf<UserForgetWordBean>()
    private val adapter by lazy { MyForgetWordBookAdapter(list) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.wordmodule_activity_user_forget_word_book)
        val recycler = findViewById<GpRecyclerView>(R.id.forgetWordBookLv)
        recycler.layoutManager = LinearLayoutManager(this)
        recycler.adapter = adapter
        adapter.setEnableLoadMore(true)
        // The return of vm.loadMore is not read here; the list changes only when the dataLiveData
        // observer below receives a page.
        adapter.setOnLoadMoreListener({ vm.loadMore() }, recycler)
        // With a pageCount of 20, a full page of 20 calls loadMoreComplete so the next scroll can
        // load again, while a page of 7 or a null page ends loading. The check runs before the
        // append, so an empty page also ends it.
        vm.dataLiveData.observe(this, Observer {
            // A short page is the last one.
            if (it == null || it.size < vm.pageCount) adapter.loadMoreEnd(true) else adapter.loadMoreComplete()
            // Null and empty pages are not appended. A short page that is not empty is still added
            // after loading has been ended.
            if (!it.isNullOrEmpty()) adapter.addData(it)
        })
    }
}
