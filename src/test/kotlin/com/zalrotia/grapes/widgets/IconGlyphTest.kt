/*
 * Checks that the app's icon font, once ResourceLifeCycle registers it, turns an icon name into a
 * glyph and a drawable bitmap. It also checks that GpTextView gives the icon font only to the
 * glyph characters in mixed text, through IconicsTypefaceSpan.
 */
package com.zalrotia.grapes.widgets

import android.app.Application
import android.text.Spanned
import com.mikepenz.iconics.IconicsDrawable
import com.mikepenz.iconics.utils.IconicsTypefaceSpan
import com.zalrotia.grapes.resource.ResourceLifeCycle
import com.zalrotia.grapes.resource.iconfont.GpIconFontModule
import com.zalrotia.grapes.resource.iconfont.GpIcons
import com.zalrotia.grapes.widgets.view.GpTextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The icon font registered at start draws the glyphs the screens name. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IconGlyphTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun theRegisteredFontServesAGlyphByName() {
        // The test application is a plain Application, so this registration is called directly.
        ResourceLifeCycle().onCreate(app)
        // Looks the icon up by its name as a string, at 48 px.
        val drawable = IconicsDrawable(app, "GP_RIGHT_ANSWER").sizePx(48)
        assertEquals(GpIcons.GP_RIGHT_ANSWER, drawable.icon)
        assertNotNull(GpIconFontModule.INSTANCE.getTypeface(app))
        // Drawing the glyph to a bitmap succeeds.
        assertNotNull(drawable.toBitmap())
    }

    @Test
    fun aTextViewDrawsGlyphsInTheIconFontAndWordsInItsOwn() {
        val view = GpTextView(app)
        // "OK " takes indices 0 to 2, so the glyph starts at index 3.
        view.text = "OK " + GpIcons.GP_RIGHT_ARROW.iconText()
        val text = view.text as Spanned
        // No icon span covers the word "OK".
        assertEquals(0, text.getSpans(0, 2, IconicsTypefaceSpan::class.java).size)
        assertTrue(text.getSpans(3, 4, IconicsTypefaceSpan::class.java).isNotEmpty())
    }
}
