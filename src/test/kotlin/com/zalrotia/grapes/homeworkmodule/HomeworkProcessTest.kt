/*
 * Runs two homework flows against the test server, each after dropping the server's first homework
 * template so that the next one is handed out. One drives the homework screens from the home card,
 * with that template trimmed to its fill-in part, up to a full score. The other launches the app
 * and finds the homework job the splash scheduled with android-job and the platform JobScheduler.
 * It marks the cached homework finished in the local tables, starts the job's service by hand and
 * waits for the server to see the upload.
 */
package com.zalrotia.grapes.homeworkmodule

import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.os.Bundle
import android.os.PersistableBundle
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.evernote.android.job.JobManager
import com.evernote.android.job.JobRequest
import com.evernote.android.job.v21.PlatformJobService
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.zalrotia.grapes.homemodule.HomeServerTest
import com.zalrotia.grapes.testing.Screens.launch
import com.zalrotia.grapes.testing.Screens.open
import com.zalrotia.grapes.wordmodule._apis_.arouter.WordJobCreator
import com.zalrotia.grapes.wordmodule.arouter.WordJobCreatorImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Question homework on its screens, from the home card; and the background homework job that the
 * splash schedules, run as the platform runs it.
 */
@RunWith(RobolectricTestRunner::class)
class HomeworkProcessTest : HomeServerTest() {

    @Test
    fun theServersFillInQuestionIsAnsweredInItsBlanks() {
        // The server hands out a question homework with its fill-in part only.
        val templates = server.db.getAsJsonArray("homeworkTemplates")
        templates.remove(0)
        val template = templates[0].asJsonObject
        val parts = Gson().fromJson(template.get("content").asString, Array<JsonObject>::class.java)
        // The template's content is a JSON string of parts; it is parsed, filtered to type "fill"
        // and written back as a string.
        template.addProperty("content", Gson().toJson(parts.filter { it.get("type").asString == "fill" }))
        schoolEdition()
        val home = openHome()
        waitFor("the homework card") { home.findViewById<TextView>(R.id.homeworkTxt).text.isNotEmpty() }
        home.findViewById<View>(R.id.homeworkCard).performClick()
        val process = open(next())
        // The container holds one EditText per blank, so a count of 1 means the single fill-in
        // question is laid out.
        waitFor("one blank") { process.findViewById<LinearLayout>(R.id.blankContainer)?.childCount == 1 }
        (process.findViewById<LinearLayout>(R.id.blankContainer).getChildAt(0) as EditText).setText("cat")
        process.findViewById<View>(R.id.submitAndForward).performClick()
        waitFor("the catalogue") { process.findViewById<View>(R.id.catalogueSubmit)?.isShown == true }
        process.findViewById<View>(R.id.catalogueSubmit).performClick()
        waitFor("the full score") { process.findViewById<TextView>(R.id.conclusionScore)?.text?.toString() == "得分：100" }
    }

    @Test
    fun theSplashSchedulesTheHomeworkJobWhichUploadsAFinishedHomework() {
        server.db.getAsJsonArray("homeworkTemplates").remove(0)
        schoolEdition()
        val home = launch()
        val request = com.zalrotia.grapes.usermodule.waitFor("the homework job") {
            // JobManager.instance() throws until the manager has been created, so runCatching
            // turns that into null and the wait goes on; singleOrNull also keeps it waiting while
            // no request, or more than one, has the tag.
            runCatching { JobManager.instance().getAllJobRequestsForTag(WordJobCreatorImpl.TAG_HOMEWORK).singleOrNull() }.getOrNull()
        }
        assertEquals(JobRequest.NetworkType.CONNECTED, request.requiredNetworkType())
        // The android-job request must also be pending in the platform JobScheduler under the same
        // id.
        assertNotNull(RuntimeEnvironment.getApplication().getSystemService(JobScheduler::class.java).getPendingJob(request.jobId))

        // The home tab keeps the server's homework; here it is finished (local status 2) in the app's tables.
        waitFor("the homework card") { home.findViewById<TextView>(R.id.homeworkTxt).text.isNotEmpty() }
        val creator = ARouter.getInstance().navigation(WordJobCreator::class.java) as WordJobCreatorImpl
        val db = creator.wordFactory.daoSession.blockingFirst()
        val homework = db.tCacheHomeworkDao.loadAll().single()
        homework.status = 2
        homework.finishTime = System.currentTimeMillis()
        db.tCacheHomeworkDao.update(homework)
        // The platform starts the job's service for the scheduled id.
        val params = JobParameters::class.java.constructors.single { it.parameterCount == 13 }
                .newInstance(null, null, request.jobId, PersistableBundle(), Bundle(), null, 0, false, false, false, null, null, null)
        Robolectric.setupService(PlatformJobService::class.java).onStartJob(params as JobParameters)
        waitFor("the upload") {
            // The server's data is locked while it is read, as the upload may write it from
            // another thread.
            synchronized(server.db) {
                server.db.getAsJsonArray("homework").map { it.asJsonObject }.single { it.get("id").asLong == homework.id }.get("status").asInt == 1
            }
        }
    }
}
