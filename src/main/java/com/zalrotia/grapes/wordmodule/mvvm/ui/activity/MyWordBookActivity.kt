/*
 * Hosts the user's word book as three titled tabs in a ViewPager. Each tab is a MyWordBookFragment
 * supplied by MyWordBookVM.getFragmentList, and titles are matched to fragments by position. As a
 * UserWordUpdateListener, the activity forwards refreshList calls to the fragment at the given
 * index.
 */
package com.zalrotia.grapes.wordmodule.mvvm.ui.activity

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import com.alibaba.android.arouter.facade.annotation.Route
import com.zalrotia.grapes.common.annotation.AppScope
import com.zalrotia.grapes.mvvmmodule.mvvm.binding.ViewModelFactory
import com.zalrotia.grapes.mvvmmodule.mvvm.activity.BaseActivity
import com.zalrotia.grapes.widgets.adapter.TabFragmentPagerAdapter
import com.zalrotia.grapes.widgets.layout.GpTabLayout
import com.zalrotia.grapes.wordmodule.R
import com.zalrotia.grapes.wordmodule.bean.UserWordBean
import com.zalrotia.grapes.wordmodule.listener.UserWordUpdateListener
import com.zalrotia.grapes.wordmodule.mvvm.ui.fragment.MyWordBookFragment
import com.zalrotia.grapes.wordmodule.mvvm.vm.activity.MyWordBookVM
import io.github.aldevik.annotations.ModuleSpec
import io.github.aldevik.annotations.ViewModelSpec

@Route(path = "/wordmodule_arouter/MyWordBookActivity")
@ModuleSpec(target = AppScope::class, excludes = [MyWordBookFragment::class])
@ViewModelSpec(viewModel = MyWordBookVM::class, repository = ViewModelFactory::class)
class MyWordBookActivity : BaseActivity<MyWordBookVM>(), UserWordUpdateListener {

    /**
     * Assigned in initView from the view model; refreshList needs it, so it must not be called
     * before onCreate has run.
     */
    private lateinit var fragmentList: List<MyWordBookFragment>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.wordmodule_activity_user_word_book)
        initView()
    }

    private fun initView() {
        findViewById<GpTabLayout>(R.id.userWordBookTabLayout).setupWithViewPager(findViewById<ViewPager>(R.id.userWordBookViewPager))
        // A limit of 3 keeps pages within three positions of the current tab alive, which covers
        // all three tabs.
        findViewById<ViewPager>(R.id.userWordBookViewPager).offscreenPageLimit = 3
        // The order of these titles must match the order of getFragmentList, because the pager
        // adapter pairs them by index.
        val titles = arrayListOf<CharSequence>("生词", "熟词", "太简单")
        this.fragmentList = vm.getFragmentList()
        this.findViewById<ViewPager>(R.id.userWordBookViewPager).adapter =
            TabFragmentPagerAdapter(supportFragmentManager, this.fragmentList.toMutableList<Fragment>(), titles)
    }

    override fun refreshList(index: Int, addItems: MutableSet<UserWordBean>) {
        // index must be a valid position in fragmentList, otherwise List.get throws.
        this.fragmentList[index].addItems(addItems)
    }
}
