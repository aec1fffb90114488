package com.zalrotia.grapes.listenmodule

import com.alibaba.android.arouter.launcher.ARouter
import com.zalrotia.grapes.listenmodule._apis_.ListenSyncApi
import com.zalrotia.grapes.listenmodule.api.CommonService
import com.zalrotia.grapes.listenmodule.db.ListenFactory
import com.zalrotia.grapes.listenmodule.util.ListenSyncUtil
import com.zalrotia.grapes.testing.ServerTest
import com.zalrotia.grapes.testing.field
import com.zalrotia.grapes.usermodule._apis_.arouter.SyncApi
import com.zalrotia.grapes.usermodule.arouter.SyncApiImpl
import com.zalrotia.grapes.usermodule.rxOnCallingThread
import com.zalrotia.grapes.usermodule.rxReset
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The listening family through the app's own graph (the listen service and ListenSyncApi as the
 * app binds them): a long conversation found in the catalogue is answered, the result goes up with
 * the listening sync, and a device that lost it gets it back from the next sync.
 */
@RunWith(RobolectricTestRunner::class)
class ListenServiceTest : ServerTest() {
    @Before
    fun runRxOnCallingThread() = rxOnCallingThread()

    @After
    fun resetRx() = rxReset()

    @Test
    fun trainingResultGoesUpAndComesBackAfterItIsLost() {
        val userApi = login(grade = false, book = false)
        val token = userApi.getToken()
        // The graph's ListenSyncApi, as the sync holds it, with the service and tables it uses.
        val sync = ARouter.getInstance().navigation(SyncApi::class.java) as SyncApiImpl
        val listenSync: ListenSyncApi = sync.syncManager.field("listenSyncApi")
        val service: CommonService = listenSync.field("commonService")
        val listen: ListenFactory = listenSync.field("listenFactory")

        val group = service.getSpecializedTrainingDirectory().blockingGet().data
            .flatMap { it.data }.flatMap { it.data }.flatMap { it.data }.first { it.items.size == 1 }
        val conversation = service.getVoiceResource(group.items.joinToString(",")).blockingFirst().data.single()
        val answers = IntArray(conversation.questions.size) { 0 }
        val right = conversation.questions.indices.count { conversation.questions[it].answer == answers[it] }
        listen.recordLongConversationStep0Result(group.id, conversation.articleId, answers, right, false)
        assertTrue(listenSync.syncSecondPriority(1, token).blockingFirst())

        listen.clearAllUserData().blockingFirst()
        assertEquals(null, listen.getUserTrainingCatalogue(group.id).blockingFirst().get())
        userApi.userPreference.setLong(ListenSyncUtil.LAST_SYNC_TIME_KEY, 0L)
        assertTrue(listenSync.syncSecondPriority(3, token).blockingFirst())
        assertEquals(right, listen.getUserTrainingCatalogue(group.id).blockingFirst().get()!!.score)
        assertEquals(answers.joinToString(","), listen.getUserTrainingLog(conversation.articleId).blockingFirst().get()!!.userAnswer)
    }
}
