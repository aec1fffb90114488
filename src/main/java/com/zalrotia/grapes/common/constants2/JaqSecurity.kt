/*
 * Wraps the JAQ security SDK's signing, cipher and secure-storage components behind one
 * process-wide object that is built lazily on first use. initialize must run first to create the
 * helper; each method then forwards to a helper component, passing the key field for signing and
 * ciphering. A JAQException from any call is logged with errorWithStackTrace and turned into an
 * empty string, null or false, so callers get a value instead of that exception.
 */
package com.zalrotia.grapes.common.constants2

import android.app.Application
import com.alibaba.wireless.security.jaq.JAQException
import com.zalrotia.grapes.common.log.errorWithStackTrace

/**
 *
 * 移动端业务安全解决方案，保护业务安全性, 包括签名保护，网络数据保护，本地存储保护
 */
class JaqSecurity {
    companion object {
        val instance: JaqSecurity by lazy { JaqSecurity() }

        fun getInstanceLazy(): JaqSecurity = instance
    }

    /**
     * Used by sign and by every encrypt and decrypt call; the storage methods take a key parameter
     * that shadows this field.
     */
    private val key: String = "YOUR_JAQ_KEY"
    /**
     * Stays null until initialize runs. Until then every method returns "", null or false, or does
     * nothing.
     */
    private var jaqSecurityHelper: JaqSecurityHelper? = null

    /**
     * Calling this again replaces the helper and starts another background SDK initialization.
     */
    fun initialize(application: Application) {
        jaqSecurityHelper = JaqSecurityHelper(application)
    }

    fun sign(input: String): String {
        return try {
            // An empty string covers a missing helper, a null SDK result and a caught exception
            // alike.
            jaqSecurityHelper?.securitySignature?.sign(input, key) ?: ""
        } catch (e: JAQException) {
            errorWithStackTrace(e)
            ""
        }
    }

    fun encryptString(input: String): String {
        return try {
            jaqSecurityHelper?.securityCipher?.encryptString(input, key) ?: ""
        } catch (e: JAQException) {
            errorWithStackTrace(e)
            ""
        }
    }

    fun encryptBinary(input: ByteArray): ByteArray? {
        return try {
            // The binary variants return null, not an empty array, in the same cases.
            jaqSecurityHelper?.securityCipher?.encryptBinary(input, key)
        } catch (e: JAQException) {
            errorWithStackTrace(e)
            null
        }
    }

    fun decryptString(input: String): String {
        return try {
            jaqSecurityHelper?.securityCipher?.decryptString(input, key) ?: ""
        } catch (e: JAQException) {
            errorWithStackTrace(e)
            ""
        }
    }

    fun decryptBinary(input: ByteArray): ByteArray? {
        return try {
            jaqSecurityHelper?.securityCipher?.decryptBinary(input, key)
        } catch (e: JAQException) {
            errorWithStackTrace(e)
            null
        }
    }

    fun putString(key: String, value: String): Boolean {
        return try {
            // True only when the storage call returns 1; any other code yields false.
            jaqSecurityHelper?.securityStorage?.putString(key, value) == 1
        } catch (e:JAQException)  {
            errorWithStackTrace(e)
            false
        }
    }

    fun removeString(key:String) {
        try {
            jaqSecurityHelper?.securityStorage?.removeString(key)
        } catch (e:JAQException) {
            errorWithStackTrace(e)
        }
    }

    fun getString(key:String):String {
        return try {
           jaqSecurityHelper?.securityStorage?.getString(key) ?: ""
        } catch (e:JAQException) {
            errorWithStackTrace(e)
            ""
        }
    }

}
