/*
 * Drives a dictionary search screen in which typed text in a toolbar SearchView is sent to
 * SearchWordVM, whose LiveData outputs choose one of four layers through the integer in
 * binding.state. Layout inflation and observer setup happen in onCreate, but the SearchView only
 * exists after onCreateOptionsMenu, so hasInitSearchView guards code that needs it. Tapping a
 * result opens either a Chinese-meaning list or the shared WordDetailFragment. needShowWordDetail
 * stops the result update caused by writing the chosen lemma back into the query from hiding that
 * detail. A single button's label and click action change with the word's study status.
 */
package com.zalrotia.grapes.wordmodule.mvvm.ui.activity

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.arch.lifecycle.Observer
import android.content.Intent
import android.databinding.DataBindingUtil
import android.databinding.ObservableInt
import android.graphics.Color
import android.media.MediaPlayer
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.SearchView
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import com.alibaba.android.arouter.facade.annotation.Route
import com.zalrotia.grapes.common.annotation.AppScope
import com.zalrotia.grapes.common.log.LogSwitch
import com.zalrotia.grapes.common.rx.RxUtils
import com.zalrotia.grapes.common.util.UiUtil
import com.zalrotia.grapes.mvvmmodule.mvvm.binding.ViewModelFactory
import com.zalrotia.grapes.resource.iconfont.GpIcons
import com.zalrotia.grapes.widgets.util.ColorResolver
import com.zalrotia.grapes.widgets.view.GpButton
import com.zalrotia.grapes.widgets.view.GpRecyclerView
import com.zalrotia.grapes.widgets.view.GpView
import com.zalrotia.grapes.wordmodule.R
import com.zalrotia.grapes.wordmodule.adapter.SearchWordAdapter
import com.zalrotia.grapes.wordmodule.adapter.SearchWordChineseDetailAdapter
import com.zalrotia.grapes.wordmodule.bean.SearchWordBean
import com.zalrotia.grapes.wordmodule.databinding.ActivitySearchWordBinding as WordmoduleActivitySearchWordBinding
import com.zalrotia.grapes.wordmodule.mvvm.ui.fragment.WordDetailFragment
import com.zalrotia.grapes.wordmodule.mvvm.vm.activity.SearchWordVM
import com.mikepenz.iconics.IconicsDrawable
import com.trello.rxlifecycle2.android.lifecycle.kotlin.bindToLifecycle
import org.jetbrains.anko.dip
import org.jetbrains.anko.textColor

@Route(path = "/wordmodule_arouter/SearchWordActivity")
@io.github.aldevik.annotations.ModuleSpec(target = AppScope::class,
        excludes = [WordDetailFragment::class])
@io.github.aldevik.annotations.ViewModelSpec(viewModel = SearchWordVM::class,
        repository = ViewModelFactory::class)
class SearchWordActivity : BaseScreenWordActivity<SearchWordVM>() {

    /**
     * These values are written into binding.state to pick the visible layer; onBackPressed
     * compares against them, so renumbering must keep them distinct.
     */
    companion object {
        const val LAYER_LISTVIEW = 0

        const val LAYER_WORD_DETAIL = 1

        const val LAYER_NO_RESULT = 2

        const val LAYER_CHINESE_DETAIL = 3
    }

    /**
     * Starts empty; each emission from searchResults replaces its contents through setNewData.
     */
    private val searchWordAdapter = SearchWordAdapter(mutableListOf())
    private lateinit var chineseAdapter: SearchWordChineseDetailAdapter
    private lateinit var searchView: SearchView
    private var needShowWordDetail = false // 是否需要显示单词详情，有些情形下 SearchView 获取焦点，但是不需要自动显示单词详情

    /**
     * 二级 Fragment
     */
    private lateinit var wordDetailFragment: WordDetailFragment

    /**
     * SearchView 是否已初始化，初始化后搜索结果返回时才会让搜索框获取焦点
     */
    private var hasInitSearchView = false

    private lateinit var binding: WordmoduleActivitySearchWordBinding
    private lateinit var progressAnimator: ValueAnimator

    /**
     * The layout must be attached to the parent content view before initView, because initView
     * looks up views with findViewById.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate(layoutInflater,
                R.layout.wordmodule_activity_search_word,
                getParentContentView(), true)
        initView()
    }

    /**
     * The menu is created after onCreate, so searchView is assigned here, later than the observers
     * registered in initView.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.wordmodule_search_word, menu)

        val searchItem = menu.findItem(R.id.menu_search_word)

        searchView = searchItem.actionView as SearchView

        initSearchView()

        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Keeps the search field expanded instead of collapsed to an icon, and restyles the support
     * SearchView's inner views by their ids.
     */
    @SuppressLint("RestrictedApi")
    private fun initSearchView() {
        searchView.setIconifiedByDefault(false)
        searchView.onActionViewExpanded()
        // A very large max width lets the field fill the toolbar instead of stopping at
        // SearchView's default width limit.
        searchView.maxWidth = 10000
        searchView.queryHint = "请输入要搜索的中/英文"

        val layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dip(35))

        )
        layoutParams.marginEnd = dip(15)
        searchView.layoutParams = layoutParams

        val autoCompleteTv = searchView.findViewById<SearchView.SearchAutoComplete>(R.id.search_src_text)
        // A threshold of 1 lets the auto-complete field react after a single typed character.
        autoCompleteTv.threshold = 1
        autoCompleteTv.textColor = ColorResolver.getColor(this, R.color.normal_text_color)
        autoCompleteTv.setHintTextColor(ColorResolver.getColor(this, R.color.normal_sub_text_color))
        autoCompleteTv.textSize = 15f

        val searchEditFrame = searchView.findViewById<LinearLayout>(R.id.search_edit_frame)
        searchEditFrame.setBackgroundResource(R.drawable.wordmodule_search_view_bg)
        val searchEditFrameLp = searchEditFrame.layoutParams as ViewGroup.MarginLayoutParams
        searchEditFrameLp.marginStart = 0
        searchEditFrameLp.marginEnd = dip(15)
        searchEditFrame.layoutParams = searchEditFrameLp

        val plate = searchView.findViewById<View>(R.id.search_plate)
        plate.setBackgroundColor(Color.TRANSPARENT)

        val searchBtn = searchView.findViewById<ImageView>(R.id.search_mag_icon)
        searchBtn.setImageDrawable(IconicsDrawable(this, GpIcons.GP_SEARCH)
                .colorRes(R.color.normal_sub_text_color)
                .sizeDp(20))

        val closeBtn = searchView.findViewById<ImageView>(R.id.search_close_btn)
        closeBtn.setImageDrawable(IconicsDrawable(this, GpIcons.GP_CANCEL_FILL)
                .colorRes(R.color.normal_sub_text_color)
                .sizeDp(20))

        // Both callbacks return false, so SearchView still runs its default handling after the
        // view model is notified.
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(s: String?): Boolean {
                vm.onQueryChanged(s)
                return false
            }

            override fun onQueryTextSubmit(s: String?): Boolean {
                vm.onQuerySubmitted(s)
                return false
            }
        })

        // From now on searchView may be used, for example by showNormalLv when results arrive.
        hasInitSearchView = true
    }

    private fun initView() {
        // Only creates the state holder when the binding has none, starting on the result list
        // layer.
        if (binding.state == null) {
            binding.state = ObservableInt(LAYER_LISTVIEW)
        }

        // The fragment is created before the observers below, since showWordDetail calls
        // refreshWordDetail on it.
        addSearchDetailFragment()

        initResultLv()

        initProgressBarAnim()

        vm.initSearch()

        val searchRet = vm.searchResults()
        // Null emissions are ignored. If a word was just opened, the flag stays set through one
        // update and is then cleared, so the detail layer is not replaced by the list. Before the
        // SearchView exists, only the adapter data is updated.
        searchRet.observe(this, Observer { words ->
            if (words != null) {
                searchWordAdapter.setNewData(words)
                if (hasInitSearchView && !needShowWordDetail) {
                    showNormalLv()
                }
                needShowWordDetail = false
            }

        })
        val wordLiveData = vm.wordLiveData()
        // An empty optional, or a null value, switches to the no-result layer; otherwise that
        // word's detail is shown.
        wordLiveData.observe(this, Observer { wordOptional ->
            val word = wordOptional?.get()
            if (word == null) {
                binding.state?.set(LAYER_NO_RESULT)
            } else {
                showWordDetail(word.id, word.lemma)
            }
        })
        // A null loading value hides the bar just as false does.
        vm.loadingLiveData().observe(this, Observer {
            if (it != null) {
                if (it) {
                    showProgressBar()
                } else {
                    hiddenProgressBar()
                }
            } else {
                hiddenProgressBar()
            }
        })
        vm.noResult().observe(this, Observer {
            if (it != null && it) {
                binding.state?.set(LAYER_NO_RESULT)
            }
        })
        // The value's second flag selects the "already added" style state and first carries the
        // word id. When LogSwitch.isEnabled() is true, the button instead cycles between the
        // unlearned and study-today actions.
        vm.payPermission().observe(this, Observer {
            if (LogSwitch.isEnabled()) {
                if (it == null) {
                    wordDetailUnFamiliarState(null)
                } else if (it.second) {
                    wordDetailUnFamiliarStateForDev(it.first)
                } else {
                    wordDetailOtherStateForDev(it.first)
                }
            } else {
                if (it == null || it.second) {
                    wordDetailUnFamiliarState(it?.first)
                } else {
                    wordDetailOtherState(it.first)
                }
            }
        })
    }

    private fun initProgressBarAnim() {
        // Moves the bar from 0 to the screen width over 3000 ms, linearly and endlessly; on a 1080
        // px screen it sits at 540 px after 1500 ms.
        progressAnimator = ValueAnimator.ofFloat(0f, UiUtil.getScreenW().toFloat())
        progressAnimator.setTarget(findViewById<GpView>(R.id.searchFakeProgressBar))
        progressAnimator.duration = 3000
        progressAnimator.repeatCount = ValueAnimator.INFINITE
        //设置插值器
        progressAnimator.interpolator = LinearInterpolator()
        progressAnimator.addUpdateListener { animation ->
            val progressBar = findViewById<GpView>(R.id.searchFakeProgressBar)
            progressBar.translationX = animation.animatedValue as Float
        }
    }

    private fun showProgressBar() {
        val progressBar = findViewById<GpView>(R.id.searchFakeProgressBar)
        progressBar.visibility = View.VISIBLE
        progressAnimator.start()
    }

    private fun hiddenProgressBar() {
        val progressBar: GpView = findViewById(R.id.searchFakeProgressBar)
        progressBar.visibility = View.INVISIBLE
        // Stopping the animator also stops the update listener from moving the hidden view.
        progressAnimator.end()
    }

    private fun initResultLv() {
        val searchLv = findViewById<GpRecyclerView>(R.id.searchLv)
        searchLv.adapter = searchWordAdapter
        searchLv.layoutManager = LinearLayoutManager(this)
        // Items with Chinese meanings open the meaning list first, and the others open detail
        // directly; vm.onWordClicked runs in both cases.
        searchWordAdapter.setOnItemClickListener { _, _, position ->
            val item = searchWordAdapter.getItem(position)
            if (item != null) {
                if (item.chineseLemmaList.isNotEmpty()) {
                    showChineseDetail(item)
                } else {
                    showWordDetail(item.id, item.lemma)
                }
                vm.onWordClicked(item)
            }
        }
        val chineseLv = findViewById<GpRecyclerView>(R.id.chineseDetailLv)
        chineseAdapter = SearchWordChineseDetailAdapter(ArrayList())
        chineseLv.adapter = chineseAdapter
        chineseLv.layoutManager = LinearLayoutManager(this)
        // Each item is a pair of word id and lemma, passed straight to showWordDetail.
        chineseAdapter.setOnItemClickListener { _, _, position ->
            val item = chineseAdapter.getItem(position)
            if (item != null) {
                showWordDetail(item.first, item.second)
            }
        }
    }

    private fun showChineseDetail(bean: SearchWordBean) {
        chineseAdapter.setNewData(bean.chineseLemmaList)
        binding.state?.set(LAYER_CHINESE_DETAIL)
    }

    /**
     * Writing the lemma into the query fires onQueryTextChange and may trigger new search results;
     * setting needShowWordDetail first keeps those results from sending the screen back to the
     * list layer.
     */
    private fun showWordDetail(wordId: Long, lemma: String) {
        needShowWordDetail = true
        searchView.setQuery(lemma, false)
        searchView.clearFocus()
        wordDetailFragment.refreshWordDetail(wordId)
        vm.onWordDetailShown(wordId)
        binding.state?.set(LAYER_WORD_DETAIL)
    }

    /**
     * Disables the button, so the word cannot be added a second time.
     */
    private fun wordDetailUnFamiliarState(wordId: Long?) {
        val changeFmBtn = findViewById<GpButton>(R.id.searchChangeFmBtn)
        changeFmBtn.isEnabled = false
        changeFmBtn.text = "已加入学习计划"
    }

    private fun wordDetailOtherState(wordId: Long) {
        val changeFmBtn = findViewById<GpButton>(R.id.searchChangeFmBtn)
        changeFmBtn.isEnabled = true
        changeFmBtn.text = "加入学习计划"
        // setOnClickListener replaces any earlier listener, so a click always acts on the word
        // passed in most recently. The request is bound to the activity lifecycle, and on success
        // the button switches to the disabled state.
        changeFmBtn.setOnClickListener {
            vm.addToStudyPlan(wordId)
                    .bindToLifecycle(this)
                    .compose(RxUtils.applySchedulers())
                    .subscribe({
                        wordDetailUnFamiliarState(wordId)
                        toast("已加入学习计划")
                    }, {
                        toast("加入学习计划失败")
                    })
        }
    }

    /**
     * When LogSwitch.isEnabled() is true, the button switches back and forth: this action leads to
     * wordDetailOtherStateForDev, and that one leads back here.
     */
    private fun wordDetailUnFamiliarStateForDev(wordId: Long) {
        val changeFmBtn = findViewById<GpButton>(R.id.searchChangeFmBtn)
        changeFmBtn.isEnabled = true
        changeFmBtn.text = "设为未学"
        changeFmBtn.setOnClickListener {
            vm.setUnfamiliar(wordId)
                    .bindToLifecycle(this)
                    .compose(RxUtils.applySchedulers())
                    .subscribe({
                        wordDetailOtherStateForDev(wordId)
                        toast("已设为未学")
                    }, {
                        toast("设为未学失败")
                    })
        }
    }

    private fun wordDetailOtherStateForDev(wordId: Long) {
        val changeFmBtn = findViewById<GpButton>(R.id.searchChangeFmBtn)
        changeFmBtn.isEnabled = true
        changeFmBtn.text = "设为今日学习"
        changeFmBtn.setOnClickListener {
            vm.setStudyToday(wordId)
                    .bindToLifecycle(this)
                    .compose(RxUtils.applySchedulers())
                    .subscribe({
                        wordDetailUnFamiliarStateForDev(wordId)
                        toast("已加入学习计划")
                    }, {
                        toast("加入学习计划失败")
                    })
        }
    }

    /**
     * The requestFocus call relies on searchView already existing, which the hasInitSearchView
     * check in the results observer ensures.
     */
    private fun showNormalLv() {
        searchView.requestFocus()
        binding.state?.set(LAYER_LISTVIEW)
    }

    /**
     * Added once per onCreate; commit is asynchronous, so the fragment's views attach later.
     */
    private fun addSearchDetailFragment() {
        wordDetailFragment = WordDetailFragment()
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(findViewById<FrameLayout>(R.id.searchResultContainer).id, wordDetailFragment)
        transaction.commit()
    }

    override fun onBackPressed() {
        // From word detail, Back returns to the Chinese meaning list when the view model allows
        // it; otherwise the normal Back behaviour runs.
        if (binding.state?.get() == LAYER_WORD_DETAIL && vm.canGoBack()) {
            binding.state?.set(LAYER_CHINESE_DETAIL)
        } else {
            super.onBackPressed()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarded because the fragment was added by this activity and should also receive the
        // result.
        wordDetailFragment.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Supplies the base class with the detail fragment's player, so audio shares one instance.
     */
    override fun provideMediaPlayer(): MediaPlayer {
        return wordDetailFragment.mediaPlayer
    }

    /**
     * Also clears search focus, so the field does not stay focused after the popup closes.
     */
    override fun hidePopupWindow(popupWindow: PopupWindow?) {
        super.hidePopupWindow(popupWindow)
        searchView.clearFocus()
    }
}
