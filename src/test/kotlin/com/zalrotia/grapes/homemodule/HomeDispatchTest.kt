package com.zalrotia.grapes.homemodule

import android.content.Intent
import com.zalrotia.grapes.homemodule.mvvm.ui.activitys.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.xmlpull.v1.XmlPullParser

/**
 * The dispatcher's middle branches, from the launcher: a logged-in user without a grade chooses
 * one, with a grade but no book chooses a book (no login and the full set: AppStartTest, HomeStartTest);
 * the launch shortcuts' targets.
 */
@RunWith(RobolectricTestRunner::class)
class HomeDispatchTest : HomeServerTest() {

    private fun launch(): String {
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        return next().component!!.className
    }

    @Test
    fun aUserWithoutAGradeChoosesOne() {
        login(grade = false, book = false)
        assertEquals("com.zalrotia.grapes.usermodule.mvvm.ui.ChooseGradeActivity", launch())
    }

    /** The launcher's shortcuts (res/xml/shortcuts.xml), as a launcher reads them: each opens its screen through the splash. */
    @Test
    fun eachLaunchShortcutOpensItsScreen() {
        login()
        val app = RuntimeEnvironment.getApplication()
        val android = "http://schemas.android.com/apk/res/android"
        val shortcuts = mutableListOf<Intent>()
        val xml = app.resources.getXml(R.xml.shortcuts)
        while (xml.next() != XmlPullParser.END_DOCUMENT) when (xml.takeIf { it.eventType == XmlPullParser.START_TAG }?.name) {
            "intent" -> shortcuts += Intent(xml.getAttributeValue(android, "action"))
                    .setClassName(xml.getAttributeValue(android, "targetPackage"), xml.getAttributeValue(android, "targetClass"))
            "extra" -> shortcuts.last().putExtra(xml.getAttributeValue(android, "name"), xml.getAttributeValue(android, "value"))
        }
        assertEquals(listOf("SearchWordActivity", "MyWordBookActivity", "StatisticsActivity").map { "com.zalrotia.grapes.wordmodule.mvvm.ui.activity.$it" },
                shortcuts.map { Robolectric.buildActivity(SplashActivity::class.java, it).setup(); next().component!!.className })
    }

    @Test
    fun aUserWithAGradeButNoBookChoosesABook() {
        login(grade = true, book = false)
        assertEquals("com.zalrotia.grapes.usermodule.mvvm.ui.ChooseBookActivity", launch())
    }
}
