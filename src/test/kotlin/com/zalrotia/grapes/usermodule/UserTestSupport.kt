package com.zalrotia.grapes.usermodule

import com.zalrotia.grapes.filecp.storage.UserPreference
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Proxy

/** The user preferences, kept in memory. */
class MemoryUserPreference : UserPreference {
    val values = HashMap<String, Any>()
    override fun getInt(key: String, vararg defaultValue: Int) = values[key] as Int? ?: defaultValue.firstOrNull() ?: 0
    override fun setInt(key: String, value: Int) { values[key] = value }
    override fun getBool(key: String, vararg defaultValue: Boolean) = values[key] as Boolean? ?: defaultValue.firstOrNull() ?: false
    override fun setBool(key: String, value: Boolean) { values[key] = value }
    override fun getString(key: String, vararg defaultValue: String) = values[key] as String? ?: defaultValue.firstOrNull() ?: ""
    override fun setString(key: String, value: String) { values[key] = value }
    override fun getLong(key: String, vararg defaultValue: Long) = values[key] as Long? ?: defaultValue.firstOrNull() ?: 0L
    override fun setLong(key: String, value: Long) { values[key] = value }
    override fun contains(key: String) = values.containsKey(key)
    override fun clear() = values.clear()
    override fun remove(key: String) { values.remove(key) }
}

/** An implementation of interface T whose calls are answered by name; unexpected calls fail. */
inline fun <reified T> fake(crossinline answer: (name: String, args: Array<out Any?>) -> Any?): T =
    Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { proxy, method, args ->
        when (method.name) {
            "toString" -> T::class.java.simpleName
            "hashCode" -> System.identityHashCode(proxy)
            "equals" -> proxy === args?.get(0)
            else -> answer(method.name, args ?: emptyArray())
        }
    } as T

/** Runs every Rx scheduler on the calling thread. */
fun rxOnCallingThread() {
    RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
    RxJavaPlugins.setNewThreadSchedulerHandler { Schedulers.trampoline() }
    RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
}

fun rxReset() {
    RxJavaPlugins.reset()
    RxAndroidPlugins.reset()
}
