package com.zalrotia.grapes.homeworkmodule

import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.zalrotia.grapes.dbcp._apis_.dao.TCacheHomeworkB
import com.zalrotia.grapes.homeworkmodule._apis_.HomeworkApi
import com.zalrotia.grapes.homeworkmodule._apis_.HomeworkType
import com.zalrotia.grapes.homeworkmodule.api.CommonService
import com.zalrotia.grapes.homeworkmodule.cache.HomeworkFactory
import com.zalrotia.grapes.homeworkmodule.util.HomeworkUtil
import com.zalrotia.grapes.testing.ServerTest
import com.zalrotia.grapes.testing.field
import com.zalrotia.grapes.usermodule._apis_.arouter.SyncApi
import com.zalrotia.grapes.usermodule.arouter.SyncApiImpl
import com.zalrotia.grapes.usermodule.rxOnCallingThread
import com.zalrotia.grapes.usermodule.rxReset
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The homework family through the app's own graph (HomeworkApi and the homework service as the
 * app binds them): a question homework handed out by the server is answered, finished, uploaded
 * by the upload worker's call, and comes back in the homework records with its scores.
 */
@RunWith(RobolectricTestRunner::class)
class HomeworkServiceTest : ServerTest() {
    @Before
    fun runRxOnCallingThread() = rxOnCallingThread()

    @After
    fun resetRx() = rxReset()

    @Test
    fun finishedHomeworkComesBackInTheRecords() {
        val userApi = login(grade = false, book = false)
        val token = userApi.getToken()
        // The graph's HomeworkApi, as the word sync holds it, with the service and tables it uses.
        val sync = ARouter.getInstance().navigation(SyncApi::class.java) as SyncApiImpl
        val homeworkApi: HomeworkApi = sync.syncManager.field<Any>("wordSyncApi").field("homeworkApi")
        val service: CommonService = homeworkApi.field("commonService")
        val factory: HomeworkFactory = homeworkApi.field("homeworkFactory")

        assertNotNull(homeworkApi.getHomework().blockingFirst().homework)
        val homework = service.getHomework(token).blockingFirst().data.first { it.type == HomeworkType.B }
        listOf(Triple(1L, "choice", "0"), Triple(2L, "choice", "2"), Triple(3L, "fill", "cat")).forEach { (id, type, answer) ->
            assertTrue(homeworkApi.recordBHomeworkUserAnswer(TCacheHomeworkB(id, homework.id, type, if (answer == "2") 1 else 3, answer)).blockingFirst())
        }
        assertTrue(homeworkApi.updateBHomework(homework.id, "choice", 40_000L, 50).blockingFirst())
        assertTrue(homeworkApi.updateBHomework(homework.id, "fill", 20_000L, 100).blockingFirst())
        assertTrue(homeworkApi.uploadFinishHomework().blockingFirst())

        val records = service.getHomeworkRecords(token, 20, 1).blockingFirst().data.list
        val record = records.single { it.id == homework.id }
        assertTrue(record.finishTime > 0)
        val summary = HomeworkUtil.saveBHomework(record, Gson(), factory, false).blockingFirst().summaryItems
        assertEquals(listOf("choice" to 50, "fill" to 100), summary.map { it.bHomeworkBean.type to it.score })
        assertEquals(listOf(2, 1), summary.map { it.doneCount })
        assertTrue(service.getHomework(token).blockingFirst().data.none { it.id == homework.id })
    }
}
