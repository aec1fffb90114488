/*
 * Holds the application and hands out the JAQ signature, cipher and storage components, each
 * created on first access of its property and reused afterwards. Construction starts SDK
 * initialization on a new thread and returns at once, so a component can be requested before
 * SecurityInit.Initialize has finished; a JAQException there is only logged.
 */
package com.zalrotia.grapes.common.constants2

import android.app.Application
import com.alibaba.wireless.security.jaq.JAQException
import com.alibaba.wireless.security.jaq.SecurityCipher
import com.alibaba.wireless.security.jaq.SecurityInit
import com.alibaba.wireless.security.jaq.SecuritySignature
import com.alibaba.wireless.security.jaq.SecurityStorage
import com.zalrotia.grapes.common.log.errorWithStackTrace
import kotlin.concurrent.thread

/**
 * 在后台线程初始化JAQ，并按需创建签名、加解密与存储组件
 */
internal class JaqSecurityHelper(val application: Application) {

    /**
     * Default lazy is synchronized, so concurrent first reads build one instance.
     */
    private val securitySignatureLazy = lazy { SecuritySignature(application) }
    private val securityCipherLazy = lazy { SecurityCipher(application) }
    private val securityStorageLazy = lazy { SecurityStorage(application) }

    init {
        thread {
            try {
                SecurityInit.Initialize(application)
            } catch (e: JAQException) {
                errorWithStackTrace(e)
            }
        }
    }

    val securitySignature: SecuritySignature
        get() = securitySignatureLazy.value
    val securityCipher: SecurityCipher
        get() = securityCipherLazy.value
    val securityStorage: SecurityStorage
        get() = securityStorageLazy.value

}
