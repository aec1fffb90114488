/*
 * Lets the user pick word books in one of two modes, set by the first_time intent extra. In
 * first-time mode the list is re-anchored above the complete button, which the view model enables
 * and handles. Otherwise each accepted pick rewrites the activity result (code 10), and back is
 * blocked while nothing is selected. LiveData observers deliver the book list or an error and
 * record whether loading succeeded.
 */
package com.zalrotia.grapes.wordmodule.mvvm.ui.activity

import android.arch.lifecycle.Observer
import android.databinding.DataBindingUtil
import android.databinding.ObservableBoolean
import android.os.Bundle
import android.support.constraint.ConstraintSet
import com.alibaba.android.arouter.facade.annotation.Route
import com.zalrotia.grapes.common.annotation.AppScope
import com.zalrotia.grapes.common.log.Logger
import com.zalrotia.grapes.mvvmmodule.mvvm.binding.ViewModelFactory
import com.zalrotia.grapes.mvvmmodule.mvvm.activity.BaseActivity
import com.zalrotia.grapes.wordmodule.R
import com.zalrotia.grapes.wordmodule.bean.SelectBookBean
import com.zalrotia.grapes.wordmodule.databinding.ActivitySelectBookBinding as WordmoduleActivitySelectBookBinding
import com.zalrotia.grapes.wordmodule.listener.selectbook.SelectBookListener
import com.zalrotia.grapes.wordmodule.mvvm.vm.activity.SelectBookVM
import io.github.aldevik.annotations.ModuleSpec
import io.github.aldevik.annotations.ViewModelSpec
import kotlinx.android.synthetic.main.wordmodule_activity_select_book.*

@ModuleSpec(target = AppScope::class)
@Route(path = "/wordmodule_arouter/SelectBookActivity")
@ViewModelSpec(viewModel = SelectBookVM::class, repository = ViewModelFactory::class)
class SelectBookActivity : BaseActivity<SelectBookVM>(), SelectBookListener {

    // Inflated into the parent content view in onCreate; null before that.
    private var binding: WordmoduleActivitySelectBookBinding? = null
    // Read once from the extra, false when absent. It picks the layout, bar colors, result
    // handling and back behavior.
    private var firstTime: Boolean = false
    // onBackPressed blocks leaving only after a successful load, so a failed load can still be
    // left.
    private var loadSuccess: Boolean = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)



        this.firstTime = intent.getBooleanExtra("first_time",false)
        this.binding = DataBindingUtil.inflate(
                layoutInflater, R.layout.wordmodule_activity_select_book, getParentContentView(), true)
        binding?.selectionState = ObservableBoolean(firstTime)
        if (firstTime){
            doOnFirstTime()
        }
        loadData()
    }


    // Clone copies the current constraints, so only these edges change. The scroll view fills
    // selectBookBg horizontally and spans from the subtitle's bottom to the complete button's top,
    // with zero top margin.
    private fun doOnFirstTime() {
        val constraintSet = ConstraintSet()
        constraintSet.clone(selectBookContainer)
        constraintSet.connect(R.id.selectBookScrollView, ConstraintSet.START, R.id.selectBookBg, ConstraintSet.START)
        constraintSet.connect(R.id.selectBookScrollView, ConstraintSet.END, R.id.selectBookBg, ConstraintSet.END)
        constraintSet.connect(R.id.selectBookScrollView, ConstraintSet.TOP, R.id.selectBookSubTitle, ConstraintSet.BOTTOM)
        constraintSet.connect(R.id.selectBookScrollView, ConstraintSet.BOTTOM, R.id.selectBookCompleteBtn, ConstraintSet.TOP)
        constraintSet.setMargin(R.id.selectBookScrollView, ConstraintSet.TOP, 0)
        constraintSet.applyTo(selectBookContainer)

        selectBookCompleteBtn.setOnClickListener{
            vm.onCompleteClick()
        }

    }

        private fun loadData(){
        vm.setFirstTime(firstTime)
        if(!firstTime){
            // Sets a result at once from the incoming key_select_book selection, so backing out
            // with no changes still returns code 10.
            setResult(10,vm.initSelectedBooks(intent.getStringExtra("key_select_book")))
        }else {
            vm.completeEnabledLiveData().observe(this, Observer { b ->
                if (b == null) return@Observer
                selectBookCompleteBtn.isEnabled = b
            })
        }
        vm.bookListLiveData().observe(this, Observer { l ->
            if (l == null) return@Observer
            // Passing this activity as listener routes taps to onItemClick.
            selectBookLayout.setBookList(l, this, firstTime = firstTime)
            loadSuccess = true
        })
        vm.errorLiveData().observe(this, Observer { t ->
            selectBookLayout.showError(t)
            Logger.errorWithStackTrace(t)
            loadSuccess = false
        })

    }


    // Returns whether the view model accepted the pick. Outside first-time mode an accepted pick
    // replaces the result intent, so the caller gets the latest selection.
    override fun onItemClick(bean: SelectBookBean): Boolean {
        val bookSelectSuccess = vm.selectBook(bean)
        if (!firstTime && bookSelectSuccess) {
            setResult(10, vm.buildResultIntent())
        }
        return bookSelectSuccess
    }

    override fun onBackPressed() {
        //在非firstTime时，加载成功了也没选，就不能返回
        if (vm.isSelectionEmpty() && loadSuccess && !firstTime){
            toast("至少选择一本书")
        }else {
            super.onBackPressed()
        }
    }

    override fun initBars() {
        super.initBars()
        // Only first-time mode recolors the bars, back icon and title; otherwise the base colors
        // stay.
        if (firstTime) {
            setStatusBarColor(R.color.app_main_color)
            setToolbarColor(R.color.app_main_color)
            setBackIconColor(R.color.normal_foreground_color)
            setCenterTitleColor(R.color.normal_foreground_color)
        }
    }
}
