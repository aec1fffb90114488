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

/** Runs the main looper until [value] gives non-null (up to 30 s): the app answers on Rx threads. */
fun <T> waitFor(what: String, value: () -> T?): T {
    repeat(300) {
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        value()?.let { return it }
        Thread.sleep(100)
    }
    throw AssertionError("no $what")
}

/** Lays [list] out and taps its row at [position]. */
fun tapRow(list: android.support.v7.widget.RecyclerView, position: Int) {
    val spec = { size: Int -> android.view.View.MeasureSpec.makeMeasureSpec(size, android.view.View.MeasureSpec.EXACTLY) }
    list.measure(spec(1080), spec(1920))
    list.layout(0, 0, 1080, 1920)
    list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
}

/** The stand-in server's record of the account with this mobile number. */
fun server.GrapesServer.account(mobile: String): com.google.gson.JsonObject? = synchronized(db) {
    db.getAsJsonArray("users").map { it.asJsonObject.deepCopy() }.firstOrNull { it.get("mobile").asString == mobile }
}
