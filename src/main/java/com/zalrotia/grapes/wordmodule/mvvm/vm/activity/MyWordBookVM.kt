/*
 * Supplies the three fragments for the word-book screen.
 */
package com.zalrotia.grapes.wordmodule.mvvm.vm.activity

import android.app.Application
import android.os.Bundle
import com.zalrotia.grapes.mvvmmodule.mvvm.vm.BaseViewModel
import com.zalrotia.grapes.netcp._apis_.connect.NetStatusHelper
import com.zalrotia.grapes.wordmodule.mvvm.ui.fragment.MyWordBookFragment
import javax.inject.Inject

class MyWordBookVM : BaseViewModel {

    @Inject
    constructor(application: Application, netStatusHelper: NetStatusHelper) : super(application, netStatusHelper) {
    }

    fun getFragmentList(): List<MyWordBookFragment> {
        // Builds fragments for indexes 0, 1 and 2, in that order, each passing its index under
        // "key_user_word_book_index".
        return (0..2).map { MyWordBookFragment().apply { arguments = Bundle().apply { putInt("key_user_word_book_index", it) } } }
    }

}
