/*
 * Keeps the brush book's units and its "include too easy words" switch. The selected book id is
 * stored in UserPreference, and the switch is stored per book under a key with that id appended.
 * load reads both, takes one emission of the book's units on the io thread, and posts them with
 * the switch applied. setIncludeTooEasy saves the switch and applies it to the units already
 * loaded.
 */
package com.zalrotia.grapes.wordmodule.mvvm.vm.activity

import android.app.Application
import android.arch.lifecycle.MutableLiveData
import com.zalrotia.grapes.filecp.storage.UserPreference
import com.zalrotia.grapes.mvvmmodule.mvvm.vm.BaseViewModel
import com.zalrotia.grapes.netcp._apis_.connect.NetStatusHelper
import com.zalrotia.grapes.wordmodule.bean.BrushWordUnitBean
import com.zalrotia.grapes.wordmodule.constants.PreferenceKey
import com.zalrotia.grapes.wordmodule.statistics.CategoryFactory
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * 刷词选单元：the units (or 50-word lists) of the brush book, kept in wordcp_fast_review_volume_id,
 * with the book's "include too easy words" switch.
 */
class BrushSelectUnitVM @Inject constructor(application: Application,
                                            netStatusHelper: NetStatusHelper,
                                            private val categoryFactory: CategoryFactory,
                                            private val userPreference: UserPreference) : BaseViewModel(application, netStatusHelper) {

    val units = MutableLiveData<List<BrushWordUnitBean>>()

    /**
     * Returns the default -100 when no book id is stored.
     */
    fun volumeId() = userPreference.getLong(PreferenceKey.LONG_FAST_REVIEW_VOLUME_ID, -100L)

    fun selectBook(volumeId: Long) {
        userPreference.setLong(PreferenceKey.LONG_FAST_REVIEW_VOLUME_ID, volumeId)
        // The id is saved before load, so load reads the new book.
        load()
    }

    /**
     * The key has the book id appended, so each book keeps its own switch; it defaults to true.
     */
    fun includeTooEasy() = userPreference.getBool(PreferenceKey.BOOL_BRUSH_INCLUDE_TOO_EASY + volumeId(), true)

    fun setIncludeTooEasy(include: Boolean) {
        userPreference.setBool(PreferenceKey.BOOL_BRUSH_INCLUDE_TOO_EASY + volumeId(), include)
        // Only units that are already loaded are changed, in place; units.value is not posted
        // again.
        units.value?.forEach { it.setIncludeTooEasy(include) }
    }

    fun load() {
        // Read once, before subscribing, so every unit of this load gets the same value.
        val include = includeTooEasy()
        bindLifeCycle {
            // take(1) keeps one list even from a stream that goes on emitting; postValue is used
            // because the result arrives off the main thread.
            categoryFactory.getBrushUnits(volumeId()).take(1)
                    .subscribeOn(Schedulers.io())
                    .subscribe({ list ->
                        list.forEach { it.setIncludeTooEasy(include) }
                        units.postValue(list)
                    }, { it.printStackTrace() })
        }
    }
}
