package com.zalrotia.grapes.common.rx

import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.CompletableTransformer
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.Maybe
import io.reactivex.MaybeSource
import io.reactivex.MaybeTransformer
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.reactivestreams.Publisher
import java.util.concurrent.TimeUnit
import io.reactivex.SingleTransformer as RxSingleTransformer

/**
 * The app's Rx helpers, one set under the names that the modules call:
 * - scheduler switch: work subscribed on an io thread, results observed on the main thread;
 * - click throttle: the first click of each second passes, the repeats are dropped;
 * - loading hooks: `before` runs when the stream is subscribed, `after` once it ends, fails or is
 *   disposed (with the scheduler switch, except withLoading, which only adds the hooks);
 * - the plain loading transformer (no hooks) hands each item to the main thread; it never moves
 *   the subscription, so view sources (RxView.clicks) stay on the main thread.
 * Each transformer composes into Observable, Flowable, Single, Maybe and Completable alike.
 */
object RxUtils {
    private const val CLICK_WINDOW_MS = 1000L

    class Transformer<T> internal constructor(
        private val subscribeOnIo: Boolean,
        private val observeOnMain: Boolean,
        private val before: (() -> Unit)? = null,
        private val after: (() -> Unit)? = null
    ) : ObservableTransformer<T, T>, FlowableTransformer<T, T>, RxSingleTransformer<T, T>,
        MaybeTransformer<T, T>, CompletableTransformer {

        override fun apply(upstream: Observable<T>): ObservableSource<T> {
            var o = upstream
            if (subscribeOnIo) o = o.subscribeOn(Schedulers.io())
            if (observeOnMain) o = o.observeOn(AndroidSchedulers.mainThread())
            before?.let { b -> o = o.doOnSubscribe { b() } }
            after?.let { a -> o = o.doFinally { a() } }
            return o
        }

        override fun apply(upstream: Flowable<T>): Publisher<T> {
            var o = upstream
            if (subscribeOnIo) o = o.subscribeOn(Schedulers.io())
            if (observeOnMain) o = o.observeOn(AndroidSchedulers.mainThread())
            before?.let { b -> o = o.doOnSubscribe { b() } }
            after?.let { a -> o = o.doFinally { a() } }
            return o
        }

        override fun apply(upstream: Single<T>): SingleSource<T> {
            var o = upstream
            if (subscribeOnIo) o = o.subscribeOn(Schedulers.io())
            if (observeOnMain) o = o.observeOn(AndroidSchedulers.mainThread())
            before?.let { b -> o = o.doOnSubscribe { b() } }
            after?.let { a -> o = o.doFinally { a() } }
            return o
        }

        override fun apply(upstream: Maybe<T>): MaybeSource<T> {
            var o = upstream
            if (subscribeOnIo) o = o.subscribeOn(Schedulers.io())
            if (observeOnMain) o = o.observeOn(AndroidSchedulers.mainThread())
            before?.let { b -> o = o.doOnSubscribe { b() } }
            after?.let { a -> o = o.doFinally { a() } }
            return o
        }

        override fun apply(upstream: Completable): CompletableSource {
            var o = upstream
            if (subscribeOnIo) o = o.subscribeOn(Schedulers.io())
            if (observeOnMain) o = o.observeOn(AndroidSchedulers.mainThread())
            before?.let { b -> o = o.doOnSubscribe { b() } }
            after?.let { a -> o = o.doFinally { a() } }
            return o
        }
    }

    fun <T> applySchedulers(): Transformer<T> = Transformer(true, true)

    fun <T> ioToMain(): Transformer<T> = applySchedulers()

    fun <T> singleTransformer(): Transformer<T> = applySchedulers()

    fun <T> applyFLTransformer(): Transformer<T> = applySchedulers()

    fun <T> clickTransformer(): ObservableTransformer<T, T> =
        ObservableTransformer { it.throttleFirst(CLICK_WINDOW_MS, TimeUnit.MILLISECONDS) }

    fun <T> throttleClick(): ObservableTransformer<T, T> = clickTransformer()

    fun <T> getLoadingTransformer(): Transformer<T> = LoadingTransformer.transformer()

    fun <T> withLoading(before: () -> Unit, after: () -> Unit): Transformer<T> = LoadingTransformer.withLoading(before, after)

    fun <T> loadingTransformer(showLoading: () -> Unit, dismiss: () -> Unit): Transformer<T> =
        LoadingTransformer.transformer(showLoading, dismiss)

    fun <T> beforeAndAfter(before: () -> Unit, after: () -> Unit): Transformer<T> = LoadingTransformer.transformer(before, after)

    object LoadingTransformer {
        fun <T> transformer(before: () -> Unit, after: () -> Unit): Transformer<T> = Transformer(true, true, before, after)

        fun <T> singleTransformer(before: () -> Unit, after: () -> Unit): Transformer<T> = transformer(before, after)

        fun <T> withLoading(before: () -> Unit, after: () -> Unit): Transformer<T> = Transformer(false, false, before, after)

        fun <T> transformer(): Transformer<T> = Transformer(false, true)

        fun <T> create(): Transformer<T> = transformer()

        fun <T> applySchedulers(): Transformer<T> = RxUtils.applySchedulers()

        fun <T> clickTransformer(): ObservableTransformer<T, T> = RxUtils.clickTransformer()

        fun <T> forClicks(): ObservableTransformer<T, T> = RxUtils.clickTransformer()
    }

    object SingleTransformer {
        fun <T> transformer(): Transformer<T> = applySchedulers()
    }
}
