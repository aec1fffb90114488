package com.zalrotia.grapes.homeworkmodule

import android.support.v7.widget.RecyclerView
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.zalrotia.grapes.dbcp._apis_.dao.TCacheHomeworkB
import com.zalrotia.grapes.homeworkmodule._apis_.HomeworkApi
import com.zalrotia.grapes.homeworkmodule._apis_.HomeworkType
import com.zalrotia.grapes.homeworkmodule.api.CommonService
import com.zalrotia.grapes.homeworkmodule.bean.BHomeworkResultBean
import com.zalrotia.grapes.testing.Screens
import com.zalrotia.grapes.testing.ServerTest
import com.zalrotia.grapes.testing.field
import com.zalrotia.grapes.usermodule._apis_.arouter.SyncApi
import com.zalrotia.grapes.usermodule.arouter.SyncApiImpl
import com.zalrotia.grapes.usermodule.rxOnCallingThread
import com.zalrotia.grapes.usermodule.rxReset
import com.zalrotia.grapes.usermodule.tapRow
import com.zalrotia.grapes.usermodule.waitFor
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
 * by the upload worker's call, and comes back in the homework history with its scores.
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
        // The graph's HomeworkApi, as the word sync holds it, with the service it uses.
        val sync = ARouter.getInstance().navigation(SyncApi::class.java) as SyncApiImpl
        val homeworkApi: HomeworkApi = sync.syncManager.field<Any>("wordSyncApi").field("homeworkApi")
        val service: CommonService = homeworkApi.field("commonService")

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
        // Each type's answers went up under its own kind.
        val results = Gson().fromJson(record.result, Array<BHomeworkResultBean>::class.java)
        assertEquals(listOf(listOf(1L, 2L) to listOf<Long>(), listOf<Long>() to listOf(3L)),
                results.map { r -> r.choice.map { it.questionId } to r.fill.map { it.questionId } })
        assertTrue(service.getHomework(token).blockingFirst().data.none { it.id == homework.id })

        // The homework history (Mine, 作业记录) shows it with each type's answers and score.
        ARouter.getInstance().build("/homeworkmodule_arouter/HomeworkRecordActivity").navigation()
        val list = Screens.open(Screens.nextStartedActivity()!!).findViewById<RecyclerView>(R.id.recordRecyclerView)
        waitFor("a homework record") { list.adapter?.itemCount?.takeIf { it > 0 } }
        tapRow(list, 0) // laid out (a row's tap itself opens nothing)
        val lines = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<LinearLayout>(R.id.recordItems)
        assertEquals(listOf("单项选择：完成 2/2，得分 50", "填空：完成 1/1，得分 100"),
                (0 until lines.childCount).map { (lines.getChildAt(it) as TextView).text.toString() })
    }
}
