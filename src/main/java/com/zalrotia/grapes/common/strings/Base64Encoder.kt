package com.zalrotia.grapes.common.strings

import android.util.Base64
import java.nio.charset.Charset

/**
 * String helpers: the app's charset (UTF-8), Base64 for bytes that travel as text, the quoting of
 * a text for an SQL literal, and empty checks.
 */
object Base64Encoder {
    private val UTF_8: Charset = Charset.forName("UTF-8")

    @JvmStatic
    fun getCharset(): Charset = UTF_8

    @JvmStatic
    fun getUtf8(): Charset = UTF_8

    @JvmStatic
    fun encode(bytes: ByteArray): String = Base64.encodeToString(bytes, Base64.NO_WRAP)

    /**
     * Quotes [text] for use inside a '...' SQL literal.
     */
    @JvmStatic
    fun encode(text: String): String = text.replace("'", "''")

    @JvmStatic
    fun decode(text: String): ByteArray = Base64.decode(text, Base64.DEFAULT)

    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean = text == null || text.isEmpty()

    /**
     * Also counts a text of blanks as empty.
     */
    @JvmStatic
    fun isEmptyString(text: String?): Boolean = text == null || text.isBlank()
}
