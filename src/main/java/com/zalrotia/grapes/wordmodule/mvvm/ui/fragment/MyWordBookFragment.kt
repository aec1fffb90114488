/*
 * Shows one of the user's word books as a paged list, where the book is chosen by an index read
 * from the arguments, and lets the user pick words in an edit mode and mark them as unfamiliar.
 * initView wires the adapter to the view model's page and total LiveData, fetchData starts the
 * first load, and the adapter's load-more callback asks for later pages with the same index.
 * Selections arrive through onItemSelect and collect in selectItemList. The confirm button then
 * calls updateToUnFamiliar, followed by removeItems, whose diff result is dispatched to the
 * adapter. Edit mode is shared state in vm.isEditState and is toggled only through the options
 * menu.
 */
package com.zalrotia.grapes.wordmodule.mvvm.ui.fragment

import android.arch.lifecycle.Observer
import android.content.Intent
import android.databinding.DataBindingUtil
import android.databinding.ObservableBoolean
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.zalrotia.grapes.common.annotation.FragmentScope
import com.zalrotia.grapes.common.log.Logger
import com.zalrotia.grapes.mvvmmodule.mvvm.activity.BaseLazyLoadFragment
import com.zalrotia.grapes.mvvmmodule.mvvm.binding.ViewModelFactory
import com.zalrotia.grapes.resource.iconfont.GpIcons
import com.zalrotia.grapes.usermodule._apis_.arouter.UserApi
import com.zalrotia.grapes.wordmodule.R
import com.zalrotia.grapes.wordmodule.adapter.MyWordBookAdapter
import com.zalrotia.grapes.wordmodule.bean.UserWordBean
import com.zalrotia.grapes.wordmodule.databinding.FragmentUserWordBookBinding as WordmoduleFragmentUserWordBookBinding
import com.zalrotia.grapes.wordmodule.listener.UserWordSelectListener
import com.zalrotia.grapes.wordmodule.listener.UserWordUpdateListener
import com.zalrotia.grapes.wordmodule.mvvm.ui.activity.WordDetailActivity
import com.zalrotia.grapes.wordmodule.mvvm.vm.fragment.MyWordBookFragmentVM
import com.mikepenz.iconics.IconicsDrawable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.android.synthetic.main.wordmodule_fragment_user_word_book.*

/**
 * 我的单词本Fragment
 */
@io.github.aldevik.annotations.ModuleSpec(target = FragmentScope::class)
@io.github.aldevik.annotations.ViewModelSpec(viewModel = MyWordBookFragmentVM::class, repository = ViewModelFactory::class)
class MyWordBookFragment : BaseLazyLoadFragment<MyWordBookFragmentVM>(), UserWordSelectListener {
    // The adapter is built with this in initView, so injection has to finish before initView runs.
    @Inject
    lateinit var userApi: UserApi
    private lateinit var adapter: MyWordBookAdapter
    // Passed to every view-model load and update call. When it is 0, no edit menu is inflated.
    private var index = 0
    // Stays null when index is 0 or before the menu is created, which is why the total observer
    // checks it before leaving edit mode.
    private var editMenu: MenuItem? = null
    private lateinit var editIcon: IconicsDrawable
    private lateinit var binding: WordmoduleFragmentUserWordBookBinding
    // A set, so selecting the same word twice keeps one entry. It is cleared by fetchData, by
    // setEditState and after a successful removal.
    private val selectItemList = mutableSetOf<UserWordBean>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Without this call, onCreateOptionsMenu and onPrepareOptionsMenu are not called.
        setHasOptionsMenu(true)

        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.wordmodule_fragment_user_word_book,
            container,
            false
        )

        return binding.root
    }

    override fun initView() {
        adapter = MyWordBookAdapter(mutableListOf(), this, userApi)
        editIcon = IconicsDrawable(activity).icon(GpIcons.GP_EDIT)
            .colorRes(R.color.normal_toolbar_icon_color).actionBar()

        // Falls back to 0 when there are no arguments or the key is missing.
        index = arguments?.getInt("key_user_word_book_index") ?: 0
        userWordBookLv.adapter = adapter
        initAdapter(adapter)
        userWordBookLv.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        // Each emission is one page. With a pageCount of 20, a page of 20 calls loadMoreComplete
        // so another page can be requested. A page of 7 calls loadMoreEnd and is still added. A
        // null or empty page ends loading and adds nothing.
        vm.dataLiveData.observe(this@MyWordBookFragment, Observer {
            if (it.isNullOrEmpty()) {
                adapter.loadMoreEnd(true)
                return@Observer
            } else if (it.size < vm.pageCount) {
                adapter.loadMoreEnd(true)
            } else {
                adapter.loadMoreComplete()
            }
            adapter.addData(it)
        })

        // A total of 0 sets the loading state and forces edit mode off.
        vm.sumLiveData.observe(this@MyWordBookFragment, Observer {
            userWordBookSummaryTv.text = "共${it}词"
            it?.let { sum ->
                if (sum == 0) {
                    binding.loadingState = ObservableBoolean(true)
                    // isEditState is cleared before setEditState so that setEditState applies the
                    // non-edit style.
                    if (editMenu != null && vm.isEditState) {
                        vm.isEditState = false
                        setEditState(editMenu!!)
                    }
                }
            }
        })
        updateSelectItemCount()

        userWordBookSureBtn.setOnClickListener {
            removeItems()
        }
    }

    // Does nothing when nothing is selected. On success it updates this list, tells the host
    // activity and then resets the selection.
    private fun removeItems() {
        if (selectItemList.isEmpty()) {
            return
        }
        vm.updateToUnFamiliar(selectItemList)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Runs before the set is cleared, because it hands the same set to the view model.
                updateWordFm()
                val activity = activity
                // Only a host that implements UserWordUpdateListener is told, and it receives 0
                // together with the removed set.
                if (activity is UserWordUpdateListener) {
                    activity.refreshList(
                        0,
                        selectItemList
                    )
                }
                selectItemList.clear()
                updateSelectItemCount()
            }, {
                Logger.errorWithStackTrace(it)
            })
    }

    private fun updateWordFm() {
        vm.removeItems(index, selectItemList)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // An empty result replaces the data outright. Otherwise the new list is set first
                // and then the diff in first is dispatched, so that only the affected rows change.
                if (it.second.isEmpty()) {
                    adapter.setNewData(it.second)
                } else {
                    adapter.updateData(it.second)
                    it.first.dispatchUpdatesTo(adapter)
                }
            }, {
                Logger.errorWithStackTrace(it)
            })
    }

    // Ignored until the first load has happened. Added words go to the top and the list scrolls
    // there.
    fun addItems(addItems: Set<UserWordBean>) {
        if (!isDataInitiated()) {
            return
        }
        vm.addItemsToTop(index, addItems)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                adapter.updateData(it.second)
                it.first.dispatchUpdatesTo(adapter)
                userWordBookLv.scrollToPosition(0)
            }, {
                Logger.errorWithStackTrace(it)
            })
    }

    private fun initAdapter(adapter: MyWordBookAdapter) {

        adapter.setEnableLoadMore(true)
        adapter.disableLoadMoreIfNotFullPage(userWordBookLv)
        adapter.setPreLoadNumber(1)
        // Later pages reuse the same index as the first load.
        adapter.setOnLoadMoreListener({
            vm.loadMore(index)
        }, userWordBookLv)

        adapter.setOnItemClickListener { adapter, _, position ->
            if (adapter.data.size <= position) {
                return@setOnItemClickListener
            }
            val item = adapter.data[position] as? UserWordBean
            item?.let {
                val intent = Intent(activity, WordDetailActivity::class.java)
                intent.putExtra("key_word_id", it.gpWord.wordId)
                startActivity(intent)
            }

        }
    }

    // Starts from an empty selection so stale picks are not carried into freshly loaded data.
    override fun fetchData() {
        selectItemList.clear()
        vm.startLoadData(index)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Book 0 gets no edit menu, so editMenu stays null there.
        if (index == 0) {
            return
        }
        inflater.inflate(R.menu.wordmodule_user_word_book_edit, menu)
        editMenu = menu.findItem(R.id.action_edit)
        editMenu?.let {
            it.icon = editIcon
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == R.id.action_edit) {
            // An empty list cannot enter edit mode. Otherwise the flag is flipped before
            // setEditState so the new state is applied.
            if (adapter.itemCount == 0) {
                toast("没有单词可以编辑哦~")
            } else {
                vm.isEditState = !vm.isEditState
                setEditState(item)
            }
        }

        // Returns the superclass result even when the edit item was handled here.
        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Re-applies the icon or title to match isEditState whenever the menu is prepared.
        // onResume triggers this through invalidateOptionsMenu.
        menu.findItem(R.id.action_edit)?.let {
            setEditStateStyle(it)
        }
    }

    private fun setEditState(item: MenuItem) {
        // Switching modes in either direction drops the current selection. The view model switch
        // runs on the io scheduler, after which every row is rebound with the payload "1".
        selectItemList.clear()
        setEditStateStyle(item)
        vm.changeToEditState()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer {
                adapter.notifyItemRangeChanged(0, adapter.itemCount, "1")
            }, Consumer<Throwable> {
                Logger.errorWithStackTrace(it)
            })
        // emptyState is created on first use and updated in place afterwards.
        if (binding.emptyState == null) {
            binding.emptyState = ObservableBoolean(vm.isEditState)
        } else {
            binding.emptyState?.set(vm.isEditState)
        }
    }

    private fun setEditStateStyle(item: MenuItem) {
        // Edit mode swaps the icon for a text title, refreshes the count label and shows the
        // confirm button.
        if (!vm.isEditState) {
            item.icon = editIcon
        } else {
            item.icon = null
            item.title = "完成"
            updateSelectItemCount()
            userWordBookSureBtn.visibility = View.VISIBLE
        }
    }

    // Called by the adapter when a row is checked or unchecked.
    override fun onItemSelect(userWordBean: UserWordBean, select: Boolean, position: Int) {
        if (select) {
            selectItemList.add(userWordBean)
        } else {
            selectItemList.remove(userWordBean)
        }
        updateSelectItemCount()
    }

    private fun updateSelectItemCount() {
        if (selectItemList.isEmpty()) {
            userWordBookSureBtn.text = "设为生词"
        } else {
            // For example, three selected words give "设为生词(3)".
            userWordBookSureBtn.text = "设为生词(${selectItemList.size})"
        }
    }

    override fun onResume() {
        super.onResume()
        // Rebuilds the menu so its style matches the current edit state, but only once data has
        // loaded.
        if (isDataInitiated()) {
            activity?.invalidateOptionsMenu()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
