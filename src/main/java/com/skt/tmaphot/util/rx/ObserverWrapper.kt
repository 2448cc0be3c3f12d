/*
 * Single counterpart of CompletableObserverWrapper: subclasses implement onSuccess, while onError
 * sends the Throwable through notifyError to a code handler or the navigator.
 */
package com.skt.tmaphot.util.rx

import com.skt.tmaphot.base.BaseNavigator
import com.skt.tmaphot.repository.model.error.ErrorResponse
import io.reactivex.observers.DisposableSingleObserver

/**
 * Single<T> 에 대한 Observer
 */
abstract class ObserverWrapper<T>(private val navigator: BaseNavigator?,
                                  private val usecaseErrorMap: HashMap<Int, (ErrorResponse) -> Unit>?,
                                  private val unknownCommonErrorCallback: ((ErrorResponse) -> Unit)?) : DisposableSingleObserver<T>() {

    override fun onError(e: Throwable) {
        e.notifyError(navigator, usecaseErrorMap, unknownCommonErrorCallback)
    }
}
