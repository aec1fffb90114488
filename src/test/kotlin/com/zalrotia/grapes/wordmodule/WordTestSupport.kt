package com.zalrotia.grapes.wordmodule

import android.app.Application
import com.zalrotia.grapes.common.constants2.JaqSecurity
import com.zalrotia.grapes.dbcp.repository.DbcpRepository
import com.zalrotia.grapes.dbcp._apis_.dao.DaoSession
import com.zalrotia.grapes.dbcp._apis_.dao.TGpWordRelationDao
import com.zalrotia.grapes.dbcp._apis_.dao.TUserWordLog
import com.zalrotia.grapes.filecp.preference.AppPreferenceImpl
import com.zalrotia.grapes.wordmodule.constants.WordState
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

/** Marks every word of Unit 1 of 七年级上册 (volume 10011) learned, as learning it leaves them; a brush can then take the unit. */
fun learnUnitOneOfGrade7(session: DaoSession) {
    val now = System.currentTimeMillis()
    session.tGpWordRelationDao.queryBuilder().where(TGpWordRelationDao.Properties.CategoryId.`in`(100111L, 1001111L, 1001112L))
        .list().map { it.wordId }.distinct().forEach {
            session.tUserWordLogDao.insert(TUserWordLog(it, 300, 200, now, now + 86400000L, 0, WordState.REVIEW.value, 1001111, 10011, now))
        }
}
