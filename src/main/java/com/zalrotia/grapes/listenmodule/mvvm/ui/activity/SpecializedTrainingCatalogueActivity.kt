/*
 * Shows a tabbed catalogue of specialized listening training, with one ViewPager page per entry in
 * the first list the view model supplies. The view model's commonDatas pair feeds the adapter: the
 * first list drives the pages, and the second goes in together with the injected listenFactory.
 * listenVipEnable is copied into a field that the click handler reads. On a click, the adapter
 * passes the selected ids and the activity adds the current page's level-1 id. onItemClicked then
 * routes either to the paid-permission screen or to a conversation activity.
 */
package com.zalrotia.grapes.listenmodule.mvvm.ui.activity

import android.arch.lifecycle.Observer
import android.content.Intent
import android.os.Bundle
import android.support.v4.view.ViewPager
import com.alibaba.android.arouter.launcher.ARouter
import com.zalrotia.grapes.common.annotation.AppScope
import com.zalrotia.grapes.listenmodule.R
import com.zalrotia.grapes.listenmodule.adapter.SpecializedTrainingCatalogueAdapter
import com.zalrotia.grapes.listenmodule.bean.STCatalogueLastSelectedIds
import com.zalrotia.grapes.listenmodule.bean.SpecializedTrainingCatalogueBean
import com.zalrotia.grapes.listenmodule.db.ListenFactory
import com.zalrotia.grapes.listenmodule.mvvm.ui.activity.conversation.LongConversationActivity
import com.zalrotia.grapes.listenmodule.mvvm.ui.activity.conversation.ShortConversationActivity
import com.zalrotia.grapes.listenmodule.mvvm.vm.activity.SpecializedTrainingCatalogueVM
import com.zalrotia.grapes.mvvmmodule.mvvm.activity.BaseActivity
import com.zalrotia.grapes.mvvmmodule.mvvm.binding.ViewModelFactory
import com.zalrotia.grapes.widgets.layout.GpTabLayout
import io.github.aldevik.annotations.ModuleSpec
import io.github.aldevik.annotations.ViewModelSpec
import javax.inject.Inject

@ModuleSpec(target = AppScope::class)
@ViewModelSpec(viewModel = SpecializedTrainingCatalogueVM::class, repository = ViewModelFactory::class)
class SpecializedTrainingCatalogueActivity : BaseActivity<SpecializedTrainingCatalogueVM>() {
    @Inject
    lateinit var listenFactory: ListenFactory

    /**
     * This stays false until the view model first emits, so a click before that treats the user as
     * not having VIP.
     */
    private var listenVipEnable: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.listenmodule_activity_specialized_training_catalogue)


        initViews()

        fetchData()
    }

    private fun initViews() {
        val bar = findViewById<GpTabLayout>(R.id.tabLayout)
        val viewPager = findViewById<ViewPager>(R.id.viewPager)
        bar.setupWithViewPager(viewPager)
    }

    private fun fetchData() {
        // Each emission builds a new adapter from the pair and replaces the old one. A null
        // emission is skipped by the safe call.
        vm.commonDatas.observe(this, Observer {
            it?.run {
                val viewPager = findViewById<ViewPager>(R.id.viewPager)
                viewPager.adapter = SpecializedTrainingCatalogueAdapter(
                    it.first, it.second, listenFactory
                ) { lastSelectedIds, level3Bean, level4Bean ->
                    val level1Id = it.first[findViewById<ViewPager>(R.id.viewPager).currentItem].id
                    lastSelectedIds.level1Id = level1Id
                    onItemClicked(lastSelectedIds, level3Bean, level4Bean)
                }
                // Jumps to the page whose bean is flagged lastSelected. If several are flagged,
                // the last one wins; if none is, the pager keeps its current page.
                it.first.forEachIndexed { index, bean ->
                    if (bean.lastSelected) {
                        findViewById<ViewPager>(R.id.viewPager).currentItem = index
                    }
                }
            }
        })

        vm.listenVipEnable.observe(this, Observer<Boolean> {
            // A null emission here would throw a NullPointerException because of the non-null
            // assertion.
            this.listenVipEnable = it!!
        })
    }

    private fun onItemClicked(
        ids: STCatalogueLastSelectedIds,
        level3Bean: SpecializedTrainingCatalogueBean.Level2Bean.Level3Bean,
        level4Bean: SpecializedTrainingCatalogueBean.Level2Bean.Level3Bean.Level4Bean
    ) {
        // A VIP-only item without VIP saves the current ids through the view model before opening
        // the paid-permission route.
        if (level4Bean.isVipOnly && !listenVipEnable) {
            vm.saveLastSelectedIds(ids)

            ARouter.getInstance().build("/usermodule_arouter/OpenPermissionWithMoneyActivity").navigation()

        } else {
            // Exactly one item opens LongConversationActivity. Zero or several items open
            // ShortConversationActivity; for example, three ids give a short conversation.
            val intent = if (level4Bean.items.size == 1)
                Intent(this, LongConversationActivity::class.java) else
                Intent(this, ShortConversationActivity::class.java)

            val bundle = Bundle()
            // The ids go to the player as a long array. The group id is the level-4 id, and the
            // two strings are built by the view model.
            bundle.putLongArray("key_article_id", level4Bean.items.toLongArray())
            bundle.putLong("key_article_group_id", ids.level4Id)
            bundle.putString("key_after_data", vm.getGroupAfterData(level3Bean, level4Bean))
            bundle.putString("key_select_ids", vm.selectIdsToJson(ids))
            intent.putExtras(bundle)

            startActivity(intent)
        }
    }
}
