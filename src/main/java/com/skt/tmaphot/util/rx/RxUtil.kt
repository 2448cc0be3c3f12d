/*
 * Rx helpers for subscribing to use cases and for turning view clicks into throttled streams.
 * async runs the upstream on a new thread and delivers results on the main thread. The
 * ErrorResponse-based commonSubscribe overloads wrap callbacks in observers whose errors go
 * through notifyError. The Throwable-based Single overload instead passes raw errors straight to
 * its callback. Each subscribe returns a Disposable that stops delivery when disposed.
 */
package com.skt.tmaphot.util.rx

import android.view.View
import com.jakewharton.rxbinding2.view.RxView
import com.skt.tmaphot.base.BaseNavigator
import com.skt.tmaphot.repository.model.error.ErrorResponse
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * Completable의 Subscribe 옵션 설정하기 위함
 */
fun Completable.async(): Completable =
        this.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())

/**
 * Single의 Subscribe 옵션 설정하기 위함
 */
fun <T: Any> Single<T>.async(): Single<T> =
        this.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())

/**
 * Completable 구독 확장함수.
 */
fun Completable.commonSubscribe(baseNavigator: BaseNavigator? = null,
                                onComplete: (() -> Unit)? = null,
                                usecaseErrorMap: HashMap<Int, (ErrorResponse) -> Unit>? = null,
                                unknownCommonErrorCallback: ((ErrorResponse) -> Unit)? = null): Disposable {
    // subscribeWith returns the observer itself, which is the Disposable. A null onComplete makes
    // completion silent.
    return this.subscribeWith(object : CompletableObserverWrapper(baseNavigator, usecaseErrorMap, unknownCommonErrorCallback) {
        override fun onComplete() {
            onComplete?.invoke()
        }
    })
}

/**
 * Single 구독 확장함수.
 */
fun <T : Any> Single<T>.commonSubscribe(baseNavigator: BaseNavigator? = null,
                                  onSuccess: ((T) -> Unit)? = null,
                                  usecaseErrorMap: HashMap<Int, (ErrorResponse) -> Unit>? = null,
                                  onError: ((ErrorResponse) -> Unit)? = null): Disposable {
    // onError is not called for every error. It is handed to the navigator's handleError as the
    // fallback and is used only when usecaseErrorMap has no handler for the code.
    return this.subscribeWith(
            object : ObserverWrapper<T>(baseNavigator, usecaseErrorMap, onError) {
                override fun onSuccess(response: T) {
                    onSuccess?.invoke(response)
                }
            }
    )
}

/**
 * The same with the success and error callbacks named success and error.
 */
fun <T : Any> Single<T>.commonSubscribe(baseNavigator: BaseNavigator?, success: ((T) -> Unit)?, error: ((ErrorResponse) -> Unit)?): Disposable =
        commonSubscribe(baseNavigator, success, null, error)

/**
 * This overload skips ErrorResponse conversion, the navigator and the stack trace. With a null
 * onError, errors are dropped silently.
 */
fun <T : Any> Single<T>.commonSubscribe(onSuccess: ((T) -> Unit)? = null,
                              onError: ((Throwable) -> Unit)? = null): Disposable {
    return this.subscribeWith(object : DisposableSingleObserver<T>() {
        override fun onSuccess(t: T) {
            onSuccess?.invoke(t)
        }

        override fun onError(e: Throwable) {
            onError?.invoke(e)
        }
    })
}

/**
 * throttleFirst passes the first click, then drops clicks for millis milliseconds; the default
 * 300 means 0.3 s.
 */
fun View.throttleClick(millis: Long = 300L): Observable<Unit> = RxView.clicks(this).throttleFirst(millis, TimeUnit.MILLISECONDS).map { Unit }.observeOn(AndroidSchedulers.mainThread())

/**
 * Java sees this as throttleClickOf(view), and it applies the 300 ms default.
 */
@JvmName("throttleClickOf")
fun throttleClick(view: View): Observable<Unit> = view.throttleClick()

/**
 * Emits on ordinary clicks, the first in each window of millis milliseconds; the default is 2000 ms.
 */
fun View.throttleLongClick(millis: Long = 2000L): Observable<Unit> = RxView.clicks(this).throttleFirst(millis, TimeUnit.MILLISECONDS).map { Unit }.observeOn(AndroidSchedulers.mainThread())

/**
 * Java sees this as throttleLongClickOf(view), and it uses the same click source with a 2000 ms
 * window.
 */
@JvmName("throttleLongClickOf")
fun throttleLongClick(view: View): Observable<Unit> = view.throttleLongClick()
