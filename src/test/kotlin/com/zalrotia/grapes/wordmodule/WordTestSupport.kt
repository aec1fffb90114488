package com.zalrotia.grapes.wordmodule

import android.app.Application
import com.zalrotia.grapes.common.constants2.JaqSecurity
import com.zalrotia.grapes.dbcp.repository.DbcpRepository
import com.zalrotia.grapes.dbcp._apis_.dao.DaoSession
import com.zalrotia.grapes.filecp.preference.AppPreferenceImpl
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Proxy

/** An implementation of interface T whose calls are answered by method name. */
inline fun <reified T> proxy(crossinline answer: (String) -> Any?): T =
    Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ -> answer(m.name) } as T

/** Opens the app's word DB as the app does, with io work on the calling thread. */
fun openWordDb(app: Application): DaoSession {
    RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
    JaqSecurity.instance.initialize(app)
    return DbcpRepository(app, AppPreferenceImpl(app)).getDaoSession().blockingFirst()
}
