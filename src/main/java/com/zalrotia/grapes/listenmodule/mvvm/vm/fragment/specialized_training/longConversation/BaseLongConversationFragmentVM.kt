package com.zalrotia.grapes.listenmodule.mvvm.vm.fragment.specialized_training.longConversation

import android.app.Application
import com.zalrotia.grapes.filecp.storage.ListenFileManager
import com.zalrotia.grapes.listenmodule.mvvm.vm.fragment.specialized_training.BaseConversationFragmentVM
import com.zalrotia.grapes.netcp._apis_.connect.NetStatusHelper

/**
 *
 * 专项模块长对话页面ViewModel基类
 */
abstract class BaseLongConversationFragmentVM(
        application: Application,
        netStatusHelper: NetStatusHelper,
        listenFileManager: ListenFileManager
):BaseConversationFragmentVM(application,netStatusHelper,listenFileManager)
