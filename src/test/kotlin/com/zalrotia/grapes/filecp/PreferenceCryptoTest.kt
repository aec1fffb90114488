/*
 * Checks that UserPreferenceImpl does not store readable keys or values: the raw "Preference_User"
 * SharedPreferences map may contain neither the plain key nor the plain value. A second instance
 * must still read back a string, a long above the Int range and a boolean, return the given
 * default for an absent key, and forget a removed key. The last test shows that the app and user
 * preferences keep separate values. JaqSecurity is initialized before every test.
 */
package com.zalrotia.grapes.filecp

import android.app.Application
import android.content.Context
import org.robolectric.RuntimeEnvironment
import com.zalrotia.grapes.common.constants2.JaqSecurity
import com.zalrotia.grapes.filecp.preference.AppPreferenceImpl
import com.zalrotia.grapes.filecp.preference.UserPreferenceImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Preferences are stored under hashed keys with encrypted values and read back as written. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PreferenceCryptoTest {
    /**
     * The application Robolectric provides to this test.
     */
    private val app: Application = RuntimeEnvironment.getApplication()

    /**
     * Initialized before each test builds a preference.
     */
    @Before
    fun setUp() = JaqSecurity.instance.initialize(app)

    @Test
    fun valuesRoundTripEncrypted() {
        val pref = UserPreferenceImpl(app)
        pref.setString("usermodule_token", "token-42")
        // 3000000000 is above Int.MAX_VALUE, so a value cut down to Int would fail the read-back
        // further down.
        pref.setLong("last_sync", 3000000000L)
        pref.setBool("auto_play", true)

        // all returns the stored key/value map as written to the file, before any decoding.
        val raw = app.getSharedPreferences("Preference_User", Context.MODE_PRIVATE).all
        assertFalse(raw.containsKey("usermodule_token"))
        assertFalse(raw.values.any { it.toString().contains("token-42") })

        // Reads go through a second instance.
        val again = UserPreferenceImpl(app)
        assertEquals("token-42", again.getString("usermodule_token"))
        assertEquals(3000000000L, again.getLong("last_sync"))
        assertTrue(again.getBool("auto_play"))
        // The second argument is what comes back for an absent key.
        assertEquals("none", again.getString("missing", "none"))
        again.remove("usermodule_token")
        assertFalse(again.contains("usermodule_token"))
    }

    @Test
    fun appAndUserPreferencesAreSeparateFiles() {
        AppPreferenceImpl(app).setInt("dbcp_new_db_version", 6)
        // Unwritten in the user store, so the int read gives 0, while the app store keeps 6.
        assertEquals(0, UserPreferenceImpl(app).getInt("dbcp_new_db_version"))
        assertEquals(6, AppPreferenceImpl(app).getInt("dbcp_new_db_version"))
    }
}
