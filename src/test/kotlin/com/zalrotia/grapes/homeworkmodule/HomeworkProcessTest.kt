package com.zalrotia.grapes.homeworkmodule

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.zalrotia.grapes.homemodule.HomeServerTest
import com.zalrotia.grapes.testing.Screens.open
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Question homework on its screens, from the home card.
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
        template.addProperty("content", Gson().toJson(parts.filter { it.get("type").asString == "fill" }))
        schoolEdition()
        val home = openHome()
        waitFor("the homework card") { home.findViewById<TextView>(R.id.homeworkTxt).text.isNotEmpty() }
        home.findViewById<View>(R.id.homeworkCard).performClick()
        val process = open(next())
        waitFor("one blank") { process.findViewById<LinearLayout>(R.id.blankContainer)?.childCount == 1 }
        (process.findViewById<LinearLayout>(R.id.blankContainer).getChildAt(0) as EditText).setText("cat")
        process.findViewById<View>(R.id.submitAndForward).performClick()
        waitFor("the catalogue") { process.findViewById<View>(R.id.catalogueSubmit)?.isShown == true }
        process.findViewById<View>(R.id.catalogueSubmit).performClick()
        waitFor("the full score") { process.findViewById<TextView>(R.id.conclusionScore)?.text?.toString() == "得分：100" }
    }
}
