/*
 * Base view model for short-conversation fragments; it hands its dependencies to
 * BaseConversationFragmentVM and fixes the single-question preview time.
 */
package com.zalrotia.grapes.listenmodule.mvvm.vm.fragment.specialized_training.shortConversation

import android.app.Application

import com.zalrotia.grapes.listenmodule.mvvm.vm.fragment.specialized_training.BaseConversationFragmentVM
import com.zalrotia.grapes.netcp._apis_.connect.NetStatusHelper
import com.zalrotia.grapes.filecp.storage.ListenFileManager

abstract class BaseShortFragmentVM constructor(
        application: Application
        , netStatusHelper: NetStatusHelper
        , listenFileManager: ListenFileManager)
    : BaseConversationFragmentVM(application, netStatusHelper, listenFileManager) {

    /**
     * Every short-conversation screen gets the same value of 5; the unit is set by the base class.
     */
    override fun getSingleQuestionPreviewTime(): Long {
        return 5
    }
}
