/*
 * Backs the book picker. The selected map, keyed by category id in insertion order, is the
 * selection that every method shares. initSelectedBooks seeds it with ids from the caller, mapped
 * to null. setFirstTime then loads the book list and replaces those nulls with the matching books,
 * marking them selected. selectBook toggles entries and keeps completeEnabled in step, and
 * buildResultIntent returns the keys comma-joined. onCompleteClick downloads the chosen books,
 * saves them as the plan and closes the screen with the result.
 */
package com.zalrotia.grapes.wordmodule.mvvm.vm.activity

import android.app.Application
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.content.Intent
import com.google.gson.Gson
import com.zalrotia.grapes.filecp.storage.FileManager
import com.zalrotia.grapes.mvvmmodule.mvvm.vm.BaseViewModel
import com.zalrotia.grapes.netcp._apis_.connect.NetStatusHelper
import com.zalrotia.grapes.usermodule._apis_.arouter.UserApi
import com.zalrotia.grapes.wordmodule.api.CommonService
import com.zalrotia.grapes.wordmodule.bean.SelectBookBean
import com.zalrotia.grapes.wordmodule.bean.SelectBookListBean
import com.zalrotia.grapes.wordmodule.constants.Constants
import com.zalrotia.grapes.wordmodule.mvvm.factory.MyStudyPlanModel
import com.zalrotia.grapes.wordmodule.mvvm.factory.SelectBookModel
import com.zalrotia.grapes.wordmodule.util.StudyPlanUtil
import io.reactivex.Observable
import javax.inject.Inject

/**
 * Books of the study plan. The selection travels as comma-joined category ids under
 * Constants.KEY_SELECT_BOOK; in first-time mode the complete button saves the plan itself.
 */
class SelectBookVM @Inject constructor(application: Application,
                                       netStatusHelper: NetStatusHelper,
                                       private val model: SelectBookModel,
                                       private val planModel: MyStudyPlanModel,
                                       private val gson: Gson,
                                       private val commonService: CommonService,
                                       private val userApi: UserApi)
    : BaseViewModel(application, netStatusHelper) {

    private val bookList = MutableLiveData<List<SelectBookListBean>>()
    private val error = MutableLiveData<Throwable>()
    private val completeEnabled = MutableLiveData<Boolean>()
    /**
     * A seeded id maps to null until the loaded list supplies its bean, and onCompleteClick can
     * download only the non-null beans.
     */
    private val selected = linkedMapOf<Long, SelectBookBean?>()
    private var firstTime = false

    fun bookListLiveData(): LiveData<List<SelectBookListBean>> = bookList
    fun errorLiveData(): LiveData<Throwable> = error
    fun completeEnabledLiveData(): LiveData<Boolean> = completeEnabled

    fun setFirstTime(firstTime: Boolean) {
        this.firstTime = firstTime
        doByLifecycle {
            // firstTime is passed on to the list request and kept for the screen's mode.
            model.getBookList(firstTime)
                    .compose(loadingTransformer())
                    .subscribe({ list ->
                        list.flatMap { it.items ?: emptyList() }.forEach { book ->
                            if (book.isSelected || selected.containsKey(book.categoryId)) {
                                book.isSelected = true
                                selected[book.categoryId] = book
                            }
                        }
                        // The button is enabled on any entry, including seeded ids still mapped to
                        // null.
                        completeEnabled.postValue(selected.isNotEmpty())
                        bookList.postValue(list)
                    }, { error.postValue(it) })
        }
    }

    fun initSelectedBooks(selectBooks: String?): Intent {
        // Parts that are not numbers are skipped. Call this before setFirstTime's list arrives,
        // because seeded ids are matched to books only when the list loads.
        selectBooks?.split(',')?.mapNotNull { it.trim().toLongOrNull() }?.forEach { selected[it] = null }
        return buildResultIntent()
    }

    /** Toggles the book; the view flips its own state when this returns true. */
    fun selectBook(bean: SelectBookBean): Boolean {
        // Uses the bean's state before the view flips it: a selected bean is removed, and any
        // other bean is added.
        if (bean.isSelected) selected.remove(bean.categoryId) else selected[bean.categoryId] = bean
        completeEnabled.value = selected.isNotEmpty()
        return true
    }

    /**
     * Keys keep insertion order. For example, seeds "12,34" followed by ticking 56 give
     * "12,34,56", and unticking 12 then gives "34,56".
     */
    fun buildResultIntent(): Intent = Intent().putExtra(Constants.KEY_SELECT_BOOK, selected.keys.joinToString(","))

    fun isSelectionEmpty() = selected.isEmpty()

    /** First-time mode: downloads the chosen books, saves them as the plan and closes the screen. */
    fun onCompleteClick() {
        // Seeded ids whose book never appeared in the loaded list are null and are skipped here,
        // although buildResultIntent still reports them.
        val books = selected.values.filterNotNull()
        if (books.isEmpty()) return
        doByLifecycle {
            // concatMap downloads in selection order. A single failure posts the error, and
            // nothing is saved.
            Observable.fromIterable(books)
                    .concatMap { planModel.downloadBook(it) }
                    .toList()
                    .toObservable()
                    .compose(loadingTransformer())
                    .subscribe({ plans ->
                        plans.forEachIndexed { i, plan -> plan.index = i }
                        StudyPlanUtil.saveStudyPlans(plans, planModel.fileManager, gson, commonService, userApi)
                        // The result intent carries the comma-joined ids before the screen is
                        // closed.
                        finishActivityWithResult(buildResultIntent())
                        finishActivity()
                    }, { error.postValue(it) })
        }
    }
}
