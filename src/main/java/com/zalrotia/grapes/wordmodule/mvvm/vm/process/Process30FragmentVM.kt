/*
 * Makes the shared Process30And32FragmentVM behaviour available as its own injectable view-model
 * type. It adds no members, so every field and method it exposes comes from that base class.
 */
package com.zalrotia.grapes.wordmodule.mvvm.vm.process

import android.app.Application
import com.zalrotia.grapes.filecp.storage.PicFileManager
import com.zalrotia.grapes.filecp.storage.UserPreference
import com.zalrotia.grapes.netcp._apis_.connect.NetStatusHelper
import com.zalrotia.grapes.usermodule._apis_.arouter.GradeApi
import com.zalrotia.grapes.usermodule._apis_.arouter.UserApi
import com.zalrotia.grapes.wordmodule.pic.VocRepository
import com.zalrotia.grapes.wordmodule.statistics.WordFactory
import javax.inject.Inject

/**
 * The eight injected dependencies are passed straight through in the same order, so this parameter
 * list must keep matching the base constructor's signature.
 */
class Process30FragmentVM @Inject constructor(
    application: Application,
    netStatusHelper: NetStatusHelper,
    userPreference: UserPreference,
    gradeApi: GradeApi,
    userApi: UserApi,
    picFileManager: PicFileManager,
    factory: WordFactory,
    vocRepository: VocRepository
) : Process30And32FragmentVM(
    application,
    netStatusHelper,
    userPreference,
    gradeApi,
    userApi,
    picFileManager,
    factory,
    vocRepository
)
