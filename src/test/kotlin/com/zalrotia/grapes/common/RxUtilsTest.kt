/*
 * Checks the RxUtils helpers under Robolectric. The loading transformers must call a show hook
 * when the stream is subscribed and a hide hook after it completes or fails. withLoading must
 * leave threading to the caller, and the plain LoadingTransformer must deliver through the main
 * looper. clickTransformer must let at most one item through per second. Tests swap the io and
 * computation schedulers through RxJavaPlugins handlers. Work posted to the main looper runs only
 * when a test idles it.
 */
package com.zalrotia.grapes.common

import android.app.Application
import android.os.Looper
import com.zalrotia.grapes.common.rx.RxUtils
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.reactivex.schedulers.TestScheduler
import io.reactivex.subjects.PublishSubject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.TimeUnit

/** The loading, click and scheduler rules of the app's one Rx helper set. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RxUtilsTest {
    /**
     * Reset after every test so that scheduler handlers installed by one test never reach the
     * next.
     */
    @After
    fun tearDown() = RxJavaPlugins.reset()

    @Test
    fun loadingHooksRunOnSubscribeAndOnceTheStreamEndsOrFails() {
        // Trampoline runs io work at once on the calling thread, so the only deferred work is
        // whatever the transformer posts to the main looper.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        val events = mutableListOf<String>()
        Observable.just(1).compose(RxUtils.LoadingTransformer.transformer<Int>({ events += "show" }, { events += "hide" }))
            .subscribe { events += "item" }
        // Anything posted to the main looper runs only here, so the event order is checked after
        // idling.
        shadowOf(Looper.getMainLooper()).idle()
        // The hide hook must come after the item, once the stream has completed.
        assertEquals(listOf("show", "item", "hide"), events)

        events.clear()
        // The Single variant on its failure path: hide must still run, after the error has reached
        // the subscriber.
        Single.error<Int>(IllegalStateException("net")).compose(RxUtils.LoadingTransformer.singleTransformer<Int>({ events += "show" }, { events += "hide" }))
            .subscribe({ events += "item" }, { events += "error" })
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("show", "error", "hide"), events)
    }

    @Test
    fun withLoadingKeepsTheCallersThreads() {
        // The callable records the thread it runs on, subscribeOn moves it to a new thread, and
        // blockingFirst waits for it.
        val thread = Observable.fromCallable { Thread.currentThread() }
            .compose(RxUtils.withLoading<Thread>({}, {}))
            .subscribeOn(Schedulers.newThread())
            .blockingFirst()
        // Had withLoading added a subscribeOn of its own nearer the source, that one would win,
        // and the thread would not be the new one the caller chose.
        assertNotSame(Thread.currentThread(), thread)
        assertNotSame(Looper.getMainLooper().thread, thread)
    }

    @Test
    fun plainLoadingTransformerSubscribesHereAndDeliversOnTheMainThread() {
        val subscribedOn = mutableListOf<Thread>()
        val deliveredOn = mutableListOf<Thread>()
        Observable.fromCallable { Thread.currentThread().also { subscribedOn += it } }
            .compose(RxUtils.LoadingTransformer.create<Thread>())
            .subscribe { deliveredOn += Thread.currentThread() }
        // Nothing arrives synchronously; delivery waits for the main looper.
        assertEquals(0, deliveredOn.size)
        shadowOf(Looper.getMainLooper()).idle()
        // single() also fails if the callable ran more than once, or not at all.
        assertSame(Looper.getMainLooper().thread, subscribedOn.single())
        assertSame(Looper.getMainLooper().thread, deliveredOn.single())
    }

    @Test
    fun clickTransformerLetsOneClickAPassPerSecond() {
        // A TestScheduler replaces computation, so time moves only through advanceTimeBy.
        val clock = TestScheduler()
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        val clicks = PublishSubject.create<Int>()
        val passed = mutableListOf<Int>()
        clicks.compose(RxUtils.clickTransformer<Int>()).subscribe { passed += it }
        clicks.onNext(1)
        clicks.onNext(2)
        clock.advanceTimeBy(999, TimeUnit.MILLISECONDS)
        clicks.onNext(3)
        clock.advanceTimeBy(1, TimeUnit.MILLISECONDS)
        // Item 1 passes at 0 ms and opens a 1000 ms window. Item 2 (0 ms) and item 3 (999 ms) fall
        // inside it and are dropped. At 1000 ms the window has closed, so item 4 passes, giving
        // [1, 4].
        clicks.onNext(4)
        assertEquals(listOf(1, 4), passed)
    }
}
