/*
 * A two-pane catalogue picker: a narrow left list of level-2 entries and a right list of
 * expandable level-3 entries holding level-4 items. setData stores its inputs, builds the left
 * list, picks a starting row and fires a click on it. Each left click moves the highlight, loads
 * that entry's user records through listenFactory when they are not yet cached, then rebuilds the
 * right list. Choosing a level-4 item reports its level-2, level-3 and level-4 ids and beans
 * through the callback. oldLeftHighlightPosition is the state shared by clicks and by async loads
 * finishing later.
 */
package com.zalrotia.grapes.listenmodule.mvvm.ui.view

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.Toast
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalrotia.grapes.common.log.LogSwitch
import com.zalrotia.grapes.common.util.UiUtil
import com.zalrotia.grapes.dbcp._apis_.dao.TUserListenSTCatalogue
import com.zalrotia.grapes.listenmodule.R
import com.zalrotia.grapes.listenmodule.adapter.SpecializedTrainingCatalogue2Adapter
import com.zalrotia.grapes.listenmodule.adapter.SpecializedTrainingCatalogue34Adapter
import com.zalrotia.grapes.listenmodule.bean.STCatalogueLastSelectedIds
import com.zalrotia.grapes.listenmodule.bean.SpecializedTrainingCatalogueBean
import com.zalrotia.grapes.listenmodule.db.ListenFactory
import com.zalrotia.grapes.widgets.util.ColorResolver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.wrapContent

class GpSTCatalogueView : LinearLayout {
    private val leftRecycleView by lazy {
        RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            // Width is 30% of the screen; on a 1080px-wide screen that is 324px. Height fills the
            // parent.
            layoutParams = LinearLayout.LayoutParams((UiUtil.getScreenW() * 0.3f).toInt(), matchParent)
            backgroundColor = ColorResolver.getColor(context, R.color.normal_foreground_color)
        }
    }
    private val rightRecycleView by lazy {
        RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            backgroundColor = ColorResolver.getColor(context, R.color.normal_foreground_color)
            // Weight 1 lets the right list take the width the left list leaves, and the 5dp top
            // and left margins set it apart from that list.
            layoutParams = LinearLayout.LayoutParams(matchParent, wrapContent).apply {
                weight = 1f
                UiUtil.dip2px(5f).let {
                    topMargin = it
                    leftMargin = it
                }
            }
        }
    }

    /**
     * Each constructor does the same setup, adding the left list before the right one so it sits
     * on the left. The body runs after the field initializers, so this -1 replaces the 0 given
     * below.
     */
    constructor(context: Context?) : super(context) {
        orientation = HORIZONTAL
        addView(leftRecycleView)
        addView(rightRecycleView)
        oldLeftHighlightPosition = -1
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        orientation = HORIZONTAL
        addView(leftRecycleView)
        addView(rightRecycleView)
        oldLeftHighlightPosition = -1
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        orientation = HORIZONTAL
        addView(leftRecycleView)
        addView(rightRecycleView)
        oldLeftHighlightPosition = -1
    }


    /**
     * -1 means no starting row was picked; setSecondDirectory then falls back to the lastSelected
     * flag.
     */
    private var oldLeftHighlightPosition = 0
    private lateinit var listenFactory: ListenFactory
    private lateinit var data: SpecializedTrainingCatalogueBean
    /**
     * Passed unchanged to the right adapter factory.
     */
    private var duringOnlineActivity = false
    private lateinit var onForthItemClicked: (
            selectedIds: STCatalogueLastSelectedIds,
            level3Bean: SpecializedTrainingCatalogueBean.Level2Bean.Level3Bean,
            level4Bean: SpecializedTrainingCatalogueBean.Level2Bean.Level3Bean.Level4Bean
    ) -> Unit

    /**
     * Must be called before any click, since the lateinit fields below are read there and throw if
     * unset.
     */
    fun setData(
        listenFactory: ListenFactory,
        data: SpecializedTrainingCatalogueBean,
        duringOnlineActivity: Boolean,
        onForthItemClicked: (
            selectedIds: STCatalogueLastSelectedIds,
            level3Bean: SpecializedTrainingCatalogueBean.Level2Bean.Level3Bean,
            level4Bean: SpecializedTrainingCatalogueBean.Level2Bean.Level3Bean.Level4Bean
        ) -> Unit

    ) {
        this.listenFactory = listenFactory
        this.duringOnlineActivity = duringOnlineActivity
        this.data = data
        this.onForthItemClicked = onForthItemClicked
        setSecondDirectory()
    }

    /**
     * Chooses the starting left row. The scan overwrites as it goes, so the last highlighted entry
     * wins.
     */
    private fun setSecondDirectory() {
        data.data.forEachIndexed { index, level2Bean ->
            if (level2Bean.highlighted) {
                oldLeftHighlightPosition = index
            }
        }

        val adapter =
            SpecializedTrainingCatalogue2Adapter(data.data)
        adapter.setOnItemClickListener { quickAdapter, v, i ->
            onLeftClicked(quickAdapter, i)
        }
        // Long-press toasts the entry's name and id only when logging is on, and returns true to
        // consume the press.
        if (LogSwitch.isEnabled())
            adapter.setOnItemLongClickListener { quickAdapter, v, i ->
                val item = (quickAdapter as SpecializedTrainingCatalogue2Adapter).getItem(i)
                Toast.makeText(context, "${item?.name} ${item?.id}", Toast.LENGTH_SHORT).show()
                true
            }
        leftRecycleView.adapter = adapter


        // Fallback when nothing is highlighted, again last match wins: entries 1 and 3
        // lastSelected gives 3.
        if (oldLeftHighlightPosition < 0)
            data.data.forEachIndexed { index, level2Bean ->
                if (level2Bean.lastSelected) {
                    oldLeftHighlightPosition = index
                }
            }
        // If neither flag matched, -1 becomes 0, the first row.
        oldLeftHighlightPosition = maxOf(oldLeftHighlightPosition, 0)

        leftRecycleView.layoutManager?.smoothScrollToPosition(leftRecycleView, null, oldLeftHighlightPosition)
        // Fires the item click listener set above, so the start row goes through onLeftClicked
        // like a real tap.
        adapter.setOnItemClick(null, oldLeftHighlightPosition)
    }

    /**
     * Clears the old highlight before setting the new one; tapping the already highlighted row
     * clears then resets it, so it stays highlighted.
     */
    private fun onLeftClicked(
        adapter: BaseQuickAdapter<Any, BaseViewHolder>,
        positionLeft: Int
    ) {
        synchronized(leftRecycleView) {
            (adapter as SpecializedTrainingCatalogue2Adapter)
                .getItem(oldLeftHighlightPosition)?.highlighted = false
            adapter.notifyItemChanged(oldLeftHighlightPosition)
            (adapter as SpecializedTrainingCatalogue2Adapter)
                .getItem(positionLeft)?.highlighted = true
            adapter.notifyItemChanged(positionLeft)
            // Recorded before loading so a late async result can tell whether its row is still
            // current.
            oldLeftHighlightPosition = positionLeft
            loadUserLog(positionLeft)
        }
    }

    /**
     * Builds the right list at once from cached user records; otherwise queries them and caches
     * them in the level-2 bean.
     */
    private fun loadUserLog(positionLeft: Int) {
        if (data.data[positionLeft].userData != null) {
            setThirdDirectory(positionLeft)
        } else {
            listenFactory.getSpecializedTrainingUserCatalogue(data.data[positionLeft].userDataIds)
                .map(ListToMapFunction)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    data.data[positionLeft].userData = it
                    // The user may have tapped another row while the query ran; only the current
                    // row rebuilds the right list, though the result is cached either way.
                    if (positionLeft == oldLeftHighlightPosition)
                        setThirdDirectory(positionLeft)

                }, ErrorConsumer)
        }
    }

    /**
     * A fresh adapter is built on every call and bound to the right list, replacing the old one.
     */
    private fun setThirdDirectory(positionLeft: Int) {
        synchronized(rightRecycleView) {

            val l3 = data.data[positionLeft].data
            val adapter = SpecializedTrainingCatalogue34Adapter.getAdapter(
                l3,
                data.data[positionLeft].userData,
                duringOnlineActivity
            )

            adapter.setOnItemClickListener { quickAdapter, v, i ->
                val item = quickAdapter.getItem(i)
                // Only level-4 items are reported; the level-3 parent is found from the item's
                // parent position.
                if (item is SpecializedTrainingCatalogue34Adapter.STCatalogue4MultiItemEntity) {

                    // 点击了四级目录
                    val l4Select = quickAdapter
                        .getItem(quickAdapter.getParentPosition(item))
                            as SpecializedTrainingCatalogue34Adapter.STCatalogue3MultiItemEntity

                    onForthItemClicked(
                        STCatalogueLastSelectedIds(
                            level3Id = l4Select.data.id,
                            level4Id = item.data.id,
                            level2Id = data.data[positionLeft].id
                        ),
                        l4Select.data,
                        item.data
                    )
                }
            }

            if (LogSwitch.isEnabled())
                adapter.setOnItemLongClickListener { quickAdapter, v, i ->
                    val item = quickAdapter.getItem(i)
                    if (item is SpecializedTrainingCatalogue34Adapter.STCatalogue4MultiItemEntity)
                        Toast.makeText(context, "${item.data.name} ${item.data.id}", Toast.LENGTH_SHORT).show()
                    else if (item is SpecializedTrainingCatalogue34Adapter.STCatalogue3MultiItemEntity)
                        Toast.makeText(context, "${item.data.name} ${item.data.id}", Toast.LENGTH_SHORT).show()
                    true
                }
            // Binding must come before expand, which works on the bound list.
            adapter.bindToRecyclerView(rightRecycleView)

            // 根据缓存上次选中项
            l3.forEachIndexed { index, level3Bean ->
                if (level3Bean.lastSelected)
                    // Posted so expanding runs on a later main-thread pass, after this binding is
                    // in place; one expand call per lastSelected level-3 entry.
                    rightRecycleView.post {
                        adapter.expand(index)
                    }
            }
        }
    }


    /**
     * Keys user records by id; if two records share an id, toMap keeps the later one.
     */
    object ListToMapFunction : Function<List<TUserListenSTCatalogue>, Map<Long, TUserListenSTCatalogue>> {
        override fun apply(t: List<TUserListenSTCatalogue>): Map<Long, TUserListenSTCatalogue> =
            t.map { it.id to it }.toMap()
    }

    /**
     * Logs the failure's stack trace and nothing else; the subscriber gets no retry.
     */
    object ErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            t.printStackTrace()
        }
    }
}
