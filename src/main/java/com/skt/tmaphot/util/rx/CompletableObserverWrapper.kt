/*
 * Base Completable observer whose onError turns every failure into an ErrorResponse through
 * notifyError. Subclasses only supply onComplete.
 */
package com.skt.tmaphot.util.rx

import com.skt.tmaphot.base.BaseNavigator
import com.skt.tmaphot.repository.model.error.ErrorResponse
import io.reactivex.observers.DisposableCompletableObserver

abstract class CompletableObserverWrapper(private val navigator: BaseNavigator?,
                                          private val usecaseErrorMap: HashMap<Int, (ErrorResponse) -> Unit>?,
                                          private val unknownCommonErrorCallback: ((ErrorResponse) -> Unit)?) : DisposableCompletableObserver() {

    override fun onError(e: Throwable) {
        e.notifyError(navigator, usecaseErrorMap, unknownCommonErrorCallback)
    }

}
