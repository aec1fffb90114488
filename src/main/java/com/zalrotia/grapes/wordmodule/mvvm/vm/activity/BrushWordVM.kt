/*
 * A view model for a word drill that runs its question manager on an io thread during init and
 * then posts the first word id. Each right or wrong answer is recorded against the current id
 * before the next id is posted. processLiveData is shared with the manager. getRecord packs the
 * elapsed time since ON_CREATE and the manager's result into a Bundle.
 */
package com.zalrotia.grapes.wordmodule.mvvm.vm.activity

import android.app.Application
import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.OnLifecycleEvent
import android.os.Bundle
import com.zalrotia.grapes.common.util.DateTimeUtil
import com.zalrotia.grapes.netcp._apis_.connect.NetStatusHelper
import com.zalrotia.grapes.usermodule._apis_.arouter.GradeApi
import com.zalrotia.grapes.usermodule._apis_.arouter.UserApi
import com.zalrotia.grapes.wordmodule.constants.ProcessResult
import com.zalrotia.grapes.wordmodule.statistics.CategoryFactory
import com.zalrotia.grapes.wordmodule.statistics.WordFactory
import com.zalrotia.grapes.wordmodule.distractor.BrushWordQuestionManager
import com.zalrotia.grapes.wordmodule.pic.VocRepository
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class BrushWordVM @Inject constructor(
        application: Application, netStatusHelper: NetStatusHelper, wordFactory: WordFactory,
        vocRepository: VocRepository, gradeApi: GradeApi, userApi: UserApi,
        categoryFactory: CategoryFactory
        ) : BaseScreenWordActivityVM(application,
        netStatusHelper,
        wordFactory,
        vocRepository,
        gradeApi,
        userApi) {
    var startTime: Long = 0
    val processLiveData: MutableLiveData<Triple<Int, Int, Int>> = MutableLiveData()
    val questionLiveData: MutableLiveData<Long> = MutableLiveData()
    val resultLiveData: MutableLiveData<ProcessResult> = MutableLiveData()
    /**
     * Starts at -1 so rightAnswer and wrongAnswer do nothing until a word has been posted; a null
     * or negative id from the manager blocks them the same way.
     */
    private var curWordId: Long? = -1
    private val manager: BrushWordQuestionManager = BrushWordQuestionManager(categoryFactory,
            processLiveData)

    fun init(volumeId: Long, unitId: Long, includeTooEasy: Boolean) {
        bindLifeCycle {
            manager.init(volumeId, unitId, includeTooEasy).subscribeOn(Schedulers.io())
                    .subscribe {
                        // This callback runs on the io scheduler, which is why nextQuestion posts
                        // rather than sets the value.
                        nextQuestion()
                    }
        }


    }

    fun rightAnswer() {
        if (curWordId != null && curWordId!! >= 0) {
            // The answer is recorded before nextQuestion replaces curWordId, so it counts for the
            // word that was shown.
            manager.rightAnswer(curWordId!!)
            nextQuestion()
        }
    }

    fun wrongAnswer() {
        if (curWordId != null && curWordId!! >= 0) {
            manager.wrongAnswer(curWordId!!)
            nextQuestion()
        }
    }

    private fun nextQuestion() {
        curWordId = manager.nextQuestion()
        // The new id is posted even if it is null or negative, and the answer methods then stay
        // inert.
        questionLiveData.postValue(curWordId)
    }

    fun getInitializedResult(): MutableLiveData<ProcessResult> {
        // Setting the value directly requires the main thread.
        resultLiveData.value = ProcessResult.INIT
        return resultLiveData
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        startTime = DateTimeUtil.getCurrentTimeMillis()
    }

    fun getRecord(volumeId: Long, unitId: Long, includeTooEasy: Boolean): Bundle {
        val result = manager.getResult()
        val b = Bundle()
        b.putLong("key_volume_id", volumeId)
        b.putLong("key_unit_id", unitId)
        // Elapsed milliseconds since ON_CREATE; for example, a start of 1000 and a current time of
        // 61000 store 60000.
        b.putLong("key_time", DateTimeUtil.getCurrentTimeMillis() - startTime)
        // The manager's Triple supplies the total count first, then the right ids, then the wrong
        // ids.
        b.putInt("key_all_count", result.first)
        b.putLongArray("key_right", result.second)
        b.putLongArray("key_wrong", result.third)
        b.putBoolean("key_include_too_easy", includeTooEasy)
        return b
    }

}
