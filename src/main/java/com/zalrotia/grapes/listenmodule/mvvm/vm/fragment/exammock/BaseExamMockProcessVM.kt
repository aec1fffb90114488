/*
 * Holds the player and media source factory handed over by the activity, then lets the subclass
 * load the paper. The concrete setData fills both fields before the abstract one runs, so
 * subclasses can use them there.
 */
package com.zalrotia.grapes.listenmodule.mvvm.vm.fragment.exammock

import android.app.Application
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.source.ExtractorMediaSource
import com.zalrotia.grapes.listenmodule.bean.ExamMockSectionBean
import com.zalrotia.grapes.mvvmmodule.mvvm.vm.BaseViewModel
import com.zalrotia.grapes.netcp._apis_.connect.NetStatusHelper

/**
 * Sitting an exam paper: keeps the activity's player and media source factory for the paper.
 */
abstract class BaseExamMockProcessVM(application: Application, netStatusHelper: NetStatusHelper) :
    BaseViewModel(application, netStatusHelper) {
    var exoPlayer: ExoPlayer? = null
    var dataSourceFactory: ExtractorMediaSource.Factory? = null

    fun setData(examMockId: Long, curTime: Long, examMockSectionList: List<ExamMockSectionBean>,
                exoPlayer: ExoPlayer, dataSourceFactory: ExtractorMediaSource.Factory) {
        this.exoPlayer = exoPlayer
        this.dataSourceFactory = dataSourceFactory
        // toMutableList gives the subclass its own list, so reordering it leaves the caller's list
        // unchanged.
        setData(examMockId, curTime, examMockSectionList.toMutableList())
    }

    abstract fun setData(examMockId: Long, curTime: Long, examMockSectionList: MutableList<ExamMockSectionBean>)
}
