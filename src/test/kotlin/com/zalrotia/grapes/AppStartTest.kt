package com.zalrotia.grapes

import com.zalrotia.grapes.testing.ServerTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.zalrotia.grapes.testing.Screens.launch

/**
 * Starts the app as Android does (the manifest's Application, then the launcher) and follows the
 * screens it opens, printing each with the texts it shows. The README's start command runs it.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest : ServerTest() {
    @Test
    fun launcherLeadsANewUserToLogin() {
        assertEquals("com.zalrotia.grapes.usermodule.mvvm.ui.LoginActivity", launch().javaClass.name)
    }
}
