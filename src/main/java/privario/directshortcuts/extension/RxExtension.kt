/*
 * Rx helpers used by screens for click streams and threading. Throttling is timed on the
 * main-thread scheduler. The subscribe helpers return the Disposable so that the caller can keep
 * it.
 */
@file:JvmName("RxExtension")

package privario.directshortcuts.extension

import android.view.View
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * Clicks, with the ones that follow a click within half a second dropped.
 */
fun View.throttleClicks(): Observable<Unit> = clicks().throttleFirst(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())

/**
 * There is no onError here, so an error from the stream reaches RxJavaPlugins as
 * OnErrorNotImplementedException.
 */
fun <T> Observable<T>.subscribeAndObserveOnMainThread(onNext: (T) -> Unit): Disposable =
    observeOn(AndroidSchedulers.mainThread()).subscribe(onNext)

/**
 * subscribeOn moves the upstream work to the io scheduler, and observeOn delivers both callbacks
 * on the main thread.
 */
fun <T> Observable<T>.subscribeOnIoAndObserveOnMainThread(onNext: (T) -> Unit, onError: (Throwable) -> Unit): Disposable =
    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(onNext, onError)
